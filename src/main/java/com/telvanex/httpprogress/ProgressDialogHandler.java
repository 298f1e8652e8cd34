/*
 * Shows and hides a LoadingProgressDialog in response to Handler messages, which run on the Looper
 * of the thread that built this handler. SHOW_PROGRESS_DIALOG builds the dialog on first use and
 * shows it; DISMISS_PROGRESS_DIALOG dismisses it and drops the reference, so the next show builds
 * a new one. The context, cancel flag and listener given at construction go into every dialog it
 * builds, and cancelling that dialog calls the listener's onCancelProgress.
 */
package com.telvanex.httpprogress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.telvanex.widght.LoadingProgressDialog;

/**
 * Function:使用Handler进行消息提醒
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;//开启进度
    public static final int DISMISS_PROGRESS_DIALOG = 2;//关闭进度

    private LoadingProgressDialog loadAnimProgressDialog;//自定义进度条

    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;



    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        super();
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;

    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        // A dialog that was never dismissed here is reused, so repeated SHOW messages do not stack
        // dialogs.
        if (loadAnimProgressDialog == null) {
            loadAnimProgressDialog = new LoadingProgressDialog(context, "正在加载中...", cancelable);
            // Cancelling the dialog cancels the request.
            loadAnimProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
        loadAnimProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    private void dismissProgressDialog() {
        //关闭进度条
        if (loadAnimProgressDialog != null && loadAnimProgressDialog.isShowing()) {
            loadAnimProgressDialog.dismiss();
            // Clearing the field makes the next SHOW build a fresh dialog; a dialog that was not
            // showing is kept.
            loadAnimProgressDialog = null;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
