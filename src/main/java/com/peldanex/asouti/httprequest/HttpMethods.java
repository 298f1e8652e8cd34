/*
 * Wraps the Retrofit HttpService in a lazily created singleton, with one method per endpoint. Each
 * method gets the Observable of HttpResult from HttpService and maps it through ServerResultFunc
 * for the expected bean type. It then hands the result, with the caller's Subscriber, to
 * setSubscribe inherited from HttpBase.
 */
package com.peldanex.asouti.httprequest;

import com.telvanex.httprequest.HttpBase;
import com.telvanex.httprequest.RequestParamBean;
import com.telvanex.httprequest.exception.ServerResultFunc;
import com.peldanex.asouti.bean.BestAnswerRequestBean;
import com.peldanex.asouti.bean.QueDetailBean;
import com.peldanex.asouti.bean.SearchResultBean;
import com.peldanex.asouti.constant.HttpUrl;

import rx.Observable;
import rx.Subscriber;

/**
 * 定义网络请求的类
 */
public class HttpMethods extends HttpBase {
    /**
     * Created once per instance from the API_HEAD base, so every call made through getInstance
     * shares this one service.
     */
    private HttpService httpService = getRetrofit(HttpUrl.API_HEAD).create(HttpService.class);

    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM initializes this nested class, and so builds the instance, on the
         * first getInstance call, and class-initialization locking makes that thread-safe.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 首页请求
     */
    public void firstProRequest(RequestParamBean paramBean, Subscriber<SearchResultBean> subscriber) {
        // The Observable is a raw type, so the result type is not checked here; the bean type
        // given to ServerResultFunc must match the Subscriber's type.
        Observable observable = httpService.firstProRequest(paramBean)
                .map(new ServerResultFunc<SearchResultBean>());

        setSubscribe(observable, subscriber);
    }

    /**
     * web端某一页请求
     */
    public void pagesRequest(RequestParamBean paramBean, Subscriber<SearchResultBean> subscriber) {
        Observable observable = httpService.pagesRequest(paramBean)
                .map(new ServerResultFunc<SearchResultBean>());

        setSubscribe(observable, subscriber);
    }

    /**
     * 获取题目具体信息请求
     */
    public void QueDetailRequest(RequestParamBean paramBean, Subscriber<QueDetailBean> subscriber) {
        Observable observable = httpService.QueDetailRequest(paramBean)
                .map(new ServerResultFunc<QueDetailBean>());

        setSubscribe(observable, subscriber);
    }

    /**
     * 获取最佳答案
     */
    public void BestAnswerRequest(RequestParamBean paramBean, Subscriber<BestAnswerRequestBean> subscriber) {
        Observable observable = httpService.BestAnswerRequest(paramBean)
                .map(new ServerResultFunc<BestAnswerRequestBean>());

        setSubscribe(observable, subscriber);
    }

    /**
     * 识别次数统计
     */
    public void ImgGraphTJRecogCountRequest(RequestParamBean paramBean, Subscriber<BestAnswerRequestBean> subscriber) {
        // Reuses BestAnswerRequestBean as the response type, as ImgGraphAddRecogRequest also does.
        Observable observable = httpService.ImgGraphTJRecogCountRequest(paramBean)
                .map(new ServerResultFunc<BestAnswerRequestBean>());

        setSubscribe(observable, subscriber);
    }

    /**
     * 发送图片
     */
    public void ImgGraphAddRecogRequest(RequestParamBean paramBean, Subscriber<BestAnswerRequestBean> subscriber) {
        Observable observable = httpService.ImgGraphAddRecogRequest(paramBean)
                .map(new ServerResultFunc<BestAnswerRequestBean>());

        setSubscribe(observable, subscriber);
    }


}
