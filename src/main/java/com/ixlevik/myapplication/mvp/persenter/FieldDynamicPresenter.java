/*
 * Loads article lists for the sport categories of the project channel, one list per category.
 * Every method sends the same getInformationList request with its five string arguments passed
 * through in order. The methods differ only in which FieldDynamicView callback receives a non-null
 * body; a null body sends the model's message to showError, a null response is ignored, and
 * onError forwards the error text to showError. Which category's data arrives is decided by the
 * caller's channelIds, not by the method chosen.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.FieldDynamicView;

//项目频道的不同分类频道，获取数据
public class FieldDynamicPresenter extends BasePresenter<FieldDynamicView> {

    /**
     * Shared by all ten request methods and set once in the constructor.
     */
    protected AppNetworkService apiServer;

    public FieldDynamicPresenter(FieldDynamicView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    //水上运动
    public void getWaterSport(String channelIds, String count, String orderBy, String format, String first) {
        // Argument order here is channelIds, count, orderBy, format, first; HomePagePresenter's
        // getContentList takes first before count, so values moved between the two need
        // reordering.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // A null response makes no callback, so a screen waiting for this category gets
                // neither data nor an error.
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        // Only null is rejected: a non-null but empty body still reaches the
                        // success callback.
                        baseView.onWaterSportsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //田径
    public void getAthletics(String channelIds, String count, String orderBy, String format, String first) {
        // Routes to onAthleticsSuccess; because every category shares one endpoint, passing
        // another category's channelIds here would show that data under athletics.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onAthleticsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //球类运动
    public void getBallGames(String channelIds, String count, String orderBy, String format, String first) {
        // Each call creates its own observer, so requests for different categories keep separate
        // response handling even when issued together.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onBallGamesSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //体操
    public void getGymnastics(String channelIds, String count, String orderBy, String format, String first) {
        // Result goes to onGymnasticsSuccess; count and first are strings, so the caller formats
        // any numeric limit or offset before calling.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onGymnasticsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //橄榄球
    public void getRugby(String channelIds, String count, String orderBy, String format, String first) {
        // Routes a non-null body to onRugbySuccess; errors use the same showError as every other
        // category, so the view cannot tell from that callback which category failed.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onRugbySuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //举重
    public void getHeavySports(String channelIds, String count, String orderBy, String format, String first) {
        // Only getBody is checked, so a non-null body reaches onHeavySportsSuccess even if the
        // model also carries a message.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onHeavySportsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //武术
    public void getWushu(String channelIds, String count, String orderBy, String format, String first) {
        // Delivers to onWushuSuccess; orderBy and format are forwarded untouched, with no
        // validation in this class.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onWushuSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //跆拳道 空手道
    public void getKarate(String channelIds, String count, String orderBy, String format, String first) {
        // One request and one callback, onKarateSuccess, serve both disciplines; splitting them
        // depends on the channelIds the caller supplies.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onKarateSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //射击 射箭
    public void getShootArchery(String channelIds, String count, String orderBy, String format, String first) {
        // Shooting and archery share onShootArcherySuccess and a single request; the caller's
        // channelIds decide which of them the list holds.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onShootArcherySuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //其他项目
    public void getOtherProjects(String channelIds, String count, String orderBy, String format, String first) {
        // Delivered to onOtherProjecesSuccess; which sports fall under this list is set by the
        // channelIds passed in, not by this class.
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onOtherProjecesSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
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
