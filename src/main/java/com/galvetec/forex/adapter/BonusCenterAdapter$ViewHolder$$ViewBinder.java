/*
 * Copies the six views of one bonus row into the matching fields of a
 * BonusCenterAdapter.ViewHolder and later clears them. bind resolves each resource id against
 * source through the ButterKnife finder and casts the view to the field's declared type. unbind
 * sets the same fields back to null. The two methods must cover the same fields, so a view added
 * to the holder needs both a lookup here and a matching null in unbind.
 */
package com.galvetec.forex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class BonusCenterAdapter$ViewHolder$$ViewBinder<T extends BonusCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the row layout,
    // and the quoted field description is what its error message names.
    view = finder.findRequiredView(source, R.id.text_available_packet_iteam_name, "field 'textAvailablePacketIteamName'");
    target.textAvailablePacketIteamName = finder.castView(view, R.id.text_available_packet_iteam_name, "field 'textAvailablePacketIteamName'");
    view = finder.findRequiredView(source, R.id.text_available_packet_iteam_money, "field 'textAvailablePacketIteamMoney'");
    target.textAvailablePacketIteamMoney = finder.castView(view, R.id.text_available_packet_iteam_money, "field 'textAvailablePacketIteamMoney'");
    view = finder.findRequiredView(source, R.id.text_available_packet_iteam_state, "field 'textAvailablePacketIteamState'");
    target.textAvailablePacketIteamState = finder.castView(view, R.id.text_available_packet_iteam_state, "field 'textAvailablePacketIteamState'");
    view = finder.findRequiredView(source, R.id.text_available_packet_iteam_introdution, "field 'textAvailablePacketIteamIntrodution'");
    target.textAvailablePacketIteamIntrodution = finder.castView(view, R.id.text_available_packet_iteam_introdution, "field 'textAvailablePacketIteamIntrodution'");
    view = finder.findRequiredView(source, R.id.text_available_packet_iteam_time, "field 'textAvailablePacketIteamTime'");
    target.textAvailablePacketIteamTime = finder.castView(view, R.id.text_available_packet_iteam_time, "field 'textAvailablePacketIteamTime'");
    view = finder.findRequiredView(source, R.id.image_available_packet_iteam_icon, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.image_available_packet_iteam_icon, "field 'iconImageView'");
  }

  /**
   * Nulling the fields means the holder no longer references the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.textAvailablePacketIteamName = null;
    target.textAvailablePacketIteamMoney = null;
    target.textAvailablePacketIteamState = null;
    target.textAvailablePacketIteamIntrodution = null;
    target.textAvailablePacketIteamTime = null;
    target.iconImageView = null;
  }
}
