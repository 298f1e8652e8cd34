/*
 * Holds the base address and the relative endpoint paths for the question-search API; HttpMethods
 * builds Retrofit on API_HEAD, and the @POST paths in HttpService resolve beneath it.
 */
package com.peldanex.asouti.constant;

public class HttpUrl {
    public static final String API_HEAD = "https://app.example/wenda/";//接口头部
    /**
     * Each path must stay a compile-time constant, because annotation values accept only those.
     */
    public static final String firstProRequest = "wenda_search.ashx";               //首页请求
    public static final String pagesRequest = "wenda_paper.ashx";                   //web端某一页请求
    public static final String QueDetailRequest = "wenda_getwenti.ashx";            //获取题目具体信息请求
    public static final String BestAnswerRequest = "wenda_getanswer.ashx";          //获取最佳答案
    public static final String ImgGraphTJRecogCountRequest = "wenda_ImgGraphTJRecogCount.ashx"; //识别次数统计
    public static final String IMAGE_HEAD = "wenda_ImgGraphAddRecog.ashx";         //发送图片
    public static final String ImgGraphAddRecogRequest = "wenda_ImgGraphAddRecog.ashx";            //发送图片
}
