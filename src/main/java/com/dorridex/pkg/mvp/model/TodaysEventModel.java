/*
 * Data holder for one day's schedule answer: resp_code and resp_msg around a list of DataBean
 * games, each a set of string fields with getters and setters. Nothing here parses or checks a
 * value, so startDate stays text in the form the class comment gives, and status stays whatever
 * code the answer sends.
 */
package com.dorridex.pkg.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the data server's schedule_date: the games of one day.
 */
public class TodaysEventModel implements Serializable {

    /**
     * Kept as text, so callers compare it as a string, not as a number.
     */
    private String resp_code;
    private String resp_msg;
    /**
     * Null when the answer has no list; the getter returns this same list, not a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One game. status is RUNNING, GETTING_READY, SCHEDULED, FINISHED...; startDate is an ISO time
     * such as 2021-09-15T19:30:00.000+0800.
     */
    public static class DataBean implements Serializable {

        /**
         * Held as free text, so a code outside those listed in the class comment is stored as it
         * comes.
         */
        private String status;
        private String statusName;
        /**
         * startText and startDate are separate fields; neither is derived from the other here.
         */
        private String startText;
        private String startDate;
        /**
         * discipline and disciplineName are stored independently, and nothing here keeps them in
         * step.
         */
        private String discipline;
        private String disciplineName;
        private String scheduleName;
        /**
         * entryName1 and entryName2 are each null when the answer leaves that member out.
         */
        private String entryName1;
        private String entryName2;
        private String rsc;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStartText() {
            return startText;
        }

        public void setStartText(String startText) {
            this.startText = startText;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getDiscipline() {
            return discipline;
        }

        public void setDiscipline(String discipline) {
            this.discipline = discipline;
        }

        public String getDisciplineName() {
            return disciplineName;
        }

        public void setDisciplineName(String disciplineName) {
            this.disciplineName = disciplineName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public String getEntryName1() {
            return entryName1;
        }

        public void setEntryName1(String entryName1) {
            this.entryName1 = entryName1;
        }

        public String getEntryName2() {
            return entryName2;
        }

        public void setEntryName2(String entryName2) {
            this.entryName2 = entryName2;
        }

        public String getRsc() {
            return rsc;
        }

        public void setRsc(String rsc) {
            this.rsc = rsc;
        }
    }
}
