/*
 * Walks the text search path end to end on TestServer data. Typing on the search tab starts
 * SearchResultActivity, whose XListView pages in results. A row opens QuestionDetailActivity with
 * its decrypted best answer and then shows in the search history. Other tests cover no-match,
 * empty-box and no-network screens, AES round trips, StringUtil helpers, and replies that lack
 * fields. searchFromTab fills results and list for the row helpers; tests that build
 * SearchResultActivity themselves set them directly.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.main.HomeActivity;
import com.peldanex.asouti.main.personmodule.SearchHistoryActivity;
import com.peldanex.asouti.util.AESEncrypt;
import com.peldanex.asouti.util.StringUtil;
import com.telvanex.httprequest.OkHttp3Utils;
import com.telvanex.utils.SpUtil;
import com.telvanex.widght.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {
    private SearchResultActivity results;
    private XListView list;

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Types into the search tab's box and opens the results screen it starts. */
    private void searchFromTab(String text) {
        // A fresh HomeActivity is built on each call. The results screen is then built from the
        // very intent home started, so the text extra reaches it unchanged.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = home.getSupportFragmentManager().getFragments().get(0).getView();
        ((TextView) tab.findViewById(R.id.etSearch)).setText(text);
        tab.findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("text"));
        results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        list = results.findViewById(R.id.listview);
    }

    private int rows() {
        // The adapter count holds two entries beyond the data rows, a header at position 0 and a
        // footer at the end, hence minus 2. Returning -1 while there is no adapter keeps row-count
        // waits polling instead of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
    }

    private String title(int row) {
        // Data row i sits at adapter position i + 1, just after the header.
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void searchPagesLoadsMoreAndRestarts() {
        searchFromTab("细胞");
        // The first page fills 10 rows. onLoadMore appends the second page for 12 in all, and the
        // footer is then hidden with nothing left to load.
        TestServer.waitFor(() -> rows() == 10);
        assertEquals("细胞膜的主要成分是什么？", title(0));

        results.onLoadMore();
        TestServer.waitFor(() -> rows() == 12);
        assertEquals("细胞凋亡是由什么决定的？", title(11));
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.GONE, footer.getVisibility());

        // Searching again from the results screen starts over at the first page, so the list drops
        // back to 10 rows instead of growing.
        results.findViewById(R.id.tvSearch).performClick();
        TestServer.waitFor(() -> rows() == 10);
        assertEquals(View.GONE, results.findViewById(R.id.browse_records_nodata).getVisibility());
    }

    @Test
    public void noMatchShowsNoDataAndEmptyBoxShowsToast() {
        searchFromTab("不存在的词");
        View noData = results.findViewById(R.id.browse_records_nodata);
        // The no-data view appears only once the empty reply arrives, so its visibility is polled.
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索结果哦!", ((TextView) results.findViewById(R.id.frag1_loan_nodata_tv)).getText().toString());

        ((TextView) results.findViewById(R.id.etSearch)).setText("");
        results.findViewById(R.id.tvSearch).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsNoNetworkView() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the no-data view shows the netError string straight after setup,
        // with no wait on TestServer.
        shadowOf(manager).setActiveNetworkInfo(null);
        results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("text", "细胞")).setup().get();
        assertEquals(View.VISIBLE, results.findViewById(R.id.browse_records_nodata).getVisibility());
        assertEquals(results.getString(R.string.netError),
                ((TextView) results.findViewById(R.id.frag1_loan_nodata_tv)).getText().toString());
    }

    @Test
    public void resultOpensDetailWithAnswerAndGoesToHistory() {
        searchFromTab("细胞膜");
        TestServer.waitFor(() -> rows() > 0);
        // Position 1 is the first data row because of the header, and its detail intent carries id
        // q1.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals("q1", intent.getStringExtra("id"));

        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        TextView best = detail.findViewById(R.id.tvBestAnswer);
        // The best-answer text fills in only once the detail reply arrives, so it is polled before
        // the fields are compared.
        TestServer.waitFor(() -> best.getText().length() > 0);
        assertEquals("脂质和蛋白质", best.getText().toString());
        assertEquals("细胞膜主要由磷脂双分子层和蛋白质构成，还有少量糖类。",
                ((TextView) detail.findViewById(R.id.tvAnswer)).getText().toString().trim());
        assertEquals("细胞膜的主要成分是什么？", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        ListView his = history.findViewById(R.id.rvHis);
        // After this flow the history holds exactly one entry: the opened question, whose content
        // line contains the character 年.
        assertEquals(1, his.getAdapter().getCount());
        View row = his.getAdapter().getView(0, null, his);
        assertEquals("细胞膜的主要成分是什么？", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvContent)).getText().toString().contains("年"));
        // Clicking the history row reopens the same question with id q1.
        his.performItemClick(row, 0, 0);
        assertEquals("q1", shadowOf(history).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aesDecryptsWhatItEncryptsAndNeverThrows() {
        // en followed by de with the same key returns the original. de returns null rather than
        // throwing, both for the wrong key and for text that is not its ciphertext.
        String secret = AESEncrypt.en(SpConfig.AESKey, "脂质和蛋白质");
        assertEquals("脂质和蛋白质", AESEncrypt.de(SpConfig.AESKey, secret));
        assertNull(AESEncrypt.de("another key", secret));
        assertNull(AESEncrypt.de(SpConfig.AESKey, "not an answer"));
    }

    @Test
    public void linkStringSkipsNullsAndUnmatchedMarkersKeepTheText() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", null);
        // The null-valued c is dropped and the keys come out as a before b whatever the map order,
        // with 2 written as its text, giving a=1&b=2.
        assertEquals("a=1&b=2", StringUtil.createLinkString(params));
        // InterceptionStr returns the text between the markers, b from <b>. Without the closing
        // marker it returns the input unchanged.
        assertEquals("b", StringUtil.InterceptionStr("<b>", "<", ">"));
        assertEquals("<b", StringUtil.InterceptionStr("<b", "<", ">"));
    }

    @Test
    public void rowWithoutContentAndDetailsWithEmptyAnswerListShowWhatTheyHave() throws IOException {
        String server = System.getProperty(OkHttp3Utils.SERVER_SETTING);
        // One body answers every request. It holds both the search list fields and the detail
        // fields, so it serves the results screen and all three detail screens. Its row has no
        // content and its answerList is empty.
        System.setProperty(OkHttp3Utils.SERVER_SETTING, TestServer.rawServer(200, "{\"code\":0,\"msg\":\"\",\"data\":"
                + "{\"total_size\":1,\"list\":[{\"id\":\"x1\",\"title\":\"无内容\"}],"
                + "\"wentiInfo\":{\"title\":\"无答案\",\"context\":\"正文\"},\"answerList\":[]}}"));
        try {
            results = Robolectric.buildActivity(SearchResultActivity.class,
                    new Intent().putExtra("text", "无内容")).setup().get();
            list = results.findViewById(R.id.listview);
            TestServer.waitFor(() -> rows() == 1);
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("无内容", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            // A row without content hides its content view instead of showing an empty line.
            assertEquals(View.GONE, row.findViewById(R.id.tvContent).getVisibility());

            for (Class<? extends BaseActivity> screen : List.of(QuestionDetailActivity.class,
                    ShijuanDetailActivity.class, ZixunDetailActivity.class)) {
                BaseActivity detail = Robolectric.buildActivity(screen, new Intent().putExtra("id", "x1")).setup().get();
                TextView title = detail.findViewById(R.id.tvTitle);
                // The wait also requires OkHttp's dispatcher to have no running calls, so every
                // request the screen made has ended before tvBestAnswer is checked as empty.
                TestServer.waitFor(() -> title.getText().length() > 0
                        && OkHttp3Utils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
                assertEquals("无答案", title.getText().toString());
                assertEquals("", ((TextView) detail.findViewById(R.id.tvBestAnswer)).getText().toString());
            }
        } finally {
            // The property is restored in finally, because this class has no @After to undo it if
            // an assertion fails.
            System.setProperty(OkHttp3Utils.SERVER_SETTING, server);
        }
    }

    @Test
    public void emptyHistoryShowsNoData() {
        // Putting null under the searchHistory key leaves the history screen nothing to list, so
        // it shows its no-data view.
        SpUtil.putList(RuntimeEnvironment.getApplication(), "searchHistory", null);
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.browse_records_nodata).getVisibility());
    }

    @Test
    public void questionWithoutAnswerLeavesAnswerEmpty() {
        // Only the title of q6 arrives with no answer, so tvBestAnswer must stay empty after the
        // title has filled in.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("id", "q6")).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        TestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("叶绿体进行什么作用？", title.getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tvBestAnswer)).getText().toString());
    }
}
