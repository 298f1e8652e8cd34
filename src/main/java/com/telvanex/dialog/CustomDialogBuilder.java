/*
 * Builds a custom-styled dialog from one inflated layout and lets callers set it up through
 * chained setters that each return the same instance. The constructor only stores the context and
 * the default display. builder() must run next: it inflates the layout, looks up every child view
 * into fields, creates the Dialog and sizes it, and every other method works on those fields or on
 * the dialog. Setters change text, colours, visibility, buttons and custom content, and show()
 * then puts the dialog on screen. The isCancelable flag is shared by the two cancel setters and
 * the outside-tap click handler, and dismiss() hides the buttons again so the instance can be
 * reused.
 */
package com.telvanex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvanex.R;

public class CustomDialogBuilder {

    private Context context;
    private Dialog dialog;
    /**
     * Default display from the window manager; builder() reads it only to size the dialog to a
     * fraction of the screen width.
     */
    private Display display;

    /**
     * Root content panel (parentPanel). It gets the dialog background and consumes its own clicks,
     * so taps inside it never reach the outer area's handler.
     */
    private LinearLayout mLinearLayoutView;
    /**
     * Outer area (main) around the content panel. builder() sets its width, and a tap on it
     * dismisses the dialog when isCancelable is true.
     */
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    /**
     * Three separate containers for caller-supplied views. Each setter clears its own container
     * before adding, so each container holds at most one child.
     */
    private FrameLayout mFrameLayoutCustomView;
    private FrameLayout new_mFrameLayoutCustomView;
    private FrameLayout mFrameLayoutCustomViewNotPadding;
    
    private TextView mTitle;
    private TextView mMessage;
    private ImageView mIcon;
    private Button mButton1;
    private Button mButton2;
    private Button mButton3;
    private View mDivider;
    private View mDialogView;
    /**
     * Divider lines around the buttons. The button setters switch them on or off depending on
     * which buttons are in use, and dismiss() hides only the vertical one.
     */
    private View line_vertical;
    private View line_seperator;
    private RelativeLayout title_template;

    /**
     * Default colours as #RRGGBB or #AARRGGBB strings, parsed with Color.parseColor in
     * setDefault().
     */
    private final String defTextColor = "#DF1A14";
    private final String defDividerColor = "#DF1A14";
    private final String defMsgColor = "#ff666666";
    private final String defTitle = "提示";
    /**
     * Written by both isCancelableOnTouchOutside and isCancelable, so whichever was called last
     * wins; the outer-area click handler reads it.
     */
    private boolean isCancelable = false;

    /**
     * Stores only the context and the display. No views or dialog exist until builder() runs, so
     * calling any setter first dereferences null fields.
     */
    public CustomDialogBuilder(Context context) {
        this.context = context;

        // 定义Dialog布局和参数
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Scroll container around the message text; setMessage shows and hides it together with the
     * message.
     */
    private ScrollView scrollView;


    /**
     * set the default style and color
     */
    public CustomDialogBuilder setDefault() {
        // Needs builder() first. It restores the default colours and title text and turns
        // outside-tap cancel off, then hides the title row, so the default title is seen only
        // after showTitle().
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mMessage.setTextColor(Color.parseColor(defMsgColor));
        mTitle.setText(defTitle);
        isCancelableOnTouchOutside(false);

        hideTitle();
        return this;
    }

    /**
     * Must be called once before anything else. It fills every view field and creates the dialog,
     * and returns this so setters can chain onto it.
     */
    public CustomDialogBuilder builder() {
        // 获取Dialog布局
        mDialogView = LayoutInflater.from(context).inflate(
                R.layout.layout_fancy_dialog,null);

        // 获取自定义Dialog布局中的控件
        mLinearLayoutView = mDialogView
                .findViewById(R.id.parentPanel);

        mRelativeLayoutView = mDialogView
                .findViewById(R.id.main);

        mLinearLayoutTopView = mDialogView
                .findViewById(R.id.topPanel);

        mLinearLayoutMsgView = mDialogView
                .findViewById(R.id.contentPanel);

        mFrameLayoutCustomView = mDialogView
                .findViewById(R.id.customPanel);
        
        new_mFrameLayoutCustomView = mDialogView
                .findViewById(R.id.new_customPanel);

        mFrameLayoutCustomViewNotPadding = mDialogView
                .findViewById(R.id.customPanel_notPadding);

        mTitle = mDialogView.findViewById(R.id.alertTitle);
        scrollView = mDialogView.findViewById(R.id.scrollView);
        mMessage = mDialogView.findViewById(R.id.message);
        title_template = mDialogView.findViewById(R.id.title_template);
        mIcon = mDialogView.findViewById(R.id.icon);
        line_vertical = mDialogView.findViewById(R.id.line_vertical);
        line_seperator = mDialogView.findViewById(R.id.line_seperator);
        mDivider = mDialogView.findViewById(R.id.titleDivider);
        mButton1 = mDialogView.findViewById(R.id.button1);
        mButton2 = mDialogView.findViewById(R.id.button2);
        mButton3 = mDialogView.findViewById(R.id.button3);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The inflated view becomes the dialog's whole content. Next, the outer area is fixed at
        // 85% of the display width, truncated to int, with wrap-content height; a 1080 px wide
        // display gives 918 px.
        dialog.setContentView(mDialogView);

        // 调整dialog背景大小
        mRelativeLayoutView.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Makes the content panel visible once the dialog comes on screen.
                mLinearLayoutView.setVisibility(View.VISIBLE);
            }
        });

        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the outer area dismisses only when the last cancel setter passed true.
                // The Dialog's own outside-touch flag is set separately, in
                // isCancelableOnTouchOutside.
                if (isCancelable) {
                    dismiss();
                }
            }
        });

        // 拦截对话框内容区域的点击，避免触发外部区域的关闭
        mLinearLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return this;
    }

    /**
     * Takes a drawable or colour resource ID for the content panel. setNotPaddingCustomView(View)
     * later overwrites it with transparent.
     */
    public CustomDialogBuilder setDialogBackground(int dialogBackground){

        mLinearLayoutView.setBackgroundResource(dialogBackground);
        return this;

    }

    /**
     * Sets the background resource of the top panel only, which setTitle may hide.
     */
    public CustomDialogBuilder setTitleBackground(int dialogBackground){

        mLinearLayoutTopView.setBackgroundResource(dialogBackground);
        return this;

    }

    public CustomDialogBuilder setTitle(String title) {
        // A null title hides the whole top panel, and any non-null text, even empty, shows it. The
        // title_template row and the divider are switched separately by hideTitle and showTitle.
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);

        return this;
    }

    /**
     * Parses a colour string such as #FF0000; Color.parseColor throws IllegalArgumentException on
     * a format it does not know.
     */
    public CustomDialogBuilder setTitleColor(String color) {
        mTitle.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * The int goes straight to setTextColor, so it is used as a packed ARGB colour value and is
     * not looked up as a resource.
     */
    public CustomDialogBuilder setTitleColor(int colorresid) {
        mTitle.setTextColor(colorresid);
        return this;
    }

    /**
     * setTextSize(float) reads the value as scaled pixels (sp).
     */
    public CustomDialogBuilder setTitleSize(int sizeresid) {
        mTitle.setTextSize(sizeresid);
        return this;
    }

    public CustomDialogBuilder setDividerColor(String color) {
        mDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * Unlike the string overload, this int is a resource ID passed to setBackgroundResource.
     */
    public CustomDialogBuilder setDividerColor(int colorresid) {
        mDivider.setBackgroundResource(colorresid);
        return this;
    }

    public CustomDialogBuilder setMessage(int id) {
        // The boxed id is never null, so the content panel is always made visible. An id of 0 then
        // hides only the scroll view and the text inside it.
        toggleView(mLinearLayoutMsgView, id);

        if (id == 0) {
            mMessage.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(id);
        }

        return this;
    }

    public CustomDialogBuilder setMessage(CharSequence msg) {
        // msg must be non-null, because it is dereferenced right below. An empty msg keeps the
        // panel visible but hides the scroll view and the text; ImageDiscernDialog uses "" this
        // way.
        toggleView(mLinearLayoutMsgView, msg);

        if (msg.equals("") || msg.length() == 0) {
            scrollView.setVisibility(View.GONE);
            mMessage.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(msg);
        }

        return this;
    }

    public CustomDialogBuilder setMessageColor(String color) {
        mMessage.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * As with setTitleColor(int), the value is used as an ARGB colour, not as a resource ID.
     */
    public CustomDialogBuilder setMessageColor(int colorresid) {
        mMessage.setTextColor(colorresid);
        return this;
    }

    public CustomDialogBuilder setMessageSize(int sizeresid) {
        mMessage.setTextSize(sizeresid);
        return this;
    }

    /**
     * Changes only the image and leaves visibility as the layout or an earlier call set it. The
     * Drawable overload also makes the icon visible.
     */
    public CustomDialogBuilder setIcon(int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    public CustomDialogBuilder setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        mIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /* Set all three buttons drawables */
    public CustomDialogBuilder setButtonDrawable(int resid) {
        mButton1.setBackgroundResource(resid);
        mButton2.setBackgroundResource(resid);
        mButton3.setBackgroundResource(resid);
        return this;
    }

    /* Set button1 drawable */
    public CustomDialogBuilder setButton1Drawable(int resid) {
        mButton1.setBackgroundResource(resid);
        return this;
    }

    /* Set button2 drawable */
    public CustomDialogBuilder setButton2Drawable(int resid) {
        mButton2.setBackgroundResource(resid);
        return this;
    }

    /* Set button3 drawable */
    public CustomDialogBuilder setButton3Drawable(int resid) {
        mButton3.setBackgroundResource(resid);
        return this;
    }

    /* Set button text size */
    public CustomDialogBuilder setButtonSize(int sizeresid) {
        mButton1.setTextSize(sizeresid);
        mButton2.setTextSize(sizeresid);
        mButton3.setTextSize(sizeresid);
        return this;
    }

    /* Set cancel button and listener */
    public CustomDialogBuilder setCancelButton(CharSequence text, final View.OnClickListener listener) {
        // Shows button1 without touching the divider lines, whereas the int overload also shows
        // both lines.
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        mButton1.setOnClickListener(listener);
        return this;
    }

    public CustomDialogBuilder setCancelButton(int textId, final View.OnClickListener listener) {
        mButton1.setVisibility(View.VISIBLE);
        line_vertical.setVisibility(View.VISIBLE);
        line_seperator.setVisibility(View.VISIBLE);
        mButton1.setText(textId);
        mButton1.setOnClickListener(listener);
        return this;
    }

    /* Set ok button and listener */
    public CustomDialogBuilder setOkButton(CharSequence text, final View.OnClickListener listener) {
        // Showing button2 also turns on both divider lines.
        mButton2.setVisibility(View.VISIBLE);
        line_vertical.setVisibility(View.VISIBLE);
        line_seperator.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        mButton2.setOnClickListener(listener);
        return this;
    }

    /* Set ok button and listener */
    public CustomDialogBuilder setOkButton(int textId, final View.OnClickListener listener) {
        mButton2.setVisibility(View.VISIBLE);
        line_vertical.setVisibility(View.VISIBLE);
        line_seperator.setVisibility(View.VISIBLE);
        mButton2.setText(textId);
        mButton2.setOnClickListener(listener);
        return this;
    }

    public CustomDialogBuilder setConfirmButton(CharSequence text, final View.OnClickListener listener) {
        // The confirm button stands alone: the vertical line is hidden and only the separator
        // stays. Calling setOkButton or setCancelButton(int) afterwards turns the vertical line
        // back on.
        mButton3.setVisibility(View.VISIBLE);
        line_seperator.setVisibility(View.VISIBLE);
        line_vertical.setVisibility(View.GONE);
        mButton3.setText(text);
        mButton3.setOnClickListener(listener);
        return this;
    }

    public CustomDialogBuilder setConfirmButton(int resId, final View.OnClickListener listener) {
        mButton3.setVisibility(View.VISIBLE);
        line_vertical.setVisibility(View.GONE);
        line_seperator.setVisibility(View.VISIBLE);
        mButton3.setText(resId);
        mButton3.setOnClickListener(listener);
        return this;
    }

    /* Set custom view */
    public CustomDialogBuilder setCustomView(int resId, Context context) {
        // Inflates with the context passed in, not the builder's, and with no parent, so layout
        // params on the resource's root element are not applied.
        View customView = View.inflate(context, resId, null);

        // Clearing first keeps exactly one child. The removal also detaches a view added earlier,
        // so the same view can be passed in again on a later call.
        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(customView);

        return this;
    }

    public CustomDialogBuilder setCustomView(View view, Context context) {

        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(view);

        return this;
    }

    /**
     * set custom view
     * @param resId
     * @param context
     * @return
     */
    public CustomDialogBuilder setNewCustomView(int resId, Context context) {
        View customView = View.inflate(context, resId, null);

        // Same clear-then-add steps as setCustomView, but into the new_customPanel container,
        // which setNotPaddingCustomView hides.
        if (new_mFrameLayoutCustomView.getChildCount() > 0) {
            new_mFrameLayoutCustomView.removeAllViews();
        }
        new_mFrameLayoutCustomView.addView(customView);

        return this;
    }

    public CustomDialogBuilder setNewCustomView(View view, Context context) {

        if (new_mFrameLayoutCustomView.getChildCount() > 0) {
            new_mFrameLayoutCustomView.removeAllViews();
        }
        new_mFrameLayoutCustomView.addView(view);

        return this;
    }

    /**
     * 自定义无padding 的view
     * @param resId
     * @param context
     * @return
     */
    public CustomDialogBuilder setNotPaddingCustomView(int resId, Context context) {
        // Hides the new_customPanel container so the no-padding container shows the caller's
        // content; customPanel is left as it is.
        new_mFrameLayoutCustomView .setVisibility(View.GONE);
        View customView = View.inflate(context, resId, null);

        if (mFrameLayoutCustomViewNotPadding.getChildCount() > 0) {
            mFrameLayoutCustomViewNotPadding.removeAllViews();
        }
        mFrameLayoutCustomViewNotPadding.addView(customView);

        return this;
    }

    /**
     * 自定义无padding 的view
     * @param view
     * @param context
     * @return
     */
    public CustomDialogBuilder setNotPaddingCustomView(View view, Context context) {
        new_mFrameLayoutCustomView .setVisibility(View.GONE);
        // This overload also makes the panel background transparent, replacing any background from
        // setDialogBackground; the resource overload keeps that background.
        mLinearLayoutView.setBackgroundResource(R.color.transparent);
        if (mFrameLayoutCustomViewNotPadding.getChildCount() > 0) {
            mFrameLayoutCustomViewNotPadding.removeAllViews();
        }
        mFrameLayoutCustomViewNotPadding.addView(view);

        return this;
    }

    public CustomDialogBuilder isCancelableOnTouchOutside(boolean cancel) {
        // Sets both the shared flag read by the outer-area handler and the Dialog's own
        // outside-touch cancel.
        isCancelable = cancel;
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomDialogBuilder isCancelable(boolean cancel) {
        // Also writes the shared flag, so isCancelable(false) after
        // isCancelableOnTouchOutside(true) stops outer-area taps from dismissing. setCancelable
        // itself governs the back key.
        isCancelable = cancel;
        dialog.setCancelable(cancel);
        return this;
    }

    private void toggleView(View view, Object obj) {
        // Only null hides the view; 0, an empty string or any other non-null value shows it.
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        // After dismissing, hides all three buttons and the vertical line, so a reused builder
        // shows only the buttons set again; the separator line keeps its state.
        dialog.dismiss();
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
        mButton3.setVisibility(View.GONE);
        line_vertical.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener on the Dialog; the listener also fires when dismiss() runs.
     */
    public void setOnDismissListener(
            DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * hide Title
     */
    public CustomDialogBuilder hideTitle() {
        // Hides the title row and the divider but not the top panel, which setTitle controls.
        title_template.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        return this;
    }

    /**
     * show Title
     */
    public CustomDialogBuilder showTitle() {
        title_template.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        // Calls itself again whenever the Dialog does not report showing, repeating until
        // isShowing() returns true.
        dialog.show();
        if (!dialog.isShowing()){
            show();
        }
    }
}
