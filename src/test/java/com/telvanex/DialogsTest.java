/*
 * Robolectric tests for the library's dialogs: CustomDialogBuilder, CustomSimpleDialog,
 * ImageDiscernDialog and three progress dialogs, the static LoadAnimProgressDialog,
 * LoadProgressDialog, and one driven by ProgressDialogHandler messages. Each callback appends a
 * marker to calls, and the tests compare the order. The dialog under test is found through
 * ShadowDialog.getLatestDialog.
 */
package com.telvanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvanex.dialog.CustomDialogBuilder;
import com.telvanex.dialog.CustomSimpleDialog;
import com.telvanex.dialog.ImageDiscernDialog;
import com.telvanex.dialog.LoadAnimProgressDialog;
import com.telvanex.dialog.LoadProgressDialog;
import com.telvanex.httpprogress.ProgressDialogHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fails unless the latest dialog is showing, then returns its decor view for lookups.
     */
    private static View shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void customDialogShowsItsPartsAndClosesOnOutsideTouchOnlyWhenAllowed() {
        TextView custom = new TextView(activity);
        // Outside touches are turned off here; the later clicks on main check both settings.
        CustomDialogBuilder builder = new CustomDialogBuilder(activity).builder()
                .setTitle("提示").setMessage("确定删除？").setCustomView(custom, activity)
                .setCancelButton("取消", v -> calls.add("cancel"))
                .setOkButton("确定", v -> calls.add("ok"))
                .setConfirmButton("知道了", v -> calls.add("confirm"))
                .isCancelableOnTouchOutside(false);
        builder.show();
        View root = shown();
        assertEquals("提示", text(root, R.id.alertTitle));
        assertEquals("确定删除？", text(root, R.id.message));
        assertEquals(custom, ((android.view.ViewGroup) root.findViewById(R.id.customPanel)).getChildAt(0));
        // button2 runs the ok callback, button1 cancel and button3 confirm, as the recorded order
        // shows.
        root.findViewById(R.id.button2).performClick();
        root.findViewById(R.id.button1).performClick();
        root.findViewById(R.id.button3).performClick();
        assertEquals(List.of("ok", "cancel", "confirm"), calls);

        // A click on main stands in for a touch outside the dialog body. The dialog is still
        // showing after the three button clicks, so this click alone decides.
        root.findViewById(R.id.main).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The setting is changed after show and takes effect on the next click.
        builder.isCancelableOnTouchOutside(true);
        root.findViewById(R.id.main).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void simpleDialogsHandTheCallersObjectBackAndClose() {
        // The callback receives the object given as the last argument of each show call.
        CustomSimpleDialog simple = new CustomSimpleDialog(activity, calls::add);
        simple.getSimpleSingleBtn("标题", "知道了", "消息", 7);
        View single = shown();
        assertEquals("知道了", text(single, R.id.btn_neg));
        single.findViewById(R.id.btn_neg).performClick();
        assertEquals(List.of(7), calls);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        simple.getSimpleTwoBtn(R.string.app_name, R.string.btn_confirm_text, "消息", "two");
        View two = shown();
        assertEquals(activity.getString(R.string.app_name), text(two, R.id.txt_title));
        two.findViewById(R.id.btn_neg).performClick();
        // The negative button of the two-button form passes nothing back, so calls keeps its one
        // entry.
        assertEquals(1, calls.size());

        // The dialog is shown again because the negative click closed it.
        simple.getSimpleTwoBtn(R.string.app_name, R.string.btn_confirm_text, "消息", "two");
        shown().findViewById(R.id.btn_pos).performClick();
        assertEquals(List.of(7, "two"), calls);

        // a dialog built without a callback still runs the ok callback it is given
        new CustomSimpleDialog(activity).getSimpleTwoBtn(calls::add, () -> calls.add("cancel"), "标题", "取消", "确定", "消息", "own");
        shown().findViewById(R.id.btn_pos).performClick();
        assertEquals(List.of(7, "two", "own"), calls);
    }

    @Test
    public void imageDiscernRowsRunTheirCallbackAndClose() {
        ImageDiscernDialog menu = new ImageDiscernDialog(activity, new ImageDiscernDialog.ImageDiscernCallback() {
            @Override
            public void onSendImage() {
                calls.add("send");
            }

            @Override
            public void onSaveImage() {
                calls.add("save");
            }

            @Override
            public void onDiscernQrcode() {
                calls.add("qrcode");
            }
        });
        menu.getShowDialog();
        // The QR code row is hidden until showDiscernQrcodeView(true).
        assertEquals(View.GONE, shown().findViewById(R.id.ll_discern_qrcode).getVisibility());
        // Save runs onSaveImage and closes the dialog.
        shown().findViewById(R.id.tv_save).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        menu.getShowDialog();
        // Called after getShowDialog, so it changes the row of the dialog just shown.
        menu.showDiscernQrcodeView(true);
        shown().findViewById(R.id.ll_discern_qrcode).performClick();
        assertEquals(List.of("save", "qrcode"), calls);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void progressDialogsShowAndDismiss() {
        LoadAnimProgressDialog.showProgressDialog(activity);
        Dialog anim = ShadowDialog.getLatestDialog();
        assertTrue(anim.isShowing());
        // a show from another screen closes the first dialog, and its dialog reports a cancel
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing from a second activity closes the first dialog, and this call passes a cancel
        // callback.
        LoadAnimProgressDialog.showProgressDialog(second, () -> calls.add("anim cancel"), true);
        assertFalse(anim.isShowing());
        ShadowDialog.getLatestDialog().cancel();
        // The cancel callback runs only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("anim cancel"), calls);
        LoadAnimProgressDialog.showProgressDialog(second);
        // The static dismiss closes whatever the last static show opened.
        LoadAnimProgressDialog.dismissProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        LoadProgressDialog load = new LoadProgressDialog();
        load.showProgress(activity);
        // myProgressDialog is read straight from the field to check its state.
        assertTrue(load.myProgressDialog.isShowing());
        load.closeProgress();
        assertFalse(load.myProgressDialog.isShowing());

        ProgressDialogHandler handler = new ProgressDialogHandler(activity, () -> calls.add("cancel"), true);
        // Show and dismiss requests go to the handler as messages, so each takes effect only after
        // the looper runs.
        handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog byMessage = ShadowDialog.getLatestDialog();
        assertTrue(byMessage.isShowing());
        handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(byMessage.isShowing());
        handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog the handler showed runs the cancel callback passed to the handler.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("anim cancel", "cancel"), calls);
    }
}
