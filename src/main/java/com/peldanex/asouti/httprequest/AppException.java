/*
 * Receives each ApiException that ProgressSubscriber.onError passes on, and tests it against known
 * failure phrases in its display message and against the three token error codes below.
 */
package com.peldanex.asouti.httprequest;

import com.telvanex.httprequest.exception.ApiException;

/**
 * App异常解析类
 */
public class AppException {
    private static final int ERROR_TOKEN_F1 = 1001;
    private static final int ERROR_TOKEN_F2 = 1002;
    private static final int ERROR_TOKEN_F3 = 1003;

    public static void onException(ApiException ex) {
        // Single | evaluates every operand, so getDisplayMessage is called for each phrase even
        // after an earlier one matches.
        if (ex.getDisplayMessage().contains("空指针异常") | ex.getDisplayMessage().contains("MyObserver") |
                ex.getDisplayMessage().contains("解析数据出错") | ex.getDisplayMessage().contains("empty") |
                ex.getDisplayMessage().contains("稍后再试") | ex.getDisplayMessage().contains("未查询到订单") |
                ex.getDisplayMessage().contains("Target must not be null") | ex.getCode() == ERROR_TOKEN_F1 |
                ex.getCode() == ERROR_TOKEN_F2 | ex.getCode() == ERROR_TOKEN_F3) {
        }
    }
}
