package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Envelope of the framework and account servers: resp_code ("0" is success) and resp_msg, the
 * payload in datas or data (typed by T), and server_code, code and message as the data and
 * content servers send them.
 */
public class AppBaseModel<T> extends ResponseData implements Serializable {

    private String resp_code;
    private String resp_msg;
    private String server_code;
    private String code;
    private String message;
    private T datas;
    private T data;

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    public String getServer_code() {
        return server_code;
    }

    public void setServer_code(String server_code) {
        this.server_code = server_code;
    }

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

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    protected Object rawData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppBaseModel{resp_code='" + resp_code + "', resp_msg='" + resp_msg
                + "', server_code='" + server_code + "', code='" + code + "', message='" + message
                + "', datas=" + datas + ", data=" + data + "}";
    }
}
