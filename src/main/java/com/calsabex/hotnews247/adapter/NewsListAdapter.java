/*
 * Renders news items in six row layouts, choosing the layout from each item's style number. Styles
 * 1 to 5 map to the five image layouts, and any other value falls back to a text-only row. getView
 * first picks the type, then either inflates the layout and tags it with a new holder, or reads
 * the holder back from a recycled view. It then fills the title, source, comment count, formatted
 * time and images from the News item. Image rows read fixed array indexes, so styles 1 and 3 need
 * at least one image, and styles 2, 4 and 5 need at least three. The list is held by reference and
 * returned by getNewsList.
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

public class NewsListAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType. They must stay within 0 to typeCount - 1, because
     * the list view keeps one recycle pool per id.
     */
    private final int typeText = 0;
    private final int typeOneImage = 1;
    private final int typeThreeImage = 2;
    private final int typeRightImage = 3;
    private final int typeFourImage = 4;
    private final int typeGallery = 5;
    /**
     * Reported by getViewTypeCount and must be one more than the largest id above: 5 + 1 = 6.
     */
    private final int typeCount = 6;
    private Context context;
    private ArrayList<News> newsList;

    @Override
    public Object getItem(int position) {
        return getNewsAt(position);
    }

    public NewsListAdapter(Context context, ArrayList<News> data) {
        this.context = context;
        this.newsList = data;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is read without a check.
        return newsList.size();
    }

    public News getNewsAt(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: style 3 gives typeRightImage (3); style 0 or 7 gives typeText (0).
        switch (getNewsAt(position).getStyle()) {
            case 1:
                return typeOneImage;

            case 2:
                return typeThreeImage;

            case 3:
                return typeRightImage;

            case 4:
                return typeFourImage;

            case 5:
                return typeGallery;

            default:
                return typeText;
        }
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        NewsTextHolder textViewHolder = null;
        NewsTripleImageHolderF tripleImageHolderF = null;
        NewsTripleImageHolderE tripleImageHolderE = null;
        NewsTripleImageHolderD tripleImageHolderD = null;
        NewsSingleImageHolderC singleImageHolderC = null;
        NewsSingleImageHolderB singleImageHolderB = null;
        News news = null;
        int listType = getItemViewType(position);
        // No recycled row is available, so the layout for this type is inflated. Its holder is
        // stored as the view tag for later reuse.
        if (null == convertView) {
            switch (listType) {
                case typeText: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_text, null);
                    textViewHolder = new NewsTextHolder(this, view);
                    view.setTag(textViewHolder);
                    break;
                }
                case typeOneImage: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_single_image_b, null);
                    singleImageHolderB = new NewsSingleImageHolderB(this, view);
                    view.setTag(singleImageHolderB);
                    break;
                }
                case typeThreeImage: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_triple_image_d, null);
                    tripleImageHolderD = new NewsTripleImageHolderD(this, view);
                    view.setTag(tripleImageHolderD);
                    break;
                }
                case typeRightImage: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_single_image_c, null);
                    singleImageHolderC = new NewsSingleImageHolderC(this, view);
                    view.setTag(singleImageHolderC);
                    break;
                }
                case typeFourImage: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_triple_image_e, null);
                    tripleImageHolderE = new NewsTripleImageHolderE(this, view);
                    view.setTag(tripleImageHolderE);
                    break;
                }
                case typeGallery: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_triple_image_f, null);
                    tripleImageHolderF = new NewsTripleImageHolderF(this, view);
                    view.setTag(tripleImageHolderF);
                    break;
                }
                // Unreachable, since getItemViewType only returns the six ids handled above.
                default:
                    break;
            }
        } else {
            // The list view hands back only rows of the same view type, so each cast matches the
            // holder that was created for that type.
            switch (listType) {
                case typeText: {
                    textViewHolder = (NewsTextHolder) convertView.getTag();
                    break;
                }
                case typeOneImage: {
                    singleImageHolderB = (NewsSingleImageHolderB) convertView.getTag();
                    break;
                }
                case typeThreeImage: {
                    tripleImageHolderD = (NewsTripleImageHolderD) convertView.getTag();
                    break;
                }
                case typeRightImage: {
                    singleImageHolderC = (NewsSingleImageHolderC) convertView.getTag();
                    break;
                }
                case typeFourImage: {
                    tripleImageHolderE = (NewsTripleImageHolderE) convertView.getTag();
                    break;
                }
                case typeGallery: {
                    tripleImageHolderF = (NewsTripleImageHolderF) convertView.getTag();
                    break;
                }
                default:
                    break;
            }
        }
        // Binding runs for both fresh and recycled rows. Every field of the row is overwritten
        // here, so nothing from the previously shown item remains.
        news = getNewsAt(position);
        switch (listType) {
            case typeText: {
                textViewHolder.titleView.setText(news.getTi());
                textViewHolder.sourceView.setText(news.getSrc());
                setCommentCount(textViewHolder.commentView, news.getTc());
                textViewHolder.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                break;
            }
            case typeOneImage: {
                singleImageHolderB.titleView.setText(news.getTi());
                singleImageHolderB.sourceView.setText(news.getSrc());
                setCommentCount(singleImageHolderB.commentView, news.getTc());
                singleImageHolderB.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                // An item with an empty images array throws ArrayIndexOutOfBoundsException here.
                ImageLoaderUtils.displayImage(news.getImages()[0], singleImageHolderB.imageView1, R.drawable.img_default);
                break;
            }
            case typeThreeImage: {
                tripleImageHolderD.titleView.setText(news.getTi());
                tripleImageHolderD.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolderD.commentView, news.getTc());
                tripleImageHolderD.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                // Indexes 0 to 2 are read, so an item with fewer than three images throws on the
                // missing index.
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolderD.imageView1, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolderD.imageView2, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolderD.imageView3, R.drawable.img_default);
                break;
            }
            case typeRightImage: {
                singleImageHolderC.titleView.setText(news.getTi());
                singleImageHolderC.sourceView.setText(news.getSrc());
                setCommentCount(singleImageHolderC.commentView, news.getTc());
                singleImageHolderC.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                // Same single-image binding as typeOneImage, but into the list_item_single_image_c
                // layout.
                ImageLoaderUtils.displayImage(news.getImages()[0], singleImageHolderC.imageView1, R.drawable.img_default);
                break;
            }
            case typeFourImage: {
                tripleImageHolderE.titleView.setText(news.getTi());
                tripleImageHolderE.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolderE.commentView, news.getTc());
                tripleImageHolderE.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                // This layout also fills exactly three image views, from indexes 0, 1 and 2.
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolderE.imageView1, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolderE.imageView2, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolderE.imageView3, R.drawable.img_default);
                break;
            }
            case typeGallery: {
                tripleImageHolderF.titleView.setText(news.getTi());
                tripleImageHolderF.sourceView.setText(news.getSrc());
                setCommentCount(tripleImageHolderF.commentView, news.getTc());
                tripleImageHolderF.timeView.setText(TimeFormatter.formatIsoTime(news.getDt()));
                // Gallery rows show only the first three entries, even when the array holds more.
                ImageLoaderUtils.displayImage(news.getImages()[0], tripleImageHolderF.imageView1, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[1], tripleImageHolderF.imageView2, R.drawable.img_default);
                ImageLoaderUtils.displayImage(news.getImages()[2], tripleImageHolderF.imageView3, R.drawable.img_default);
                break;
            }
            default:
                break;
        }

        return view;
    }

    /**
     * Returns the same list the adapter draws from. Changes made through it show only after
     * notifyDataSetChanged.
     */
    public ArrayList<News> getNewsList() {
        return newsList;
    }

    /**
     * Hides the label for a zero count; otherwise it shows the count followed by a fixed suffix,
     * e.g. 12 gives "12 评论".
     */
    private void setCommentCount(TextView view, int count) {
        // Only exactly zero hides the label; a negative count is shown as text.
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(count + " 评论");
            // Visibility must be restored, because a recycled row may have been hidden by an
            // earlier item with zero comments.
            view.setVisibility(View.VISIBLE);
        }
    }
}
