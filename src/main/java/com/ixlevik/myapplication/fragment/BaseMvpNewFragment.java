package com.ixlevik.myapplication.fragment;

import com.dorridex.pkg.mvp.persenter.BasePresenter;

/**
 * Base of the venue pages with a presenter: the contract of BaseMvpFragment (lazy load once when
 * first shown, presenter made in onCreate and released in onDestroy).
 */
public abstract class BaseMvpNewFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
}
