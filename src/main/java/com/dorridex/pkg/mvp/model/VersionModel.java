package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Answer of checkVersion: where the new APK (androidUrl) and the new web package (interfaceUrl)
 * are, what changed, and whether the update is forced ("on").
 */
public class VersionModel implements Serializable {

    private String androidUrl;
    private String interfaceUrl;
    private String versionExplain;
    private String isForce;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    public String getVersionExplain() {
        return versionExplain;
    }

    public void setVersionExplain(String versionExplain) {
        this.versionExplain = versionExplain;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
}
