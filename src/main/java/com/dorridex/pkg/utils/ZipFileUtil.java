/*
 * Unpacks a zip archive into a folder by streaming its entries in order, creating folders as
 * needed and writing each file's bytes through one shared buffer.
 */
package com.dorridex.pkg.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded web package.
 */
public class ZipFileUtil {

    /**
     * Unpacks every entry of the zip file zipFileString under outPathString, keeping the entries'
     * folders and replacing files of the same name. Entries that would land outside outPathString
     * are refused.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        String outCanonical = outDir.getCanonicalPath();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[4096];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File target = new File(outDir, zipEntry.getName());
                String targetCanonical = target.getCanonicalPath();
                // The added separator makes "/data/out2/x" fail against "/data/out", and names
                // with "../" fail as well; the first such entry stops unpacking, and files already
                // written stay in place.
                if (!targetCanonical.equals(outCanonical) && !targetCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("zip entry outside the target folder: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An archive may list a file without a folder entry for it, so the file's parent
                // folders are made here.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }
}
