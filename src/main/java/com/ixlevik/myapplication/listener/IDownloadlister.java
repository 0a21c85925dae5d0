/*
 * Declares two callbacks: pross takes an int array, success a Uri.
 */
package com.ixlevik.myapplication.listener;

import android.net.Uri;

public interface IDownloadlister {
    void pross(int[] p);

    void success(Uri uri);
}
