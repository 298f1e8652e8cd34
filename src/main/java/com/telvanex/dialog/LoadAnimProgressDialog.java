package com.telvanex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.telvanex.R;
import com.telvanex.httpprogress.ProgressCancelListener;

/**
 * One shared dialog is held in static fields for the whole process, so only one instance is ever
 * tracked and each show call may replace it.
 */
public class LoadAnimProgressDialog extends Dialog {
    private static LoadAnimProgressDialog customProgressDialog = null;//自定义进度
    private static Context oldContext = null;//旧上下文

    public LoadAnimProgressDialog(Context context) {
        super(context);
    }

    public LoadAnimProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建dialog
     * @param context
     * @return
     */
    private static LoadAnimProgressDialog createDialog(Context context) {
        // Every call builds a fresh dialog and overwrites the static field, after dismissing one
        // that is still showing.
        dismissProgressDialog();
        customProgressDialog = new LoadAnimProgressDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.layout_customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    /**
     * 开启进度条
     * @param context
     */
    public static void showProgressDialog(Context context) {
        //1.如果存在旧上下文，且当前值和旧上下文不相等，则创建新的dialog
        if (oldContext != null && context != oldContext) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
        //2. 如果dialog不存在，则创建新的dialog
        if (customProgressDialog == null) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated show calls while the dialog is visible do nothing, so the dialog is never
        // stacked.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        //赋值旧上下文
        oldContext = context;

    }

    /**
     * 开启进度条，设置关闭事件
     * @param context                    上下文
     * @param mProgressCancelListener    监听回调
     * @param cancelable                 是否允许取消
     */
    public static void showProgressDialog(Context context, final ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        //1.如果存在旧上下文，且当前值和旧上下文不相等，则创建新的dialog
        if (oldContext != null && context != oldContext) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
        //2. 如果dialog不存在，则创建新的dialog
        if (customProgressDialog == null) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
        //设置取消事件并且当前事件允许取消
        if (cancelable) {
            customProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        //赋值旧上下文
        oldContext = context;
    }

    /**
     * 结束进度条
     */
    public static void dismissProgressDialog() {
        // The fields are cleared only if the dialog was showing; a hidden dialog stays cached and
        // is reused by the next show.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
            oldContext = null;
        }
    }
}
