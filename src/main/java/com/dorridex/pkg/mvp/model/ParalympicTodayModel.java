package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Answer of the data server's schedule_daily. data is itself a JSON text: a list of
 * DataModel.ProtocolStageListBean.
 */
public class ParalympicTodayModel implements Serializable {

    private String resp_code;
    private String resp_msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
