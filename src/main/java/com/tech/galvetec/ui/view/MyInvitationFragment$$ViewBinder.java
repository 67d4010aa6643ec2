/*
 * Connects the two views MyInvitationFragment needs to their layout ids and clears them again.
 * bind looks up each required view in source, casts it and stores it on the target's
 * package-private fields. unbind nulls those fields so the fragment holds no stale views.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInvitationFragment$$ViewBinder<T extends MyInvitationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.magicIndicator = finder.castView((View) finder.findRequiredView(source, R.id.magicindicator_my_invitation, "field 'magicIndicator'"), R.id.magicindicator_my_invitation, "field 'magicIndicator'");
    target.viewpagerMyInvitation = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_my_invitation, "field 'viewpagerMyInvitation'"), R.id.viewpager_my_invitation, "field 'viewpagerMyInvitation'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewpagerMyInvitation = null;
  }
}
