/*
 * Loads the user profile and the sub-system lists for MineView. It uses two services: UserService
 * for account data and AppNetworkService for sub-system lists. Each method hands its request and
 * an anonymous BaseObserver to addDisposable, reads the response as AppBaseModel, and sends
 * failures reported to the observer to showError.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.user.auth.mvp.UserService;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.MineView;

public class MinePresenter extends BasePresenter<MineView> {
    protected UserService apiServer = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);
    /**
     * Second service, for app-specific endpoints; both service fields are created per presenter
     * instance.
     */
    protected AppNetworkService appApiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);

    public MinePresenter(MineView baseView) {
        super(baseView);
    }
    public void getUserInfo(String accountName, String header) {
        addDisposable(apiServer.getUserInfo(accountName, header), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel  listdata = (AppBaseModel) data;
                    // The datas field is cast to UserInfo. When it is null, the whole model goes
                    // to onUserInfoFail so the view can read the returned code and message itself.
                    if (listdata.getDatas()  != null) {
                        UserInfo userInfo = (UserInfo)listdata.getDatas();
                        baseView.onUserInfoSuccess(userInfo);
                    } else {
                        baseView.onUserInfoFail(listdata);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    public void getUserBindSystem(String header) {
        addDisposable(appApiServer.getBindSubSystemList(header), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel  listdata = (AppBaseModel) data;
                    // There is no null check on datas here, so the view can receive null and must
                    // handle an empty binding list itself.
                    baseView.onGeBindAppSuccess(listdata.getDatas());

                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * parentId selects which sub-systems to list. As in getUserBindSystem, the datas field is
     * passed on even when it is null.
     */
    public void getAllAppSystem(int parentId,String  header) {
        addDisposable(appApiServer.getSubSystemList( parentId,header), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel  listdata = (AppBaseModel) data;
                    baseView.onGeAllAppSuccess(listdata.getDatas());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
