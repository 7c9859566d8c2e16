/*
 * Handles clicks inside the share dialog. Each share target id goes to the matching ShareHelper
 * method with the stored context and target, and the cancel id dismisses the dialog.
 */
package com.calsabex.hotnews247.share;

import android.content.Context;
import android.view.View;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.widget.DialogManager;
import com.calsabex.hotnews247.widget.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final Context context;
    final Object target;
    /**
     * Kept so that cancel can dismiss the dialog and every click can hand it back to
     * DialogManager.
     */
    final ShareDialog dialog;

    ShareClickListener(Context context, Object target, ShareDialog dialog) {
        this.context = context;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Ids outside the five cases do nothing in the switch but still reach the recycle call.
        switch (view.getId()) {
            case R.id.text_wechat:
                ShareHelper.shareWechat(context, target);
                break;
            case R.id.text_wechat_moments:
                ShareHelper.shareWechatMoments(context, target);
                break;
            case R.id.text_sms:
                ShareHelper.shareSms(context, target);
                break;
            case R.id.text_email:
                ShareHelper.shareEmail(context, target);
                break;
            case R.id.text_cancel:
                dialog.dismiss();
                break;
        }
        // Runs after every click, whichever button was pressed. Only the cancel branch dismisses
        // the dialog before it is recycled.
        DialogManager.getInstance().recycle(dialog);
    }
}
