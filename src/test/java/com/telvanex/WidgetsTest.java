/*
 * Robolectric tests for the library widgets: CommonListViewHolder, XListView, CopyTextView,
 * ItemAdapter, ActivityStackManager and JumpManager. Native graphics mode gives real pixels, so
 * image loading and drawn row badges are checked by sampling bitmap colours. Image loads go
 * through Picasso, and TestServer.waitFor runs the main looper until the loaded drawable shows the
 * expected colour.
 */
package com.telvanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldanex.asouti.TestServer;
import com.squareup.picasso.Picasso;
import com.peldanex.asouti.main.searchmodule.TestActivity;
import com.telvanex.manager.ActivityStackManager;
import com.telvanex.manager.JumpManager;
import com.telvanex.widght.CommonListViewHolder;
import com.telvanex.widght.CopyTextView;
import com.telvanex.widght.ItemAdapter;
import com.telvanex.widght.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns 0 for anything that is not a BitmapDrawable. Otherwise it returns the ARGB pixel at
     * the bitmap's centre, for example (40,40) of an 80x80 bitmap.
     */
    private static int centre(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void viewHolderSetsTextsVisibilityAndCheckedState() {
        FrameLayout parent = new FrameLayout(activity);
        // A null convertView inflates a new row. Passing that row's view back returns the same
        // holder with its position moved to 1.
        CommonListViewHolder row = CommonListViewHolder.get(activity, null, parent, R.layout.listitem, 0);
        assertEquals(row, CommonListViewHolder.get(activity, row.getConvertView(), parent, R.layout.listitem, 1));
        assertEquals(1, row.getPosition());
        // The setters return the holder, so they chain; null text shows as an empty string.
        row.setText(R.id.tvTitle, "题目").setText(R.id.tvContent, (String) null).setGone(R.id.tvContent).setVisible(R.id.tvTime);
        assertEquals("题目", row.<TextView>getView(R.id.tvTitle).getText().toString());
        assertEquals("", row.<TextView>getView(R.id.tvContent).getText().toString());
        assertEquals(View.GONE, row.getView(R.id.tvContent).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.tvTime).getVisibility());

        // A platform layout is looked up by name to get a CheckBox with the id
        // android.R.id.checkbox.
        int checkboxLayout = activity.getResources().getIdentifier("preference_widget_checkbox", "layout", "android");
        CommonListViewHolder box = CommonListViewHolder.get(activity, null, parent, checkboxLayout, 0);
        box.setChecked(android.R.id.checkbox, true);
        assertTrue(box.<CheckBox>getView(android.R.id.checkbox).isChecked());
    }

    @Test
    public void viewHolderLoadsImagesThroughPicasso() throws Exception {
        // A solid blue 80x80 PNG is written to the files directory as the local picture to load.
        Bitmap square = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        File file = new File(activity.getFilesDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommonListViewHolder row = CommonListViewHolder.get(activity, null, new FrameLayout(activity),
                com.peldanex.asouti.R.layout.layout_nodata, 0);
        int image = com.peldanex.asouti.R.id.frag1_loan_nodata_image;
        ImageView view = row.getView(image);

        row.setImageUrl(image, "");
        // An empty url shows the placeholder; its centre colour is kept as the reference grey.
        int grey = centre(view.getDrawable());
        assertNotEquals(Color.BLUE, grey);

        // a row reused for an item without a picture drops the load it had pending
        row.setLocalImageUrl(image, file.getPath());
        row.setImageUrl(image, "");
        ImageView other = new ImageView(activity);
        // A second view loads the same file, and its turning blue shows Picasso has finished that
        // load. The row still shows grey, so the cancelled load never reached it.
        Picasso.with(activity).load(file).into(other);
        TestServer.waitFor(() -> centre(other.getDrawable()) == Color.BLUE);
        assertEquals(grey, centre(view.getDrawable()));

        row.setLocalImageUrl(image, file.getPath());
        TestServer.waitFor(() -> centre(view.getDrawable()) == Color.BLUE);

        row.setImageUrl(image, "http://127.0.0.1:1/none.png");
        // A url that cannot be fetched ends on an image with the placeholder's centre colour.
        TestServer.waitFor(() -> centre(view.getDrawable()) == grey);

        row.setCircleImageUrl(image, "file://" + file.getPath());
        TestServer.waitFor(() -> centre(view.getDrawable()) == Color.BLUE);
        Bitmap circle = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // In the circle crop the pixel at (6,6) lies outside the 40-pixel radius, so it is
        // transparent.
        assertEquals(0, Color.alpha(circle.getPixel(6, 6)));

        // Resetting to the placeholder first matters: the view is already blue from the circle, so
        // without it the wait would pass at once.
        row.setImageUrl(image, "");
        row.setRoundImageUrl(image, "file://" + file.getPath());
        TestServer.waitFor(() -> centre(view.getDrawable()) == Color.BLUE);
        Bitmap round = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        // Rounded corners clear (0,0) but keep (6,6), so they cut less than the circle does.
        assertEquals(Color.BLUE, round.getPixel(6, 6));
    }

    @Test
    public void xListViewLoadsMoreOnceAtATimeAndRefreshesOnAPull() {
        List<String> calls = new ArrayList<>();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("细胞")));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // The footer is the last adapter row and stays GONE until pull-load is enabled.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.GONE, footer.getVisibility());
        list.setPullLoadEnable(true);
        footer.performClick();
        // The second click lands while the first load is running and is ignored, so calls gets one
        // "more".
        footer.performClick();
        assertEquals(List.of("more"), calls);
        // Ends the running load so the next click can ask again.
        list.stopLoadMore(true);
        footer.performClick();
        assertEquals(List.of("more", "more"), calls);

        // The 290-pixel pull from y=10 to y=300 gives the third call, "refresh".
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 300, 0));
        assertEquals("refresh", calls.get(2));
    }

    @Test
    public void copyTextViewPutsItsTextOnTheClipboard() {
        CopyTextView text = new CopyTextView(activity);
        text.setText("细胞膜的主要成分");
        // A long press opens a list dialog, and its first item copies the text.
        assertTrue(text.performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("细胞膜的主要成分", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void itemAdapterNumbersItsRowsAndReportsTheTappedTitle() {
        List<String> taps = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(activity, new String[]{"细胞膜", "光合作用", "线粒体", "酶"});
        adapter.setOnClickItemListener(taps::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        int[] badges = new int[2];
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            // Binds positions 0 and 3, the first and last titles.
            adapter.bindViewHolder(holder, i * 3);
            View row = holder.itemView;
            // Width is fixed at 600 and height left to the content; the row is then laid out and
            // drawn into a bitmap. The pixel at x=3, half-way down, is the badge colour.
            row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(bitmap));
            badges[i] = bitmap.getPixel(3, row.getHeight() / 2);
            row.findViewById(R.id.text).performClick();
        }
        // Position 0 draws rgb(255,48,48) and position 3 draws rgb(238,229,222).
        assertEquals(Color.rgb(255, 48, 48), badges[0]);
        assertEquals(Color.rgb(238, 229, 222), badges[1]);
        assertEquals(List.of("细胞膜", "酶"), taps);
    }

    @Test
    public void stackFinishesWhatItHolds() {
        Activity other = Robolectric.buildActivity(TestActivity.class).setup().get();
        ActivityStackManager stack = ActivityStackManager.getInstance();
        stack.addActivity(activity);
        stack.addActivity(other);
        // The current activity is the last one added.
        assertEquals(other, stack.currentActivity());
        // Killing by class finishes the activity and drops it from the stack.
        stack.killActivity(TestActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(stack.isHasActivity(TestActivity.class));
        // finishAll finishes what remains and leaves the stack empty.
        stack.finishAll();
        assertTrue(activity.isFinishing());
        assertEquals(0, stack.getListSize());
    }

    @Test
    public void jumpStartsTheTargetWithItsExtras() {
        Bundle extras = new Bundle();
        extras.putString("id", "q1");
        JumpManager.getInstance().jumpFromTo(activity, TestActivity.class, extras);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("q1", started.getStringExtra("id"));
        // jumpFromTo adds FLAG_ACTIVITY_NEW_TASK. jumpFromResult, checked below, adds neither that
        // flag nor any extras.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        JumpManager.getInstance().jumpFromResult(activity, TestActivity.class, 5);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, forResult.requestCode);
        assertNull(forResult.intent.getStringExtra("id"));
        assertEquals(0, forResult.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
