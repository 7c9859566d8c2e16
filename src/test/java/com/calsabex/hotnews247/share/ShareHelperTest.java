/*
 * Checks the share dialog on a news detail page, using the ShareSDK stubs. Each tap call reopens
 * the dialog, clicks one item and expects the dialog to close. Both WeChat targets must end with a
 * success toast and leave the title, page link and image on the stub platform. SMS and email must
 * start SENDTO intents with the title, the link and the app's share text. Cancel only closes the
 * dialog. With no active network, a WeChat tap shows the check-internet toast instead.
 */
package com.calsabex.hotnews247.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.DetailPages;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelperTest extends AppTest {

    private static final String TITLE = "国产大模型发布新版本";

    /**
     * Both fields are set at the start of the test, because tap clicks the share button on page.
     */
    private NewsDetailActivity activity;
    private View page;

    @Test
    public void dialogSharesToWechatOrComposesOrCloses() throws IOException {
        activity = DetailPages.open(server.baseUrl(), 0);
        page = DetailPages.page(activity, "n01");
        String link = server.baseUrl().replace("mobileapp/", "page/n01");
        // The title, link and share text are joined with newlines. SMS and email both expect this
        // same body.
        String body = TITLE + "\n" + link + "\n" + activity.getString(R.string.txt_share_text);

        for (String name : new String[]{Wechat.NAME, WechatMoments.NAME}) {
            tap(name.equals(Wechat.NAME) ? R.id.text_wechat : R.id.text_wechat_moments);
            // The stub reports completion from another thread, so the test waits for the toast
            // instead of asserting at once.
            waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
            // The stub returns the same platform for a name on every call, so the params the app
            // set are read back here.
            Platform.ShareParams shared = ShareSDK.getPlatform(activity, name).getShareParams();
            assertEquals(TITLE, shared.getTitle());
            assertEquals(link, shared.getUrl());
            assertEquals(server.baseUrl().replace("mobileapp/", "img/n01_1.png"), shared.getImageUrl());
        }

        tap(R.id.text_sms);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMS uses smsto: with no number and puts the text under the sms_body extra.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(body, sms.getStringExtra("sms_body"));
        tap(R.id.text_email);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(TITLE, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.text_cancel);

        // With no active network the share is refused. Idling 500 ms lets the toast appear.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(R.id.text_wechat);
        idleFor(500);
        assertEquals(activity.getString(R.string.txt_check_internet), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the share dialog from the detail page, taps that item and checks the dialog closed. */
    private void tap(int item) {
        // Cleared so the waits see only this tap's toast.
        ShadowToast.reset();
        page.findViewById(R.id.share).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(item).performClick();
        // Every item, cancel included, must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
