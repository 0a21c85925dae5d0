/*
 * Models a response envelope with a message, a code kept as a String, and a list of BodyBean
 * entries, each describing one content item with titles, images, site, channel and type data,
 * rights flags and view, comment, up and download counters over several periods. Every field is
 * private and reached only through a getter and setter that read or write it with no checking, so
 * each value is exactly what was last set. BodyBean nests AttrBean for one extra image string, and
 * three of its lists are wildcard-typed, so their items are read as Object.
 */
package com.ixlevik.myapplication.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters hand back the stored references, so a list or bean a caller changes after getting it is
 * changed inside this object too.
 */
public class ContestsModel {

    private String message;
    /**
     * The code is a String, so a caller comparing it needs equals or a parse to int; == on strings
     * compares references.
     */
    private String code;
    /**
     * Null until set; getBody returns that null as is, so a caller iterating the list must check
     * for null first.
     */
    private ArrayList<BodyBean> body;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<BodyBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<BodyBean> body) {
        this.body = body;
    }

    /**
     * Static nested class, so a BodyBean can be created and filled without any ContestsModel
     * instance.
     */
    public static class BodyBean {

        /**
         * Numeric fields are primitives, so an unset count reads as 0 and cannot be told apart
         * from a real zero.
         */
        private int userId;
        private String userName;
        private String realname;
        private String contentImg;
        private String shortTitle;
        private String description;
        private String titleImg;
        /**
         * Text fields are null until set; nothing here trims them or turns null into an empty
         * string.
         */
        private String stitle;
        /**
         * Dates here, like topLevelDate and pigeonholeDate, are plain strings with no parsing or
         * format check, so ordering or formatting them is up to the caller.
         */
        private String releaseDate;
        /**
         * recommendLevel and topLevel are raw ints with no range check; any scale they follow is
         * not defined in this class.
         */
        private int recommendLevel;
        private String tplMobileContent;
        private String modelName;
        private int siteId;
        private int typeId;
        private int views;
        private int ups;
        private int downs;
        private int comments;
        private int topLevel;
        private int modelId;
        /**
         * charge and chargeAmount are stored separately; nothing ties a nonzero chargeAmount to a
         * particular charge value.
         */
        private int charge;
        private int chargeAmount;
        /**
         * Primitive booleans default to false, so an item with no flags set reads as not
         * recommended, not a draft, not rejected and not shared.
         */
        private boolean recommend;
        private boolean draft;
        private boolean rejected;
        private boolean shared;
        private String typeName;
        /**
         * Like the other ints, id reads 0 when unset, so 0 cannot mark a missing id.
         */
        private int id;
        private String title;
        /**
         * Stored as given; nothing here checks the URL form or joins it with siteUrl or
         * channelUrl.
         */
        private String url;
        private int channelId;
        private String siteName;
        private String siteUrl;
        private String channelUrl;
        /**
         * status is a raw int; no constants here name which number means which state.
         */
        private int status;
        private String reviewer;

        /**
         * Null until set, so chaining getAttr().getIconImg() throws NullPointerException when no
         * attr was assigned.
         */
        private AttrBean attr;
        /**
         * Wildcard lists give items back as Object, and a List<?> reference accepts no additions
         * except null, so new contents come in only through the setter.
         */
        private List<?> attachArr;
        private List<?> userNames;
        private List<?> picArr;

        private String author;
        private String typeImg;
        private String tplContent;
        /**
         * Rights flags default to false, so an unset item reports neither delete nor update
         * rights.
         */
        private boolean hasDeleteRight;
        private boolean hasUpdateRight;
        private boolean isDoc;
        /**
         * Period counters are independent fields; nothing keeps the day value at or below the week
         * or month value, or any of them at or below the total.
         */
        private int commentsDay;
        private int commentsMonth;
        private String channelName;
        private int commentsWeek;
        private String origin;
        private String originUrl;
        private String checkOpinion;
        private boolean hasCollect;
        private int downloadsWeek;
        private int downloadsMonth;
        private int upsDay;
        private int upsWeek;
        private int upsMonth;
        private int viewsWeek;
        private int viewsDay;
        private String pigeonholeDate;
        private int viewsMonth;
        private int downloadsDay;
        private String mediaPath;
        private String mediaType;
        private int downloads;
        private String topLevelDate;


        /**
         * Each accessor below reads or writes exactly one field and nothing else, so setting one
         * value never changes another.
         */
        public String getTopLevelDate() {
            return topLevelDate;
        }

        public void setTopLevelDate(String topLevelDate) {
            this.topLevelDate = topLevelDate;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getChannelUrl() {
            return channelUrl;
        }

        public void setChannelUrl(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public String getCheckOpinion() {
            return checkOpinion;
        }

        public void setCheckOpinion(String checkOpinion) {
            this.checkOpinion = checkOpinion;
        }

        public boolean isHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(boolean hasCollect) {
            this.hasCollect = hasCollect;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        /**
         * Returns the stored weekly count; unlike the total downloads field it is never derived
         * from the daily or monthly counts.
         */
        public int getDownloadsWeek() {
            return downloadsWeek;
        }

        public void setDownloadsWeek(int downloadsWeek) {
            this.downloadsWeek = downloadsWeek;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getTplMobileContent() {
            return tplMobileContent;
        }

        public void setTplMobileContent(String tplMobileContent) {
            this.tplMobileContent = tplMobileContent;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public boolean isDraft() {
            return draft;
        }

        public void setDraft(boolean draft) {
            this.draft = draft;
        }

        public int getDownloadsDay() {
            return downloadsDay;
        }

        public void setDownloadsDay(int downloadsDay) {
            this.downloadsDay = downloadsDay;
        }

        public int getUpsWeek() {
            return upsWeek;
        }

        public void setUpsWeek(int upsWeek) {
            this.upsWeek = upsWeek;
        }

        public int getViewsDay() {
            return viewsDay;
        }

        public void setViewsDay(int viewsDay) {
            this.viewsDay = viewsDay;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * downs and ups are separate counters; nothing here computes a net score or keeps either
         * from going negative.
         */
        public int getDowns() {
            return downs;
        }

        public void setDowns(int downs) {
            this.downs = downs;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getRecommendLevel() {
            return recommendLevel;
        }

        public void setRecommendLevel(int recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public int getDownloadsMonth() {
            return downloadsMonth;
        }

        public void setDownloadsMonth(int downloadsMonth) {
            this.downloadsMonth = downloadsMonth;
        }

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        /**
         * typeId and typeName are set independently, so nothing keeps the two in agreement.
         */
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isShared() {
            return shared;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public int getUpsDay() {
            return upsDay;
        }

        public void setUpsDay(int upsDay) {
            this.upsDay = upsDay;
        }

        public int getViewsMonth() {
            return viewsMonth;
        }

        public void setViewsMonth(int viewsMonth) {
            this.viewsMonth = viewsMonth;
        }

        public boolean isRejected() {
            return rejected;
        }

        public void setRejected(boolean rejected) {
            this.rejected = rejected;
        }

        /**
         * Returns the stored date string unchanged, or null when none was set.
         */
        public String getPigeonholeDate() {
            return pigeonholeDate;
        }

        public void setPigeonholeDate(String pigeonholeDate) {
            this.pigeonholeDate = pigeonholeDate;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public int getViewsWeek() {
            return viewsWeek;
        }

        public void setViewsWeek(int viewsWeek) {
            this.viewsWeek = viewsWeek;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentImg() {
            return contentImg;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        public String getTplContent() {
            return tplContent;
        }

        public void setTplContent(String tplContent) {
            this.tplContent = tplContent;
        }

        /**
         * Reads the stored flag only; this class does not check the flag before any setter, so
         * setters work on every item whatever its rights.
         */
        public boolean isHasUpdateRight() {
            return hasUpdateRight;
        }

        public void setHasUpdateRight(boolean hasUpdateRight) {
            this.hasUpdateRight = hasUpdateRight;
        }

        /**
         * The field isDoc plus the is prefix gives isIsDoc; bean tools that derive names from
         * accessors will report a property named isDoc.
         */
        public boolean isIsDoc() {
            return isDoc;
        }

        public void setIsDoc(boolean isDoc) {
            this.isDoc = isDoc;
        }

        public int getDownloads() {
            return downloads;
        }

        public void setDownloads(int downloads) {
            this.downloads = downloads;
        }

        public int getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(int chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        /**
         * Returns the stored AttrBean itself, so setting iconImg on the result also changes this
         * item.
         */
        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        /**
         * channelId and channelName are kept apart and never cross-checked against each other.
         */
        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public int getCommentsDay() {
            return commentsDay;
        }

        public void setCommentsDay(int commentsDay) {
            this.commentsDay = commentsDay;
        }

        public boolean isHasDeleteRight() {
            return hasDeleteRight;
        }

        public void setHasDeleteRight(boolean hasDeleteRight) {
            this.hasDeleteRight = hasDeleteRight;
        }

        /**
         * Null until set; a rejected or unchecked item may hold any reviewer value, since nothing
         * here links reviewer to the status or rejected fields.
         */
        public String getReviewer() {
            return reviewer;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns only the weekly field; it is not summed from the daily comment counts.
         */
        public int getCommentsWeek() {
            return commentsWeek;
        }

        public void setCommentsWeek(int commentsWeek) {
            this.commentsWeek = commentsWeek;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getCommentsMonth() {
            return commentsMonth;
        }

        public void setCommentsMonth(int commentsMonth) {
            this.commentsMonth = commentsMonth;
        }

        public int getTopLevel() {
            return topLevel;
        }

        public void setTopLevel(int topLevel) {
            this.topLevel = topLevel;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public void setOriginUrl(String originUrl) {
            this.originUrl = originUrl;
        }

        public int getUpsMonth() {
            return upsMonth;
        }

        public void setUpsMonth(int upsMonth) {
            this.upsMonth = upsMonth;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Static nested holder for a single iconImg string, null until set.
         */
        public static class AttrBean {
            private String iconImg;

            public String getIconImg() {
                return iconImg;
            }

            public void setIconImg(String iconImg) {
                this.iconImg = iconImg;
            }
        }


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }


        /**
         * Returns the stored list reference, which may be null; items come back typed as Object.
         */
        public List<?> getUserNames() {
            return userNames;
        }

        public void setUserNames(List<?> userNames) {
            this.userNames = userNames;
        }

        /**
         * Same contract as getUserNames: the stored wildcard list or null, never a copy.
         */
        public List<?> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<?> picArr) {
            this.picArr = picArr;
        }

        public List<?> getAttachArr() {
            return attachArr;
        }

        /**
         * Keeps the passed list itself, so later changes the caller makes to that list show up
         * here.
         */
        public void setAttachArr(List<?> attachArr) {
            this.attachArr = attachArr;
        }
    }
}
