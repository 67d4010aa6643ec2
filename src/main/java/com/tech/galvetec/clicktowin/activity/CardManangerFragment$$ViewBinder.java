/*
 * Binds and releases the tvWenxintishi field of CardManangerFragment: bind looks up the required
 * view with id tv_wenxintishi and casts it into the field.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class CardManangerFragment$$ViewBinder<T extends com.tech.galvetec.clicktowin.activity.CardManangerFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_wenxintishi, "field 'tvWenxintishi'");
        target.tvWenxintishi = finder.castView(view, R.id.tv_wenxintishi, "field 'tvWenxintishi'");
    }

    @Override public void unbind(T target) {
        // Clearing the field drops the fragment's reference to the view once it is unbound.
        target.tvWenxintishi = null;
    }
}
