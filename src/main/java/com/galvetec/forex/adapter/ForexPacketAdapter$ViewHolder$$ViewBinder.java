/*
 * Fills the six view fields of a ForexPacketAdapter.ViewHolder from a bonus row's views, and
 * clears them again. ButterKnife finds this class by reflection from the holder's binary name plus
 * the "$$ViewBinder" suffix when the holder's constructor calls ButterKnife.bind(this, view). For
 * each field, bind looks up the id in the source view, then casts the result to the field's type.
 * unbind nulls the same fields.
 */
package com.galvetec.forex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ForexPacketAdapter$ViewHolder$$ViewBinder<T extends ForexPacketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a row layout without one of these ids makes binding fail. The
     * quoted description names the field in that failure message, as it does when castView meets a
     * view of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // Of the six fields, only the icon field is an ImageView; castView casts to whatever type
        // the target field declares.
        view = finder.findRequiredView(source, R.id.image_available_packet_iteam_icon, "field 'iconImageView'");
        target.iconImageView = finder.castView(view, R.id.image_available_packet_iteam_icon, "field 'iconImageView'");
    }

    /**
     * Only drops the holder's references to the row views; the views themselves are left
     * unchanged.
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
