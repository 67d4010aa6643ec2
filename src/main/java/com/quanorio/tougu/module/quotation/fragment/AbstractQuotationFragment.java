package com.quanorio.tougu.module.quotation.fragment;

import com.quanorio.tougu.fragments.base.BaseFragment;

public abstract class AbstractQuotationFragment extends BaseFragment {
}
