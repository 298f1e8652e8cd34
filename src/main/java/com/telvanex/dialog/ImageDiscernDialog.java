/*
 * Offers a long-press image menu with share, save and QR-scan rows inside a CustomDialogBuilder
 * dialog. The constructor builds the dialog and inflates the row layout once. getShowDialog then
 * resets the dialog, places the same inflated view in its custom area and shows it. A click on any
 * row calls the matching ImageDiscernCallback method first and then dismisses the dialog.
 */
package com.telvanex.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.R;
import com.telvanex.utils.UIUtils;

/**
 * description: 长按图片对话框 分享图片 | 保存图片 | 识别二维码
 */

public class ImageDiscernDialog implements View.OnClickListener {
    private Context context;
    private ImageDiscernCallback imageDiscernCallback;
    private View view;
    /**
     * Built and given its background once, in the constructor. builder() must run before
     * setDialogBackground, since the background goes on the panel that builder() inflates.
     */
    private CustomDialogBuilder dialogBuilder;
    private LinearLayout ll_share;
    private TextView tv_save;
    private LinearLayout ll_discern_qrcode;

    public ImageDiscernDialog(Context context, ImageDiscernCallback imageDiscernCallback) {
        this.context = context;
        this.imageDiscernCallback = imageDiscernCallback;
        dialogBuilder = new CustomDialogBuilder(context).builder();
        dialogBuilder.setDialogBackground(R.drawable.radius_white_bg_1dp);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        view = UIUtils.inflate(context, R.layout.dialog_image_discern);
        ll_share = view.findViewById(R.id.ll_share);
        tv_save = view.findViewById(R.id.tv_save);
        ll_discern_qrcode = view.findViewById(R.id.ll_discern_qrcode);
        ll_share.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_discern_qrcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_share) {
            // The callback runs before the dialog is dismissed and must be non-null, as it is
            // called without a check.
            imageDiscernCallback.onSendImage();
            dialogBuilder.dismiss();
        } else if (v.getId() == R.id.tv_save) {
            imageDiscernCallback.onSaveImage();
            dialogBuilder.dismiss();
        } else if (v.getId() == R.id.ll_discern_qrcode) {
            imageDiscernCallback.onDiscernQrcode();
            dialogBuilder.dismiss();
        }


    }

    /**
     * 是否启用扫描二维码显示
     * @param isShow
     */
    public void showDiscernQrcodeView(boolean isShow) {
        if (isShow) {
            ll_discern_qrcode.setVisibility(View.VISIBLE);
        } else {
            ll_discern_qrcode.setVisibility(View.GONE);
        }
    }

    /**
     * 调起对话框
     */
    public void getShowDialog(){
        // Both rows are hidden on every show, which undoes an earlier showDiscernQrcodeView(true);
        // only a call made after this method makes the QR row visible again.
        ll_share.setVisibility(View.GONE);
        ll_discern_qrcode.setVisibility(View.GONE);
        // setDefault turns outside-tap cancel off and hides the title, and the later
        // isCancelableOnTouchOutside(true) turns cancel back on. Re-adding the same view on each
        // show works because setNewCustomView removes it first.
        dialogBuilder.setDefault()
                .setMessage("")
                .setNewCustomView(view, context)
                .isCancelableOnTouchOutside(true)
                .show();
    }


    public interface ImageDiscernCallback {
        void onSendImage();
        void onSaveImage();
        void onDiscernQrcode();
    }
}
