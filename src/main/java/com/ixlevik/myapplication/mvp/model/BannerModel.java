/*
 * Holds one ad banner record as a mutable, Serializable value object. Its fields are public and
 * also have plain getter/setter pairs, so reading or writing either way has the same effect.
 * Nothing is computed, validated or defaulted: each setter stores its argument as given, and unset
 * fields keep Java defaults of null for strings and 0 for ints. Banner content is split into
 * flash, image and text attribute groups kept side by side. The remaining fields carry identity, a
 * scheduling window and counters.
 */
package com.ixlevik.myapplication.mvp.model;

import java.io.Serializable;

/**
 * Relies on default Java serialization with no declared serialVersionUID, so the stream identity
 * is computed from the class shape. Renaming, adding or removing a field makes previously
 * serialized instances fail to deserialize.
 */
public class BannerModel implements Serializable {

    public int adspaceId;
    public String adspaceName;
    /**
     * Flash dimensions, like the image ones below, are stored as strings, so any caller doing
     * layout math must parse them and handle null or non-numeric text itself.
     */
    public String attr_flash_height;
    public String attr_flash_url;
    public String attr_flash_width;
    public String attr_image_height;
    public String attr_image_link;
    public String attr_image_target;
    public String attr_image_title;
    public String attr_image_url;
    public String attr_image_width;
    /**
     * Text attributes form the third presentation group; nothing here enforces that only one of
     * the flash, image or text groups is filled.
     */
    public String attr_text_color;
    public String attr_text_font;
    public String attr_text_link;
    public String attr_text_target;
    public String attr_text_title;
    public String category;
    /**
     * clickCount and displayCount have no increment helpers; setters overwrite them wholesale, so
     * an update must read, add and write back.
     */
    public int clickCount;
    public String code;
    public int displayCount;
    /**
     * enabled is an int rather than a boolean, so the meaning of zero versus nonzero lives with
     * whoever fills the object; this class treats every value alike.
     */
    public int enabled;
    /**
     * endTime and startTime are raw strings with no format assumed or checked here, so comparing
     * them or testing whether now falls between them needs parsing by the caller.
     */
    public String endTime;
    public int id;
    public String name;
    /**
     * percent and weight are stored unchecked, so negative or out-of-range values pass straight
     * through.
     */
    public int percent;
    public String startTime;
    public int weight;

    /**
     * Accessors only return or assign the matching public field, so going through the field
     * directly changes nothing about the result.
     */
    public int getAdspaceId() {
        return adspaceId;
    }

    public void setAdspaceId(int adspaceId) {
        this.adspaceId = adspaceId;
    }

    public String getAdspaceName() {
        return adspaceName;
    }

    public void setAdspaceName(String adspaceName) {
        this.adspaceName = adspaceName;
    }

    public String getAttr_flash_height() {
        return attr_flash_height;
    }

    public void setAttr_flash_height(String attr_flash_height) {
        this.attr_flash_height = attr_flash_height;
    }

    public String getAttr_flash_url() {
        return attr_flash_url;
    }

    public void setAttr_flash_url(String attr_flash_url) {
        this.attr_flash_url = attr_flash_url;
    }

    public String getAttr_flash_width() {
        return attr_flash_width;
    }

    public void setAttr_flash_width(String attr_flash_width) {
        this.attr_flash_width = attr_flash_width;
    }

    public String getAttr_image_height() {
        return attr_image_height;
    }

    public void setAttr_image_height(String attr_image_height) {
        this.attr_image_height = attr_image_height;
    }

    public String getAttr_image_link() {
        return attr_image_link;
    }

    public void setAttr_image_link(String attr_image_link) {
        this.attr_image_link = attr_image_link;
    }

    public String getAttr_image_target() {
        return attr_image_target;
    }

    public void setAttr_image_target(String attr_image_target) {
        this.attr_image_target = attr_image_target;
    }

    public String getAttr_image_title() {
        return attr_image_title;
    }

    public void setAttr_image_title(String attr_image_title) {
        this.attr_image_title = attr_image_title;
    }

    public String getAttr_image_url() {
        return attr_image_url;
    }

    public void setAttr_image_url(String attr_image_url) {
        this.attr_image_url = attr_image_url;
    }

    public String getAttr_image_width() {
        return attr_image_width;
    }

    public void setAttr_image_width(String attr_image_width) {
        this.attr_image_width = attr_image_width;
    }

    public String getAttr_text_color() {
        return attr_text_color;
    }

    public void setAttr_text_color(String attr_text_color) {
        this.attr_text_color = attr_text_color;
    }

    public String getAttr_text_font() {
        return attr_text_font;
    }

    public void setAttr_text_font(String attr_text_font) {
        this.attr_text_font = attr_text_font;
    }

    public String getAttr_text_link() {
        return attr_text_link;
    }

    public void setAttr_text_link(String attr_text_link) {
        this.attr_text_link = attr_text_link;
    }

    public String getAttr_text_target() {
        return attr_text_target;
    }

    public void setAttr_text_target(String attr_text_target) {
        this.attr_text_target = attr_text_target;
    }

    public String getAttr_text_title() {
        return attr_text_title;
    }

    public void setAttr_text_title(String attr_text_title) {
        this.attr_text_title = attr_text_title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
