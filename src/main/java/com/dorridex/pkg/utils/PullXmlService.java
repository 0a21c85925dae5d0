/*
 * Reads the widget config.xml with an XmlPullParser and extracts one of three views of it: the
 * parameters of one named feature, the first two attributes of the widget element, or all
 * preference pairs. Each method prefers a config.xml inside the directory that
 * FilesUtils.getFilePath returns for "widget", and otherwise opens the asset named by plugin. It
 * then walks parser events until it finds what it needs or reaches the end. Attributes are read by
 * position, not by name, so the order of attributes in the XML decides what is stored. Any
 * exception while opening or parsing is printed and turned into a null result, and the finally
 * block releases the stream through closeQuietly.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class PullXmlService {

    public static HashMap<String,Object> getPluginConfig(Context context, String plugin, String feature) {
        XmlPullParser parser;
        String result = FilesUtils.getFilePath(context, "widget");

        File widgetFile = new File(result);
        File configFile = null;
        InputStream inputStream = null;
        try {
            // Only a config.xml under an existing widget directory is used; otherwise the asset
            // named by plugin is opened, and a missing asset throws IOException, which ends in
            // null.
            if (widgetFile.exists()) {
                configFile = new File(result + File.separator + "config.xml");
            }
            // fall back to the bundled asset when no local config exists
            if (configFile == null || !configFile.exists()) {
                inputStream = context.getAssets().open(plugin);
            } else {
                inputStream = new FileInputStream(configFile);
            }
            parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            // Stays null until the first feature element, so a document with no feature elements
            // returns null.
            HashMap<String,Object> currentNode = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("feature")) {
                            // Each feature start replaces the map, discarding whatever an earlier
                            // non-matching feature left behind.
                            currentNode = new HashMap<>();
                            String cName = parser.getAttributeValue(0);
                            // The first attribute is taken as the feature's name, so <feature
                            // name="camera"> matches feature "camera". A null feature throws here,
                            // and the method returns null via the catch.
                            if (feature.equals(cName)) {
                                currentNode.put("name", cName);
                            }
                        }
                        // Params are kept only inside the matching feature, which is marked by its
                        // "name" entry. The first attribute is the key and the second the value,
                        // so <param name="key" value="abc"/> stores key=abc, and a param whose
                        // first attribute is "name" overwrites the feature name.
                        if (currentNode != null&&parser.getName().equals("param")&& currentNode.containsKey("name")) {
                            String param_name = parser.getAttributeValue(0);
                            String param_value = parser.getAttributeValue(1);
                            currentNode.put(param_name, param_value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Returns as soon as the matching feature closes, so later features are
                        // never read.
                        if (parser.getName().equals("feature") && currentNode != null&&currentNode.containsKey("name")) {
                            return currentNode;
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Reached when no feature matched; the result is then the empty map left by the last
            // feature element, not null.
            return currentNode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * A failure to close is only printed, so a close error in finally cannot replace the value
     * being returned.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static HashMap<String,Object> getAppVersionInfo(Context context, String plugin) {
        XmlPullParser parser;
        String result = FilesUtils.getFilePath(context, "widget");

        File widgetFile = new File(result);
        File configFile = null;
        InputStream inputStream = null;
        try {
            if (widgetFile.exists()) {
                configFile = new File(result + File.separator + "config.xml");
            }
            // fall back to the bundled asset when no local config exists
            if (configFile == null || !configFile.exists()) {
                inputStream = context.getAssets().open(plugin);
            } else {
                inputStream = new FileInputStream(configFile);
            }
            parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            HashMap<String,Object> currentNode = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Stops at the first widget element and stores its first two attributes
                        // under their own names, so id="x" version="1.0" gives {id=x,
                        // version=1.0}. An element with fewer than two attributes makes
                        // getAttributeValue(1) throw IndexOutOfBoundsException, and the method
                        // returns null.
                        if (parser.getName().equals("widget")) {
                            currentNode = new HashMap<>();
                            String cName = parser.getAttributeValue(0);
                            String version = parser.getAttributeValue(1);
                            String itemNameOne = parser.getAttributeName(0);
                            String itemNameTwo = parser.getAttributeName(1);
                            currentNode.put(itemNameOne,cName);
                            currentNode.put(itemNameTwo,version);
                            return currentNode;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            // Reached only when the document has no widget element, so the result is null.
            return currentNode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static HashMap<String,Object> getAppPreferencesInfo(Context context, String plugin) {
        XmlPullParser parser;
        String result = FilesUtils.getFilePath(context, "widget");

        File widgetFile = new File(result);
        File configFile = null;
        InputStream inputStream = null;
        try {
            if (widgetFile.exists()) {
                configFile = new File(result + File.separator + "config.xml");
            }
            // fall back to the bundled asset when no local config exists
            if (configFile == null || !configFile.exists()) {
                inputStream = context.getAssets().open(plugin);
            } else {
                inputStream = new FileInputStream(configFile);
            }
            parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            // Starts as an empty map, so a config without preference elements returns an empty map
            // rather than null.
            HashMap<String,Object> currentNode = new HashMap<>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("preference")) {
                            String first = parser.getAttributeValue(0);
                            String second = parser.getAttributeValue(1);
                            // The first attribute value becomes the key and the second the value;
                            // a repeated key keeps the value from the later element.
                            currentNode.put(first,second);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            return currentNode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

}
