/*
 * Holds one area of venues as a greenDAO entity: the row key, the area's id and display name, and
 * its venues, which the converter stores as one text column and rebuilds on load.
 */
package com.ixlevik.myapplication.model;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * An area of venues (table VENUES_AREA_MODEL, see VenuesAreaModelDao): the area id and name and
 * its venues, stored as one JSON column through VenuesModelConverter.
 */
@Entity
public class VenuesAreaModel {

    /**
     * The key is a boxed Long so it can be null before the row is stored.
     */
    @Id
    private Long i_id;
    private String ascriptionId;
    private String ascription;
    /**
     * The list is written and read through VenuesModelConverter as a single String column, so
     * venues are not rows of their own and cannot be queried one by one.
     */
    @Convert(converter = VenuesModelConverter.class, columnType = String.class)
    private List<VenuesModel> list;

    public VenuesAreaModel(Long i_id, String ascriptionId, String ascription,
                           List<VenuesModel> list) {
        this.i_id = i_id;
        this.ascriptionId = ascriptionId;
        this.ascription = ascription;
        this.list = list;
    }

    public VenuesAreaModel() {
    }

    public Long getI_id() {
        return this.i_id;
    }

    public void setI_id(Long i_id) {
        this.i_id = i_id;
    }

    public String getAscriptionId() {
        return this.ascriptionId;
    }

    public void setAscriptionId(String ascriptionId) {
        this.ascriptionId = ascriptionId;
    }

    public String getAscription() {
        return this.ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public List<VenuesModel> getList() {
        return this.list;
    }

    public void setList(List<VenuesModel> list) {
        this.list = list;
    }
}
