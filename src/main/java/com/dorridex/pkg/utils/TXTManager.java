/*
 * Writes, reads and deletes text files under the external storage root. Reads and deletes report
 * their outcome through an OnFileOperationListener, and writes return the resulting path. Every
 * path is rootFilePath joined with the caller's fileName without a separator.
 */
package com.dorridex.pkg.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class TXTManager {

    /**
     * Holds the external storage directory without a trailing separator, so fileName must begin
     * with "/". "/log.txt" gives <root>/log.txt, while "log.txt" gives a file named <root>log.txt
     * in the root's parent directory.
     */
    public static String rootFilePath = "" + Environment.getExternalStorageDirectory();

    public OnFileOperationListener listener;

    public static String writeFile(String fileName, String content, boolean append) {
        String path = rootFilePath + fileName;
        // Creates the root if it is absent; a mkdirs failure is not reported and surfaces as an
        // IOException from createNewFile.
        createDirectory(rootFilePath);
        File file = new File(path);
        try {
            file.createNewFile();
            // append true adds to the end of an existing file, and false truncates it; text is
            // encoded with the platform default charset.
            FileOutputStream fos = new FileOutputStream(file, append); //append
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos));
            try {
                writer.write(content);
                // Closing the writer flushes the buffered text into fos; the finally block still
                // closes fos when write throws.
                writer.close();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string signals failure, distinct from the absolute path returned on
            // success.
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Calls exactly one listener method per call, so listener must be non-null.
     */
    public static void readFile(String fileName, OnFileOperationListener listener) {
        StringBuilder builder = new StringBuilder();
        File file = new File(rootFilePath + fileName);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
                //Reading contents
                String read;
                try {
                    while ((read = bufferedReader.readLine()) != null) {
                        // readLine strips line terminators and none are added back, so a file
                        // holding "a\nb" is reported as "ab".
                        builder.append(read);
                    }
                } finally {
                    bufferedReader.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                listener.onFileNotFound();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFileFail();
                return;
            }
            listener.onFileSuccess(builder.toString());
        } else {
            listener.onFileNotFound();
        }
    }

    public static void deleteFile(String fileName, OnFileOperationListener listener) {
        File file = new File(rootFilePath + fileName);
        // Only an existing regular file is deleted; for a missing file or a directory, no callback
        // is invoked.
        if (file.isFile() && file.exists()) {
            if (file.exists()) {
                if (file.delete()) {
                    // Success passes the string "true" as the result.
                    listener.onFileSuccess("true");
                } else {
                    listener.onFileFail();
                }
            } else {
                listener.onFileNotFound();
            }
        }
    }

    public static void createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public interface OnFileOperationListener {
        void onFileSuccess(String result);

        void onFileNotFound();

        void onFileFail();
    }
}
