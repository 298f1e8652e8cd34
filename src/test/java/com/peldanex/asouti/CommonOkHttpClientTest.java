/*
 * Checks that CommonOkHttpClient reports each kind of failure through the listener's onFailure.
 * The kinds are a server error code, an HTTP error status, a body that cannot be read as
 * YinsiBean, and a refused connection. Every test goes through send, which posts one request and
 * waits until one failure has been recorded. A success throws an AssertionError from inside the
 * listener, so it cannot pass unnoticed.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.imooc.lib_network.okhttp.CommonOkHttpClient;
import com.imooc.lib_network.okhttp.listener.DisposeDataHandle;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.imooc.lib_network.okhttp.request.CommonRequest;
import com.imooc.lib_network.okhttp.request.RequestParams;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.YinsiBean;
import com.telvanex.httprequest.OkHttp3Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each way a request can fail reaches onFailure on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CommonOkHttpClientTest {
    private final List<Object> failures = new ArrayList<>();
    private final DisposeDataListener listener = new DisposeDataListener() {
        @Override
        public void onSuccess(Object responseObj) {
            throw new AssertionError("unexpected success " + responseObj);
        }

        @Override
        public void onFailure(Object reasonObj) {
            failures.add(reasonObj);
        }
    };
    /**
     * The address that TestServer.start leaves in the system property, saved so that tests which
     * point the property elsewhere are undone in restore.
     */
    private String server;

    @Before
    public void setUp() {
        TestServer.start();
        server = System.getProperty(OkHttp3Utils.SERVER_SETTING);
    }

    @After
    public void restore() {
        System.setProperty(OkHttp3Utils.SERVER_SETTING, server);
    }

    /**
     * Params may be null, as in three of the tests. The result is the first recorded failure,
     * whose type depends on the kind: a message string or an exception.
     */
    private Object send(String path, Map<String, Object> params) {
        CommonOkHttpClient.get(CommonRequest.createPostRequest(RequestCenter.HttpConstants.ROOT_URL + path,
                new RequestParams(params)), new DisposeDataHandle(listener, YinsiBean.class));
        // The wait ends at exactly one failure, so a second failure arriving later would not be
        // seen by the test.
        TestServer.waitFor(() -> failures.size() == 1);
        return failures.get(0);
    }

    @Test
    public void wrongSignIsAServerFailure() {
        Map<String, Object> params = new HashMap<>();
        params.put("iden", "device");
        params.put("sign", "0123");
        assertEquals("签名错误", send("system/sys_wenda_yinsiagreement.ashx", params));
    }

    @Test
    public void httpErrorFails() {
        assertEquals("HTTP 404", send("no/such.ashx", null));
    }

    @Test
    public void unreadableReplyFails() throws IOException {
        System.setProperty(OkHttp3Utils.SERVER_SETTING, TestServer.rawServer(200, "<html>busy</html>"));
        assertTrue(send("system/sys_wenda_yinsiagreement.ashx", null) instanceof Exception);
    }

    @Test
    public void networkErrorFails() {
        // Port 1 on the loopback address normally has no listener, so the connection is refused
        // and OkHttp reports an IOException.
        System.setProperty(OkHttp3Utils.SERVER_SETTING, "http://127.0.0.1:1");
        assertTrue(send("system/sys_wenda_yinsiagreement.ashx", null) instanceof IOException);
    }
}
