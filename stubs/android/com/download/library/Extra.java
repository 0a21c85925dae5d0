// Stand-in for the Downloader's Extra (com.download.library), which no registry serves: the settings of one download.
package com.download.library;

import java.io.File;

/** What a download was asked for; handed to the listener with each callback. */
public class Extra {
    String url;
    File target;
    String authority;
    boolean uniquePath = true;
    boolean forceDownload;
}
