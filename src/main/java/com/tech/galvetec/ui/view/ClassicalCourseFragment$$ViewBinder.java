/*
 * Binds the tab indicator and the page ViewPager of ClassicalCourseFragment to its magicIndicator
 * and viewpager fields by resource id, casting each to the field type, and nulls both fields on
 * unbind. A layout missing either id makes bind fail with the field name in the error.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassicalCourseFragment$$ViewBinder<T extends ClassicalCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.magicindicator_classical_course, "field 'magicIndicator'");
        target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicindicator_classical_course, "field 'magicIndicator'");
        view = (View) finder.findRequiredView(source, R.id.viewpager_classical_course, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager_classical_course, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.magicIndicator = null;
        target.viewpager = null;
    }
}
