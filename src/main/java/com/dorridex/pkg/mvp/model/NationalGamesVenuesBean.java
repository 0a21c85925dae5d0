/*
 * Holds one reply as plain mutable data: a top-level message and code beside a list of BodyBean
 * entries, each carrying a content item's text, links, status flags, counters, and nested
 * attribute and picture objects. Values go in through the setters and come out through the
 * matching getters. No method reads any other field, validates input or converts anything. Nested
 * objects and lists are held by reference, so the list passed to a setter is the same one a getter
 * later returns. Nothing is synchronized, so sharing an instance across threads needs outside
 * coordination.
 */
package com.dorridex.pkg.mvp.model;

import java.util.List;

public class NationalGamesVenuesBean {

	/**
	 * message and code are both kept as the strings they were set to; code is never parsed into a
	 * number, so checks against it must compare strings.
	 */
	private String message;
	private String code;
	/**
	 * Stays null until setBody is called, so callers iterating it should check for null first; an
	 * empty list simply means there are no entries.
	 */
	private List<BodyBean> body;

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

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing elements through
	 * the result changes this object's body too.
	 */
	public List<BodyBean> getBody() {
		return body;
	}

	/**
	 * Stores the reference as given, including null; later changes the caller makes to that list
	 * are visible here.
	 */
	public void setBody(List<BodyBean> body) {
		this.body = body;
	}

	/**
	 * A static nested class, so it can be created with its implicit no-argument constructor on its
	 * own, without any enclosing NationalGamesVenuesBean instance.
	 */
	public static class BodyBean {

		/**
		 * Date-like values such as topLevelDate, pigeonholeDate and releaseDate are plain strings
		 * with no format check, so sorting or comparing them as dates needs parsing by the caller.
		 */
		private String topLevelDate;
		private String siteUrl;
		/**
		 * The numeric fields are primitive int, so a value that was never set reads as 0 and
		 * cannot be told apart from a real zero. The boolean fields likewise default to false.
		 */
		private int modelId;
		private String channelUrl;
		private String checkOpinion;
		private boolean hasCollect;
		private String shortTitle;
		/**
		 * The per-day, per-week and per-month counters are separate fields. Nothing here keeps,
		 * for example, downloadsDay no larger than downloadsWeek or downloads, so any such
		 * relation depends entirely on whoever sets them.
		 */
		private int downloadsWeek;
		private String typeImg;
		private String tplMobileContent;
		private String stitle;
		private boolean draft;
		private int downloadsDay;
		private int upsWeek;
		private int viewsDay;
		private int id;
		private int downs;
		private String author;
		private int recommendLevel;
		private String mediaType;
		private int downloadsMonth;
		private int ups;
		private int typeId;
		private String mediaPath;
		private int status;
		private boolean shared;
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
		private String tagStr;
		private String tplContent;
		private boolean hasUpdateRight;
		/**
		 * Its accessors are isIsDoc and setIsDoc; under JavaBeans boolean naming, both of them
		 * expose a property called isDoc, which matches this field's name.
		 */
		private boolean isDoc;
		private int downloads;
		private int chargeAmount;
		/**
		 * Null until setAttr is called, so a chained call such as getAttr().getIconImg() throws
		 * NullPointerException on an entry that never received one.
		 */
		private AttrBean attr;
		private int channelId;
		private int views;
		private int comments;
		private int charge;
		private String releaseDate;
		private int commentsDay;
		private boolean hasDeleteRight;
		private String reviewer;
		private String userName;
		private int userId;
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
		 * attachArr and userNames use the wildcard List<?>, so their elements read back only as
		 * Object, and nothing but null can be added through these references.
		 */
		private List<?> attachArr;
		/**
		 * Unlike the two wildcard lists, this one is typed, so its elements come back as
		 * PicArrBean without a cast; it too is null until set.
		 */
		private List<PicArrBean> picArr;
		private List<?> userNames;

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

		public int getId() {
			return id;
		}

		public void setId(int id) {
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

		public String getTagStr() {
			return tagStr;
		}

		public void setTagStr(String tagStr) {
			this.tagStr = tagStr;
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

		/**
		 * The doubled "is" comes from the boolean getter prefix placed before the field name
		 * isDoc.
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
		 * Returns the same AttrBean instance that was set, so changing its iconImg through the
		 * result also changes what this entry holds.
		 */
		public AttrBean getAttr() {
			return attr;
		}

		public void setAttr(AttrBean attr) {
			this.attr = attr;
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

		public List<?> getAttachArr() {
			return attachArr;
		}

		/**
		 * Because of the wildcard, this accepts a list of any element type, such as a List<String>
		 * or a List<Integer>, and keeps it without checking its contents.
		 */
		public void setAttachArr(List<?> attachArr) {
			this.attachArr = attachArr;
		}

		public List<PicArrBean> getPicArr() {
			return picArr;
		}

		public void setPicArr(List<PicArrBean> picArr) {
			this.picArr = picArr;
		}

		public List<?> getUserNames() {
			return userNames;
		}

		/**
		 * Like the other setters, this keeps the caller's list reference instead of copying it, so
		 * that list and this field stay one shared object.
		 */
		public void setUserNames(List<?> userNames) {
			this.userNames = userNames;
		}

		/**
		 * Holds a single iconImg string; it is null until its setter is called, and it is stored
		 * exactly as given.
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

		/**
		 * Each instance holds one picPaths string and one picDescs string. Both are single String
		 * values, and nothing here splits them or checks that the two belong together.
		 */
		public static class PicArrBean {

			private String picPaths;
			private String picDescs;

			public String getPicPaths() {
				return picPaths;
			}

			public void setPicPaths(String picPaths) {
				this.picPaths = picPaths;
			}

			public String getPicDescs() {
				return picDescs;
			}

			public void setPicDescs(String picDescs) {
				this.picDescs = picDescs;
			}
		}
	}
}
