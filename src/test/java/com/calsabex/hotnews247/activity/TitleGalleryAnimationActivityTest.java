/*
 * Checks the path from a news body image to the image gallery. A tap on an image URL inside the
 * detail WebView opens TitleGalleryAnimationActivity at that image. The gallery pages by swiping,
 * saves the image to the public Pictures folder on a long press and closes on a tap. The save is
 * checked against the file ImageLoader has in its disk cache, so the test waits for that file
 * first.
 */
package com.calsabex.hotnews247.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.DetailPages;
import com.calsabex.hotnews247.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class TitleGalleryAnimationActivityTest extends AppTest {

    @Test
    public void bodyImageOpensGalleryThatPagesClosesAndSaves() throws IOException {
        NewsDetailActivity detail = DetailPages.open(server.baseUrl(), 0);
        WebView body = DetailPages.page(detail, "n01").findViewById(R.id.content);
        String second = server.baseUrl().replace("mobileapp/", "img/n01_2.png");
        // The body HTML must link the second image from the same server.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(second));
        // Calling the URL override by hand stands for a tap on that image.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, second);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TitleGalleryAnimationActivity.class.getName(), intent.getComponent().getClassName());

        TitleGalleryAnimationActivity gallery = Robolectric.buildActivity(TitleGalleryAnimationActivity.class,
                intent).setup().get();
        TextView index = gallery.findViewById(R.id.index_text);
        // The label counts from 1 while the pager counts from 0, so the second of three images is
        // item 1.
        assertEquals("2", index.getText().toString());
        assertEquals("3", ((TextView) gallery.findViewById(R.id.total_text)).getText().toString());
        ViewPager pager = gallery.findViewById(R.id.image_viewpager);
        assertEquals(1, pager.getCurrentItem());
        DetailPages.swipeLeft(pager);
        assertEquals("3", index.getText().toString());

        String third = server.baseUrl().replace("mobileapp/", "img/n01_3.png");
        // The save copies from the disk cache, so the file must be there before the long press.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(third).exists());
        View photo = gallery.views.get(2).findViewById(R.id.photo_view);
        photo.performLongClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ImageLoader.getInstance().getDiskCache().get(third).getName());
        // The saved copy has the cached file's name and the same length, which must not be zero.
        assertEquals(ImageLoader.getInstance().getDiskCache().get(third).length(), saved.length());
        assertTrue(saved.length() > 0);
        photo.performClick();
        assertTrue(gallery.isFinishing());
    }
}
