/*
 * Holds one venue record as a greenDAO entity, with a Long local key, a required string id and
 * seven optional text fields. It has a full constructor, an empty one and plain getters and
 * setters, and none of them check or change values.
 */
package com.ixlevik.myapplication.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A venue of the games (table VENUES_MODEL, see VenuesModelDao): its server id, address, the area
 * it belongs to (ascription, ascriptionId), its coordinate as "longitude,latitude", description,
 * tags and title.
 */
@Entity
public class VenuesModel {

    /**
     * The local row key. greenDAO treats a null Long key as "not yet stored" and assigns one on
     * insert.
     */
    @Id
    private Long i_id;
    @NotNull
    private String id;
    private String address;
    private String ascription;
    private String ascriptionId;
    /**
     * Stored as one string and never parsed here, so callers split it into longitude and latitude
     * themselves.
     */
    private String coordinate;
    private String describe;
    private String tags;
    private String title;

    /**
     * Assigns every argument as given. A null id is not caught here; only the NOT NULL column
     * would reject it when the row is stored.
     */
    public VenuesModel(Long i_id, @NotNull String id, String address, String ascription,
                       String ascriptionId, String coordinate, String describe, String tags,
                       String title) {
        this.i_id = i_id;
        this.id = id;
        this.address = address;
        this.ascription = ascription;
        this.ascriptionId = ascriptionId;
        this.coordinate = coordinate;
        this.describe = describe;
        this.tags = tags;
        this.title = title;
    }

    /**
     * Leaves every field null, including id, which must be set before the row is stored.
     */
    public VenuesModel() {
    }

    public Long getI_id() {
        return this.i_id;
    }

    /**
     * The boxed overload takes null, so setI_id(null) resolves here and clears the key.
     */
    public void setI_id(Long i_id) {
        this.i_id = i_id;
    }

    /**
     * The key as a plain number (a list position or an inserted row id).
     */
    public void setI_id(long i_id) {
        // setI_id(5) resolves to this overload, because Java prefers widening int to long over
        // boxing, and the value is then autoboxed into the field.
        this.i_id = i_id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAscription() {
        return this.ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public String getAscriptionId() {
        return this.ascriptionId;
    }

    public void setAscriptionId(String ascriptionId) {
        this.ascriptionId = ascriptionId;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
