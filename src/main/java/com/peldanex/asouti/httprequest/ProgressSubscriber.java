/*
 * Base Subscriber that ties a loading dialog to the lifetime of a request. onStart shows the
 * dialog, or aborts when offline; onCompleted and onException hide it; errors go to AppException.
 * Subclasses supply onNext handling, and onCancelProgress lets the cancel listener drop the
 * subscription.
 */
package com.peldanex.asouti.httprequest;

import android.content.Context;

import com.telvanex.httpprogress.ProgressCancelListener;
import com.telvanex.httprequest.exception.ApiException;
import com.telvanex.httpsubscripbers.MyObserverException;
import com.telvanex.utils.AppUtils;
import com.telvanex.utils.UIUtils;
import com.telvanex.widght.LoadingProgressDialog;

/**
 * 描述:有上下文的subscriber，主要用于进度条
 */

public abstract class ProgressSubscriber<T> extends MyObserverException<T> implements ProgressCancelListener {
    private LoadingProgressDialog loadingProgressDialog;
    private Context context;

    /**
     * With isShowProgress false the dialog stays null, and the show and dismiss helpers then do
     * nothing.
     */
    public ProgressSubscriber(Context context, boolean isShowProgress) {
        this.context = context;
        if (isShowProgress) {//是否显示进度条
            loadingProgressDialog = new LoadingProgressDialog(context, "正在加载...", false);
        }
    }

    private void showProgressDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * 订阅开始时调用该方法，显示进度条
     */
    @Override
    public void onStart() {
        // 没有网络时发出无网络的提示，并取消订阅
        if (!AppUtils.isNetworkConnected(context)) {
            UIUtils.showToast(context, "网络不太好哦，请检查手机网络设置或稍后再试！");
            // Skips the progress dialog and unsubscribes; the guard avoids a second unsubscribe
            // when the subscription is already cut off.
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        } else {
            showProgressDialog();
        }
    }

    /**
     * 订阅完成时调用该方法，取消进度条
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onException() {
        dismissProgressDialog();
    }

    @Override
    public void onError(ApiException e) {
        // Passes the error on to be classified by its message and code.
        AppException.onException(e);
    }

    /**
     * Empty by default; subclasses override it to consume the mapped result.
     */
    @Override
    public void onNext(T t) {
    }

    /**
     * 取消订阅
     */
    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }


}
