/*
 * Drives HomeActivity through Robolectric: the four-tab bottom bar with its ViewPager, the double
 * back-press exit, the EventBus return event, and an update dialog that appears only when the
 * installed version is lowered. launch builds a fully set-up activity and caches its pager and
 * bar. tearDown takes the last launched activity through pause, stop and destroy.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.main.HomeActivity;
import com.peldanex.asouti.main.searchmodule.TestActivity;
import com.peldanex.asouti.widght.BottomBarLayout;
import com.telvanex.bean.CommonEventbusBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Holds the last launched activity. It stays null in the test that builds only TestActivity,
     * which is why tearDown checks it.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private ViewPager pager;
    private BottomBarLayout bar;

    @Before
    public void setUp() {
        TestServer.start();
    }

    private void launch() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        pager = home.findViewById(R.id.vp_content);
        bar = home.findViewById(R.id.bbl);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startsOnFirstOfFourTabsAndTapShowsPage() {
        launch();
        assertEquals(4, bar.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());

        // Tab index and page index are the same number: clicking bar child 2 must move the pager
        // to page 2 and move the selected state off child 0.
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }

    @Test
    public void backOnceWarnsAndTwiceClosesActivities() {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same KeyEvent is sent twice. The first press only shows a toast and leaves the
        // activity running; the second finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void returnEventGoesBackToFirstTabOnlyFromFourth() {
        launch();
        bar.getChildAt(1).performClick();
        // On tab 1 this CODE_9010 post leaves the page unchanged. Only after switching to tab 3,
        // where a CODE_9001 post keeps page 3, does CODE_9010 bring the pager back to page 0 with
        // tab 0 selected.
        EventBus.getDefault().post(new CommonEventbusBean(SpConfig.CODE_9010, ""));
        assertEquals(1, pager.getCurrentItem());

        bar.getChildAt(3).performClick();
        EventBus.getDefault().post(new CommonEventbusBean(SpConfig.CODE_9001, ""));
        assertEquals(3, pager.getCurrentItem());
        EventBus.getDefault().post(new CommonEventbusBean(SpConfig.CODE_9010, ""));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());
    }

    @Test
    public void updateDialogOnlyWhenInstalledVersionIsOlder() {
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first launch is destroyed before the relaunch so that two live activities do not
        // overlap.
        controller.pause().stop().destroy();

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the installed versionCode to 1 in the package manager makes the relaunch see an
        // older install, which must bring up the update dialog. The first launch, with the real
        // version, must show none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 1;
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void testActivityOpensOnItsStandIn() {
        // This test builds TestActivity alone without launch, so controller stays null and
        // tearDown skips it.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("语音识别"));
    }
}
