/*
 * Binds a list of News into one of six row layouts chosen by each item's style. getItemViewType
 * maps styles 0 to 5 to the same view type and any other style to 0, the text-only row.
 * getViewTypeCount returns 6 so the list recycles rows per type, which lets getView cast a
 * recycled row's tag to the holder class of that type. getView inflates and tags a holder the
 * first time a row is created. It then fills the title, source, comment count and MM-dd date, plus
 * one or three images loaded through ImageLoaderUtils with a placeholder.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.image.ImageLoaderUtils;
import com.calsabex.hotnews247.util.TimeFormatter;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter
{
    private Context 				context;

    /**
     * Held by reference, so getCount and getNews always reflect the list's current contents.
     */
    private ArrayList<News>	 	newsList;

    @Override
    public Object getItem(int position)
    {
        return getNews(position);
    }

    /**
     * Compile-time constants so they can serve as case labels, compared against News.getStyle().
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
        int itemStyle = getNews(position).getStyle();

        int itemViewType = 0;

        // Example: style 3 gives type 3, the news_single_image row, while style 6 or 9 hits
        // default and stays 0, the text row.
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
        // Must cover types 0 to 5, because the list requires every value from getItemViewType to
        // be below this count.
        return 6;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TextNewsViewHolder textNewsHolder = null;
        SingleImageNewsViewHolder singleImageNewsHolder = null;
        NewsTripleImageHolder tripleImageHolder = null;
        NewsSingleImageHolder singleImageHolder = null;
        NewsTripleImageHolderB tripleImageHolderB = null;
        NewsTripleImageHolderC tripleImageHolderC = null;

        // Computed once and used for inflating, for casting the recycled tag, and for binding, so
        // all three stages agree on the layout.
        int viewType = getItemViewType(position);

        // First use of a row: inflate the layout for its type and keep the holder as the view's
        // tag for later reuse.
        if (null == convertView)
        {
            switch (viewType)
            {
                case 1: //单图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_single_image_news,null);

                    singleImageNewsHolder = new SingleImageNewsViewHolder(NewsAdapter.this, convertView);
                    convertView.setTag(singleImageNewsHolder);

                    break;
                }

                case 2: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_triple_image_news,null);

                    tripleImageHolder = new NewsTripleImageHolder(NewsAdapter.this, convertView);
                    convertView.setTag(tripleImageHolder);

                    break;
                }

                case 3: //单图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_single_image,null);

                    singleImageHolder = new NewsSingleImageHolder(NewsAdapter.this, convertView);
                    convertView.setTag(singleImageHolder);

                    break;
                }

                case 4: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_triple_image_b,null);

                    tripleImageHolderB = new NewsTripleImageHolderB(NewsAdapter.this, convertView);
                    convertView.setTag(tripleImageHolderB);

                    break;
                }

                case 5: //三图
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.news_triple_image_c,null);

                    tripleImageHolderC = new NewsTripleImageHolderC(NewsAdapter.this, convertView);
                    convertView.setTag(tripleImageHolderC);

                    break;
                }

                case 0:
                {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_item_text_news,null);

                    textNewsHolder = new TextNewsViewHolder(NewsAdapter.this, convertView);
                    convertView.setTag(textNewsHolder);

                    break;
                }

            }
        }
        else
        {
            // A recycled convertView comes from a row of the same view type, so its tag is the
            // holder class cast here.
            switch (viewType)
            {
                case 1: //单图
                    singleImageNewsHolder = (SingleImageNewsViewHolder) convertView.getTag();
                    break;

                case 2: //三图
                    tripleImageHolder = (NewsTripleImageHolder) convertView.getTag();
                    break;

                case 3:
                    singleImageHolder = (NewsSingleImageHolder) convertView.getTag();
                    break;

                case 4:
                    tripleImageHolderB = (NewsTripleImageHolderB) convertView.getTag();
                    break;

                case 5:
                    tripleImageHolderC = (NewsTripleImageHolderC) convertView.getTag();
                    break;

                case 0:
                    textNewsHolder = (TextNewsViewHolder) convertView.getTag();
                    break;
            }
        }
        
        final News news = getNews(position);
        
        switch (viewType)
        {
            case 1:
            {
                singleImageNewsHolder.titleView.setText(news.getTi());
                singleImageNewsHolder.sourceView.setText(news.getSrc());
                setCommentCount(singleImageNewsHolder.commentView, news.getTc());
                // The ISO timestamp from getDt is shown as month-day, for example 03-15.
                singleImageNewsHolder.dateView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                // Reads only the first image URL, so a style 1 item must carry at least one image;
                // the small placeholder shows until the image loads.
                ImageLoaderUtils.displayImage(news.getImages()[0], singleImageNewsHolder.imageView, R.drawable.icon_small_image);

                break;
            }

            case 2:
            {
                tripleImageHolder.titleView.setText(news.getTi());
                tripleImageHolder.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolder.commentView, news.getTc());
                tripleImageHolder.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                // A style 2 item must carry at least three image URLs, since indexes 0 to 2 are
                // read.
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolder.imageView1, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolder.imageView2, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolder.imageView3, R.drawable.icon_small_image);

                break;
            }

            case 3:
            {
                singleImageHolder.titleView.setText(news.getTi());
                singleImageHolder.sourceView.setText(news.getSrc());
                setCommentCount(singleImageHolder.commentView, news.getTc());
                singleImageHolder.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                // Style 3 uses the news_single_image layout but binds like style 1, with one image
                // from index 0.
                ImageLoaderUtils.displayImage(news.getImages()[0], singleImageHolder.imageView1, R.drawable.icon_small_image);

                break;
            }

            case 4:
            {
                tripleImageHolderB.titleView.setText(news.getTi());
                tripleImageHolderB.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolderB.commentView, news.getTc());
                tripleImageHolderB.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));

                // Styles 4 and 5 use their own triple-image layouts, and like style 2 they read
                // image indexes 0 to 2.
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolderB.imageView1, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolderB.imageView2, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolderB.imageView3, R.drawable.icon_small_image);

                break;
            }

            case 5:
            {
                tripleImageHolderC.titleView.setText(news.getTi());
                tripleImageHolderC.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolderC.commentView, news.getTc());
                tripleImageHolderC.timeView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolderC.imageView1, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolderC.imageView2, R.drawable.icon_small_image);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolderC.imageView3, R.drawable.icon_small_image);
                break;
            }

            case 0:
            {
                // The text-only row binds the same four fields and loads no image.
                textNewsHolder.titleView.setText(news.getTi());
                textNewsHolder.sourceView.setText(news.getSrc());
                setCommentCount(textNewsHolder.commentView, news.getTc());
                textNewsHolder.dateView.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd"));
                break;
            }

        }
        
        return convertView;
    }

    /**
     * Zero comments hides the count view. Any other value sets the text and makes the view visible
     * again, which is needed because a recycled row may have been hidden for an earlier item.
     */
    private void setCommentCount(TextView commentView, int tc)
    {
        if (0 == tc)
        {
            commentView.setVisibility(View.GONE);
        }
        else
        {
            // Example: tc = 12 shows "12 评论".
            commentView.setText(tc + " " + "评论");
            commentView.setVisibility(View.VISIBLE);
        }
    }
}
