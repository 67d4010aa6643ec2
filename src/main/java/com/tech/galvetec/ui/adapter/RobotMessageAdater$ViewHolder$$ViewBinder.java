/*
 * Binds the four views of a robot message list row to the matching fields of the adapter's
 * ViewHolder, and clears them again. bind looks up each view by its resource id in the source and
 * casts it to the field's type. A row layout that lacks one of these ids, or holds a view of
 * another type there, makes bind fail with the field name in the message. unbind sets the same
 * four fields to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

public class RobotMessageAdater$ViewHolder$$ViewBinder<T extends RobotMessageAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_my_message_iteam_time, "field 'textMyMessageIteamTime'");
        target.textMyMessageIteamTime = (TextView) finder.castView(view, R.id.text_my_message_iteam_time, "field 'textMyMessageIteamTime'");
        view = (View) finder.findRequiredView(source, R.id.image_robot_message_iteam_head, "field 'imageRobotMessageIteamHead'");
        target.imageRobotMessageIteamHead = (CircleImageView) finder.castView(view, R.id.image_robot_message_iteam_head, "field 'imageRobotMessageIteamHead'");
        view = (View) finder.findRequiredView(source, R.id.text_robot_message_iteam_name, "field 'textRobotMessageIteamName'");
        target.textRobotMessageIteamName = (TextView) finder.castView(view, R.id.text_robot_message_iteam_name, "field 'textRobotMessageIteamName'");
        view = (View) finder.findRequiredView(source, R.id.text_robot_message_iteam_content, "field 'textRobotMessageIteamContent'");
        target.textRobotMessageIteamContent = (TextView) finder.castView(view, R.id.text_robot_message_iteam_content, "field 'textRobotMessageIteamContent'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references so the holder no longer keeps the row's views.
        target.textMyMessageIteamTime = null;
        target.imageRobotMessageIteamHead = null;
        target.textRobotMessageIteamName = null;
        target.textRobotMessageIteamContent = null;
    }
}
