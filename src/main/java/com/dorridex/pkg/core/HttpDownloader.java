/*
 * Downloads a URL into a file unless that file already exists, reporting the outcome as an int
 * code.
 */
package com.dorridex.pkg.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorridex.pkg.utils.FilesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

    /**
     * Returns 1 when the file already exists, and -1 when writing returns null or an
     * IOException occurs. Otherwise it returns 0.
     */
    public int downfile(Context context, String urlStr, String path, String fileName, ProgressDialog pd) {
  
        // An existing file returns 1 without any network access, so it is kept as is.
        if (FilesUtils.isFileExist(path,fileName)) {
            return 1;
        } else {
            InputStream inputStream = null;
            try {
                inputStream = getInputStream(urlStr);
                // The stream and progress dialog are handed to FilesUtils, which does the writing;
                // only its null result maps to -1.
                if (FilesUtils.write2SDFromInput(context,path,fileName, inputStream, pd) == null)
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }

            return 0;
        }

    }
 //文件下载功能
    public InputStream getInputStream(String urlStr) throws IOException {
        URL url;
        InputStream is = null;
        // Opens an HttpURLConnection with default settings; a malformed URL is only logged and
        // leaves is null for the caller.
        try {
            url = new URL(urlStr);
            is = ((HttpURLConnection) (url.openConnection())).getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return is;
    }

}
