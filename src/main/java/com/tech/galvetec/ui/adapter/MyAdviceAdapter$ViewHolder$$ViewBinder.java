/*
 * Connects the three text fields of a MyAdviceAdapter.ViewHolder to the title, date and content
 * views of a feedback item, and disconnects them again. bind looks up each required view by id
 * through the Finder, names the field for error reports, and casts the view to TextView. unbind
 * sets all three fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyAdviceAdapter$ViewHolder$$ViewBinder<T extends MyAdviceAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.textMyMessageIteamTitle =
        finder.castView(finder.<View>findRequiredView(source, R.id.text_my_message_iteam_title, "field 'textMyMessageIteamTitle'"), R.id.text_my_message_iteam_title, "field 'textMyMessageIteamTitle'");

    target.textMyMessageIteamDate =
        finder.castView(finder.<View>findRequiredView(source, R.id.text_my_message_iteam_date, "field 'textMyMessageIteamDate'"), R.id.text_my_message_iteam_date, "field 'textMyMessageIteamDate'");

    target.textMyMessageIteamContent =
        finder.castView(finder.<View>findRequiredView(source, R.id.text_my_message_iteam_content, "field 'textMyMessageIteamContent'"), R.id.text_my_message_iteam_content, "field 'textMyMessageIteamContent'");

  }

  /**
   * Dropping the references stops the holder from keeping the item views reachable.
   */
  @Override public void unbind(T target) {

    target.textMyMessageIteamTitle = null;
    target.textMyMessageIteamDate = null;
    target.textMyMessageIteamContent = null;
  }
}
