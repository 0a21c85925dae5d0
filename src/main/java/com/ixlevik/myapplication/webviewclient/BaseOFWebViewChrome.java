/*
 * Bridges a page's JavaScript prompt() calls to native code in a WebChromeClient for AgentWeb.
 * onJsPrompt reads the prompt message as a command: fixed names return app and device facts
 * through OFAppInfo. "modular.require" and "modular.run" look up modules listed in the
 * ConfigModular/modular.json asset and load their classes by reflection. require returns a
 * module's public method names joined by commas, while run calls one method through syncMethod.
 * Outside the module commands, onReceivedTitle passes page titles to an optional listener.
 */
package com.ixlevik.myapplication.webviewclient;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.dorridex.pkg.core.OFAppInfo;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.model.OFAPIModule;
import com.dorridex.pkg.utils.FilesUtils;
import com.just.agentweb.WebChromeClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseOFWebViewChrome extends WebChromeClient {

    private WebViewTitleLinsteren webViewTitleLinsteren;
    private String TAG = "BaseOFWebViewChrome";
    private Activity parentActivity;
    private Context context;
    /**
     * Exists only while a "modular.require" prompt is being handled; releaseBuffer nulls it
     * afterwards, so a "modular.run" call sees null here.
     */
    private StringBuffer stringBuffer;
    /**
     * Records whether the current module prompt was answered, either by the name list or by
     * syncMethod; if not, the prompt is cancelled.
     */
    private boolean promptConfirmed;

    public BaseOFWebViewChrome(Activity activity, Context context, WebViewTitleLinsteren webViewTitleLinsteren) {
        super();
        this.parentActivity = activity;
        this.context = context;
        this.webViewTitleLinsteren = webViewTitleLinsteren;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.e("onReceivedTitle title ", title);
        Log.e("onReceivedTitle url ", view.getUrl());
        if (webViewTitleLinsteren != null) {
            // Skips titles equal to the page URL, so the listener only gets titles that differ
            // from the address.
            if(!title.equals(view.getUrl())){
                webViewTitleLinsteren.titleChange(title);
            }
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // Each handled case answers through result.confirm, whose string becomes prompt()'s return
        // value in the page; unknown messages go to the superclass.
        switch (message) {
            case "appName":
                Log.i(TAG, OFAppInfo.getAppName(context));
                result.confirm(OFAppInfo.getAppName(context));
                break;
            case "appVersion":
                result.confirm((OFAppInfo.getAppVersionName(context)));
                break;
            case "systemVersion":
                result.confirm(OFAppInfo.getSystemVersion());
                break;
            case "systemType":
                result.confirm("Android");
                break;
            case "deviceModel":
                result.confirm(OFAppInfo.getDeviceType());
                break;
            case "connectionType":
                result.confirm(OFAppInfo.getNetworkState(context));
                break;
            case "screenWidth":
                result.confirm(OFAppInfo.getScreenWidth(context));
                break;
            case "screenHeight":
                result.confirm(OFAppInfo.getScreenHeight(context));
                break;
            case "uiMode":
                result.confirm(OFAppInfo.getUiMode(context));
                break;
            case "frameWidth":
                result.confirm(OFAppInfo.getFrameWidth(view));
                break;
            case "frameHeight":
                result.confirm(OFAppInfo.getFrameHeight(view));
                break;
            case "modular.require":
                // Creates the collector before falling through, so the shared module lookup below
                // can tell a require from a run by whether the buffer exists.
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                }
                // fall through: "modular.require" shares the module lookup below
            case "modular.run":
                promptConfirmed = false;
                //1.获取配置文件中的Json 数据
                String modularJsonString = FilesUtils.getAssetsFiles(context, "ConfigModular/modular.json");
                //2.解析json 获取 对象的基本数据
                List<OFAPIModule> oframeAPIModuleList = FilesUtils.getModuleList(modularJsonString);
                //3. 通过反射获取是否有 这个方法 并调用
                if (!oframeAPIModuleList.isEmpty()) {
                    for (OFAPIModule info : oframeAPIModuleList
                    ) {
                        String paramStr = info.getName();

                        try {
                            // A module whose class cannot be loaded, or whose run payload is not
                            // valid JSON, is logged and skipped by the first catch.
                            Class<?> OFModularclass = Class.forName(info.getMainClss());
                            //只执行本地定义好的方法
                            Method[] oframeObject = OFModularclass.getDeclaredMethods();
                            // For require, defaultValue is the plain module name. Only public
                            // methods the class itself declares are listed, and the loop stops at
                            // the first module with that name.
                            if (paramStr.equals(defaultValue)) {
                                //收集该模块的方法名
                                for (Method method : oframeObject
                                ) {
                                    if (Modifier.isPublic(method.getModifiers())) {
                                        stringBuffer.append(method.getName() + ",");
                                    }
                                }
                                break;
                            } else if (message.equals("modular.run") && paramStr.equals(new JSONObject(defaultValue).optString("modularName"))) {
                                syncMethod(defaultValue, result, OFModularclass, oframeObject);
                            }
                        } catch (JSONException | ClassNotFoundException e) {
                            Log.e(TAG, e.toString());
                            continue;
                        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    //循环结束后将所有的方法通过逗号 拼接成 一个String 回调到h5
                    if (stringBuffer != null) {
                        if (stringBuffer.length() > 0) {
                            // Drops the trailing comma: names collected as "a,b," are returned as
                            // "a,b".
                            result.confirm(stringBuffer.substring(0, stringBuffer.lastIndexOf(",")));
                            promptConfirmed = true;
                        }
                        releaseBuffer();
                    }
                }
                // Cancelling makes prompt() return null in the page; this covers an unknown
                // module, an unknown method, or a require that finds no public methods.
                if (!promptConfirmed) {
                    result.cancel();
                }

                break;

            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // Returning true tells the WebView the prompt was handled here, so no dialog is shown.
        return true;
    }

    /**
     * Receives page titles from onReceivedTitle; the listener may be null, and then titles are
     * ignored.
     */
    public interface WebViewTitleLinsteren{
        void titleChange(String title);
    }

    /**
     * Calls the first public method declared by the module class whose name matches
     * "callMethodName". It passes the shared OFModular instance, with this client's context set,
     * as the single argument.
     */
    private void syncMethod(String executeString, JsPromptResult result, Class<?> OFModularclass, Method[] oframeObject) throws JSONException, IllegalAccessException, InstantiationException, InvocationTargetException {

        JSONObject jsonExecuteData = new JSONObject(executeString);
        String methodName = jsonExecuteData.getString("callMethodName");
        // Each run builds a fresh instance through the class's no-argument constructor. The
        // reflection and JSON exceptions are thrown back to onJsPrompt's catches.
        Object oframeObjInstance = OFModularclass.newInstance();
        OFModular params = OFModular.getInstance();
        params.context = context;
        //3. 循环获取该集合 并获取同步方法
        for (Method method : oframeObject) {
            String innerMethod = method.getName();
            if (innerMethod.equals(methodName) && Modifier.isPublic(method.getModifiers())) {
                method.setAccessible(true);
                //4.同步方法调用客服端同步逻辑 并转换成 某一个对象
                String invokeResult = method.invoke(oframeObjInstance, params).toString();
                Log.i(TAG, invokeResult);
                result.confirm(invokeResult);
                promptConfirmed = true;
                break;
            }
        }
    }

    /**
     * Empties and drops the buffer, so the next require starts from an empty list of names.
     */
    private void releaseBuffer() {
        stringBuffer.setLength(0);
        stringBuffer = null;
    }

}
