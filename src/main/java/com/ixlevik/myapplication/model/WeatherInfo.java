/*
 * Holds a decoded weather response from AppNetworkService.getWeatherInfo: an integer code, a t_d
 * string and a list of per-day Weather entries. The Weather fields use the same keys as the sample
 * JSON shown in that class. Every weather value is kept as text, and the getters and setters only
 * read and write the fields, with no conversion.
 */
package com.ixlevik.myapplication.model;

import java.util.List;

public class WeatherInfo {
    /**
     * A primitive int, so it reads 0 rather than null when the response omits the code.
     */
    private int code;
    private String t_d;
    /**
     * Stays null when the response has no data array, so iterating over it needs a null check
     * first.
     */
    private List<Weather> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Weather> getData() {
        return data;
    }

    public void setData(List<Weather> data) {
        this.data = data;
    }

    public String getT_d() {
        return t_d;
    }

    public void setT_d(String t_d) {
        this.t_d = t_d;
    }

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing WeatherInfo
     * instance, written as outer.new Weather().
     */
    public class Weather {
        /**
         *  "date": "22",
         *                 "dt": "0",
         *                 "t_max": "8",
         *                 "w_12": "晴",
         *                 "t_min": "-10",
         *                 "ws_24h": "6-7级",
         *                 "w_24": "晴",
         *                 "ws_12h": "3-4级",
         *                 "wc_12": "北到东",
         *                 "wc_24": "东南到西南",
         *                 "wd_24": "东风",
         *                 "wd_12": "北风"
         * */
        private String date;
        private String dt;
        /**
         * Temperatures are kept as strings, as in the sample's "8" and "-10". Compared as text,
         * "10" sorts before "8", so parse them to numbers before ordering or doing arithmetic.
         */
        private String t_max;
        private String w_12;//天气
        private String t_min;//最低温度
        /**
         * Holds a range text such as the sample's "6-7级" rather than a single number, so it cannot
         * be parsed directly as an integer.
         */
        private String ws_24h;//风力
        private String w_24;
        private String ws_12h;
        private String wd_12;
        private String wc_24;
        private String wd_24;
        private String wc_12;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public String getWs_24h() {
            return ws_24h;
        }

        public void setWs_24h(String ws_24h) {
            this.ws_24h = ws_24h;
        }

        public String getWs_12h() {
            return ws_12h;
        }

        public void setWs_12h(String ws_12h) {
            this.ws_12h = ws_12h;
        }

        public String getT_max() {
            return t_max;
        }

        public void setT_max(String t_max) {
            this.t_max = t_max;
        }

        public String getWd_12() {
            return wd_12;
        }

        public void setWd_12(String wd_12) {
            this.wd_12 = wd_12;
        }

        public String getT_min() {
            return t_min;
        }

        public void setT_min(String t_min) {
            this.t_min = t_min;
        }

        public String getW_24() {
            return w_24;
        }

        public void setW_24(String w_24) {
            this.w_24 = w_24;
        }

        public String getWc_24() {
            return wc_24;
        }

        public void setWc_24(String wc_24) {
            this.wc_24 = wc_24;
        }

        public String getW_12() {
            return w_12;
        }

        public void setW_12(String w_12) {
            this.w_12 = w_12;
        }

        public String getWd_24() {
            return wd_24;
        }

        public void setWd_24(String wd_24) {
            this.wd_24 = wd_24;
        }

        public String getWc_12() {
            return wc_12;
        }

        public void setWc_12(String wc_12) {
            this.wc_12 = wc_12;
        }
    }
}
