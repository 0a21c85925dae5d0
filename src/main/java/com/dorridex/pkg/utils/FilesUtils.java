package com.dorridex.pkg.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorridex.pkg.model.OFAPIModule;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the web package: the app's files directory (where the assets' widget folder is copied
 * and updates are unpacked), asset reading, and the module list of ConfigModular/modular.json.
 */
public class FilesUtils {

    private static final String TAG = "FilesUtils";

    /**
     * Absolute path of dir inside the app's files directory ("" gives the files directory).
     */
    public static String getFilePath(Context context, String dir) {
        return new File(context.getFilesDir(), dir).getAbsolutePath();
    }

    /**
     * Copies the asset file or folder assetsPath to savePath, folders recursively. Files already
     * at savePath are kept, so a package unpacked there by an update is not overwritten.
     */
    public static void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        AssetManager assets = context.getAssets();
        try {
            String[] fileNames = assets.list(assetsPath);
            if (fileNames != null && fileNames.length > 0) {
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, assetsPath + "/" + fileName, savePath + File.separator + fileName);
                }
            } else {
                File target = new File(savePath);
                if (target.exists()) {
                    return;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream is = assets.open(assetsPath);
                try {
                    FileOutputStream fos = new FileOutputStream(target);
                    try {
                        copy(is, fos, null);
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "copyFilesFromAssets " + assetsPath + ": " + e);
        }
    }

    /**
     * The lines of the asset fileName; empty when there is no such asset.
     */
    public static List<String> getFromAssets(Context context, String fileName) {
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "getFromAssets " + fileName + ": " + e);
        }
        return lines;
    }

    /**
     * The whole text of the asset fileName; "" when there is no such asset.
     */
    public static String getAssetsFiles(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        for (String line : getFromAssets(context, fileName)) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /**
     * The modules listed in a modular.json text ([{"name":..,"mainClss":..}, ...]); empty when the
     * text is empty or not such a list.
     */
    public static List<OFAPIModule> getModuleList(String json) {
        List<OFAPIModule> modules = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                modules = new Gson().fromJson(json, new TypeToken<List<OFAPIModule>>() {
                }.getType());
            } catch (JsonParseException e) {
                Log.e(TAG, "getModuleList: " + e);
            }
        }
        return modules == null ? new ArrayList<OFAPIModule>() : modules;
    }

    public static boolean isFileExist(String path, String fileName) {
        return new File(path, fileName).exists();
    }

    /**
     * Deletes the file or folder (with its content) at path.
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Writes input to path/fileName, showing the bytes written so far in pd (when given). Returns
     * the file, or null when it could not be written.
     */
    public static File write2SDFromInput(Context context, String path, String fileName, InputStream input, ProgressDialog pd) {
        if (input == null) {
            return null;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            try {
                OutputStream output = new FileOutputStream(file);
                try {
                    copy(input, output, pd);
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "write2SDFromInput " + file + ": " + e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out, ProgressDialog pd) throws IOException {
        byte[] buffer = new byte[4096];
        int total = 0;
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            total += len;
            if (pd != null) {
                pd.setProgress(total);
            }
        }
        out.flush();
    }
}
