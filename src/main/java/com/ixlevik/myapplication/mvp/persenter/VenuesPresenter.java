/*
 * Runs four venue requests for a VenuesView: details, commit, status and delete. Each one sends
 * its request with addDisposable and an observer that casts the response to BaseModel. Details
 * succeed whenever the body is present. The other three require code "200". Commit and status hand
 * over getData(), while details and delete hand over getBody(). Failures are reported through
 * showError, with the model's message or the error text. A null response calls nothing.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.VenuesView;

import okhttp3.RequestBody;

public class VenuesPresenter extends BasePresenter<VenuesView> {
    protected AppNetworkService apiServer;

    public VenuesPresenter(VenuesView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * Success here depends only on a non-null body; the code field is never read, so a body sent
     * with an error code still counts as success.
     */
    public void getVenuesDetails(String id, String format) {
        addDisposable(apiServer.getVenuesDetails(id, format), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (null != model) {
                    BaseModel m = (BaseModel) model;
                    if (m.getBody() != null) {
                        baseView.onVenuesDetailsSuccess(m.getBody());
                    } else {
                        // With no body, the server's message is shown as the error text.
                        baseView.showError(m.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The RequestBody is built by the caller and passed on unchanged to the service.
     */
    public void getCommitMine(RequestBody requestBody) {
        addDisposable(apiServer.getCommitMine(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (null != model) {
                    BaseModel m = (BaseModel) model;
                    String code = m.getCode();
                    // Calling equals on the literal is null-safe: a missing code falls to
                    // showError instead of throwing.
                    if ("200".equals(code)) {
                        baseView.onCommieMinSuccess(m.getData());

                    } else {
                        baseView.showError(m.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Same "200" rule as getCommitMine; on success the data goes to onMineStatusSuccess.
     */
    public void getMineStatus(RequestBody requestBody) {
        addDisposable(apiServer.getMineStatus(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (null != model) {
                    BaseModel m = (BaseModel) model;
                    String code = m.getCode();
                    if ("200".equals(code)) {
                        baseView.onMineStatusSuccess(m.getData());

                    } else {
                        baseView.showError(m.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses the "200" rule like the other RequestBody calls, but on success it forwards getBody()
     * rather than getData().
     */
    public void getDeleteMine(RequestBody requestBody) {
        addDisposable(apiServer.getDeleteMine(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (null != model) {
                    BaseModel m = (BaseModel) model;
                    String code = m.getCode();

                    if ("200".equals(code)) {
                        baseView.onDeletMineSuccess(m.getBody());
                    } else {
                        baseView.showError(m.getMessage());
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
