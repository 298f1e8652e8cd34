/*
 * Robolectric tests that drive HomeActivity's four tabs against the local HTTP server that
 * TestServer starts. They cover the privacy consent dialog, the paged lists on the papers and news
 * tabs, the detail screens those lists open, the Me tab's server texts, and the values cached
 * through SpUtil. setUp starts the server and builds a fully set-up HomeActivity. Each test then
 * polls the main looper with TestServer.waitFor until the asynchronous replies land. Some tests
 * point OkHttp3Utils.SERVER_SETTING at another address and set it back afterwards, so later
 * requests reach the normal server again.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.BannerIdBean;
import com.peldanex.asouti.bean.ImgGraphTJRecogCountBean;
import com.peldanex.asouti.main.HomeActivity;
import com.peldanex.asouti.main.pagesmodule.FragmentZixun;
import com.peldanex.asouti.main.personmodule.AboutusActivity;
import com.peldanex.asouti.main.personmodule.SearchHistoryActivity;
import com.peldanex.asouti.main.personmodule.YinsiActivity;
import com.peldanex.asouti.main.shijuanmodule.FragmentShijuan;
import com.telvanex.httprequest.OkHttp3Utils;
import com.telvanex.utils.SpUtil;
import com.telvanex.widght.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Kept so pageAndOpen can run the activity through pause, stop, start and resume.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Tab index is the index in the fragment manager's list: 0 holds rvHot, 1 FragmentShijuan, 2
     * FragmentZixun, 3 the Me rows.
     */
    private View tab(int position) {
        return home.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the window's decor view, so any view in the screen's layout can be found.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void privacyConsentIsAskedUntilGiven() {
        // The consent dialog only appears once queued main-thread work has run, so the test waits
        // for it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        // Uses com.telvanex.R because the dialog's layout ids come from that module.
        assertTrue(text(window, com.telvanex.R.id.message).startsWith("隐私政策：我们仅收集"));
        window.findViewById(com.telvanex.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtil.getBoolean(home, "first", false));

        // waitFor(() -> true) skips its loop and only drains the looper once. A second
        // HomeActivity that shows no new dialog leaves the shown count at 1.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestServer.waitFor(() -> true);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Adapter rows include the refresh header at index 0 and the footer at the last index. A first
     * page of 12 rows therefore holds 10 items, and one load-more page brings the count to 14.
     */
    private void pageAndOpen(int position, Class<?> fragment, Class<?> detail, String firstTitle) {
        Fragment page = home.getSupportFragmentManager().getFragments().get(position);
        assertTrue(fragment.isInstance(page));
        XListView list = page.getView().findViewById(R.id.xlistview);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        // Row 11 is the footer, so clicking it triggers a load-more.
        TextView footer = (TextView) list.getAdapter().getView(12 - 1, null, list);
        footer.performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 14);
        // coming back to the tab shows its first page again
        controller.pause().stop().start().resume();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12);

        // a failed load-more ends its footer and asks for the same page next time
        String server = System.getProperty(OkHttp3Utils.SERVER_SETTING);
        // A request to port 1 on the local host fails, which puts the failure path to the test.
        System.setProperty(OkHttp3Utils.SERVER_SETTING, "http://127.0.0.1:1");
        footer.performClick();
        // The footer showing "加载更多" again shows the failed load has ended.
        TestServer.waitFor(() -> "加载更多".contentEquals(footer.getText()));
        System.setProperty(OkHttp3Utils.SERVER_SETTING, server);
        footer.performClick();
        // Reaching 14 rows after the retry shows that exactly one more page arrived.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 14);

        // Position 1 is the first data row, just after the header.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        BaseActivity screen = Robolectric.buildActivity((Class<BaseActivity>) detail, intent).setup().get();
        TextView title = screen.findViewById(R.id.tvTitle);
        TestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals(firstTitle, title.getText().toString());

        // a pull while offline puts the refresh header back
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Down at y=10, move to y=300 and up drags the list 290 pixels, a pull that asks for a
        // refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 300, 0));
        // Row 0 reading "下拉刷新" means the header went back to its idle state.
        assertEquals("下拉刷新", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void papersTabPagesAndOpensPaper() {
        pageAndOpen(1, FragmentShijuan.class, ShijuanDetailActivity.class, "2024年高考语文模拟试卷（1）");
    }

    @Test
    public void newsTabPagesShowsTimeAndOpensNews() {
        pageAndOpen(2, FragmentZixun.class, ZixunDetailActivity.class, "教育资讯第1期：高考报名开始");
        XListView list = tab(2).findViewById(R.id.xlistview);
        ListAdapter adapter = list.getAdapter();
        // Row 1 is the first news item, and its time comes from the server reply.
        assertEquals("2024-05-01 09:00", text(adapter.getView(1, null, list), R.id.tvTime));
    }

    @Test
    public void meTabShowsServerTextsAndOpensItsScreens() {
        View me = tab(3);
        // Both texts arrive asynchronously, so the test waits for both before comparing.
        TestServer.waitFor(() -> text(me, R.id.tvKefu).length() > 0 && text(me, R.id.tvLogo).length() > 0);
        assertEquals("搜题助手", text(me, R.id.tvLogo));
        assertEquals("客服QQ：10001", text(me, R.id.tvKefu));
        assertEquals("1.0.2", text(me, R.id.tvVersion));

        // screens and rows are parallel: clicking rows[i] must start screens[i].
        Class<?>[] screens = {SearchHistoryActivity.class, YinsiActivity.class, AboutusActivity.class};
        int[] rows = {R.id.rl_his, R.id.rl_yinsi, R.id.rl_us};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each loop pass sees only its own
            // click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void meTabCachesRepliesThatArriveAfterItsScreenCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Waits until setUp's requests have finished and cached kefu. Otherwise those late replies
        // could overwrite the blanked values below.
        TestServer.waitFor(() -> OkHttp3Utils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && SpUtil.getString(app, "kefu").length() > 0);
        SpUtil.putString(app, "kefu", "");
        SpUtil.putString(app, "title", "");
        // Marks consent as given, the same flag the consent test checks after its click.
        SpUtil.putBoolean(app, "first", true);
        CountDownLatch release = new CountDownLatch(1);
        String server = System.getProperty(OkHttp3Utils.SERVER_SETTING);
        // This server holds every answer until release is counted down, so the reply can only
        // arrive after the screen is destroyed.
        System.setProperty(OkHttp3Utils.SERVER_SETTING, TestServer.rawServer(200,
                "{\"code\":0,\"msg\":\"\",\"data\":{\"QQOrLinkUrl\":\"客服\",\"title\":\"标题\"}}", release));
        try {
            // The whole lifecycle through destroy runs while the request is still held.
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
            release.countDown();
            // Both values can only come from the reply that was released after destroy.
            TestServer.waitFor(() -> "客服".equals(SpUtil.getString(app, "kefu")) && "标题".equals(SpUtil.getString(app, "title")));
        } finally {
            // Set back in finally so a failed wait cannot leave later tests on the temporary
            // server.
            System.setProperty(OkHttp3Utils.SERVER_SETTING, server);
        }
    }

    @Test
    public void privacyAndAboutScreensUseTheCacheOnTheNextVisit() {
        // The first visits fill the cache from the server.
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        TestServer.waitFor(() -> text(yinsi, R.id.tvYinsi).contains("隐私政策"));
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        TestServer.waitFor(() -> text(about, R.id.tvEmail).length() > 0 && text(about, R.id.tvName).length() > 0);
        assertEquals("关于搜题助手", text(about, R.id.tv_title));
        assertEquals("版本号:2", text(about, R.id.tvVersion));

        // no looper run: only the cache can fill these
        YinsiActivity yinsi2 = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        // The text must already be set when setup returns.
        assertTrue(text(yinsi2, R.id.tvYinsi).contains("隐私政策：我们仅收集"));
        AboutusActivity about2 = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals("support@example.com", text(about2, R.id.tvEmail));
        assertEquals("搜题助手帮助学生快速找到题目的答案和解析。", text(about2, R.id.tvDes1));
    }

    @Test
    public void hotWordsComeFromServerThenCacheAndSearchOnTap() {
        RecyclerView hot = tab(0).findViewById(R.id.rvHot);
        TestServer.waitFor(() -> hot.getAdapter() != null);
        // The server supplies five hot words, and the first is also stored under "hot".
        assertEquals(5, hot.getAdapter().getItemCount());
        List<String> cached = SpUtil.getList(home, "hot");
        assertEquals("细胞膜", cached.get(0));

        // The second screen is checked without waitFor, so its five words must come from the
        // cache.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView hot2 = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvHot);
        assertEquals(5, hot2.getAdapter().getItemCount());

        // Binds position 1 by hand; tapping its text starts an activity whose "text" extra is that
        // word.
        RecyclerView.ViewHolder holder = hot2.getAdapter().createViewHolder(hot2, 0);
        hot2.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(com.telvanex.R.id.text).performClick();
        assertEquals("光合作用", shadowOf(again).getNextStartedActivity().getStringExtra("text"));
    }

    @Test
    public void bannerIdAndRecognitionCountArrive() {
        // Successes and failures both go into replies, so the count always advances. A failure
        // would then break the cast below.
        List<Object> replies = new ArrayList<>();
        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                replies.add(responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                replies.add(reasonObj);
            }
        };
        RequestCenter.bannerIdReq(listener);
        TestServer.waitFor(() -> replies.size() == 1);
        assertEquals("banner-001", ((BannerIdBean) replies.get(0)).getData().getBannerId());

        RequestCenter.ImgGraphTJRecogCountReq(listener, home);
        TestServer.waitFor(() -> replies.size() == 2);
        // Count, add one recognition, count again: the second count is one higher, so the server
        // keeps the count between requests.
        int before = ((ImgGraphTJRecogCountBean) replies.get(1)).getData().getCount();
        RequestCenter.ImgGraphAddRecogReq(listener, home);
        TestServer.waitFor(() -> replies.size() == 3);
        RequestCenter.ImgGraphTJRecogCountReq(listener, home);
        TestServer.waitFor(() -> replies.size() == 4);
        assertNotNull(replies.get(3));
        assertEquals(before + 1, ((ImgGraphTJRecogCountBean) replies.get(3)).getData().getCount());
    }
}
