package com.ixlevik.myapplication.fragment;

/**
 * Base of the venue pages without a presenter: the contract of BaseFragment.
 */
public abstract class BaseNewFragment extends BaseFragment {
}
