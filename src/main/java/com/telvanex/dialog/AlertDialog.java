/*
 * Builds a styled Dialog from view_alert_dialog through a fluent chain. builder() must be called
 * first, because it inflates the layout and creates the dialog that every setter and show() use;
 * calling any of them earlier throws a NullPointerException. The icon and buttons are made visible
 * only by their setters. Each button runs its listener, if one is set, and then dismisses the
 * dialog.
 */
package com.telvanex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.R;

/**
 * 仿 iOS 的提示框：标题、内容、图标和一到两个按钮；点按钮先执行监听再关闭
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private ImageView ivIcon;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = View.inflate(context, R.layout.view_alert_dialog, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        // Calling builder() again replaces the dialog and every view reference, so earlier setter
        // calls no longer apply.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setMsgColor(int color) {
        txtMsg.setTextColor(color);
        return this;
    }

    public AlertDialog setIv(int resId) {
        ivIcon.setImageResource(resId);
        // The icon becomes visible only once an image is set.
        ivIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // With false, neither the back key nor a touch outside closes the dialog, so only the
        // buttons dismiss it.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return button(btnPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return button(btnNeg, text, listener);
    }

    public AlertDialog setNegativeButton(final View.OnClickListener listener) {
        return button(btnNeg, "取消", listener);
    }

    /**
     * Calling a button setter again replaces its text and click handler.
     */
    private AlertDialog button(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal runs after the listener, so the listener still sees the dialog
                // showing. A listener that throws leaves the dialog open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
