/*
 * Reply envelope built in code and serialized by field reflection; the two-argument constructor
 * leaves data null, which Gson leaves out of its output by default.
 */
package com.ralvelor.platform.dsbridge.bridge.model;

/**
 * 返回给 H5 的结果：{"code":"0000","msg":"请求成功","data":{}}
 */
public class BaseH5Response<T> {

    private String code;
    private String msg;
    private T data;

    public BaseH5Response(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public BaseH5Response(String code, String msg) {
        this(code, msg, null);
    }
}
