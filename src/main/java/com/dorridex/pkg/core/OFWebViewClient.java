/*
 * Injects a JavaScript object named api into loaded pages and reports finished loads. getJs builds
 * the script: device queries go through window.prompt, answered by OFWebViewChrome, while actions
 * go through window.android.handleEvent or handleMessage with JSON text and a callback id.
 * onPageFinished asks the page whether api exists and injects the script only when it does not,
 * then shows the view and calls the page's apiready. Native results come back through
 * api.modularReturn and api.sendEvent, which OFModular calls.
 */
package com.dorridex.pkg.core;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

public class OFWebViewClient extends WebViewClient {
    /**
     * Set only by the (Context, AgentWeb) constructor; null otherwise.
     */
    private AgentWeb agentWeb;
    private String TAG="BaseOFWebViewClient";
    private Context context;
    private Activity parentActivity;
    /**
     * Set only by the three-argument constructor; onPageFinished checks it for null.
     */
    private PageFinishedLinsteren pageFinishedLinsteren;

    public OFWebViewClient(Activity parentActivity) {
        super();
        this.parentActivity=parentActivity;
        // Keeps the activity's base context rather than the activity itself.
        this.context=parentActivity.getBaseContext();
    }
    public OFWebViewClient(Activity parentActivity,Context context,PageFinishedLinsteren pageFinishedLinsteren) {
        super();
        this.parentActivity=parentActivity;
        this.context=context;
        this.pageFinishedLinsteren=pageFinishedLinsteren;
    }

    /**
     * Leaves parentActivity and the page-finished listener null.
     */
    public OFWebViewClient(Context context,AgentWeb agentWeb) {
        this.agentWeb=agentWeb;
        this.context=context;
    }

    /**
     * Called at the start of onPageFinished, before the api check is even queued, so api may not
     * yet exist in the page when it runs.
     */
    public interface PageFinishedLinsteren{
        void finished(final WebView view, String url);
    }
    public interface NetWorkLinsteren{
        void completionHandler(int statusCode, String result, String message);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels every load that reports a certificate error, so such a page stops loading.
        handler.cancel();
    }

    /**
     * Builds the script defining the global api object. Queries such as appName call window.prompt
     * with a message OFWebViewChrome recognises and return its reply at once; appId passes 'appId'
     * as the default value, the key read on the native side. Actions with no reply, such as
     * openWin, toast or closeWin, call window.android.handleEvent(name, JSON params, '') with an
     * empty id. addEventListener keeps one callback per params.name, so a second one under the
     * same name replaces the first; sendEvent calls it with the params and '', and ignores names
     * with no listener.
     */
    public String getJs(){
        // Calls that expect an answer read callBackSeq and then increment it, store the callback
        // in arrFnRerutnBlock under that id, and send the id with the request; the first such call
        // on a page gets 0, the next 1, and so on. Native code answers through modularReturn(ret,
        // err, isDelete, id), which runs the stored callback with ret and err and deletes it only
        // when isDelete is '1'.
        StringBuffer appcan=  new StringBuffer()
                .append("var api = {")

                .append("   arrFnRerutnBlock:{},")
                .append("   arrEventListener:{},")
                .append("   callBackSeq:0,")
                //app
                .append("   appId:function(){return window.prompt('weblocation-attribute','appId');},")//应用ID
                .append("   appName:function(){return window.prompt('appName');},")//应用名称
                .append("   appVersion:function(){return window.prompt('appVersion');},")//应用版本
                .append("   systemType:function(){return window.prompt('systemType');},")//操作系统名称
                .append("   systemVersion:function(){return window.prompt('systemVersion');},")//操作系统版本
                .append("   deviceModel:function(){return window.prompt('deviceModel');},")//设备型号
                .append("   uiMode:function(){return window.prompt('uiMode');},")//应用dark/light模式
                .append("   connectionType:function(){return window.prompt('connectionType');},")// 网络连接类型
                .append("   screenWidth:function(){return window.prompt('screenWidth');},")// screen width
                .append("   screenHeight:function(){return window.prompt('screenHeight');},")// screen height
                .append("   frameWidth:function(){return window.prompt('frameWidth');},")// WebView.frame width
                .append("   frameHeight:function(){return window.prompt('frameHeight');},")// WebView.frame height
                //window

                .append("   openWin:function(params){")//打开新的WebView
                .append("       window.android.handleEvent('openWin',JSON.stringify(params),'');")
                .append("   },")

                //download
                .append("   download:function(params,callback){")//下载文件
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('download',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   cancelDownload:function(){")//取消文件下载
                .append("       window.android.handleEvent('cancelDownload','','');")
                .append("   },")

                //WebView
                .append("   closeWin:function(){")//关闭当前WebView
                .append("       window.android.handleEvent('closeWin','','');")
                .append("   },")
                .append("   historyBack:function(){")//返回上一页
                .append("       window.android.handleEvent('historyBack','','');")
                .append("   },")

                //Prefs
                .append("   setPrefs:function(params){")//设置持久存储数据
                .append("       window.android.handleEvent('setPrefs',JSON.stringify(params),'');")
                .append("   },")

                .append("   getPrefs:function(params,callback){")//取得持久存储数据
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('getPrefs',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   removePrefs:function(params){")//移除持久存储数据
                .append("       window.android.handleEvent('removePrefs',JSON.stringify(params),'');")
                .append("   },")

                //File
                .append("   writeFile:function(params,callback){")//写文件
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('writeFile',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   readFile:function(params,callback){")//读文件
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('readFile',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   deleteFile:function(params,callback){")//删除文件
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('deleteFile',JSON.stringify(params),callBackId);")
                .append("   },")

                //cache
                .append("   getCacheSize:function(callback){")//获取缓存大小
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('getCacheSize','',callBackId);")
                .append("   },")

                .append("   clearCache:function(callback){")//清除缓存
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('clearCache','',callBackId);")
                .append("   },")

                //EventListener
                .append("   addEventListener:function(params,callback){")//添加监听
                .append("       var name=params['name'];")
                .append("       if(name){")
                .append("           api.arrEventListener[name]=callback;")
                .append("           window.android.handleEvent('addEventListener',JSON.stringify(params),'');")
                .append("       }")
                .append("   },")

                .append("   sendEvent:function(params){")//发送事件
                .append("       var name=params['name'];")
                .append("       var value=api.arrEventListener[name];")
                .append("       if(value){")
                .append("           value(params,'');")
                .append("       }")
                .append("   },")

                .append("   removeEventListener:function(params){")//移除监听
                .append("   var name=params['name'];")
                .append("       if(name){")
                .append("           delete api.arrEventListener[name];")
                .append("           window.android.handleEvent('removeEventListener',JSON.stringify(params),'');")
                .append("       }")
                .append("   },")

                //ui相关

                .append("   alert:function(params,callback){")//模态弹框显示
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('alert',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   prompt:function(params,callback){")//交互弹框显示
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('prompt',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   actionSheet:function(params,callback){")//操作表单
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('actionSheet',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   toast:function(params){")//显示Toast
                .append("       window.android.handleEvent('toast',JSON.stringify(params),'');")
                .append("   },")

                .append("   setRefresh:function(params,callback){")//设置刷新
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('setRefresh',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   refreshHeaderLoading:function(){")//刷新事件通知到页面
                .append("       window.android.handleEvent('refreshHeaderLoading','','');")
                .append("   },")

                .append("   refreshHeaderLoadDone:function(){")//刷新事件完成后通知页面
                .append("       window.android.handleEvent('refreshHeaderLoadDone','','');")
                .append("   },")

                //HTTP
                .append("   sendHttp:function(params,callback){")//发送HTTP请求
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('sendHttp',JSON.stringify(params),callBackId);")
                .append("   },")

                .append("   cancelHttp:function(params){")//取消HTTP请求
                .append("       window.android.handleEvent('cancelHttp',JSON.stringify(params),'');")
                .append("   },")

                .append("   customJsCall:function(params,callback){")//自定义Js调用
                .append("       var callBackId = api.callBackSeq++;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('customJsCall',JSON.stringify(params),callBackId);")
                .append("   },")


                //Module
                .append("   modularReturn:function(ret,err,isDelete,callBackId){")
                .append("       var value=api.arrFnRerutnBlock[callBackId];")
                .append("       value(ret,err);")
                .append("       if(isDelete=='1'){")
                .append("           delete api.arrFnRerutnBlock[callBackId];")
                .append("       }")
                .append("   },")

                //Module
                .append("   require:function(modular){")
                .append("       var moduleMethod = window.prompt('modular.require',modular);")
                .append("       if(moduleMethod){")
                .append("           var moduleMethodArr = moduleMethod.split(',');")
                .append("           var ad = {};")
                .append("           for(var i = 0 ; i < moduleMethodArr.length ; i++){")
                .append("               var name = moduleMethodArr[i];")
                .append("               if(name.substr(0, 19) === 'publicmethod_async_'){")
                .append("                   name = name.substr(19, name.length);")
                .append("                   ad[name] = function(params,callback){")
                .append("                       var findKey ;")
                .append("                       for(var key in ad){")
                .append("                           var d = ad[key];")
                .append("                           if(d == arguments.callee){")
                .append("                               findKey = key;")
                .append("                               break;")
                .append("                           }")
                .append("                       }")
                .append("                       if(findKey){")
                .append("                           findKey='publicmethod_async_'+findKey;")
                .append("                           if(typeof(params) != 'function'){")
                .append("                               var callBackId = api.callBackSeq++;")
                .append("                               api.arrFnRerutnBlock[callBackId] = callback;")
                .append("                               if(params){")
                .append("                                   params=JSON.stringify(params);")
                .append("                               }")
                .append("                               window.android.handleMessage(\"{\\\"message\\\":\\\"modular\\\",\\\"modularName\\\":\\\"\"+modular+\"\\\",\\\"callMethodName\\\":\\\"\"+findKey+\"\\\",\\\"params\\\":\"+params+\",\\\"callBackId\\\":\"+callBackId+\"}\");")
                .append("                           }else{")
                .append("                               var callBackId = api.callBackSeq++;")
                .append("                               api.arrFnRerutnBlock[callBackId] = params;")
                .append("                               window.android.handleMessage(\"{\\\"message\\\":\\\"modular\\\",\\\"modularName\\\":\\\"\"+modular+\"\\\",\\\"callMethodName\\\":\\\"\"+findKey+\"\\\",\\\"callBackId\\\":\"+callBackId+\"}\");")
                .append("                           }")
                .append("                       }")
                .append("                   }")
                .append("               }else{")
                .append("                   name = name.substr(18, name.length);")
                .append("                       ad[name] = function(){")
                .append("                       var findKey ;")
                .append("                       for(var key in ad){")
                .append("                           var d = ad[key];")
                .append("                           if(d == arguments.callee){")
                .append("                               findKey = key;")
                .append("                               break;")
                .append("                           }")
                .append("                       }")
                .append("                       if(findKey){")
                .append("                           findKey='publicmethod_sync_'+findKey;")
                .append("                           return window.prompt('modular.run',JSON.stringify({\"message\":\"modular\",\"modularName\":modular,\"callMethodName\":findKey}));")
                .append("                       }")
                .append("                   }")
                .append("               }")
                .append("           }")
                .append("           return ad;")
                .append("       }")
                .append("       return null;")
                .append("   }")
                .append("};");
        // api.require(name) gets the module's declared method names from the modular.require
        // prompt as a comma list, or null if there are none. A name starting with
        // publicmethod_async_ (19 characters) becomes ad[rest], a stub that sends modularName,
        // callMethodName, callBackId and, unless its first argument is a function, params through
        // window.android.handleMessage; a function as first argument is the callback. Every other
        // name loses 18 characters, the length of publicmethod_sync_, and becomes a stub returning
        // the modular.run prompt reply. Since all stubs share one var name, each finds its own key
        // by matching arguments.callee in ad.
        return  appcan.toString();
    }

    /**
     * Leaves URL handling to AgentWeb's WebViewClient.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Runs the listener, then checks in the page whether api is defined and injects the script
     * only if not, so a page that already has an api object keeps it.
     */
    @Override
    public void onPageFinished(final WebView view, String url) {
        Log.e("onPageFinished url", url);
        if(pageFinishedLinsteren!=null){
            pageFinishedLinsteren.finished(view,url);
        }
        // The snippet evaluates to a boolean, which evaluateJavascript hands back as the text
        // 'true' or 'false'.
        view.evaluateJavascript("function getApi(){if(typeof(api) === 'undefined'){return false;}else{return true;}} getApi();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // A null result is treated like 'false' and also injects; 'true' leaves the page
                // as it is.
                if(value!=null){
                    if("false".equals(value)){
                        addApiJs(view);
                    }
                }else{
                    addApiJs(view);
                }
            }
        });
        // Runs right after the check is queued; evaluateJavascript returns at once and its
        // callback comes later.
        super.onPageFinished(view, url);
    }

    /**
     * Injects the getJs script and, once that evaluation finishes, makes the WebView visible, logs
     * whether api now exists and calls apiready, so page code waiting on apiready starts only
     * after api is defined.
     */
    private void addApiJs(final WebView view) {
        view.evaluateJavascript(getJs(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // A page that already had api skips this path, so it gets neither this visibility
                // call nor apiready.
                view.setVisibility(View.VISIBLE);
                view.evaluateJavascript("function getApi(){if(typeof(api) === 'undefined'){return false;}else{return true;}} getApi();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("onPageFinished",value);
                    }
                });
                // apiready is a function of the page, not of api; its result is ignored.
                view.evaluateJavascript("apiready();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    public void autoShowHelp(){
    }
}
