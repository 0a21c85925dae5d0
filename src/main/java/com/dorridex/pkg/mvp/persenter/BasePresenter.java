package com.dorridex.pkg.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.api.NetworkService;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the view it reports to and the framework service, and keeps every request
 * it starts so that removeDisposable can cancel them all (when its screen goes away, or when a page
 * cancels its requests).
 */
public class BasePresenter<V extends BaseView> {

    protected V baseView;

    protected NetworkService apiServer = ApiRetrofit.getInstance(NetworkService.class).getService(NetworkService.class);

    private CompositeDisposable compositeDisposable;

    public BasePresenter() {
    }

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * Runs the request on the io scheduler and delivers its result to the observer on the main
     * thread.
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Cancels every request this presenter started; later requests are kept again.
     */
    public void removeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public void detachView() {
        baseView = null;
    }
}
