/*
 * Entry point for sharing a news item. showShareDialog initializes ShareSDK and wires a
 * ShareClickListener to a dialog, and that listener calls back into the package-private share
 * methods. The two WeChat paths need a network connection; they build webpage share params from a
 * News target and send them through a ShareSDK Platform whose results go to ShareActionListener.
 * The SMS and email paths build an Intent with the title, URL and a fixed share text, and start
 * the system app only when the target is a News.
 */
package com.calsabex.hotnews247.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.util.Connectivity;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.widget.DialogManager;
import com.calsabex.hotnews247.widget.ShareDialog;
import com.calsabex.hotnews247.widget.ToastUtils;

public class ShareHelper {

    /**
     * Without a network, only the check-internet toast is shown. A target that is null or not a
     * News is still shared, with params that carry only the share type and with no analytics
     * event.
     */
    static void shareWechat(Context context, Object target) {
        if (Connectivity.isNetworkAvailable(context)) {
            ToastUtils.show(context, "正在打开微信");
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            if (target != null && target instanceof News) {
                AnalyticsTracker.sendEvent("微信分享点击");
                News news = (News) target;
                sp.setUrl(news.getUrl());
                sp.setTitle(news.getTi());
                // Only the first image becomes the share thumbnail. A null or empty array leaves
                // the image unset.
                String[] images = news.getImages();
                if (images != null && images.length > 0) {
                    sp.setImageUrl(images[0]);
                }
            }
            Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
            // A new ShareActionListener for each share turns the result into a toast on the
            // calling Activity's UI thread.
            wechat.setPlatformActionListener(new ShareActionListener(context));
            wechat.share(sp);
        } else {
            ToastUtils.show(context, ResourceUtils.getString(R.string.txt_check_internet));
        }
    }

    /**
     * Same flow as shareWechat, aimed at WeChat Moments and sending its own analytics event name.
     */
    static void shareWechatMoments(Context context, Object target) {
        if (Connectivity.isNetworkAvailable(context)) {
            ToastUtils.show(context, "正在打开微信");
            final WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            if (target != null && target instanceof News) {
                AnalyticsTracker.sendEvent("朋友圈分享点击");
                News news = (News) target;
                sp.setUrl(news.getUrl());
                sp.setTitle(news.getTi());
                String[] images = news.getImages();
                if (images != null && images.length > 0) {
                    sp.setImageUrl(images[0]);
                }
            }
            Platform wechatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(new ShareActionListener(context));
            wechatMoments.share(sp);
        } else {
            ToastUtils.show(context, ResourceUtils.getString(R.string.txt_check_internet));
        }
    }

    /**
     * Unlike the WeChat paths there is no network check. The toast appears even when sendSmsTo
     * then starts nothing for a non-News target.
     */
    static void shareSms(Context context, Object target) {
        ToastUtils.show(context, "正在打开短信");
        sendSmsTo(context, target);
    }

    static void shareEmail(Context context, Object target) {
        ToastUtils.show(context, "正在打开邮箱");
        sendEmail(context, target);
    }

    private static void sendSmsTo(Context context, Object target) {
        // An smsto: URI with no number lets the messaging app ask for the recipient. The text goes
        // in the sms_body extra.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        StringBuilder builder = new StringBuilder();
        if (target != null && target instanceof News) {
            AnalyticsTracker.sendEvent("短信分享点击");
            News news = (News) target;
            // The body is the title, the URL and the localized share text, one per line.
            builder.append(news.getTi()).append("\n").append(news.getUrl()).append("\n").append(ResourceUtils.getString(R.string.txt_share_text));
            intent.putExtra("sms_body", builder.toString());
            context.startActivity(intent);
        }
    }

    private static void sendEmail(Context context, Object target) {
        // ACTION_SENDTO with a bare mailto: URI limits the match to email apps. The title is also
        // used as the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        StringBuilder builder = new StringBuilder();
        if (target != null && target instanceof News) {
            AnalyticsTracker.sendEvent("邮件分享点击");
            News news = (News) target;
            builder.append(news.getTi()).append("\n").append(news.getUrl()).append("\n").append(ResourceUtils.getString(R.string.txt_share_text));
            intent.putExtra(Intent.EXTRA_SUBJECT, news.getTi());
            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            context.startActivity(intent);
        }
    }

    /**
     * ShareSDK is initialized on every call, before the dialog is created. The listener keeps the
     * dialog so it can dismiss and recycle it.
     */
    public static void showShareDialog(Context context, Object target) {
        ShareSDK.initSDK(context);
        ShareDialog dialog = DialogManager.getInstance().createShareDialog(context);
        dialog.setOnClickListener(new ShareClickListener(context, target, dialog));
    }
}
