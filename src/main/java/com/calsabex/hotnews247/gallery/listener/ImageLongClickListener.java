/*
 * On a long press, looks up the file the image loader cached on disk for a URL and copies it to
 * the gallery. It then shows a toast saying whether that worked.
 */
package com.calsabex.hotnews247.gallery.listener;

import android.content.Context;
import android.view.View;

import com.calsabex.hotnews247.util.StorageUtils;
import com.calsabex.hotnews247.widget.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 长按保存图片：the image loader's cached file is copied to Pictures.
 */
public class ImageLongClickListener implements View.OnLongClickListener {

    private final Context context;
    private final String url;

    public ImageLongClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the same URL that was used to display the image. The lookup returns null when the
        // image was never cached to disk.
        File cached = ImageLoader.getInstance().getDiskCache().get(url);
        // The conditions short-circuit, so the copy is only tried for an existing file. A missing
        // cache entry and a failed copy both lead to the same failure toast.
        if (cached != null && cached.exists() && StorageUtils.copyToPictures(cached.getAbsolutePath())) {
            ToastUtils.show(context, "图片已保存到相册");
        } else {
            ToastUtils.show(context, "图片保存失败");
        }
        // Returning true consumes the long press, so no ordinary click is fired when the finger
        // lifts.
        return true;
    }
}
