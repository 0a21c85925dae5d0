/*
 * Holds one scheduled competition unit at a venue: ids and names for sport, discipline, event,
 * phase and unit, start and end times with their related flags, venue and location, status, and
 * two entry names. AppNetworkService.getScheduleVenueInfo decodes a list of these inside
 * AppBaseModel. Every value except the Long id is kept as the raw string the server sent. Nothing
 * here parses, validates or derives a field, so callers must interpret times and flags themselves.
 * An instance is built either through the 26-argument constructor or empty and then filled by
 * setters.
 */
package com.ixlevik.myapplication.model;

/**
 * Implements java.io.Serializable so a whole record can go through Java serialization. Every field
 * is a Long or a String, and both are serializable, so no field blocks it.
 */
public class VenuesEventModel implements java.io.Serializable {

    /**
     * 主键Id
     */

    private Long i_id;
    /**
     * 唯一标识
     */
    private String rsc;
    /**
     * 大项
     */
    private String sport;
    /**
     * 大项名称
     */
    private String sportName;
    /**
     * 小项
     */
    private String discipline;
    /**
     * 小项名称
     */
    private String disciplineName;
    /**
     * 组别
     */
    private String event;
    /**
     * 组别名
     */
    private String eventName;
    /**
     * 阶段名
     */
    private String phaseName;
    /**
     * 单元名
     */
    private String unitName;
    /**
     * 比赛开始时间
     */
    private String startDate;
    /**
     * 实际开始时间
     */
    private String startDateShow;
    /**
     * 自定义显示时间
     */
    private String startDateSelection;
    /**
     * 是否显示起始时间：Y；N
     */
    private String hideStartDate;
    /**
     * 起始时间是否确定 0 准确 1模糊
     */
    private String actualStartDate;
    /**
     * 比赛结束时间
     */
    private String endDate;
    /**
     * 是否显示终止时间：Y；N
     */
    private String hideEndDate;
    /**
     * 终止时间是否确定 0 准确 1模糊
     */
    private String actualEndDate;
    /**
     * 比赛场馆
     */
    private String venue;
    /**
     * 比赛场馆名称
     */
    private String venueName;
    /**
     * 比赛位置
     */
    private String location;
    /**
     * 比赛位置名字
     */
    private String locationName;
    /**
     * 比赛状态
     */
    private String status;
    /**
     * 比赛状态名字
     */
    private String statusName;
    /**
     * 赛队1名称
     */
    private String entryName1;
    /**
     * 赛队2名称
     */
    private String entryName2;

    /**
     * Takes all 26 values positionally, in field order. Apart from the leading Long, the other 25
     * are Strings, so swapping two adjacent arguments, say venue and venueName, still compiles and
     * silently stores each value in the wrong field.
     */
    public VenuesEventModel(Long i_id, String rsc, String sport, String sportName, String discipline,
                            String disciplineName, String event, String eventName, String phaseName,
                            String unitName, String startDate, String startDateShow, String startDateSelection,
                            String hideStartDate, String actualStartDate, String endDate, String hideEndDate,
                            String actualEndDate, String venue, String venueName, String location, String locationName,
                            String status, String statusName, String entryName1, String entryName2) {
        this.i_id = i_id;
        this.rsc = rsc;
        this.sport = sport;
        this.sportName = sportName;
        this.discipline = discipline;
        this.disciplineName = disciplineName;
        this.event = event;
        this.eventName = eventName;
        this.phaseName = phaseName;
        this.unitName = unitName;
        this.startDate = startDate;
        this.startDateShow = startDateShow;
        this.startDateSelection = startDateSelection;
        this.hideStartDate = hideStartDate;
        this.actualStartDate = actualStartDate;
        this.endDate = endDate;
        this.hideEndDate = hideEndDate;
        this.actualEndDate = actualEndDate;
        this.venue = venue;
        this.venueName = venueName;
        this.location = location;
        this.locationName = locationName;
        this.status = status;
        this.statusName = statusName;
        this.entryName1 = entryName1;
        this.entryName2 = entryName2;
    }

    /**
     * Leaves every field null, so each getter returns null until a setter or a reflective decoder
     * fills that field.
     */
    public VenuesEventModel() {
    }

    /**
     * The id is a boxed Long and may be null, so unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getI_id() {
        return i_id;
    }

    public void setI_id(Long i_id) {
        this.i_id = i_id;
    }

    public String getRsc() {
        return rsc;
    }

    public void setRsc(String rsc) {
        this.rsc = rsc;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the start time exactly as stored text with no parsing. Ordering records by it is
     * therefore a string comparison, which is only chronological when every value shares one
     * fixed-width format.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDateShow() {
        return startDateShow;
    }

    public void setStartDateShow(String startDateShow) {
        this.startDateShow = startDateShow;
    }

    public String getStartDateSelection() {
        return startDateSelection;
    }

    public void setStartDateSelection(String startDateSelection) {
        this.startDateSelection = startDateSelection;
    }

    /**
     * Returns the stored flag unchanged. Nothing checks it against Y or N, so a comparison should
     * cover null and unexpected strings.
     */
    public String getHideStartDate() {
        return hideStartDate;
    }

    public void setHideStartDate(String hideStartDate) {
        this.hideStartDate = hideStartDate;
    }

    /**
     * Returns the stored 0/1 marker as a String, not a number, so compare it with "0" rather than
     * parsing it.
     */
    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHideEndDate() {
        return hideEndDate;
    }

    public void setHideEndDate(String hideEndDate) {
        this.hideEndDate = hideEndDate;
    }

    public String getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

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

    /**
     * The two entry names are independent fields, and either may be null or empty for a unit that
     * has no opposing sides.
     */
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
}
