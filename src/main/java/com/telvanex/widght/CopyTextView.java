/*
 * A TextView that turns its background light gray while pressed and clears it on release, cancel
 * or scroll. A long press opens a one-item dialog that copies the current text to the system
 * clipboard, using the clipboard API that fits the platform version. Every setText call also lays
 * a span over spannable text that switches underlining off.
 */
package com.telvanex.widght;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 功能：带复制功能的TextView
 */
@SuppressLint("NewApi")
public class CopyTextView extends TextView implements View.OnLongClickListener {

    /**
     * Kept so the dialog can be built and the clipboard service reached from inside the listeners.
     */
    private Context mContext;

    public CopyTextView(Context context) {
        // The shorter constructors delegate to the three-argument one, so the long-click listener
        // is registered whichever is used.
        this(context, null, 0);
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Any later setOnLongClickListener call replaces this listener and with it the copy menu.
        setOnLongClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(Color.LTGRAY);
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                break;
            case MotionEvent.ACTION_SCROLL:
                setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        // The event still goes to TextView, so click and long-click detection keep working; the
        // color changes are visual only.
        return super.onTouchEvent(event);
    }

    /**
     * 长按控件弹出复制菜单
     */
    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // There is a single item, so which is always 0 and is not checked.
        builder.setItems(new String[]{"复制"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The check is strictly greater than, so API 11 itself takes the older
                // android.text clipboard branch; 12 and up use ClipData.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    // 得到剪贴板管理器
                    ClipboardManager cManager = (ClipboardManager) mContext
                            .getSystemService(mContext.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label",
                            getText());
                    // 将ClipData内容放到系统剪贴板里。
                    cManager.setPrimaryClip(mClipData);
                } else {
                    android.text.ClipboardManager cManager = (android.text.ClipboardManager) mContext
                            .getSystemService(mContext.CLIPBOARD_SERVICE);
                    cManager.setText(getText());
                }
            }
        });
        // Back or an outside tap closes the dialog with no item chosen; the background is then
        // reset to transparent.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
        builder.show();
        // Returning true marks the long press as handled, so no click is performed after it.
        return true;// 消费长按事件
    }

    /**
     * Turns underlining off when the span draws.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text is set first so setNoUnderline reads the new text.
        super.setText(text, type);
        setNoUnderline(this);
    }

    /**
     * 设置textview 文字无下划线
     *
     * @param textview
     */
    public static void setNoUnderline(TextView textview) {
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        // Text that is not Spannable, such as a plain String, is left unchanged.
        if (textview.getText() instanceof Spannable) {
            Spannable s = (Spannable) textview.getText();
            // The span covers 0 to length; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
            // start is covered but text appended at the end is not.
            s.setSpan(mNoUnderlineSpan, 0, s.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
