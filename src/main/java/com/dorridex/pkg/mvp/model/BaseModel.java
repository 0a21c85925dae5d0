package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Envelope of the content servers: code ("200" is success) and message, the payload (typed by T)
 * in body, data or datas; statusCode and headers describe the HTTP answer that a page's sendHttp
 * call gets back.
 */
public class BaseModel<T> implements Serializable {

    private String code;
    private String message;
    private int statusCode;
    private Object headers;
    private T body;
    private T data;
    private T datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getHeaders() {
        return headers;
    }

    public void setHeaders(Object headers) {
        this.headers = headers;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "BaseModel{code='" + code + "', message='" + message + "', statusCode=" + statusCode
                + ", headers=" + headers + ", body=" + body + ", data=" + data + ", datas=" + datas + "}";
    }
}
