package com.selrevik.video.bean.netapi;

/**
 * The envelope of every server answer: code 0 is success, msg says why not. Java so that callers may read
 * the flag both as {@code isSucceed} and {@code isSucceed()}.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucceed() {
        return code == 0;
    }
}
