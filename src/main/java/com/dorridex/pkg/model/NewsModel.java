/*
 * Plain data holder for a news page, nested as NewsModel, then its ResultData, then a list of
 * DataEntity rows, each with getters and setters. Every nested class implements Serializable too,
 * which Java serialization of a NewsModel needs for the objects it holds.
 */
package com.dorridex.pkg.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news: result.data holds the rows the news list shows.
 */
public class NewsModel implements Serializable {

    /**
     * Null until set, so callers check it before calling getData on it.
     */
    private ResultData result;

    public ResultData getResult() {
        return result;
    }

    public void setResult(ResultData result) {
        this.result = result;
    }

    public static class ResultData implements Serializable {

        /**
         * May be null; the getter returns this same list object, so changes made through it show
         * in the model.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * One news row. thumbnail_pic_s_id is a drawable id; 0 means the row has no picture.
         */
        public static class DataEntity implements Serializable {

            /**
             * The text fields start empty rather than null, so a row built without setters gives
             * non-null text; a setter can still store null.
             */
            private String title = "";
            /**
             * An int, so it has no null; a row whose picture is never set keeps the default 0.
             */
            private int thumbnail_pic_s_id;
            private String date = "";
            private String author_name = "";
            private String category = "";

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getThumbnail_pic_s_id() {
                return thumbnail_pic_s_id;
            }

            public void setThumbnail_pic_s_id(int thumbnail_pic_s_id) {
                this.thumbnail_pic_s_id = thumbnail_pic_s_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}
