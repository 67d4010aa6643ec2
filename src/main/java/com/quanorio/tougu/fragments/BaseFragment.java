package com.quanorio.tougu.fragments;

/**
 * The name the screens of this package give the quotes fragment base; the same class as
 * {@link com.quanorio.tougu.fragments.base.BaseFragment}.
 */
public class BaseFragment extends com.quanorio.tougu.fragments.base.BaseFragment {
}
