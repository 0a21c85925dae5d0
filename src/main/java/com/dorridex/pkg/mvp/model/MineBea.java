package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Answer of the head-portrait upload: the address of the stored picture.
 */
public class MineBea implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
