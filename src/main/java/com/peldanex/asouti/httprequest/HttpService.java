package com.peldanex.asouti.httprequest;

import com.telvanex.httprequest.HttpResult;
import com.telvanex.httprequest.RequestParamBean;
import com.peldanex.asouti.bean.BestAnswerRequestBean;
import com.peldanex.asouti.bean.QueDetailBean;
import com.peldanex.asouti.bean.SearchResultBean;
import com.peldanex.asouti.constant.HttpUrl;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述:请求服务
 */

public interface HttpService {
    /**
     * 首页请求
     */
    @POST(HttpUrl.firstProRequest)
    Observable<HttpResult<SearchResultBean>> firstProRequest(@Body RequestParamBean paramBean);

    /**
     * web端某一页请求
     */
    @POST(HttpUrl.pagesRequest)
    Observable<HttpResult<SearchResultBean>> pagesRequest(@Body RequestParamBean paramBean);

    /**
     * 获取题目具体信息请求
     */
    @POST(HttpUrl.QueDetailRequest)
    Observable<HttpResult<QueDetailBean>> QueDetailRequest(@Body RequestParamBean paramBean);

    /**
     * 获取最佳答案
     */
    @POST(HttpUrl.BestAnswerRequest)
    Observable<HttpResult<BestAnswerRequestBean>> BestAnswerRequest(@Body RequestParamBean paramBean);

    /**
     * 识别次数统计
     */
    @POST(HttpUrl.ImgGraphTJRecogCountRequest)
    Observable<HttpResult<BestAnswerRequestBean>> ImgGraphTJRecogCountRequest(@Body RequestParamBean paramBean);

    /**
     * 发送图片
     */
    @POST(HttpUrl.ImgGraphAddRecogRequest)
    Observable<HttpResult<BestAnswerRequestBean>> ImgGraphAddRecogRequest(@Body RequestParamBean paramBean);

}
