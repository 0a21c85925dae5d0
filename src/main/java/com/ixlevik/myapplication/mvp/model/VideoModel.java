/*
 * Carries one record of 67 fields as a mutable bean that Android can pass between components
 * inside a Parcel: the fields are strings, int and long numbers, boolean flags and three string
 * lists. writeToParcel flattens every field into one fixed sequence. The protected Parcel
 * constructor reads that sequence back, and CREATOR is the entry point the platform uses to call
 * that constructor. The getters and setters only read and assign fields. The write order and the
 * read order are the whole contract between sender and receiver, so adding, removing or reordering
 * a field on one side only misaligns every value after it.
 */
package com.ixlevik.myapplication.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor declared takes a Parcel, so Java adds no default constructor. Code outside
 * this package and its subclasses gets instances through CREATOR, and each field then holds what
 * the Parcel supplied. Each unparcelled object is a new instance, so changing it through setters
 * leaves the sender's object untouched.
 */
public class VideoModel implements Parcelable {

    /**
     * String fields stay null until set. writeString records null and readString returns null for
     * it, so a null string survives the Parcel round trip as null rather than as an empty string.
     */
    private String topLevelDate;
    private String siteUrl;
    private int modelId;
    private String channelUrl;
    private String checkOpinion;
    /**
     * Boolean fields are sent as one byte each, 1 for true and 0 for false, because writeToParcel
     * uses writeByte for all of them.
     */
    private boolean hasCollect;
    private String shortTitle;
    /**
     * Counter fields are int and go through writeInt/readInt, so each takes 4 bytes in the Parcel
     * and can hold no value beyond the int range.
     */
    private int downloadsWeek;
    private String typeImg;
    private String tplMobileContent;
    private String stitle;
    private boolean draft;
    private int downloadsDay;
    private int upsWeek;
    private int viewsDay;
    /**
     * id and userId are the only long fields and travel with writeLong/readLong. Changing either
     * to int needs matching edits on both sides, or every field after it is misread.
     */
    private long id;
    private int downs;
    private String author;
    private int recommendLevel;
    private String mediaType;
    private int downloadsMonth;
    private int ups;
    private int typeId;
    private String mediaPath;
    private int status;
    private String shared;
    private String titleImg;
    private int upsDay;
    private int viewsMonth;
    private boolean rejected;
    private String pigeonholeDate;
    private String origin;
    private int viewsWeek;
    private String typeName;
    private String description;
    private String siteName;
    private boolean recommend;
    private String title;
    private String contentImg;
    private String tplContent;
    private boolean hasUpdateRight;
    /**
     * The accessors for this field are isDoc() and setDoc(boolean), unlike the isHas… and setHas…
     * pairs used for several other flags.
     */
    private boolean isDoc;
    private int downloads;
    private int chargeAmount;
    private int channelId;
    private int views;
    private int comments;
    private int charge;
    private String releaseDate;
    private int commentsDay;
    private boolean hasDeleteRight;
    private String reviewer;
    private String userName;
    private long userId;
    private String url;
    private String realname;
    private int commentsWeek;
    private String modelName;
    private int commentsMonth;
    private int topLevel;
    private String originUrl;
    private int upsMonth;
    private int siteId;
    private String channelName;
    /**
     * The three list fields may be null. Their setters keep the caller's list reference and their
     * getters return it, so edits through either reference show up here until the object is
     * parcelled. After that, the receiver gets new ArrayList instances.
     */
    private List<String> attachArr;
    private List<String> picArr;
    private List<String> userNames;

    /**
     * Every getter returns its field as stored and every setter assigns without checks. No
     * accessor enforces ranges, non-null values, or agreement between related counters such as the
     * day, week and month figures.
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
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

    public boolean isHasUpdateRight() {
        return hasUpdateRight;
    }

    public void setHasUpdateRight(boolean hasUpdateRight) {
        this.hasUpdateRight = hasUpdateRight;
    }

    public boolean isDoc() {
        return isDoc;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this. qualifier
     * to reach the isDoc field.
     */
    public void setDoc(boolean doc) {
        isDoc = doc;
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

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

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

    public List<String> getAttachArr() {
        return attachArr;
    }

    /**
     * Stores the reference, not a copy. writeToParcel reads this same list later, so changing it
     * between set and parcel changes what is sent.
     */
    public void setAttachArr(List<String> attachArr) {
        this.attachArr = attachArr;
    }

    public List<String> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<String> picArr) {
        this.picArr = picArr;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    /**
     * Returns the same static instance held in CREATOR. The platform reads the CREATOR field
     * itself and does not call this accessor.
     */
    public static Creator<VideoModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topLevelDate);
        dest.writeString(this.siteUrl);
        dest.writeInt(this.modelId);
        dest.writeString(this.channelUrl);
        dest.writeString(this.checkOpinion);
        // Encodes the boolean as byte 1 or 0. The constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.hasCollect ? (byte) 1 : (byte) 0);
        dest.writeString(this.shortTitle);
        dest.writeInt(this.downloadsWeek);
        dest.writeString(this.typeImg);
        dest.writeString(this.tplMobileContent);
        dest.writeString(this.stitle);
        dest.writeByte(this.draft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadsDay);
        dest.writeInt(this.upsWeek);
        dest.writeInt(this.viewsDay);
        // id is written as a long, so the constructor must use readLong at the same position. A
        // readInt there would take only 4 of its 8 bytes and shift every later read.
        dest.writeLong(this.id);
        dest.writeInt(this.downs);
        dest.writeString(this.author);
        dest.writeInt(this.recommendLevel);
        dest.writeString(this.mediaType);
        // writeStringList writes the list size and then each element, or -1 for a null list. This
        // keeps an empty list and a null list distinguishable after reading.
        dest.writeStringList(this.attachArr);
        dest.writeInt(this.downloadsMonth);
        dest.writeInt(this.ups);
        dest.writeInt(this.typeId);
        dest.writeString(this.mediaPath);
        dest.writeInt(this.status);
        dest.writeString(this.shared);
        dest.writeString(this.titleImg);
        dest.writeInt(this.upsDay);
        dest.writeInt(this.viewsMonth);
        dest.writeByte(this.rejected ? (byte) 1 : (byte) 0);
        dest.writeString(this.pigeonholeDate);
        dest.writeString(this.origin);
        dest.writeInt(this.viewsWeek);
        dest.writeString(this.typeName);
        dest.writeString(this.description);
        dest.writeString(this.siteName);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.contentImg);
        dest.writeString(this.tplContent);
        dest.writeByte(this.hasUpdateRight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDoc ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloads);
        dest.writeInt(this.chargeAmount);
        dest.writeInt(this.channelId);
        dest.writeInt(this.views);
        // picArr sits between views and comments in this sequence and must sit in the same place
        // in the constructor.
        dest.writeStringList(this.picArr);
        dest.writeInt(this.comments);
        dest.writeInt(this.charge);
        dest.writeString(this.releaseDate);
        dest.writeInt(this.commentsDay);
        dest.writeByte(this.hasDeleteRight ? (byte) 1 : (byte) 0);
        dest.writeString(this.reviewer);
        dest.writeString(this.userName);
        dest.writeLong(this.userId);
        dest.writeString(this.url);
        dest.writeString(this.realname);
        dest.writeInt(this.commentsWeek);
        dest.writeString(this.modelName);
        dest.writeInt(this.commentsMonth);
        dest.writeInt(this.topLevel);
        dest.writeString(this.originUrl);
        // userNames follows originUrl and precedes upsMonth, and the constructor reads it at that
        // same position.
        dest.writeStringList(this.userNames);
        dest.writeInt(this.upsMonth);
        dest.writeInt(this.siteId);
        // channelName is the last value written. Anything appended after it needs a matching read
        // at the end of the constructor.
        dest.writeString(this.channelName);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example,
     * writeToParcel emits topLevelDate, siteUrl and then modelId as an int. If this constructor
     * read modelId before siteUrl, the string's length prefix would be taken as modelId and every
     * later field would be misaligned.
     */
    protected VideoModel(Parcel in) {
        this.topLevelDate = in.readString();
        this.siteUrl = in.readString();
        this.modelId = in.readInt();
        this.channelUrl = in.readString();
        this.checkOpinion = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 encoding in writeToParcel.
        this.hasCollect = in.readByte() != 0;
        this.shortTitle = in.readString();
        this.downloadsWeek = in.readInt();
        this.typeImg = in.readString();
        this.tplMobileContent = in.readString();
        this.stitle = in.readString();
        this.draft = in.readByte() != 0;
        this.downloadsDay = in.readInt();
        this.upsWeek = in.readInt();
        this.viewsDay = in.readInt();
        // readLong matches the writeLong used for id, keeping the next readInt for downs aligned.
        this.id = in.readLong();
        this.downs = in.readInt();
        this.author = in.readString();
        this.recommendLevel = in.readInt();
        this.mediaType = in.readString();
        // createStringArrayList builds a new ArrayList from the written size and strings. It
        // returns null when the writer recorded a null list.
        this.attachArr = in.createStringArrayList();
        this.downloadsMonth = in.readInt();
        this.ups = in.readInt();
        this.typeId = in.readInt();
        this.mediaPath = in.readString();
        this.status = in.readInt();
        this.shared = in.readString();
        this.titleImg = in.readString();
        this.upsDay = in.readInt();
        this.viewsMonth = in.readInt();
        this.rejected = in.readByte() != 0;
        this.pigeonholeDate = in.readString();
        this.origin = in.readString();
        this.viewsWeek = in.readInt();
        this.typeName = in.readString();
        this.description = in.readString();
        this.siteName = in.readString();
        this.recommend = in.readByte() != 0;
        this.title = in.readString();
        this.contentImg = in.readString();
        this.tplContent = in.readString();
        this.hasUpdateRight = in.readByte() != 0;
        this.isDoc = in.readByte() != 0;
        this.downloads = in.readInt();
        this.chargeAmount = in.readInt();
        this.channelId = in.readInt();
        this.views = in.readInt();
        // Read between views and comments to match where writeToParcel placed picArr.
        this.picArr = in.createStringArrayList();
        this.comments = in.readInt();
        this.charge = in.readInt();
        this.releaseDate = in.readString();
        this.commentsDay = in.readInt();
        this.hasDeleteRight = in.readByte() != 0;
        this.reviewer = in.readString();
        this.userName = in.readString();
        this.userId = in.readLong();
        this.url = in.readString();
        this.realname = in.readString();
        this.commentsWeek = in.readInt();
        this.modelName = in.readString();
        this.commentsMonth = in.readInt();
        this.topLevel = in.readInt();
        this.originUrl = in.readString();
        // Read between originUrl and upsMonth to mirror the position of userNames in
        // writeToParcel.
        this.userNames = in.createStringArrayList();
        this.upsMonth = in.readInt();
        this.siteId = in.readInt();
        // Reading ends with channelName, mirroring the last write. The Parcel position after this
        // points at whatever the caller wrote next.
        this.channelName = in.readString();
    }

    /**
     * When unparcelling, the platform finds this public static final field by the exact name
     * CREATOR through reflection, so its name and modifiers must stay as they are.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values that
            // writeToParcel produced, in the same order.
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The platform fills the
            // slots when it unparcels arrays of this type.
            return new VideoModel[size];
        }
    };
}
