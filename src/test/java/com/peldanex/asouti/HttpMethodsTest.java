/*
 * Tests HttpMethods requests delivered to ProgressSubscriber against TestServer. It covers signed
 * search and detail requests, how server, HTTP, parse and network failures become ApiException,
 * and the progress dialog and no-network toast. signed builds parameter beans with a timestamp and
 * a sign from Utils.getSign. subscriber wraps a ProgressSubscriber on a bare activity that records
 * each delivered value or ApiException in results. The tests then wait on results through
 * TestServer.waitFor.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.peldanex.asouti.bean.BestAnswerRequestBean;
import com.peldanex.asouti.bean.QueDetailBean;
import com.peldanex.asouti.bean.SearchResultBean;
import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.httprequest.HttpMethods;
import com.peldanex.asouti.httprequest.ProgressSubscriber;
import com.peldanex.asouti.util.AESEncrypt;
import com.peldanex.asouti.util.Utils;
import com.telvanex.httprequest.OkHttp3Utils;
import com.telvanex.httprequest.RequestParamBean;
import com.telvanex.httprequest.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {
    /**
     * Holds the values and errors of every request in one test, in arrival order rather than
     * sending order. For that reason questionAndItsAnswerArrive tells its two results apart by
     * type.
     */
    private final List<Object> results = new ArrayList<>();
    private Activity activity;
    private String server;

    @Before
    public void setUp() {
        TestServer.start();
        server = System.getProperty(OkHttp3Utils.SERVER_SETTING);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restore() {
        System.setProperty(OkHttp3Utils.SERVER_SETTING, server);
    }

    /** Signed the way RequestCenter signs: every parameter put so far, then the sign. */
    private static RequestParamBean signed(String... keyValues) {
        JSONObject params = new JSONObject();
        // TimeStamp goes in first, then keyValues as key/value pairs. An odd number of arguments
        // makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        RequestParamBean bean = new RequestParamBean();
        // The bean receives every entry of params, and the sign is computed over the same
        // JSONObject, so the sign covers exactly the values sent. Changing an input afterwards
        // breaks that match.
        for (String key : params.keySet()) {
            bean.setInput(key, params.getString(key));
        }
        bean.setInput("sign", Utils.getSign(params));
        return bean;
    }

    private <T> ProgressSubscriber<T> subscriber(boolean showProgress) {
        // showProgress decides whether the request opens the progress dialog; only the tests that
        // check the dialog or the toast pass true.
        return new ProgressSubscriber<T>(activity, showProgress) {
            @Override
            public void onNext(T t) {
                results.add(t);
            }

            @Override
            public void onError(ApiException e) {
                // Calling super first keeps the base class's own error handling in place before
                // the error is recorded.
                super.onError(e);
                results.add(e);
            }
        };
    }

    @Test
    public void signedSearchDeliversItsPageWithTheDialogShownThenHidden() {
        // The keyword is URL-encoded before signing, so the sign covers the encoded form. Page 2
        // of 12 results holds the last 2, because the first page holds 10, as SearchFlowTest
        // shows.
        HttpMethods.getInstance().firstProRequest(signed("keyword", URLEncoder.encode("细胞"), "page", "2"), subscriber(true));
        // The dialog is checked straight after the call, before any waiting; the last wait
        // requires it to be hidden again once the page has arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> results.size() == 1);
        SearchResultBean page = (SearchResultBean) results.get(0);
        assertEquals(12, page.getData().getTotal_size());
        assertEquals(2, page.getData().getList().size());
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void questionAndItsAnswerArrive() {
        HttpMethods.getInstance().QueDetailRequest(signed("id", "q2"), subscriber(false));
        HttpMethods.getInstance().BestAnswerRequest(signed("id", "q2"), subscriber(false));
        TestServer.waitFor(() -> results.size() == 2);
        for (Object result : results) {
            if (result instanceof QueDetailBean) {
                assertEquals("细胞核的功能是什么？", ((QueDetailBean) result).getData().getWentiInfo().getTitle());
            } else {
                String answer = ((BestAnswerRequestBean) result).getData().getAnswerList().get(0).getAnswer();
                // The answer arrives AES-encrypted and is read with SpConfig.AESKey, so a change
                // of key on either side fails this comparison.
                assertEquals("遗传和代谢的控制中心", AESEncrypt.de(SpConfig.AESKey, answer));
            }
        }
    }

    private ApiException failure() {
        TestServer.waitFor(() -> results.size() == 1);
        return (ApiException) results.get(0);
    }

    @Test
    public void serverFailureKeepsItsCodeAndMessage() {
        RequestParamBean params = signed("id", "q2");
        // Overwriting id after signing means the sign was computed over q2 while q3 is sent. The
        // server rejects this with code 1001, and the test checks that ApiException carries that
        // code and message through.
        params.setInput("id", "q3");
        HttpMethods.getInstance().QueDetailRequest(params, subscriber(false));
        ApiException e = failure();
        assertEquals(1001, e.getCode());
        assertEquals("签名错误", e.getDisplayMessage());
    }

    @Test
    public void httpErrorAndUnreadableReplyGetTheirMessages() throws Exception {
        // rawServer's address is used as the server, so every request gets the status and body
        // given. Status 500 and an unreadable 200 body must map to two different display messages.
        System.setProperty(OkHttp3Utils.SERVER_SETTING, TestServer.rawServer(500, "oops"));
        HttpMethods.getInstance().QueDetailRequest(signed("id", "q2"), subscriber(false));
        assertEquals("连接服务器错误！", failure().getDisplayMessage());

        // failure() reads results.get(0) once the size is 1, so the first error must be cleared
        // before the second request.
        results.clear();
        System.setProperty(OkHttp3Utils.SERVER_SETTING, TestServer.rawServer(200, "<html>busy</html>"));
        HttpMethods.getInstance().QueDetailRequest(signed("id", "q2"), subscriber(false));
        assertEquals("解析数据出错！", failure().getDisplayMessage());
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the request must be refused before anything is sent: a toast
        // appears, the subscriber is unsubscribed and no dialog is ever created.
        shadowOf(manager).setActiveNetworkInfo(null);
        ProgressSubscriber<QueDetailBean> subscriber = subscriber(true);
        HttpMethods.getInstance().QueDetailRequest(signed("id", "q2"), subscriber);
        assertEquals("网络不太好哦，请检查手机网络设置或稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(subscriber.isUnsubscribed());
        assertNull(ShadowDialog.getLatestDialog());
        // The sleep and the wait give any request that did go out time to deliver before the empty
        // results are checked.
        Thread.sleep(500);
        TestServer.waitFor(() -> true);
        assertFalse(results.size() > 0);
    }
}
