package com.dorridex.pkg.model;

import java.io.Serializable;

/**
 * One picture of the home banner (image only) or one icon of the home grid (name and image).
 */
public class Model implements Serializable {

    private String name;
    private int imageId;

    public Model(int imageId) {
        this.imageId = imageId;
    }

    public Model(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
