/*
 * Answers window.prompt calls from the injected page API, giving the page a synchronous channel to
 * native code, and forwards page titles to a listener. Each prompt message names a query;
 * result.confirm becomes the return value of window.prompt in the page, while result.cancel makes
 * it return null. Device and app queries are answered from OFAppInfo; modular.require lists a
 * module's method names, and modular.run calls a module method and returns its result as text.
 * Other messages go to AgentWeb's default prompt handling.
 */
package com.dorridex.pkg.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.model.OFAPIModule;
import com.dorridex.pkg.utils.FilesUtils;
import com.dorridex.pkg.utils.OFModuleContext;
import com.just.agentweb.WebChromeClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 模块的原JS接口
 *
 */

public class OFWebViewChrome extends WebChromeClient{
    private String TAG="BaseOFWebViewChrome";
    private Context context;
    private Activity parentActivity;
    /**
     * Collects method names for one modular.require call; created at the start of that call and
     * released before it returns.
     */
    private StringBuffer stringBuffer;
    private WebViewTitleLinsteren webViewTitleLinsteren;
    /**
     * Set once a modular prompt has been answered, so the prompt is cancelled otherwise.
     */
    private boolean resultConfirmed;

    public OFWebViewChrome(Activity parentActivity, Context context, WebViewTitleLinsteren webViewTitleLinsteren){
        super();
        this.parentActivity=parentActivity;
        this.context=context;
        this.webViewTitleLinsteren=webViewTitleLinsteren;
    }
    public OFWebViewChrome(Context context){
        super();
        this.context=context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.e("onReceivedTitle title ",title);
        Log.e("onReceivedTitle url ",view.getUrl());
        // Skips a title equal to the current URL; the listener is null when built with the
        // one-argument constructor.
        if(webViewTitleLinsteren!=null&&!title.equals(view.getUrl())){
            webViewTitleLinsteren.titleChange(title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    public interface WebViewTitleLinsteren{
        void titleChange(String title);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (message){
            case "appName":
                Log.i(TAG, OFAppInfo.getAppName(context));
                result.confirm(OFAppInfo.getAppName(context));
                return true;
            case "appVersion":
                result.confirm(OFAppInfo.getAppVersionName(context));
                return true;
            case "systemType":
                result.confirm("Android");
                return true;
            case "systemVersion":
                result.confirm(OFAppInfo.getSystemVersion());
                return true;
            case "deviceModel":
                result.confirm(OFAppInfo.getDeviceType());
                return true;
            case "uiMode":
                result.confirm(OFAppInfo.getUiMode(context));
                return true;
            case "connectionType":
                result.confirm(OFAppInfo.getNetworkState(context));
                return true;
            case "screenWidth":
                result.confirm(OFAppInfo.getScreenWidth(context));
                return true;
            case "screenHeight":
                result.confirm(OFAppInfo.getScreenHeight(context));
                return true;
            case "frameWidth":
                result.confirm(OFAppInfo.getFrameWidth(view));
                return true;
            case "frameHeight":
                result.confirm(OFAppInfo.getFrameHeight(view));
                return true;
            case "weblocation-attribute":
                // the widget's attribute named by the default value (appId), as widget/config.xml gives it
                result.confirm(OFModuleContext.getInstance().getParamsString(OFApplication.getmInstance().mInfoMap, defaultValue, ""));
                return true;
            // No break: after creating the buffer, require continues into the modular.run code
            // below; defaultValue here is a plain module name.
            case "modular.require":
                if(stringBuffer==null){
                    stringBuffer=new StringBuffer();
                }
            // For run, defaultValue is the JSON written by a sync stub, holding modularName and
            // callMethodName.
            case "modular.run":
                List<OFAPIModule> modulelist= FilesUtils.getModuleList(FilesUtils.getAssetsFiles(context,"ConfigModular/modular.json"));
                if(modulelist.isEmpty()){
                    result.cancel();
                    return true;
                }
                resultConfirmed=false;
                for(OFAPIModule module:modulelist){
                    String name=module.getName();
                    try {
                        Class cls=Class.forName(module.getMainClss());
                        Method[] methods = cls.getDeclaredMethods();
                        // Only a require call can match here, since a run's defaultValue is JSON
                        // text. Every declared method is listed, public or not.
                        if(name.equals(defaultValue)){
                            for (Method method :methods){
                                stringBuffer.append(method.getName()+",");
                            }
                            break;
                        }else{
                            // The message check comes first, so a require call never parses a
                            // plain module name as JSON.
                            if(message.equals("modular.run")&&name.equals(new JSONObject(defaultValue).optString("modularName"))){
                                syncMethod(defaultValue, result, cls, methods);
                            }
                        }
                    } catch (JSONException | ClassNotFoundException e) {
                        Log.e(TAG, e.toString());
                    } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NullPointerException e) {
                        e.printStackTrace();
                    }

                }
                if(stringBuffer!=null){
                    if(stringBuffer.length()>0){
                        // Drops the trailing comma: names a and b build 'a,b,' and the reply is
                        // 'a,b'.
                        result.confirm(stringBuffer.substring(0, stringBuffer.lastIndexOf(",")));
                        resultConfirmed=true;
                    }
                    releaseBuffer();
                }
                // No module matched, no method matched, or the call threw: cancel, so the page
                // gets null.
                if(!resultConfirmed){
                    result.cancel();
                }
                return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Creates a fresh instance of the module class for every call, unlike OFModular which reuses
     * one, and passes the shared OFModular, with its context set, as the only argument. The return
     * value's toString becomes the prompt reply; a null return throws NullPointerException, which
     * the caller catches, and the prompt is then cancelled.
     */
    private void syncMethod(String defaultValue, JsPromptResult result, Class cls, Method[] methods) throws JSONException, IllegalAccessException, InstantiationException, InvocationTargetException {
        String callMethodName=new JSONObject(defaultValue).getString("callMethodName");
        Object object=cls.newInstance();
        OFModular module=OFModular.getInstance();
        module.context=context;
        Method method;
        for (int i=0;i<methods.length;i++){
            method=methods[i];
            if(method.getName().equals(callMethodName)){
                method.setAccessible(true);
                Object returnValue=method.invoke(object, module);
                Log.i(TAG, returnValue.toString());
                result.confirm(returnValue.toString());
                resultConfirmed=true;
                break;
            }
        }
    }
    //释放Buffer
    private void releaseBuffer(){
        stringBuffer.setLength(0);
        stringBuffer=null;
    }

}
