/*
 * Fills the two view fields of a CattlePeopleFragment from its inflated layout in bind and sets
 * them back to null in unbind, so the fragment can use them only between those two calls.
 */
package com.tech.galvetec.cattle.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CattlePeopleFragment$$ViewBinder<T extends CattlePeopleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing instead of leaving the field null, and the
    // description string names the field in that failure.
    target.magicIndicator = finder.castView((View) finder.findRequiredView(source, R.id.magicindicator_cattle_people, "field 'magicIndicator'"), R.id.magicindicator_cattle_people, "field 'magicIndicator'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
