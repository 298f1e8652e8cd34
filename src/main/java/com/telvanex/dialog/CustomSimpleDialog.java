/*
 * Shows ready-made confirm prompts with one or two buttons through the package's AlertDialog
 * builder chain. Each overload that takes int resource IDs turns one of them into a string with
 * UIUtils.getString and passes on, until the all-String form is reached. The optional constructor
 * callback is shared by every prompt and receives the caller's obj unchanged when the positive or
 * single button is pressed, so one callback can tell prompts apart. The longer getSimpleTwoBtn
 * forms add per-call ok and cancel callbacks.
 */
package com.telvanex.dialog;

import android.content.Context;
import android.view.View;

import com.telvanex.R;
import com.telvanex.utils.UIUtils;

public class CustomSimpleDialog {
    private Context context;
    /**
     * May be null when the one-argument constructor is used; every handler checks it before
     * calling.
     */
    private DialogCallback dialogCallback;

    /**
     * Receives the obj that was given to the method that showed the dialog.
     */
    public interface DialogCallback {
        void onDialogButtonOk(Object obj);
    }

    /**
     * Called by the left button of the getSimpleTwoBtn forms that accept it.
     */
    public interface DialogCancelCallback {
        void onDialogButtonCancel();
    }

    public CustomSimpleDialog(Context context) {
        // Delegates with a null callback, so no shared callback is ever called for prompts from
        // this instance.
        this(context, null);
    }

    /**
     * @param context
     * @param callback dialog回调点确定
     */
    public CustomSimpleDialog(Context context, DialogCallback callback) {
        this.context = context;
        this.dialogCallback = callback;
    }

    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件    int
     */
    public void getSimpleSingleBtn(int title, String btnText, String message, Object obj) {
        // Resolves the title ID and delegates to the all-String form. For example,
        // getSimpleSingleBtn(int,int,int,obj) resolves the message, then the button text, and
        // reaches this method on its third hop.
        getSimpleSingleBtn(UIUtils.getString(title),btnText,message,obj);
    }
    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件   int
     */
    public void getSimpleSingleBtn(String title, int btnText, String message, Object obj) {
        getSimpleSingleBtn(title,UIUtils.getString(btnText),message,obj);
    }
    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件  int
     */
    public void getSimpleSingleBtn(int title, int btnText, String message, Object obj) {
        getSimpleSingleBtn(title,UIUtils.getString(btnText),message,obj);
    }
    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件  int
     */
    public void getSimpleSingleBtn(int title, int btnText, int message, Object obj) {
        getSimpleSingleBtn(title,btnText,UIUtils.getString(message),obj);
    }
    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件 int
     */
    public void getSimpleSingleBtn(String title, String btnText, int message, Object obj) {
        getSimpleSingleBtn(title,btnText,UIUtils.getString(message),obj);
    }
    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件 int
     */
    public void getSimpleSingleBtn(String title, int btnText, int message, Object obj) {
        // Resolves the button text, then goes on to (String,String,int), which resolves the
        // message.
        getSimpleSingleBtn(title,UIUtils.getString(btnText),message,obj);
    }
    /**
     * title
     * message
     * 仅有确定按钮
     */
    public void getSimpleSingleBtn(String title, String message) {
        // The button text comes from R.string.btn_confirm_text and the click handler is empty, so
        // this form never calls the shared callback.
        new AlertDialog(context)
                .builder()
                .setTitle(title)
                .setMsg(message)
                .setNegativeButton(UIUtils.getString(R.string.btn_confirm_text),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
    }

    /**
     * 仅有确定按钮
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件
     */
    public void getSimpleSingleBtn(String title, String btnText, String message, Object obj) {
        new AlertDialog(context).builder().setTitle(title)
                .setMsg(message).setNegativeButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            // Hands obj back unchanged so the callback can tell which prompt was
                            // confirmed.
                            dialogCallback.onDialogButtonOk(obj);
                        }
                    }
                }).show();
    }

    /**
     * //相对于上面的方法 限制的backcancel
     *相对于getSimpleSingleBtn
     * @param title
     * @param btnText
     * @param message
     * @param obj 用于返回区分点击按钮后的事件
     *
     */
    public void getSimpleSingleBtnCancelable(String title, String btnText, String message, Object obj) {
        // Differs from getSimpleSingleBtn only by setCancelable(false).
        new AlertDialog(context).builder().setTitle(title)
                .setMsg(message).setCancelable(false).setNegativeButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without braces, this if still guards only the single call after the
                        // blank line.
                        if (dialogCallback!=null)

                            dialogCallback.onDialogButtonOk(obj);
                    }
                }).show();
    }
    public void getSimpleTwoBtn(int title, String btnText, String message, final Object obj) {
        getSimpleTwoBtn(UIUtils.getString(title),btnText,message,obj);
    }
    public void getSimpleTwoBtn(int title, int btnText, String message, final Object obj) {
        getSimpleTwoBtn(title,UIUtils.getString(btnText),message,obj);
    }
    public void getSimpleTwoBtn(int title, int btnText, int message, final Object obj) {
        // Takes three hops: the message, then the button text, then the title are resolved before
        // the all-String form runs.
        getSimpleTwoBtn(title,btnText,UIUtils.getString(message),obj);
    }
    public void getSimpleTwoBtn(int title, String btnText, int message, final Object obj) {
        getSimpleTwoBtn(title,btnText,UIUtils.getString(message),obj);
    }
    public void getSimpleTwoBtn(String title, String btnText, int message, final Object obj) {
        getSimpleTwoBtn(title,btnText,UIUtils.getString(message),obj);
    }
    public void getSimpleTwoBtn(String title, int btnText, int message, final Object obj) {
        getSimpleTwoBtn(title,UIUtils.getString(btnText),message,obj);
    }
    public void getSimpleTwoBtn(String title, String btnText, String message, final Object obj) {
        // The positive button gets btnText and calls the shared callback with obj. The negative
        // button is set with no text argument and an empty handler.
        new AlertDialog(context).builder().setTitle(title).setMsg(message)
                .setPositiveButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            dialogCallback.onDialogButtonOk(obj);
                        }
                    }
                }).setNegativeButton(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
    /**
     * 对应单个方法的dialog：
     * getSimpleTwoBtn(String title, String btnText, String message, final Object obj) {
     * 只是请用返回值来区分资源
     * @param title
     * @param btnText
     * @param message
     * @param obj
     */
    public void getSimpleTwoBtn(DialogCancelCallback dialogCancelCallback, String title, String btnLeftText, String btnText, String message, final Object obj) {
        new AlertDialog(context).builder().setTitle(title).setMsg(message)
                .setPositiveButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            dialogCallback.onDialogButtonOk(obj);
                        }
                    }
                }).setNegativeButton(btnLeftText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // dialogCancelCallback is called without a null check, so it must be
                        // non-null whenever this left button can be pressed.
                        dialogCancelCallback.onDialogButtonCancel();
                    }
                }).show();
    }
    /**
     * okcallback always runs, after the constructor callback when there is one.
     */
    public void getSimpleTwoBtn(DialogCallback okcallback,DialogCancelCallback dialogCancelCallback, String title, String btnLeftText, String btnText, String message, final Object obj) {
        // Both okcallback and dialogCancelCallback must be non-null; only the shared constructor
        // callback is checked.
        new AlertDialog(context).builder().setTitle(title).setMsg(message)
                .setPositiveButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            dialogCallback.onDialogButtonOk(obj);
                        }
                        okcallback.onDialogButtonOk(obj);
                    }
                }).setNegativeButton(btnLeftText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogCancelCallback.onDialogButtonCancel();
                    }
                }).show();
    }
    public void getSimpleTwoBtn(DialogCallback okcallback,DialogCancelCallback dialogCancelCallback, String title, String btnLeftText, String btnText, String message, final Object obj, int id) {
        // Same as the form above, plus id passed to setIv before the title is set.
        new AlertDialog(context).builder().setIv(id).setTitle(title).setMsg(message)
                .setPositiveButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            dialogCallback.onDialogButtonOk(obj);
                        }
                        okcallback.onDialogButtonOk(obj);
                    }
                }).setNegativeButton(btnLeftText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogCancelCallback.onDialogButtonCancel();
                    }
                }).show();
    }
    public void getSimpleTwoBtn(DialogCallback okcallback,DialogCancelCallback dialogCancelCallback, String title, String btnLeftText, String btnText, String message,int msgColor,final Object obj, int id) {
        // Adds msgColor through setMsgColor after the message is set; in the parameter list,
        // msgColor sits between message and obj.
        new AlertDialog(context).builder().setIv(id).setTitle(title).setMsg(message).setMsgColor(msgColor)
                .setPositiveButton(btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialogCallback != null) {
                            dialogCallback.onDialogButtonOk(obj);
                        }
                        okcallback.onDialogButtonOk(obj);
                    }
                }).setNegativeButton(btnLeftText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogCancelCallback.onDialogButtonCancel();
                    }
                }).show();
    }
}
