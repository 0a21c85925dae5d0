/*
 * String constants shared by the engine: page URL prefixes, page event names, action and method
 * names, and keys for device and app information.
 */
package com.dorridex.pkg.core;

public class OFAppConstant {
        /**
         * Intent action string for shake; intent actions match by exact string, so sender and
         * receiver have to use this same text.
         */
        public static final String OF_ACTION_SHAKE = "com.ourfunture.shake";
        public static final String OF_ASSETS_PATH_HEAD = "file:///android_asset/";
        public static final String OF_STR_WIDGET = "widget";
        //协议类型
        public static final String OF_PROTOCOL_FS = "fs://";
        /**
         * Scheme prefixes, each ending in "://"; http and https are the standard web schemes,
         * while fs, cache and widget are not.
         */
        public static final String OF_PROTOCOL_CACHE = "cache://";
        public static final String OF_PROTOCOL_WIDGET = "widget://";
        public static final String OF_PROTOCOL_HTTP = "http://";
        public static final String OF_PROTOCOL_HTTPS = "https://";


        //页面触发事件类型
        //自定义事件
        public static final String OF_EVENT_CUSTOM = "customJsCall";
        //shake
        public static final String OF_EVENT_SHAKE = "shake";
        //keyback
        public static final String OF_EVENT_KEYBACK = "keyback";
        //keymenu
        public static final String OF_EVENT_KEYMENU = "keymenu";
        //online
        public static final String OF_EVENT_ONLINE = "online";
        //offline
        public static final String OF_EVENT_OFFLINE = "offline";
        //pause
        public static final String OF_EVENT_PAUSE = "pause";
        //resume
        public static final String OF_EVENT_RESUME = "resume";
        //battery
        public static final String OF_EVENT_BATTERY = "batterystatus";
        /**
         * Event values mix lowercase words and camelCase, such as "scrolltobottom" beside
         * "viewWillAppear", so they are matched by the exact string, not by the constant's casing.
         */
        public static final String OF_EVENT_SCROLL_TO_BOTTOM = "scrolltobottom";
        public static final String OF_EVENT_KEYBOARD_SHOW = "keyboardshow";
        public static final String OF_EVENT_KEYBOARD_HIDE = "keyboardhide";
        public static final String OF_EVENT_VIEW_WILL_APPEAR = "viewWillAppear";//视图将要出现
        public static final String OF_EVENT_VIEW_WILL_DISAPPEAR = "viewWillDisappear";//视图将要消失

        //View、UI相关
        public static final String OF_TOAST = "toast";
        /**
         * Action names for UI operations; OF_SEND_EVENT holds the same method name that
         * BatteryReceiver calls as "api.sendEvent".
         */
        public static final String OF_PROMPT = "prompt";
        public static final String OF_ALERT = "alert";
        public static final String OF_REFRESH = "setRefresh";
        public static final String OF_HEAD_REFRESHED = "refreshHeaderLoadDone";
        public static final String OF_HEAD_REFRESHING = "refreshHeaderLoading";
        public static final String OF_ADD_EVENT = "addEventListener";
        public static final String OF_REMOVE_EVENT = "removeEventListener";
        public static final String OF_SEND_EVENT = "sendEvent";
        public static final String OF_CLOSE_WIN = "closeWin";
        public static final String OF_OPEN_WIN = "openWin";
        public static final String OF_ACTION_SHEET = "actionSheet";

        //http
        public static final String OF_SEND_HTTP = "sendHttp";
        public static final String OF_CANCEL_HTTP = "cancelHttp";

        /**
         * Download actions sit apart from the http pair but follow the same start and cancel
         * naming.
         */
        public static final String OF_DOWNLOAD = "download";
        public static final String OF_CANCEL_DOWNLOAD = "cancelDownload";

        //系统相关
        public static final String OF_HISTORY_BACK = "historyBack";


        //存储相关
        public static final String OF_SET_PREFS = "setPrefs";
        public static final String OF_GET_PREFS = "getPrefs";
        public static final String OF_REMOVE_PREFS = "removePrefs";

        //缓存相关
        public static final String OF_CLEAR_CACHE = "clearCache";
        public static final String OF_CACHE_SIZE = "getCacheSize";

        //file读写
        public static final String OF_WRITE_FILE = "writeFile";
        public static final String OF_READ_FILE = "readFile";
        public static final String OF_DELETE_FILE = "deleteFile";

        //自定义和第三方支持的js
        public static final String OF_CUSTOM_JS_CALL= "customJsCall";//引擎中的自定义方法

        /**
         * Unlike the other names these two contain a dot, placing require and run under a modular
         * prefix; OF_CUSTOM_JS_CALL above has the same value "customJsCall" as OF_EVENT_CUSTOM, so
         * a string comparison cannot tell them apart.
         */
        public static final String MODEL_REQIRE = "modular.require";//模块的require方法
        public static final String MODEL_RUN = "modular.run";//模块run



        // Device相关
        public static final String UI_MODE = "uiMode";
        /**
         * Keys for device and app information, grouped separately from the action names above.
         */
        public static final String SYSTEM_VERSION = "systemVersion";
        public static final String SYSTEM_TYPE = "systemType";
        /**
         * The fixed value paired with SYSTEM_TYPE on this platform.
         */
        public static final String SYSTEM_TYPE_VALUE = "Android";
        public static final String DEVICE_MODEL = "deviceModel";
        public static final String CONNECTION_TYPE = "connectionType";
        public static final String APP_NAME = "appName";
        public static final String APP_VERSIOM = "appVersion";
        public static final String SCREEN_HEIGHT = "screenHeight";
        public static final String SCREEN_WIDTH = "screenWidth";
        public static final String FRAME_HEIGHT = "frameHeight";
        public static final String FRAME_WIDTH = "frameWidth";


}
