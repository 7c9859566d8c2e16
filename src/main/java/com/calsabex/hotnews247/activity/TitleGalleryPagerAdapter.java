/*
 * Supplies the gallery ViewPager with prebuilt page views from the activity. Each page takes its
 * view from activity.views and its image address from activity.urls at the same position, so the
 * two lists must stay aligned. On instantiation the page's PhotoView gets long-click and close
 * listeners, and its image load is started with loading and progress listeners tied to that page's
 * progress view.
 */
package com.calsabex.hotnews247.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.image.ImageLoaderUtils;
import com.calsabex.hotnews247.gallery.listener.ImageLongClickListener;
import com.calsabex.hotnews247.gallery.view.CircleProgressView;
import com.calsabex.hotnews247.widget.photoview.PhotoView;

class TitleGalleryPagerAdapter extends PagerAdapter {

    /**
     * 所属的activity
     */
    final TitleGalleryAnimationActivity activity;

    TitleGalleryPagerAdapter(TitleGalleryAnimationActivity titleGalleryAnimationActivity) {
        this.activity = titleGalleryAnimationActivity;
    }

    @Override
    public int getCount() {
        // A null url list yields zero pages instead of an exception; views is only read for
        // positions below this count.
        return this.activity.urls != null ? this.activity.urls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The view is only detached, not dropped from views, so the same instance is reused when
        // the page is instantiated again.
        container.removeView(this.activity.views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Views are reused across instantiations, so the listeners below replace the ones set last
        // time.
        View view = this.activity.views.get(position);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);

        // Called on each instantiation, before new listeners are attached and a new load begins.
        photoView.init();
        // 设置图片的长按监听器
        photoView.setOnLongClickListener(new ImageLongClickListener(TitleGalleryPagerAdapter.this.activity,
                TitleGalleryPagerAdapter.this.activity.urls.get(position)));

        photoView.setOnClickListener(new GalleryCloseListener(TitleGalleryPagerAdapter.this));

        CircleProgressView progressView = (CircleProgressView) view.findViewById(R.id.circleview);

        // 加载图片
        ImageLoaderUtils.displayImage(this.activity.urls.get(position), photoView, new GalleryImageLoadingListener(this,
                progressView), new GalleryProgressListener(this, progressView));

        // addView throws if the view still has a parent, so this relies on destroyItem having
        // detached it earlier.
        container.addView(view);

        return view;
    }

}
