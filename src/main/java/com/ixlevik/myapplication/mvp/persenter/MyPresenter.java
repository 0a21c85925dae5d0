/*
 * Fetches the user's own lists (liked sports, collections, shares, praise, guestbook) and public
 * contest and para-sport lists, and posts or deletes the user's own items, handing each result to
 * MyView. Every public method follows one path. It picks an AppNetworkService call and passes it,
 * with an anonymous BaseObserver, to addDisposable. In onSuccess it casts the reply to BaseModel,
 * unwraps getData or getBody and calls the matching view callback, falling back to showError. A
 * null reply makes no view call. The only shared state is the service set in the constructor.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.MyView;

import java.util.List;

import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyView> {
    /**
     * Service used by every request method below; assigned once in the constructor and not
     * replaced afterwards.
     */
    protected AppNetworkService apiServer;

    public MyPresenter(MyView baseView) {
        super(baseView);
        // Set after super(baseView) so that baseView, which every observer below captures, is in
        // place before any request method can run.
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * Unlike its siblings, passes the raw reply object to the view without casting or unwrapping,
     * so the view must read the model itself; a null reply is dropped with no callback.
     */
    public void getMyLikeSportList(RequestBody requestBody) {

        // Uses the same getMyList call as the collection, share and praise methods; only the
        // contents of requestBody tell these four requests apart.
        addDisposable(apiServer.getMyList(requestBody), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    baseView.onMyLikeSportListSuccess(baseModel);
                }
            }

            @Override
            public void onError(String msg) {
                // Failures delivered to onError go straight to showError; every method in this
                // class handles errors this way.
                baseView.showError(msg);
            }
        });

    }

    /**
     * Casts the reply to a BaseModel holding a list and forwards getData; when data is null it
     * shows a fixed literal message instead of the server's getMessage, unlike the other list
     * methods here.
     */
    public void getMyColliection(RequestBody requestBody) {

        addDisposable(apiServer.getMyList(requestBody), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    // Unchecked cast: the list's element type is not verified at run time, so a
                    // wrong element type only surfaces when the view reads the items.
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) baseModel;
                    if (tBaseModel.getData() != null) {
                        baseView.onCollectionSuccess(tBaseModel.getData());
                    } else {
                        baseView.showError("暂无数据");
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
     * Same flow as getMyColliection, but a null data field reports the server's own message rather
     * than a fixed text.
     */
    public void getMyShare(RequestBody requestBody) {

        addDisposable(apiServer.getMyList(requestBody), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) baseModel;
                    if (tBaseModel.getData() != null) {
                        baseView.onShareSuccess(tBaseModel.getData());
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
    /**
     * Praise list: same getMyList call and getData handling as getMyShare, routed to
     * onPraiseSuccess.
     */
    public void getPraise(RequestBody requestBody) {

        addDisposable(apiServer.getMyList(requestBody), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) baseModel;
                    if (tBaseModel.getData() != null) {
                        baseView.onPraiseSuccess(tBaseModel.getData());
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
    /**
     * Takes a user id string instead of a request body and calls getMineGuestbook; the list is
     * read from getData like the other personal lists.
     */
    public void getGuestbook(String mobileUserId) {

        addDisposable(apiServer.getMineGuestbook(mobileUserId), new BaseObserver<Object>(baseView) {

            @Override
            public void onSuccess(Object baseModel) {
                if (baseModel != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) baseModel;
                    if (tBaseModel.getData() != null) {
                        baseView.onGuestBookSuccess(tBaseModel.getData());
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

    /**
     * This and the two methods below read the list from getBody, not getData, and show getMessage
     * when the body is null.
     */
    public void getContestsList(String channelIds, String count, String typeIds, String orderBy, String format) {
        addDisposable(apiServer.getContestsList(channelIds, count, typeIds, orderBy, format), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) o;
                    if (tBaseModel.getBody() != null) {
                        baseView.onContestsSuccess(tBaseModel.getBody());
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

    /**
     * Para-games and special-olympics lists share the getParalympic call; only the arguments
     * select the content, and each result goes to its own view callback.
     */
    public void getParaGamesList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) o;
                    if (tBaseModel.getBody() != null) {
                        baseView.onParaGamesSuccess(tBaseModel.getBody());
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

    public void getSpecialOlympicsList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) o;
                    if (tBaseModel.getBody() != null) {
                        baseView.onSpecialOlympicsSuccess(tBaseModel.getBody());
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

    /**
     * Success here is decided by the code string equalling "200", not by a non-null payload; any
     * other code shows the server's message. On "200" the payload forwarded is getData, which may
     * itself be null.
     */
    public void getCommitMine(RequestBody requestBody) {
        addDisposable(apiServer.getCommitMine(requestBody), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<?> baseModel = (BaseModel<?>) o;
                    // The comparison is on strings, so only the exact text "200" counts as
                    // success.
                    if (baseModel.getCode().equals("200")) {
                        baseView.onCommieMinSuccess(baseModel.getData());
                    } else {
                        baseView.showError(baseModel.getMessage());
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
     * Same "200" check as getCommitMine, but the payload sent to onDeletMineSuccess comes from
     * getBody rather than getData.
     */
    public void getDeleteMine(RequestBody requestBody) {
        addDisposable(apiServer.getDeleteMine(requestBody), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<?> baseModel = (BaseModel<?>) o;
                    if (baseModel.getCode().equals("200")) {
                        baseView.onDeletMineSuccess(baseModel.getBody());
                    } else {
                        baseView.showError(baseModel.getMessage());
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
