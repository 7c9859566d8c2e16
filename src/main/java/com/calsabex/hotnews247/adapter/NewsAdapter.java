package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.image.ImageLoader2;
import com.calsabex.hotnews247.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Feeds the news list using six row layouts: text only, single image, or three images, chosen by
 * each News item's style.
 */
public class NewsAdapter extends BaseAdapter
{
    private Context 				context;

    private ArrayList<News>	 	newsList;

    @Override
    public Object getItem(int position)
    {
        return getNews(position);
    }

    /**
     * Style values carried by each News; getItemViewType maps them to view types.
     */
    private final int styleNone = 0;
    private final int styleOne = 1;
    private final int styleTwo = 2;
    private final int styleThree = 3;
    private final int styleFour = 4;
    private final int styleFive = 5;
    private final int styleSix = 6;

    public NewsAdapter(Context context, ArrayList<News> newsList)
    {
        this.context = context;
        this.newsList = newsList;
    }

    public int getCount()
    {
        return newsList.size();
    }

    public News getNews(int pos)
    {
        return newsList.get(pos);
    }
		
    public long getItemId(int pos)
    {
        return pos;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Styles 0–5 map to the same view type number. Any other style value, including 6 and
        // negatives, falls back to 0, the text-only row.
        int itemStyle = getNews(position).getStyle();

        int itemViewType = 0;

        switch (itemStyle)
        {
            case styleOne:
                itemViewType = 1;
                break;
            case styleTwo:
                itemViewType = 2;
                break;
            case styleThree:
                itemViewType = 3;
                break;
            case styleFour:
                itemViewType = 4;
                break;
            case styleFive:
                itemViewType = 5;
                break;
            case styleNone:
                itemViewType = 0;
                break;
            default:
                break;
        }

        return itemViewType;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must equal the count of types getItemViewType can return (0–5). The list only hands back
        // a convertView of the same type, which keeps the tag casts below valid.
        return 6;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Only the holder matching viewType gets assigned; the others stay null, and only the
        // matching case below reads one.
        TextNewsViewHolder holder_0 = null;
        SingleImageNewsViewHolder holder_1 = null;
        NewsTripleImageHolder holder_2 = null;
        NewsSingleImageHolder holder_3 = null;
        NewsTripleImageHolderB holder_4 = null;
        NewsTripleImageHolderC holder_5 = null;

        int viewType = getItemViewType(position);

        if (null == convertView)
        {
            switch (viewType)
            {
                case 1: //单图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_single_image_news,null);

                    holder_1 = new SingleImageNewsViewHolder(NewsAdapter.this, convertView);
                    convertView.setTag(holder_1);

                    break;
                }

                case 2: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_triple_image_news,null);

                    holder_2 = new NewsTripleImageHolder(NewsAdapter.this, convertView);
                    convertView.setTag(holder_2);

                    break;
                }

                case 3: //单图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_single_image,null);

                    holder_3 = new NewsSingleImageHolder(NewsAdapter.this, convertView);
                    convertView.setTag(holder_3);

                    break;
                }

                case 4: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_triple_image_b,null);

                    holder_4 = new NewsTripleImageHolderB(NewsAdapter.this, convertView);
                    convertView.setTag(holder_4);

                    break;
                }

                case 5: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_triple_image_c,null);

                    holder_5 = new NewsTripleImageHolderC(NewsAdapter.this, convertView);
                    convertView.setTag(holder_5);

                    break;
                }

                case 0:
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_text_news,null);

                    holder_0 = new TextNewsViewHolder(NewsAdapter.this, convertView);
                    convertView.setTag(holder_0);

                    break;
                }

            }
        }
        else
        {
            switch (viewType)
            {
                case 1: //单图
                    holder_1 = (SingleImageNewsViewHolder) convertView.getTag();
                    break;

                case 2: //三图
                    holder_2 = (NewsTripleImageHolder) convertView.getTag();
                    break;

                case 3:
                    holder_3 = (NewsSingleImageHolder) convertView.getTag();
                    break;

                case 4:
                    holder_4 = (NewsTripleImageHolderB) convertView.getTag();
                    break;

                case 5:
                    holder_5 = (NewsTripleImageHolderC) convertView.getTag();
                    break;

                case 0:
                    holder_0 = (TextNewsViewHolder) convertView.getTag();
                    break;
            }
        }
        
        final News news = getNews(position);
        
        // Types 1 and 3 read images[0]. Types 2, 4 and 5 read images[0] to [2], so those News must
        // carry at least three image entries.
        switch (viewType)
        {
            case 1:
            {
                holder_1.titleView.setText(news.getTi());
                holder_1.sourceView.setText(news.getSrc());
                setCommentCount(holder_1.commentView, news.getTc());
                // The date is shown as month-day, for example 03-07.
                holder_1.dateView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                ImageLoader2.displayImage(news.getImages()[0], holder_1.imageView, R.drawable.icon_small_image);

                break;
            }

            case 2:
            {
                holder_2.titleView.setText(news.getTi());
                holder_2.sourceView.setText(news.getSrc());
                setCommentCount(holder_2.commentView, news.getTc());
                holder_2.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                ImageLoader2.displayImage(news.getImages()[0], holder_2.imageView1, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[1], holder_2.imageView2, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[2], holder_2.imageView3, R.drawable.icon_small_image);

                break;
            }

            case 3:
            {
                holder_3.titleView.setText(news.getTi());
                holder_3.sourceView.setText(news.getSrc());
                setCommentCount(holder_3.commentView, news.getTc());
                holder_3.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                ImageLoader2.displayImage(news.getImages()[0], holder_3.imageView1, R.drawable.icon_small_image);

                break;
            }

            case 4:
            {
                holder_4.titleView.setText(news.getTi());
                holder_4.sourceView.setText(news.getSrc());
                setCommentCount(holder_4.commentView, news.getTc());
                holder_4.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                ImageLoader2.displayImage(news.getImages()[0], holder_4.imageView1, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[1], holder_4.imageView2, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[2], holder_4.imageView3, R.drawable.icon_small_image);

                break;
            }

            case 5:
            {
                holder_5.titleView.setText(news.getTi());
                holder_5.sourceView.setText(news.getSrc());;
                setCommentCount(holder_5.commentView, news.getTc());
                holder_5.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));
                ImageLoader2.displayImage(news.getImages()[0], holder_5.imageView1, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[1], holder_5.imageView2, R.drawable.icon_small_image);
                ImageLoader2.displayImage(news.getImages()[2], holder_5.imageView3, R.drawable.icon_small_image);
                break;
            }

            case 0:
            {
                holder_0.titleView.setText(news.getTi());
                holder_0.sourceView.setText(news.getSrc());
                setCommentCount(holder_0.commentView, news.getTc());
                holder_0.dateView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));
                break;
            }

        }
        
        return convertView;
    }

    /**
     * Zero comments hides the view with GONE, so no space is kept. Otherwise the view shows text
     * such as "12 评论". Visibility is set on every bind because rows are recycled.
     */
    private void setCommentCount(TextView commentView, int tc)
    {
        if (0 == tc)
        {
            commentView.setVisibility(View.GONE);
        }
        else
        {
            commentView.setText(tc + " " + "评论");
            commentView.setVisibility(View.VISIBLE);
        }
    }
}
