package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Items of the daily Paralympic schedule (the JSON text in ParalympicTodayModel.data).
 */
public class DataModel implements Serializable {

    /**
     * One stage of the day: the sport, when it begins and where.
     */
    public static class ProtocolStageListBean implements Serializable {

        private String disciplineName;
        private String beginDate;
        private String venueName;

        public String getDisciplineName() {
            return disciplineName;
        }

        public void setDisciplineName(String disciplineName) {
            this.disciplineName = disciplineName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }
    }
}
