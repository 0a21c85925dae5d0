/*
 * Turns JSON messages from page script into native Android actions and reports results back
 * through the OFModular singleton. Calls from page script arrive on a background thread and are
 * moved to the main thread. There, handleEventOnUiThread parses the JSON once into extraMap and
 * picks a private handler by function name; the handler reads its options from that map. Two maps,
 * ret and err, plus the callBackId of the latest event, are shared by every handler and by later
 * asynchronous callbacks. The activity lifecycle, scrolling, shaking, the keyboard, HTTP
 * responses, receivers and the download listener all push events back through the same
 * callbackResult calls.
 */
package com.dorridex.pkg.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.dorridex.pkg.NewWindowActivity;
import com.dorridex.pkg.R;
import com.dorridex.pkg.core.BaseMvpActivity;
import com.dorridex.pkg.core.BatteryReceiver;
import com.dorridex.pkg.core.NetWorkStateReceiver;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.core.SensorManagerHelper;
import com.dorridex.pkg.core.SoftKeyBoardListener;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.persenter.AppPresenter;
import com.dorridex.pkg.utils.ActionSheet;
import com.dorridex.pkg.utils.CustomDialog;
import com.dorridex.pkg.utils.DataCleanManager;
import com.dorridex.pkg.utils.EmptyUtils;
import com.dorridex.pkg.utils.FilesUtils;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.TXTManager;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.pkg.widget.OFWebView;
import com.dorridex.pkg.widget.SmartRefreshWebLayout;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 为了实现将Java相关方法映射到JS中，这里我们通过@JavascriptInterface注解，让其在调用时动态获取，这样Js就能调用Android原生方法。
 */

public class AndroidJsBridge implements BaseMvpActivity.OnActivityCycleListener, OFWebView.ScrollInterface, SensorManagerHelper.OnShakeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, BaseMvpActivity.OnNetRequestListener {
    private static final String TAG = "AndroidJsBridge";

    /**
     * Host activity; the constructor and several handlers cast it to BaseMvpActivity, so it must
     * be one.
     */
    private Activity context;
    /**
     * Supplies the WebView that handleEventOnUiThread casts to OFWebView, and also handles cache
     * clearing and back navigation.
     */
    public AgentWeb agent;
    private SmartRefreshWebLayout webLayout;
    /**
     * Error payload shared by every error callback; it is never cleared, so keys such as
     * statusCode and body written by onFail stay in later errors.
     */
    private LinkedHashMap<String, Object> err = new LinkedHashMap<>();
    /**
     * Success payload shared by every handler, listener and lifecycle event; keys accumulate, so a
     * payload also carries keys that earlier callbacks put there.
     */
    private LinkedHashMap<String, Object> ret = new LinkedHashMap<>();
    /**
     * Function name of the latest event; the listener handlers use a local of the same name, so
     * this field only feeds the log lines.
     */
    private String name;
    /**
     * Callback id of the latest event; asynchronous results such as downloads, HTTP responses and
     * dialog clicks read it when they finish, so they report to the id of whichever event came
     * last.
     */
    private String callBackId;
    /**
     * Set on the first call from page script; until then listenWebViewCycle drops lifecycle
     * events.
     */
    private OFModular ofModular;
    /**
     * The receiver and sensor helper are each created at most once, on addEventListener, and
     * released on removeEventListener or onActivityDestroy.
     */
    private BatteryReceiver batteryReceiver;
    private NetWorkStateReceiver netWorkStateReceiver;
    private SensorManagerHelper sensorHelper;
    /**
     * Kept so onActivityStop can dismiss a dialog that is still on screen.
     */
    private CustomDialog tipDialog;
    private CustomDialog promptDialog;
    private ActionSheet actionSheet;
    /**
     * Distance from the bottom of the content at or below which onSChanged reports scrolltobottom;
     * 0 until a threshold option is given.
     */
    private int threshold = 0;
    private String progressColor = null;
    private OFWebView ofWebView;
    /**
     * JSON options of the current event, parsed with Gson, so numbers are Doubles, arrays are
     * Lists and nested objects are Maps; null when the event came with no data.
     */
    private LinkedHashMap extraMap;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Passed to OFModular.initParams in handleMessage.
     */
    private Bundle savedInstanceState;
    private AppPresenter presenter;

    /**
     * Leaves every field unset, so the handlers here depend on the main constructor having been
     * used.
     */
    public AndroidJsBridge() {

    }

    /**
     * 主构造函数
     */
    public AndroidJsBridge(Activity context, Bundle savedInstanceState, AgentWeb agent, SmartRefreshWebLayout webLayout, AppPresenter presenter) {
        // Stores the collaborators and registers this object as the activity's cycle listener, so
        // the onActivity* callbacks below start at once.
        this.agent = agent;
        this.webLayout = webLayout;
        this.context = context;
        this.presenter = presenter;
        this.savedInstanceState = savedInstanceState;
        //activity声明周期监听
        ((BaseMvpActivity) context).setCycleListener(this);
    }

    /**
     * 接受并处理来自 H5 的数据
     */
    @JavascriptInterface
    public void handleMessage(final String data) {
        // Modules open screens and dialogs: like the events, they run on the main thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads the singleton module with the context, agent and raw data; invokeMethod
                // then works from that state.
                ofModular = OFModular.getInstance();
                ofModular.setPresenter(presenter);
                ofModular.initParams(context, savedInstanceState, agent, data);
                ofModular.invokeMethod(ofModular);
            }
        });
    }

    /**
     * 接受并处理来自 H5 的数据
     */
    @JavascriptInterface
    public void handleEvent(final String functionName, final String data, final String cbId) {
        // A missing name is dropped without any callback.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // JS calls arrive on the WebView's bridge thread; the events show dialogs and touch views,
        // so they are handled on the main thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleEventOnUiThread(functionName, data, cbId);
            }
        });
    }

    /**
     * Runs on the main thread; it resets the shared state for this event and then dispatches, so
     * every handler below reads name, callBackId, extraMap, ofWebView and smartRefreshLayout from
     * this call.
     */
    private void handleEventOnUiThread(String functionName, String data, String cbId) {
        // Stored before dispatch because dialog clicks, downloads and HTTP results answer later
        // with these values.
        name = functionName;
        callBackId = cbId;
        ofModular = OFModular.getInstance();
        ofModular.setPresenter(presenter);
        ofModular.setAgentWeb(agent);
        // The cast assumes the agent was built around an OFWebView.
        ofWebView = (OFWebView) agent.getWebCreator().getWebView();
        smartRefreshLayout = (SmartRefreshLayout) webLayout.getLayout();
        // Dialog defaults: a localized title, with null message, buttons and input text; each
        // dialog handler replaces them with the options it is given.
        String title = context.getString(R.string.dialog_tip);
        String msg = null;
        String[] arrBtn = null;
        String text = null;

        //把json对象转换为map
        if (!TextUtils.isEmpty(data)) {
            // A raw LinkedHashMap is used, so Gson turns JSON numbers into Double; for example
            // {"duration":2000} gives 2000.0, which is why the handlers cast to Double or Number.
            extraMap = new Gson().fromJson(data, LinkedHashMap.class);
        } else {
            extraMap = null;
        }

        // Names that match no case are ignored without a callback.
        switch (functionName) {
            case "openWin":                 //打开窗口，不同于webview自带的跳转，它会打开一个新的页面
                openWin();
                break;
            case "alert":                   //带确认功能的弹出框
                showAlertDialog(title, msg, arrBtn);
                break;
            case "prompt":
                showPromptDialog(title, msg, arrBtn, text);
                break;
            case "actionSheet":
                showActionSheet(title, arrBtn);
                break;
            case "toast":
                showToast();
                break;
            case "download":
                downloadFile();
                break;
            case "closeWin":               //关闭窗口（WebView回退）
                closeWin();
                break;
            case "historyBack":            //返回上一页
                historyBack();
                break;
            case "sendEvent":
                sendEvent();
                break;
            case "setRefresh":
                refresh();
                break;
            case "addEventListener":
                addEventListener();
                break;
            case "removeEventListener":
                removeEventListener();
                break;
            case "clearCache":            //清除缓存，包括webview和其他缓存文件
                clearCache();
                break;
            case "getCacheSize":            //获取缓存
                getCacheSize();
                break;
            case "readFile":                //读取txt文件
                readFile();
                break;
            case "deleteFile":              //删除txt文件
                deleteFile();
                break;
            case "writeFile":               //保存文件
                writeFile();
                break;
            case "refreshHeaderLoading":    //下拉刷新头部开始执行刷新（Android only）
                // Starts the pull-to-refresh animation directly, without a callback to the page.
                smartRefreshLayout.autoRefresh();
                break;
            case "refreshHeaderLoadDone":
                smartRefreshLayout.finishRefresh();
                break;
            case "sendHttp":
                sendHttp();
                break;
            case "cancelHttp":
                // Cancels the presenter's outstanding request; no result is sent to the page.
                presenter.removeDisposable();
                break;
            case "cancelDownload":          //取消下载操作（Android only）
                // The cancel toast is only shown when cancelAll returns a non-null value.
                if (DownloadImpl.getInstance().cancelAll() != null) {
                    ToastUtils.showLong(R.string.cancel_success);
                }
                break;
            case "setPrefs":
                setPrefs();
                break;
            case "getPrefs":
                getPrefs();
                break;
            case "removePrefs":
                removePrefs();
                break;
            case "customJsCall":            //自定义api
                // Passes the raw JSON string, not extraMap, to the listener installed on the
                // WebView.
                if (ofWebView != null && ofWebView.onCustomJsCallListener != null && data != null) {
                    ofWebView.onCustomJsCallListener.onJsCall(ofModular, functionName, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听事件
     */
    private void addEventListener() {
        // Every listener handler needs a name option; without one it returns without a callback.
        if (extraMap == null) {
            return;
        }
        String name = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("name"))) {
            name = extraMap.get("name").toString();
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            // Lifecycle events need no extra setup beyond the cycle listener, which the
            // constructor already set, so these cases only set it again.
            case "keyback":                //物理键返回事件（Android only）
            case "keymenu":                //Menu 键事件（Android only）
            case "resume":                 //activity resume 事件（Android only）
            case "pause":                  //activity pause 事件（Android only）
            case "viewWillAppear":         //页面即将显示事件
            case "viewWillDisappear":      //页面即将消失事件
                ((BaseMvpActivity) context).setCycleListener(this);
                break;
            // Both names share one receiver and one WebView listener, so subscribing to either one
            // delivers both online and offline events.
            case "online":                 //网络从非连接状态转为连接状态事件
            case "offline":                //网络从连接状态转为非连接状态事件
                showNetState();
                break;
            case "scrolltobottom":         //监听WebView的滑动
                // The threshold may arrive as any Number, since Gson gives a Double; for example
                // 50.0 becomes 50.
                if (!EmptyUtils.isObjectEmpty(extraMap.get("threshold"))) {
                    threshold = ((Number) extraMap.get("threshold")).intValue();
                }
                if (ofWebView != null) {
                    ofWebView.setOnCustomScroolChangeListener(this);
                }
                break;
            case "keyboardshow":          //键盘显示事件
            case "keyboardhide":          //键盘隐藏事件
                // One listener reports both show and hide, whichever of the two names was used.
                SoftKeyBoardListener.setListener(context, this);
                break;
            case "batterystatus":          //当前电池信息
                // Created once with the current name and callBackId; later subscriptions are
                // ignored until the receiver is removed, so they keep the first callback id.
                if (batteryReceiver == null) {
                    batteryReceiver = new BatteryReceiver(context, name, agent, callBackId);
                    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    context.registerReceiver(batteryReceiver, intentFilter);
                }
                break;
            case "shake":                  //设备摇动事件（Android only）
                //初始化对传感器的监听
                if (sensorHelper == null) {
                    // Creating the helper is all the setup a shake needs; onShake then shows a
                    // toast and sends nothing to the page.
                    sensorHelper = new SensorManagerHelper(context);
                    sensorHelper.setOnShakeListener(this);
                }
                break;
            case "customJsCall":
            default:
                break;
        }
    }

    /**
     * 检查网络状态
     */
    private void showNetState() {
        // Without an OFWebView nothing is installed, and the page gets no network events.
        if (ofWebView != null) {
            ofWebView.setOnNetChangeListener(new OFWebView.OnNetChangeListener() {
                @Override
                public void onNetChange(String netMobile) {
                    // The no-network label gives name offline; any other value gives name online,
                    // with connectionType set to that value.
                    if (netMobile.equals("无网络")) {
                        ret.put("name", "offline");
                    } else {
                        ret.put("name", "online");
                        ret.put("connectionType", netMobile);
                    }
                    ofModular.callbackResult(ret);
                }
            });

            // Registered only once, so repeated subscriptions do not stack receivers on the
            // context.
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver(agent);
                final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(netWorkStateReceiver, intentFilter);
            }
        }
    }

    /**
     * 移除事件监听
     */
    private void removeEventListener() {
        // Only network, battery and shake release anything; the other names are accepted and do
        // nothing.
        if (extraMap == null) {
            return;
        }
        String name = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("name"))) {
            name = extraMap.get("name").toString();
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            case "keyback":                //物理键返回事件（Android only）
                break;
            case "keymenu":                //Menu 键事件（Android only）
                break;
            case "resume":                 //activity resume 事件（Android only）
                break;
            case "pause":                  //activity pause 事件（Android only）
                break;
            case "viewWillAppear":         //页面即将显示事件
                break;
            case "viewWillDisappear":      //页面即将消失事件
                break;
            case "online":                 //网络从非连接状态转为连接状态事件
            case "offline":                //网络从连接状态转为非连接状态事件
                // online and offline share one receiver, so removing either one stops events for
                // both.
                if (netWorkStateReceiver != null) {
                    context.unregisterReceiver(netWorkStateReceiver);
                    netWorkStateReceiver = null;
                }
                break;
            case "scrolltobottom":         //监听WebView的滑动
                break;
            case "keyboardshow":           //键盘显示事件
                break;
            case "keyboardhide":           //键盘隐藏事件
                break;
            case "batterystatus":          //当前电池信息
                if (batteryReceiver != null) {
                    context.unregisterReceiver(batteryReceiver);
                    batteryReceiver = null;
                }
                break;
            case "shake":                  //设备摇动事件（Android only）
                if (sensorHelper != null) {
                    sensorHelper.unregister();
                    sensorHelper = null;
                }
                break;
            case "customJsCall":
            default:
                break;
        }
    }

    /**
     * 发送http请求
     */
    private void sendHttp() {
        // The headers option, when present, replaces this map, so the api_* control keys are then
        // written into the page's own headers map.
        Map map = new HashMap();
        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("headers"))) {
            map = (Map) extraMap.get("headers");
        }
        // Options are copied under the keys the presenter reads; for example timeout 10 becomes
        // api_timeout 10.0, because Gson parsed it as a Double.
        if (!EmptyUtils.isObjectEmpty(extraMap.get("timeout"))) {
            map.put("api_timeout", extraMap.get("timeout"));
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("method"))) {
            map.put("api_method", extraMap.get("method"));
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("dataType"))) {
            map.put("dataType", extraMap.get("dataType"));
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("tag"))) {
            map.put("tag", extraMap.get("tag"));
        }

        // A data object is sent twice: as a JSON string under api_params and as the params map
        // itself; an empty map is passed when there is none.
        Map params = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("data"))) {
            params = (Map) extraMap.get("data");
        }

        if (params != null) {
            map.put("api_params", new Gson().toJson(params));
        }
        String url = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("url"))) {
            url = extraMap.get("url").toString();
        }

        ((BaseMvpActivity) context).setNetRequestListener(this);
        // This object becomes the activity's net listener before the request, so onSuccess and
        // onFail receive the response and answer with the current callBackId.
        presenter.getDataFromHtml(map, url, params != null ? params : new HashMap());
    }

    /**
     * Turns pull-to-refresh on and starts it when visible is true; otherwise it turns it off.
     * Either way the page gets a success callback.
     */
    private void refresh() {
        if (extraMap == null) {
            return;
        }
        boolean visible = false;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("visible"))) {
            // The cast expects a JSON boolean; the default is false, which turns refresh off.
            visible = (Boolean) extraMap.get("visible");
        }
        if (visible) {
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        ofModular.callbackResult(ret, null, "1", callBackId);
    }

    /**
     * 模拟触发事件
     */
    private void sendEvent() {
        // Sends the options straight back as an event payload with no callback id, so every
        // listener on the page can see them.
        if (extraMap == null) {
            return;
        }
        ofModular.callbackResult(extraMap);
    }

    /**
     * toast 提示
     */
    private void showToast() {
        // The duration defaults to 0 and the message must be non-empty, or no toast is shown.
        String toastMsg = null;
        int duration = 0;
        String location = null;
        boolean isFromGlobal = false;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("msg"))) {
            toastMsg = extraMap.get("msg").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("duration"))) {
            // Gson gives a Double, so for example 3000 arrives as 3000.0 and becomes 3000.
            duration = ((Double) extraMap.get("duration")).intValue();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("location"))) {
            location = extraMap.get("location").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("global"))) {
            isFromGlobal = (Boolean) extraMap.get("global");
        }
        // Any location other than top or middle falls to the bottom; an empty location leaves
        // ToastUtils with whatever gravity it had before.
        if (!TextUtils.isEmpty(location)) {
            if (location.equals("top")) {
                ToastUtils.setGravity(Gravity.TOP, 0, 0);
            } else if (location.equals("middle")) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 0);
            }
        }

        // This already runs on the main thread, so runOnUiThread runs the toast right away.
        if (!TextUtils.isEmpty(toastMsg)) {
            final String finalToastMsg = toastMsg;
            final int finalDuration = duration;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCustomDuration(finalToastMsg, finalDuration);
                }
            });
        }
    }

    /**
     * actionSheet提示框
     */
    private void showActionSheet(String title, String[] arrBtn) {
        // No default button list is set here, unlike the alert and prompt dialogs.
        String dialogtitle = title;
        String cancelTitle = null;
        String destructiveTitle = null;
        String[] buttons = arrBtn;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("title"))) {
            dialogtitle = extraMap.get("title").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("cancelTitle"))) {
            cancelTitle = extraMap.get("cancelTitle").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("destructiveTitle"))) {
            destructiveTitle = extraMap.get("destructiveTitle").toString();
        }
        // A JSON array arrives as a List and is converted element by element; the string branch
        // strips quotes and brackets, so ["A","B"] as text becomes A and B.
        if (!EmptyUtils.isObjectEmpty(extraMap.get("buttons"))) {
            String buttonsStr = extraMap.get("buttons").toString();
            buttonsStr = buttonsStr.replaceAll("\"", "");
            buttonsStr = buttonsStr.replaceAll("\"", "");
            // List elements pass through String.valueOf, so a numeric button 1 becomes "1.0".
            buttons = extraMap.get("buttons") instanceof List ? toStringArray((List<?>) extraMap.get("buttons"))
                    : buttonsStr.substring(1, buttonsStr.lastIndexOf("]")).split(",");
        }

        final ActionSheet.Builder builder = new ActionSheet.Builder(context);
        builder.setTitle(dialogtitle);
        // All three button groups answer the same way: they put buttonIndex in ret, call back with
        // the current callBackId, and close the sheet.
        builder.setButtons(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ret.put("buttonIndex", which);
                ofModular.callbackResult(ret, null, "1", callBackId);
                dialog.dismiss();
            }
        });
        builder.setDestructiveButton(destructiveTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ret.put("buttonIndex", which);
                ofModular.callbackResult(ret, null, "1", callBackId);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ret.put("buttonIndex", which);
                ofModular.callbackResult(ret, null, "1", callBackId);
                dialog.dismiss();
            }
        });
        // The sheet is kept in a field so onActivityStop can dismiss it.
        actionSheet = builder.create();
        if (!actionSheet.isShowing()) {
            actionSheet.show();
        }
    }

    /**
     * 显示输入框提示
     */
    private void showPromptDialog(String title, String msg, String[] arrBtn, String text) {
        String dialogtitle = title;
        String dialogMessage = msg;
        String[] buttons = arrBtn;
        String inputContent = text;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("title"))) {
            dialogtitle = extraMap.get("title").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("msg"))) {
            dialogMessage = extraMap.get("msg").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("text"))) {
            inputContent = extraMap.get("text").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("buttons"))) {
            String buttonsStr = extraMap.get("buttons").toString();
            buttonsStr = buttonsStr.replaceAll("\"", "");
            buttonsStr = buttonsStr.replaceAll("\"", "");
            // Buttons are parsed the same way as in showActionSheet.
            buttons = extraMap.get("buttons") instanceof List ? toStringArray((List<?>) extraMap.get("buttons"))
                    : buttonsStr.substring(1, buttonsStr.lastIndexOf("]")).split(",");
        }

        // Fewer than two buttons are replaced by the two-button default list, so a single button
        // passed in is dropped.
        if (buttons == null || buttons.length < 2) {
            buttons = context.getResources().getStringArray(R.array.dialog_buttons_two);
        }
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(dialogtitle);
        builder.setMessage(dialogMessage);
        builder.setInputContent(inputContent);
        // Type 1 is used when either the message or the starting text is empty; type 3 only when
        // both are given.
        if (TextUtils.isEmpty(dialogMessage) || TextUtils.isEmpty(inputContent)) {
            builder.setDialogType(1);
        } else {
            builder.setDialogType(3);
        }
        builder.setButtons(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ret.put("buttonIndex", which);
                // The callback also returns whatever text the input holds at the time of the
                // click.
                ret.put("text", builder.getInputContent());
                ofModular.callbackResult(ret, null, "1", callBackId);
                dialog.dismiss();
            }
        });
        promptDialog = builder.create();
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    /**
     * 带按钮的提示框
     */
    private void showAlertDialog(String title, String msg, String[] arrBtn) {
        // The alert differs from the prompt: one button is enough, and only an empty or missing
        // list falls back to the one-button default.
        String dialogtitle = title;
        String dialogMessage = msg;
        String[] buttons = arrBtn;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("title"))) {
            dialogtitle = extraMap.get("title").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("msg"))) {
            dialogMessage = extraMap.get("msg").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("buttons"))) {
            String buttonsStr = extraMap.get("buttons").toString();
            buttonsStr = buttonsStr.replaceAll("\"", "");
            buttonsStr = buttonsStr.replaceAll("\"", "");
            buttons = extraMap.get("buttons") instanceof List ? toStringArray((List<?>) extraMap.get("buttons"))
                    : buttonsStr.substring(1, buttonsStr.lastIndexOf("]")).split(",");
        }

        if (buttons == null || buttons.length == 0) {    //弹出框控件如果不传入按钮，使用默认按钮
            buttons = context.getResources().getStringArray(R.array.dialog_buttons_one);
        }
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(dialogtitle);
        builder.setMessage(dialogMessage);
        // Always type 2, whatever options are given.
        builder.setDialogType(2);
        // The click handler reports the index of the button pressed and then closes the dialog.
        builder.setButtons(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ret.put("buttonIndex", which);
                ofModular.callbackResult(ret, null, "1", callBackId);
                dialog.dismiss();
            }
        });
        tipDialog = builder.create();
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }


    /**
     * 清空缓存实现方式
     */
    private void clearCache() {
        //清除WebView缓存
        AgentWebConfig.clearDiskCache(context);
        // The disk cache is cleared at once, while the agent's web cache and the other cache files
        // are cleared later in a task posted to the WebView; the success callback follows both.
        ofWebView.post(new Runnable() {
            @Override
            public void run() {
                agent.clearWebCache();
                //清空其他缓存文件
                DataCleanManager.clearAllCache(context);
                ofModular.callbackResult(ret, null, "1", callBackId);
            }
        });
    }

    /**
     * 获取缓存大小实现方式
     */
    private void getCacheSize() {
        // Any exception leaves the size null, which is then reported as error code 1.
        String totalCacheSize = null;
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(totalCacheSize)) {
            errorCallBack(1, "获取缓存失败！");
        } else {
            ret.put("size", totalCacheSize);
            ofModular.callbackResult(ret, null, "1", callBackId);
        }
    }

    /**
     * 删除文件实现方式
     */
    private void deleteFile() {
        // Error codes follow readFile: 0 for a bad path, 1 for a missing file, 2 for a failed
        // operation.
        if (extraMap == null) {
            return;
        }
        String path = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("path"))) {
            path = extraMap.get("path").toString();
        }
        if (TextUtils.isEmpty(path)) {
            errorCallBack(0, "path error");
            return;
        }
        if (path.toLowerCase().startsWith("fs://") || path.toLowerCase().startsWith("cache://")) {
            path = path.substring(path.indexOf("//") + 1);
            // Rejects paths whose .. segments climb above the base, before TXTManager sees them.
            if (!staysInsideBase(path)) {
                errorCallBack(0, "path error");
                return;
            }
            // The listener decides which single callback goes back: success with data, or error 1
            // or 2.
            TXTManager.deleteFile(path, new TXTManager.OnFileOperationListener() {
                @Override
                public void onFileNotFound() {
                    errorCallBack(1, "file not found");
                }

                @Override
                public void onFileSuccess(String data) {
                    ret.put("data", data);
                    ofModular.callbackResult(ret, null, "1", callBackId);
                }

                @Override
                public void onFileFail() {
                    errorCallBack(2, "delete file fail");
                }
            });
        } else {
            errorCallBack(0, "path error");
        }
    }

    /**
     * 读取文件实现方式
     */
    private void readFile() {
        // Same validation and error codes as deleteFile; the file contents come back under data.
        if (extraMap == null) {
            return;
        }

        String path = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("path"))) {
            path = extraMap.get("path").toString();
        }

        if (TextUtils.isEmpty(path)) {
            errorCallBack(0, "path error");
            return;
        }
        // The scheme is checked without regard to case, then cut down to a slash-led relative path
        // as in deleteFile.
        if (path.toLowerCase().startsWith("fs://") || path.toLowerCase().startsWith("cache://")) {
            path = path.substring(path.indexOf("//") + 1);
            if (!staysInsideBase(path)) {
                errorCallBack(0, "path error");
                return;
            }
            // Not-found maps to error 1 and unreadable to error 2.
            TXTManager.readFile(path, new TXTManager.OnFileOperationListener() {
                @Override
                public void onFileNotFound() {
                    errorCallBack(1, "file not found");
                }

                @Override
                public void onFileSuccess(String data) {
                    ret.put("data", data);
                    ofModular.callbackResult(ret, null, "1", callBackId);
                }

                @Override
                public void onFileFail() {
                    errorCallBack(2, "file can not read");
                }
            });
        } else {
            errorCallBack(0, "path error");
        }
    }

    /**
     * 写文件实现方式
     */
    private void writeFile() {
        // The savePath and data options are checked in order: a missing path gives error 0, a bad
        // scheme error 0, empty data error 1, a path that escapes error 0, and a failed write
        // error 2.
        if (extraMap == null) {
            return;
        }
        String savePath = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("savePath"))) {
            savePath = extraMap.get("savePath").toString();
        }

        String writeData = null;
        if (!EmptyUtils.isObjectEmpty(extraMap.get("data"))) {
            writeData = extraMap.get("data").toString();
        }

        //如果为true,追加到末尾
        boolean append = false;
        // The cast expects a JSON boolean; true appends to an existing file and false overwrites
        // it.
        if (!EmptyUtils.isObjectEmpty(extraMap.get("append"))) {
            append = (boolean) extraMap.get("append");
        }

        if (TextUtils.isEmpty(savePath)) {
            errorCallBack(0, "savePath error");
            return;
        }
        if (savePath.toLowerCase().startsWith("fs://") || savePath.toLowerCase().startsWith("cache://")) {
            // Data is only checked after the scheme is accepted, so an invalid path with no data
            // still reports error 0.
            if (TextUtils.isEmpty(writeData)) {
                errorCallBack(1, "data error");
                return;
            }
            savePath = savePath.substring(savePath.indexOf("//") + 1);
            if (!staysInsideBase(savePath)) {
                errorCallBack(0, "savePath error");
                return;
            }
            // TXTManager returns the path it wrote; an empty result counts as a failed write.
            String path = TXTManager.writeFile(savePath, writeData, append);

            if (!TextUtils.isEmpty(path)) {
                ret.put("savePath", path);
                ofModular.callbackResult(ret, null, "1", callBackId);
            } else {
                errorCallBack(2, "write error");
            }

        } else {
            errorCallBack(0, "savePath error");
        }
    }

    /**
     * 打开一个新的窗口实现方式
     */
    private void openWin() {
        // Opens a new NewWindowActivity only for a non-empty url; when the url is missing or not
        // found, nothing happens and no callback is sent.
        String downloadUrl = null;
        boolean isHideBottomBar = false;
        boolean isHideTopBar = false;
        boolean isHScrollBarEnabled = false;
        boolean isVScrollBarEnabled = false;
        String progressColor = "";

        if (extraMap == null) {
            return;
        }
        // The scroll-bar flags default to false, and the progress color to an empty string, when
        // not given.
        if (!EmptyUtils.isObjectEmpty(extraMap.get("url"))) {
            downloadUrl = extraMap.get("url").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("hideBottomBar"))) {
            isHideBottomBar = (boolean) extraMap.get("hideBottomBar");
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("hideTopBar"))) {
            isHideTopBar = (boolean) extraMap.get("hideTopBar");
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("hScrollBarEnabled"))) {
            isHScrollBarEnabled = (boolean) extraMap.get("hScrollBarEnabled");
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("vScrollBarEnabled"))) {
            isVScrollBarEnabled = (boolean) extraMap.get("vScrollBarEnabled");
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("progressColor"))) {
            progressColor = extraMap.get("progressColor").toString();
        }
        Log.i(TAG, name + " downloadUrl-->>" + downloadUrl);
        // Any url starting with http, in any case, is opened as is; this also covers https.
        if (!TextUtils.isEmpty(downloadUrl)) {
            //如果是https或者http协议
            if (downloadUrl.toLowerCase().startsWith("https") || downloadUrl.toLowerCase().startsWith("http")) {
                // The scroll-bar and progress-color options go into the intent alongside the
                // address.
                final Intent intent = new Intent(context, NewWindowActivity.class);
                intent.putExtra("address", downloadUrl);
                intent.putExtra("hScrollBarEnabled", isHScrollBarEnabled);
                intent.putExtra("vScrollBarEnabled", isVScrollBarEnabled);
                intent.putExtra("progressColor", progressColor);
                context.startActivity(intent);
            } else {//asset目录跳转，如跳转到assets 下的hello.html 页面，地址:file:///android_asset/hello.html
                if (FilesUtils.getFromAssets(context, downloadUrl).size() > 0) {
                    final Intent intent = new Intent(context, NewWindowActivity.class);
                    intent.putExtra("address", "file:///android_asset/" + downloadUrl);
                    intent.putExtra("hScrollBarEnabled", isHScrollBarEnabled);
                    intent.putExtra("vScrollBarEnabled", isVScrollBarEnabled);
                    intent.putExtra("progressColor", progressColor);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 关闭窗口实现方式
     */
    private void closeWin() {
        // Only steps the WebView back one page; unlike historyBack it never finishes the activity.
        if (ofWebView != null) {
            ofWebView.goBack();
        }
    }

    /**
     * 返回上一页实现方式
     */
    private void historyBack() {
        // Posted to the WebView's queue; when the agent has no history to go back to, the activity
        // is closed.
        if (ofWebView != null) {
            ofWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (!agent.back()) {
                        context.finish();
                    }
                }
            });
        }
    }

    /**
     * 下载文件实现方式
     */
    private void downloadFile() {
        // Downloads a URL to a path under external storage and reports progress fields in ret;
        // only the final result is sent back to the page.
        String downloadUrl = null;
        String savePath = null;
        // A call with no options answers with error 2 instead of returning silently.
        if (extraMap == null) {
            errorCallBack(2, "其他原因");
            return;
        }

        if (!EmptyUtils.isObjectEmpty(extraMap.get("url"))) {
            downloadUrl = extraMap.get("url").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("savePath"))) {
            savePath = extraMap.get("savePath").toString();
        }

        // Error codes: 0 for a bad url, 1 for a bad or escaping savePath, 3 when external storage
        // is not mounted, 2 when the download fails.
        if (TextUtils.isEmpty(downloadUrl)) {
            errorCallBack(0, "url error");
            return;
        }
        if (!TextUtils.isEmpty(savePath) && (savePath.toLowerCase().startsWith("fs://") || savePath.toLowerCase().startsWith("cache://"))) {
            savePath = savePath.substring(savePath.indexOf("//") + 1);
        } else {
            errorCallBack(1, "savePath error");
            return;
        }

        //检查是否有储存卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Storage must be mounted before its directory is used.
            Log.i(TAG, "sdcard不可用!");
            errorCallBack(3, "savePath error");
            return;
        }
        final File baseDir = Environment.getExternalStorageDirectory();
        // The relative path is added onto the storage root; for example base /ext with /dl/a.apk
        // gives /ext/dl/a.apk.
        final String path = baseDir + savePath;
        final File file = new File(path);
        // Compares canonical paths, so .. segments and symbolic links are resolved before the
        // check.
        if (!isInsideDirectory(baseDir, file)) {
            errorCallBack(1, "savePath error");
            return;
        }
        //不存在则创建目录，已存在则删除
        if (!file.exists()) {
            // Parent directories are created for a new file; an existing file is deleted first, so
            // the download starts from an empty target.
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }

        // setUniquePath(false) keeps the exact target name, and the file provider authority is
        // built from the app's package name.
        DownloadImpl.getInstance()
                .with(context)
                .target(file, context.getPackageName() + ".fileProvider")
                .setUniquePath(false)
                .setForceDownload(true)
                .url(downloadUrl)
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength, Extra extra) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                        // At start, ret holds the expected length, 0 percent and state 0.
                        setDownloadProgress(contentLength, 0f, 0, file.getAbsolutePath());
                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        super.onProgress(url, downloaded, length, usedTime);
                        // Percent runs from 0 to 100; for example 512 of 2048 bytes gives 25.0. A
                        // length of 0 gives 0 instead of dividing by zero, which in float maths
                        // would give NaN or infinity.
                        setDownloadProgress(length, length != 0 ? downloaded * 100f / length : 0, 0, file.getAbsolutePath());
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        // A failure sends error 2 with the throwable's message and returns true
                        // without calling the superclass.
                        if (throwable != null) {
                            errorCallBack(2, throwable.getMessage());
                            return true;
                        }

                        // The size reported is the actual length of the file on disk, not the
                        // announced length.
                        long length = new File(path.getPath()).length();

                        Log.i(TAG, name + " path:" + path + " url:" + url + " length:" + length);
                        setDownloadProgress(length, 100, 1, file.getAbsolutePath());
                        ofModular.callbackResult(ret, null, "1", callBackId);

                        // On success ret ends with percent 100, state 1 and the absolute save path
                        // before the callback.
                        return super.onResult(throwable, path, url, extra);
                    }

                    // Only fills ret; the page is told once, from onResult.
                    private void setDownloadProgress(long length, float percent, int state, String savePath) {
                        ret.put("fileSize", length);
                        ret.put("percent", percent);
                        ret.put("state", state);
                        ret.put("savePath", savePath);
                    }
                });
    }

    /**
     * Converts each element with String.valueOf, so nulls become "null" and Gson Doubles such as 2
     * become "2.0".
     */
    private static String[] toStringArray(List<?> list) {
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = String.valueOf(list.get(i));
        }
        return result;
    }

    /**
     * Tracks directory depth segment by segment, ignoring empty and . segments; a .. that would
     * take the depth below zero rejects the path.
     */
    private static boolean staysInsideBase(String relativePath) {
        int depth = 0;
        for (String segment : relativePath.split("/")) {
            if (segment.equals("..")) {
                if (--depth < 0) {
                    return false;
                }
            } else if (!segment.isEmpty() && !segment.equals(".")) {
                depth++;
            }
        }
        return true;
    }

    /**
     * Any IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Adding the separator stops a sibling with a shared prefix from matching; for example
            // /ext2/f is not inside /ext.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the shared err map as the error part of the callback, under the current callBackId.
     */
    private void errorCallBack(int code, String msg) {
        err.put("code", code);
        err.put("msg", msg);
        ofModular.callbackResult(null, err, "1", callBackId);
    }

    /**
     * 持久化数据保存
     */
    private void setPrefs() {
        // A missing key ends the call quietly with no callback; a missing value is passed on as
        // null.
        String key = null;
        String value = null;

        if (extraMap == null) {
            return;
        }

        if (!EmptyUtils.isObjectEmpty(extraMap.get("key"))) {
            key = extraMap.get("key").toString();
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("value"))) {
            value = extraMap.get("value").toString();
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // setPrefs and removePrefs send no callback to the page.
        SharedPreferenceUtil.getInstance().put(context, key, value);
    }

    /**
     * 持久化数据获取
     */
    private void getPrefs() {
        String key = null;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("key"))) {
            key = extraMap.get("key").toString();
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A key that was never stored comes back as an empty string, not as an error.
        final String value = SharedPreferenceUtil.getInstance().get(context, key, "").toString();
        ret.put("value", value);
        ofModular.callbackResult(ret, null, "1", callBackId);
    }

    /**
     * 移除持久化数据
     */
    private void removePrefs() {
        String key = null;

        if (extraMap == null) {
            return;
        }
        if (!EmptyUtils.isObjectEmpty(extraMap.get("key"))) {
            key = extraMap.get("key").toString();
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removing a key that does not exist is passed straight to SharedPreferenceUtil.
        SharedPreferenceUtil.getInstance().remove(context, key);
    }

    /**
     * The lifecycle callbacks below send only the event name, with no callback id, so they reach
     * page listeners as events.
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        listenWebViewCycle("viewWillAppear");
    }

    @Override
    public void onActivitySaveInstanceState(Bundle outState) {
    }

    /**
     * Resume sends two events in order: resume first, then viewWillAppear.
     */
    @Override
    public void onActivityResume() {
        listenWebViewCycle("resume");
        listenWebViewCycle("viewWillAppear");
    }

    @Override
    public void onActivityPause() {
        listenWebViewCycle("pause");
    }

    @Override
    public void onActivityKeyBack() {
        listenWebViewCycle("keyback");
    }

    @Override
    public void onActivityKeyMenu() {
        listenWebViewCycle("keymenu");
    }

    /**
     * Stop first tells the page viewWillDisappear, then dismisses and forgets any dialog or sheet
     * that is still showing.
     */
    @Override
    public void onActivityStop() {
        listenWebViewCycle("viewWillDisappear");
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
            actionSheet = null;
        }
    }

    /**
     * Releases each receiver and the sensor helper if they are still held; each one is set to null
     * so nothing is released twice.
     */
    @Override
    public void onActivityDestroy() {
        if (batteryReceiver != null) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (netWorkStateReceiver != null) {
            context.unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        if (sensorHelper != null) {
            sensorHelper.unregister();
            sensorHelper = null;
        }
    }

    /**
     * Events are dropped until a first call from page script has set ofModular.
     */
    private void listenWebViewCycle(String event) {
        if (ofModular != null) {
            ret.put("name", event);
            ofModular.callbackResult(ret);
        }
    }

    /**
     * Runs on every scroll change once scrolltobottom is subscribed, so it keeps firing while the
     * view stays within the threshold.
     */
    @Override
    public void onSChanged(int l, int t, int oldl, int oldt) {
        // getContentHeight is scaled by the zoom so that it matches the view's height plus its
        // scroll offset.
        float webViewContentHeight = ofWebView.getContentHeight() * ofWebView.getScale();
        float webViewCurrentHeight = ofWebView.getHeight() + ofWebView.getScrollY();
        Log.i(TAG, "webViewContentHeight=" + webViewContentHeight);
        Log.i(TAG, "webViewCurrentHeight=" + webViewCurrentHeight);
        // For example, a content height of 2000 at scale 1.5 is 3000; a view height of 1200 with
        // scrollY 1750 is 2950, so the difference is 50.
        float difference = webViewContentHeight - webViewCurrentHeight;
        // With that difference of 50, a threshold of 50 or more reports scrolltobottom, while the
        // default of 0 waits for the very bottom.
        if (difference <= threshold) {
            System.out.println("WebView滑动到了底端");
            ret.put("name", "scrolltobottom");
            ofModular.callbackResult(ret);
        }
    }

    /**
     * The shake only shows a fixed toast; nothing is sent to the page.
     */
    @Override
    public void onShake() {
        ToastUtils.showLong("不要摇俺啦，好晕哦！");
    }

    /**
     * Keyboard events carry no name key of their own, so ret may still hold the name of an earlier
     * event.
     */
    @Override
    public void keyBoardShow(int keyboardHeight) {
        ret.put("h", keyboardHeight);
        ofModular.callbackResult(ret);
    }

    @Override
    public void keyBoardHide(int height) {
        ret.put("msg", "键盘隐藏");
        ofModular.callbackResult(ret);
    }

    /**
     * Responses are only delivered after sendHttp has made this the activity's net listener; a
     * null result is dropped.
     */
    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            BaseModel model = (BaseModel) object;
            ret.put("statusCode", model.getStatusCode());
            ret.put("headers", model.getHeaders());
            ret.put("body", model.getBody());
            ofModular.callbackResult(ret, null, "1", callBackId);
        }
    }

    /**
     * Failures copy the status, code, message and body into the shared err map and send it as the
     * error part.
     */
    @Override
    public void onFail(Object object) {
        if (object != null) {
            BaseModel model = (BaseModel) object;
            err.put("statusCode", model.getStatusCode());
            err.put("code", model.getCode());
            err.put("msg", model.getMessage());
            err.put("body", model.getBody());
            ofModular.callbackResult(null, err, "1", callBackId);
        }
    }
}
