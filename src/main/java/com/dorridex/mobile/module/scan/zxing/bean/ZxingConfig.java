package com.dorridex.mobile.module.scan.zxing.bean;

import java.io.Serializable;

/**
 * Settings of the scan screen, passed to CaptureActivity as the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {

    /**
     * True: a code anywhere in the camera's picture is read. False: only one inside the scan box
     * in the middle of the screen.
     */
    private boolean fullScreenScan = true;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
