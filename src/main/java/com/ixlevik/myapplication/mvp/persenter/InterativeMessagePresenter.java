/*
 * Submits a message and loads a message list through AppNetworkService, reporting results to
 * InterativeMessageView. Both methods treat a response as successful only when its code is the
 * string "200".
 */
package com.ixlevik.myapplication.mvp.persenter;

import android.text.TextUtils;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.InterativeMessageView;

import okhttp3.RequestBody;

public class InterativeMessagePresenter  extends BasePresenter<InterativeMessageView> {
    protected AppNetworkService appApiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    public InterativeMessagePresenter(InterativeMessageView baseView) {
        super(baseView);
    }
    /**
     * The header and body are forwarded unchanged to getCommit. On success the view gets a fixed
     * confirmation string rather than any data from the response.
     */
    public void Commit(String  header,RequestBody body) {
        addDisposable(appApiServer.getCommit(header,body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel listdata = (AppBaseModel) data;
                    // isEmpty runs first, so equals is never reached with a null code; any other
                    // code, such as "500", counts as failure.
                    if (!TextUtils.isEmpty(listdata.getCode())&&listdata.getCode().equals("200")) {
                        baseView.onCommitSuccess("提交成功");
                    } else {
                        // A rejection carried in the response goes to the view's onError, while a
                        // failure reported to the observer goes to showError, so the view can tell
                        // the two apart.
                        baseView.onError(listdata.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    public void getMessageList(RequestBody body) {
        addDisposable(appApiServer.getMessageList(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                BaseModel listdata = (BaseModel) data;
                if (!TextUtils.isEmpty(listdata.getCode())&&listdata.getCode().equals("200")) {
                    baseView.onMessageSuccess(listdata.getData());
                } else {
                    baseView.showError(listdata.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
