/*
 * Runs a content search for SearchContentView. The one method sends the query name and a start
 * page to getSearchContentList through addDisposable. Its onSuccess casts the reply to BaseModel
 * and forwards getData to onGetSearchContentSuccess, or shows the server message when data is
 * null.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.SearchContentView;

import java.util.List;

public class SearchContentPresenter extends BasePresenter<SearchContentView> {
    protected AppNetworkService apiServer;

    public SearchContentPresenter(SearchContentView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * Starpage is passed as an int with no range check; a null reply makes no view call, and
     * failures go to showError.
     */
    public void getSearchContentList(String name,int Starpage) {
        addDisposable(apiServer.getSearchContentList(name,Starpage), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) baseModel;
                    if (tBaseModel.getData() != null) {
                        baseView.onGetSearchContentSuccess(tBaseModel.getData());
                    } else {
                        baseView.showError(tBaseModel.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
