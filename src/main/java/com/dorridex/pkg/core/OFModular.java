/*
 * Routes a module call from the web page to a native class and sends its results back. initParams
 * stores the context, the AgentWeb handle and a JSON body, then finds the named module in the
 * asset ConfigModular/modular.json and creates or reuses an instance of its main class.
 * invokeMethod then calls the requested method on that instance by reflection. Results go back
 * through callbackResult or callbackModuleResult, which run api.sendEvent or api.modularReturn in
 * the page. All state lives in one shared instance, so each initParams call replaces the call
 * fields set by the one before.
 */
package com.dorridex.pkg.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.dorridex.pkg.model.OFAPIModule;
import com.dorridex.pkg.mvp.persenter.AppPresenter;
import com.dorridex.pkg.utils.FilesUtils;
import com.dorridex.pkg.widget.OFWebView;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 模块单例类
 *
 */
public class  OFModular{
    private static final String TAG = "OFModular";

    /**
     * Holder class: the JVM initializes INSTANCE once, on the first getInstance call, with no
     * explicit locking.
     */
    private static final class ModularSingletonHolder {
        private static final OFModular INSTANCE = new OFModular();
    }

    public static final OFModular getInstance(){
        return OFModular.ModularSingletonHolder.INSTANCE;
    }

    /**
     *
     * 参数
     */
    private String message;
    public String modularName;
    private String callMethodName;
    private String callBackId;
    private String params;
    public Context context;
    /**
     * Request parameters parsed from the params field, kept in key order; null when the body has
     * no params or has the literal text undefined.
     */
    public LinkedHashMap paramsMap;
    public Bundle savedInstanceState;

    /**
     *  modula所在对象
     */
    private Object moduleInstance;

    public AppPresenter presenter;

    public AppPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(AppPresenter presenter) {
        this.presenter = presenter;
    }

    private AgentWeb agentWeb;

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * Must run before invokeMethod, which reads the method name and instance set here. context is
     * assigned before initModuleFormConfig because the module list is read from assets through it.
     */
    public void initParams(Context context, Bundle savedInstanceState, AgentWeb agentWeb, String body){
        this.agentWeb=agentWeb;
        this.context=context;
        this.savedInstanceState=savedInstanceState;
        initModuleFormConfig(body);
    }

    public final Context context(){
        return context;
    }

    public final OFWebView getOFWebView(){
        return (OFWebView)agentWeb.getWebCreator().getWebView();
    }

    public final FrameLayout getWebParentLayout(){
        return agentWeb.getWebCreator().getWebParentLayout();
    }

    /**
     * body is a JSON object with message, modularName, callMethodName, callBackId and params, the
     * keys the page's async module stubs write. If body fails to parse, the fields keep their
     * previous values and the lookup below uses the previous modularName.
     */
    private void initModuleFormConfig(String body){
        try {
            JSONObject object=new JSONObject(body);
            message=object.optString("message");
            modularName=object.optString("modularName");
            callMethodName=object.optString("callMethodName");
            callBackId=object.optString("callBackId");
            params=object.optString("params");
            paramsMap=null;
            // An async stub called with no params writes the bare text undefined; that case and an
            // empty string both leave paramsMap null.
            if(!TextUtils.isEmpty(params)&&!params.equals("undefined")){
                paramsMap=JSON.parseObject(params,LinkedHashMap.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<OFAPIModule> modulelist= FilesUtils.getModuleList(FilesUtils.getAssetsFiles(context,"ConfigModular/modular.json"));
        if(modulelist.isEmpty()){
            moduleInstance=null;
            return;
        }
        for(OFAPIModule module:modulelist){
            String name=module.getName();
            if(name.equals(modularName)){
                try {
                    Class cls=Class.forName(module.getMainClss());
                    // The instance is kept while calls target the same class, so a module keeps
                    // its fields between calls; a call to a different class replaces it.
                    if(moduleInstance==null||cls!=moduleInstance.getClass()){
                        moduleInstance = cls.newInstance();
                    }
                    return;
                } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        moduleInstance=null;
    }

    /**
     * Takes the first method in getDeclaredMethods order whose name equals callMethodName; that
     * order is unspecified, so overloads of one name are picked arbitrarily. A method with
     * parameters gets the module itself as its single argument. Nothing runs when there is no
     * instance or no match; exceptions thrown inside the module method arrive as
     * InvocationTargetException and are only printed.
     */
    public final void invokeMethod(OFModular module){
        try {
            Object moduleInstance = module.moduleInstance;
            if(moduleInstance!=null){
                Method[] methods = moduleInstance.getClass().getDeclaredMethods();
                for (Method method:methods){
                    if(method.getName().equals(callMethodName)){
                        method.setAccessible(true);
                        if(method.getParameterTypes().length>0){
                            method.invoke(module.moduleInstance,module);
                        }else{
                            method.invoke(module.moduleInstance);
                        }
                        return;
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public final void callbackResult(LinkedHashMap<String, Object> params){
        evaluateScript(params);
    }

    public final void callbackResult(LinkedHashMap<String, Object>  ret,LinkedHashMap<String, Object> err,String isDelete,String callBackId){
        evaluateScript(ret, err, isDelete, callBackId);
    }
    /**
     * Delivers the result only while callMethodName still names the current call's method, and
     * uses the current callBackId; a result for a call since replaced by a call to another method
     * is dropped.
     */
    public final void callbackModuleResult(LinkedHashMap<String, Object> ret,LinkedHashMap<String, Object> err,String isDelete,String callMethodName){
        if(this.callMethodName.equals(callMethodName)){
            evaluateScript(ret, err, isDelete, callBackId);
        }
    }

    /**
     * The map is serialized before it is cleared, so the page gets its content while the caller's
     * map ends up empty.
     */
    private void evaluateScript(LinkedHashMap<String, Object> params){
        if(params!=null&&agentWeb!=null) {
            agentWeb.getJsAccessEntrace().quickCallJs("api.sendEvent", new Gson().toJson(params));
            if(params!=null)
                params.clear();
        }
    }
    private void evaluateScript(LinkedHashMap<String, Object> ret,LinkedHashMap<String, Object> err,String isDelete,String callBackId){
        if(agentWeb!=null){
            Gson gson=new Gson();
            // A null ret or err goes out as an empty string. The page runs the callback stored
            // under callBackId and deletes it only when isDelete is '1', so any other value lets
            // one callback receive several results.
            agentWeb.getJsAccessEntrace().quickCallJs("api.modularReturn",ret!=null?gson.toJson(ret):"",err!=null?gson.toJson(err):"",isDelete,callBackId);
            if(ret!=null)
                ret.clear();
            if(err!=null)
                err.clear();
        }
    }

}
