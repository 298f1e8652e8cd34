/*
 * Wraps one lazily created spinner ProgressDialog per instance. showProgress builds it on the
 * first call with a non-cancelable outside touch, then shows it, or only updates its message when
 * it is already showing or the activity is finishing. closeProgress dismisses it but keeps the
 * reference, so later calls reuse the same dialog.
 */
package com.telvanex.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvanex.R;
import com.telvanex.utils.StringUtil;
import com.telvanex.utils.UIUtils;

public class LoadProgressDialog {
    public ProgressDialog myProgressDialog;


    public void showProgress(Activity context) {
        showProgress(context, UIUtils.getString(R.string.load_message));
    }

    public void showProgress(Activity context, String loadStr) {
        if (myProgressDialog == null) {
            myProgressDialog = new ProgressDialog(context);
            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式
            setMessage(loadStr);
            myProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Only this else branch re-sets the message, so a hidden dialog shown again keeps its
        // previous text.
        if (!myProgressDialog.isShowing() && !context.isFinishing()) {
            myProgressDialog.show();
        } else
            myProgressDialog.setMessage(loadStr);
    }

    /**
     * Needs myProgressDialog to exist already, as showProgress creates it first; a blank message
     * falls back to the load_message resource.
     */
    public void setMessage(String load_message) {
        if (StringUtil.isBlank(load_message)) {
            myProgressDialog.setMessage(UIUtils.getString(R.string.load_message));
        } else {
            myProgressDialog.setMessage(load_message);
        }
    }

    public void closeProgress() {
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
