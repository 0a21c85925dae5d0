package com.dorridex.pkg.model;

import java.io.Serializable;

/**
 * One entry of assets/ConfigModular/modular.json: the name a page requires a module by and the
 * class that implements it (loaded by reflection).
 */
public class OFAPIModule implements Serializable {

    private String name;
    private String mainClss;

    public OFAPIModule() {
    }

    public OFAPIModule(String name, String mainClss) {
        this.name = name;
        this.mainClss = mainClss;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainClss() {
        return mainClss;
    }

    public void setMainClss(String mainClss) {
        this.mainClss = mainClss;
    }
}
