package com.dorridex.user.auth.mvp.model;

/**
 * What the authorize step gives back: code, state and name parsed from the redirect, or the
 * server's resp_code and resp_msg when the page shows an error instead.
 */
public class CodeResp {
    private String code;
    private String state;
    private String name;
    private int resp_code;
    private String resp_msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResp_code(int resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }
}
