/*
 * A dialog that inflates the share layout in its constructor, then lets one caller-supplied
 * listener handle all five of its items.
 */
package com.calsabex.hotnews247.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calsabex.hotnews247.R;

/**
 * 分享对话框：微信好友、朋友圈、短信、邮件、取消
 */
public class ShareDialog extends Dialog {

    /**
     * Every id here must exist in dialog_share, because the loop calls setOnClickListener on each
     * view it finds.
     */
    private static final int[] ITEMS = {R.id.text_wechat, R.id.text_wechat_moments, R.id.text_sms,
            R.id.text_email, R.id.text_cancel};

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
    }

    /**
     * The same listener goes on all five items; it tells them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : ITEMS) {
            findViewById(id).setOnClickListener(listener);
        }
    }
}
