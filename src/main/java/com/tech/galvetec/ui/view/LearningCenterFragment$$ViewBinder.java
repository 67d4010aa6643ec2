package com.tech.galvetec.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Specific {@link ButterKnife.ViewBinder} for a LearningCenterFragment.
 */
@SuppressWarnings("ALL")
public class LearningCenterFragment$$ViewBinder<T extends LearningCenterFragment> implements ButterKnife.ViewBinder<T> {

    /** Binds the various views from the target to the source object. */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        {
            View view;
            // Both views are required; a layout missing either id fails when bind runs.
            view = finder.findRequiredView(source, R.id.magicindicator_learning_center, "field 'magicIndicator'");
            target.magicIndicator = finder.castView(view, R.id.magicindicator_learning_center, "field 'magicIndicator'");
            view = finder.findRequiredView(source, R.id.viewpager_learning_center, "field 'viewpager'");
            target.viewpager = finder.castView(view, R.id.viewpager_learning_center, "field 'viewpager'");
        }
    }

    /** Unbinds the views from the target object. */
    public void unbind(final T target) {
        // Clears the references on unbind so the fragment no longer holds its views.
        target.magicIndicator = null;
        target.viewpager = null;
    }



}
