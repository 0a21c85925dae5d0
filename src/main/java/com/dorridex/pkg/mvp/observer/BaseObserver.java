/*
 * Base RxJava observer for the presenters' requests. It shows the view's loading indicator on
 * subscription and hides it on completion or error. Each outcome becomes a call to the subclass's
 * onSuccess or onError(String). An exception thrown by onSuccess is caught in onNext and reported
 * with a message taken from the response model when its type is recognised. Stream errors are
 * sorted by exception type into either a server message or one of four codes, which onException
 * turns into fixed text.
 */
package com.dorridex.pkg.mvp.observer;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.NationalGamesVenuesBean;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.view.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

// 可扩展不同状态

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Codes passed to onException; each maps to one fixed message string.
     */
    public static final int PARSE_ERROR = 1001;
    public static final int BAD_NETWORK = 1002;
    public static final int CONNECT_ERROR = 1003;
    public static final int CONNECT_TIMEOUT = 1004;
    /**
     * May be null; every use checks it, so a null view only skips the loading calls.
     */
    protected BaseView view;
    public BaseObserver(BaseView baseView){
        this.view = baseView;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T value) {
        // A failure inside onSuccess, such as a presenter casting the response to the wrong model,
        // lands here instead of ending the stream, so a later onComplete still hides loading.
        try {
            onSuccess(value);
        } catch (Exception e) {
            e.printStackTrace();
            // Known model types report their own server message and then the raw value; a null or
            // unrecognised value reports only the exception text.
            if (value != null) {
                if (value instanceof BaseModel) {
                    BaseModel data = (BaseModel) value;
                    onError(data.getMessage());
                    onError(value);
                } else if (value instanceof AppBaseModel) {
                    AppBaseModel data = (AppBaseModel) value;
                    onError(data.getResp_msg());
                    onError(value);
                }else if (value instanceof NationalGamesVenuesBean) {
                    NationalGamesVenuesBean data = (NationalGamesVenuesBean) value;
                    onError(data.getMessage());
                    onError(value);
                }else if (value instanceof TodaysEventModel) {
                    TodaysEventModel data = (TodaysEventModel) value;
                    onError(data.getResp_msg());
                    onError(value);
                } else {
                    onError(e.toString());
                }
            } else {
                onError(e.toString());
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

    /**
     * Optional hook that receives the response whose onSuccess failed; the default does nothing.
     */
    public void onError(T value) {

    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            try {
                // For an HTTP error status the body is read as an AppBaseModel and its resp_msg is
                // shown. A null result, an IOException or a JsonParseException falls through to
                // BAD_NETWORK.
                String errString = httpException.response().errorBody().string();
                AppBaseModel data = new Gson().fromJson(errString, AppBaseModel.class);
                if (data != null) {
                    onError(data.getResp_msg());
                    return;
                }
            } catch (IOException | JsonParseException ex) {
                ex.printStackTrace();
            }
            onException(BAD_NETWORK);
        }else if (e instanceof ConnectException //链接服务器错误 后台没启动 断网
                || e instanceof UnknownHostException
                ){
            onException(CONNECT_ERROR);
        }else if (e instanceof InterruptedIOException) {
            //  请求超时
            onException(CONNECT_TIMEOUT);
        }else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            //  解析数据失败
            onException(PARSE_ERROR);
        }else {
            if (e != null) {
                onError(e.toString());
            }else {
                onError("未知错误");
            }
        }
    }


    /**
     * A value outside the four constants matches no case and produces no callback.
     */
    private void onException(int UNKNOWN_ERROR){
        switch (UNKNOWN_ERROR){
            case PARSE_ERROR:
                onError("解析数据失败");
                break;

            case BAD_NETWORK:
                onError("网络问题");
                break;

            case CONNECT_ERROR:
                onError("服务器异常");
                break;

            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
