/*
 * Builds parameter maps for HTTP calls to one question-and-answer backend and sends each through a
 * shared OkHttp wrapper. Most request methods put the device id from DeviceHelper.getAndroidId, a
 * fixed HPAppID of 2, empty user fields and a millisecond timestamp into a HashMap. They convert
 * that map with fastjson into a JSONObject, get a sign from Utils.getSign, and only then add the
 * sign and any fields that stay outside it. bannerIdReq and titleReq skip signing and send two
 * fixed fields. Every method hands its RequestParams, an endpoint from the nested HttpConstants
 * class and a response bean class to getRequest, which dispatches the call.
 */
package com.peldanex.asouti.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.imooc.lib_network.okhttp.CommonOkHttpClient;
import com.imooc.lib_network.okhttp.listener.DisposeDataHandle;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.imooc.lib_network.okhttp.request.CommonRequest;
import com.imooc.lib_network.okhttp.request.RequestParams;
import com.peldanex.asouti.bean.AbountBean;
import com.peldanex.asouti.bean.BannerIdBean;
import com.peldanex.asouti.bean.BestAnswerRequestBean;
import com.peldanex.asouti.bean.HotBean;
import com.peldanex.asouti.bean.ImgGraphTJRecogCountBean;
import com.peldanex.asouti.bean.KefuBean;
import com.peldanex.asouti.bean.QueDetailBean;
import com.peldanex.asouti.bean.SearchResultBean;
import com.peldanex.asouti.bean.TitleBean;
import com.peldanex.asouti.bean.YinsiBean;
import com.peldanex.asouti.util.DeviceHelper;
import com.peldanex.asouti.util.Utils;

import java.net.URLEncoder;
import java.util.HashMap;

public class RequestCenter {
    /**
     * 根据参数发送所有post请求
     *
     * @param requestParams   请求参数
     * @param disposeDataListener 响应回调函数
     */
    public static void getRequest(String url, RequestParams requestParams,
                                       DisposeDataListener disposeDataListener, Class<?> clazz) {
        Log.d("TAG", "getRequest: buweikong");
        // The request object comes from CommonRequest.createPostRequest, so that call decides how
        // the request is built; CommonOkHttpClient.get only dispatches it. DisposeDataHandle pairs
        // the caller's listener with clazz, the bean type each caller names for the response. If a
        // caller's map building threw, requestParams arrives here as null, because every caller
        // still calls this method after catching.
        CommonOkHttpClient.get(
                CommonRequest.createPostRequest(url, requestParams), new DisposeDataHandle(disposeDataListener, clazz));
    }

    /**
     * Fetches one item by id and maps the response to QueDetailBean; ZixunDetailRequest and
     * shijuanDetailRequest build the same map and differ only in endpoint.
     */
    public static void QueDetailRequest(DisposeDataListener disposeDataListener, String id) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 2);
            params.put("userToken", "");

            // The timestamp is a string of the current time in milliseconds and is put into the
            // map before signing, so it is part of the sign input.
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            // Serializing the HashMap to a JSON string and parsing it back turns it into the
            // fastjson JSONObject that Utils.getSign takes. At this point the map holds id,
            // username, userid, iden, HPAppID, userToken and TimeStamp, the fields the sign is
            // computed from.
            JSONObject  itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            // The sign is added after it is computed, so it is never part of its own input.
            // phonesource is added after this step, so the device model is sent but is not in the
            // signed set.
            params.put("sign", sign);

            params.put("phonesource", DeviceHelper.getMODEL());
            // If any step above throws, the stack trace is printed, requestParams stays null, and
            // the method still goes on to getRequest.
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.QueDetailRequest, "login: " + requestParams);
        getRequest(HttpConstants.QueDetailRequest, requestParams, disposeDataListener, QueDetailBean.class);
    }

    /**
     * Same signed field set as QueDetailRequest, sent to the ZixunDetailRequest endpoint. The
     * response is also mapped to QueDetailBean.
     */
    public static void ZixunDetailRequest(DisposeDataListener disposeDataListener, String id) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 2);
            params.put("userToken", "");

            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject  itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);

            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.ZixunDetailRequest, "login: " + requestParams);
        getRequest(HttpConstants.ZixunDetailRequest, requestParams, disposeDataListener, QueDetailBean.class);
    }
    /**
     * Same signed field set again, sent to the shijuanDetailRequest endpoint with QueDetailBean as
     * the response type.
     */
    public static void shijuanDetailRequest(DisposeDataListener disposeDataListener, String id) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 2);
            params.put("userToken", "");

            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject  itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);

            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.ZixunDetailRequest, "login: " + requestParams);
        getRequest(HttpConstants.shijuanDetailRequest, requestParams, disposeDataListener, QueDetailBean.class);
    }

    public static void requestRecommandData(DisposeDataListener disposeDataListener) {

    }

    /**
     * Same signed fields as QueDetailRequest. The response is mapped to BestAnswerRequestBean.
     */
    public static void BestAnswerRequest(DisposeDataListener disposeDataListener, String id) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 2);
            params.put("userToken", "");

            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject  itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            // AppVersions is the constant 2 here. It is added after signing, so, like phonesource,
            // it is sent without being covered by the sign.
            params.put("AppVersions", 2);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.BestAnswerRequest, requestParams, disposeDataListener, BestAnswerRequestBean.class);
    }

    /**
     * Paged keyword search with searchtype fixed at 3. The result is mapped to SearchResultBean
     * and sent to the HOME_RECOMMAND URL.
     */
    public static void searchReq(DisposeDataListener disposeDataListener, String text, int page) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("searchtype", 3);
            // page is passed through unchecked, so whatever value the caller gives, zero or
            // negative included, goes into the sign input and the request.
            params.put("page", page);
            params.put("username","");
            params.put("userid",0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            // The keyword is URL-encoded before signing, so the sign covers the encoded form; for
            // example "a b" becomes "a+b". The one-argument URLEncoder.encode uses the platform
            // default charset. A null text throws here, which leaves requestParams null.
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.HOME_RECOMMAND, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.HOME_RECOMMAND, requestParams, disposeDataListener, SearchResultBean.class);
    }
    /**
     * Same as searchReq but without searchtype, so the signed set is page, username, userid, iden,
     * userToken, HPAppID, TimeStamp and keyword. Sent to ZixunRequest and mapped to
     * SearchResultBean.
     */
    public static void zixunReq(DisposeDataListener disposeDataListener, String text, int page) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {

            params.put("page", page);
            params.put("username","");
            params.put("userid",0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.ZixunRequest, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.ZixunRequest, requestParams, disposeDataListener, SearchResultBean.class);
    }


    /**
     * Same field set as zixunReq, sent to the shijuanRequest endpoint and mapped to
     * SearchResultBean.
     */
    public static void shijuanReq(DisposeDataListener disposeDataListener, String text, int page) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("page", page);
            params.put("username","");
            params.put("userid",0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.ZixunRequest, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.shijuanRequest, requestParams, disposeDataListener, SearchResultBean.class);
    }

    /**
     * Uses the shortest signed set: iden, userToken, HPAppID and TimeStamp, with no username or
     * userid. hotReq, kefuReq and aboutReq build the same map and differ only in endpoint and bean
     * class.
     */
    public static void yinsiReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.YINSI, requestParams, disposeDataListener, YinsiBean.class);
    }

    /**
     * The Context is used only to read the app's version code through Utils.getVersionCode. The
     * signed set is username, userid, iden, userToken, HPAppID and TimeStamp.
     */
    public static void ImgGraphTJRecogCountReq(DisposeDataListener disposeDataListener, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("username",""); ;
            params.put("userid",0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            // Unlike the constant 2 in BestAnswerRequest, AppVersions here comes from the
            // installed app. It is added after signing, so it is outside the sign.
            params.put("AppVersions", Utils.getVersionCode(context));
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.ImgGraphTJRecogCount, requestParams, disposeDataListener, ImgGraphTJRecogCountBean.class);
    }
    /**
     * Builds exactly the same map as ImgGraphTJRecogCountReq, version code included. It posts to
     * the ImgGraphAddRecog endpoint and maps the response to YinsiBean.
     */
    public static void ImgGraphAddRecogReq(DisposeDataListener disposeDataListener, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("username",""); ;
            params.put("userid",0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            params.put("AppVersions", Utils.getVersionCode(context));
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.ImgGraphAddRecog, requestParams, disposeDataListener, YinsiBean.class);
    }



    /**
     * Same four signed fields as yinsiReq. The response is mapped to HotBean.
     */
    public static void hotReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.hot, requestParams, disposeDataListener, HotBean.class);
    }
    /**
     * Same signed map as yinsiReq, sent to the kefu endpoint. The response is mapped to KefuBean.
     */
    public static void kefuReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.kefu, requestParams, disposeDataListener, KefuBean.class);
    }
    /**
     * Same signed map as yinsiReq, sent to the about endpoint. The response is mapped to
     * AbountBean.
     */
    public static void aboutReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken","");
            params.put("HPAppID",2);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign",sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.about, requestParams, disposeDataListener, AbountBean.class);
    }
    /**
     * Sends no timestamp, sign or device model, only two fields. iden is an empty string here
     * rather than the device id, so this call does not need DeviceHelper.
     */
    public static void bannerIdReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", "");
            params.put("HPAppID",2);
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.BannerId, requestParams, disposeDataListener, BannerIdBean.class);
    }

    /**
     * Builds the same two-field unsigned map as bannerIdReq. It is sent to the title endpoint and
     * mapped to TitleBean.
     */
    public static void titleReq(DisposeDataListener disposeDataListener) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;

        try {
            params.put("iden", "");
            params.put("HPAppID",2);
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.title, requestParams, disposeDataListener, TitleBean.class);
    }

    /**
     * Holds the endpoint URLs used above. RequestCenter reads the private fields directly, which
     * Java allows because this is a nested class of it. Some URLs are built from ROOT_URL and
     * others are written out in full with the same host.
     */
    public static class HttpConstants {
        public static final String ROOT_URL = "https://app.sample-host.example/";
        /**
         * The search endpoint used by searchReq. It is built by appending a relative path to
         * ROOT_URL, which ends in a slash.
         */
        private static String HOME_RECOMMAND = ROOT_URL + "wenda/wenda_search.ashx";
        private static String HOME_FRIEND = ROOT_URL + "/module_voice/home_friend";
        public static String QueDetailRequest = ROOT_URL + "wenda/wenda_getwenti.ashx";
        public static String LOGIN = ROOT_URL + "/module_voice/login_phone";

        public static final String pagesRequest = "https://app.sample-host.example/wenda_paper.ashx";

        public static String ZixunRequest = "https://app.sample-host.example/wenda/wenda_zixun.ashx";

        public static String ZixunDetailRequest = "https://app.sample-host.example/wenda/wenda_zixunview.ashx";

        private static String YINSI = "https://app.sample-host.example/system/sys_wenda_yinsiagreement.ashx";

        private static String BannerId = "https://app.sample-host.example/system/sys_wenda_indexbanner.ashx";

        private static String title = "https://app.sample-host.example/system/sys_wenda_indextitle.ashx";

        private static String kefu = "https://app.sample-host.example/system/sys_wenda_KeFu.ashx";
        private static String about = "https://app.sample-host.example/system/sys_wenda_about.ashx";

        private static String hot = "https://app.sample-host.example/system/sys_wenda_indexhot.ashx";

        private static String ImgGraphTJRecogCount = "https://app.sample-host.example/wenda/wenda_ImgGraphTJRecogCount.ashx";

        private static String ImgGraphAddRecog = "https://app.sample-host.example/wenda/wenda_ImgGraphAddRecog.ashx";

        private static String shijuanRequest = "https://app.sample-host.example/wenda/wenda_paper.ashx";

        private static String shijuanDetailRequest = "https://app.sample-host.example/wenda/wenda_paperview.ashx";
        /**
         * These three constants hold only an endpoint file name, with no host or path prefix,
         * unlike the full URLs above.
         */
        public static final String IMAGE_HEAD = "wenda_ImgGraphAddRecog.ashx";
        public static final String ImgGraphAddRecogRequest = "wenda_ImgGraphAddRecog.ashx";
        public static final String ImgGraphTJRecogCountRequest ="wenda_ImgGraphTJRecogCount.ashx";
        /**
         * The full URL used by BestAnswerRequest. Unlike most endpoints here it is public and
         * final, so code outside this class can read it.
         */
        public static final String BestAnswerRequest = "https://app.sample-host.example/wenda/wenda_getanswer.ashx";
    }
}
