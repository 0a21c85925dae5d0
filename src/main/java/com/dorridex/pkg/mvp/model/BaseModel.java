package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Envelope of the content servers: code ("200" is success) and message, the payload in body or
 * data; statusCode and headers describe the HTTP answer that a page's sendHttp call gets back.
 */
public class BaseModel implements Serializable {

    private String code;
    private String message;
    private int statusCode;
    private Object headers;
    private Object body;
    private Object data;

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

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseModel{code='" + code + "', message='" + message + "', statusCode=" + statusCode
                + ", headers=" + headers + ", body=" + body + ", data=" + data + "}";
    }
}
