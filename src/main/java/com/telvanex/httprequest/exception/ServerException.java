/*
 * Unchecked exception for an error reply, carrying the server's code and message. The message is
 * also passed to RuntimeException, so getMessage returns the same text.
 */
package com.telvanex.httprequest.exception;

/**
 * 服务器返回的错误（code 不为 0）
 */
public class ServerException extends RuntimeException {
    private int code;
    private String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
