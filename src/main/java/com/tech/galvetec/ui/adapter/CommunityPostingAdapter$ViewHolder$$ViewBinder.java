/*
 * Binds the eight view fields of CommunityPostingAdapter.ViewHolder to a post row: the author's
 * head image, name, time, title, message content, view count, answer count and agree count. unbind
 * clears them. ButterKnife.bind in the holder's constructor reaches this class, and each field is
 * found by resource id and then cast to that field's declared type. Binding stops at the first id
 * the layout lacks, naming the field in the failure.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

public class CommunityPostingAdapter$ViewHolder$$ViewBinder<T extends CommunityPostingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head field is a CircleImageView, so the view under this id must be one for castView to
    // accept it.
    view = finder.findRequiredView(source, R.id.image_my_posting_iteam_head, "field 'imageMyPostingIteamHead'");
    target.imageMyPostingIteamHead = finder.castView(view, R.id.image_my_posting_iteam_head, "field 'imageMyPostingIteamHead'");
    view = finder.findRequiredView(source, R.id.text_new_topic_iteam_name, "field 'textNewTopicIteamName'");
    target.textNewTopicIteamName = finder.castView(view, R.id.text_new_topic_iteam_name, "field 'textNewTopicIteamName'");
    // Despite the "image" prefix, the time and title fields are declared as TextViews, and
    // castView checks the view against the field's type, so these views must be TextViews.
    view = finder.findRequiredView(source, R.id.image_my_posting_iteam_time, "field 'imageMyPostingIteamTime'");
    target.imageMyPostingIteamTime = finder.castView(view, R.id.image_my_posting_iteam_time, "field 'imageMyPostingIteamTime'");
    view = finder.findRequiredView(source, R.id.image_my_posting_iteam_title, "field 'imageMyPostingIteamTitle'");
    target.imageMyPostingIteamTitle = finder.castView(view, R.id.image_my_posting_iteam_title, "field 'imageMyPostingIteamTitle'");
    view = finder.findRequiredView(source, R.id.text_my_posting_iteam_title_content, "field 'textMyPostingIteamTitleContent'");
    target.textMyPostingIteamTitleContent = finder.castView(view, R.id.text_my_posting_iteam_title_content, "field 'textMyPostingIteamTitleContent'");
    view = finder.findRequiredView(source, R.id.text_my_posting_iteam_look_num, "field 'textMyPostingIteamLookNum'");
    target.textMyPostingIteamLookNum = finder.castView(view, R.id.text_my_posting_iteam_look_num, "field 'textMyPostingIteamLookNum'");
    view = finder.findRequiredView(source, R.id.text_my_posting_iteam_answer_num, "field 'textMyPostingIteamAnswerNum'");
    target.textMyPostingIteamAnswerNum = finder.castView(view, R.id.text_my_posting_iteam_answer_num, "field 'textMyPostingIteamAnswerNum'");
    // The agree count is the last field bound; if an earlier id is missing, this one is never
    // reached.
    view = finder.findRequiredView(source, R.id.tv_my_posting_iteam_agree_quantity, "field 'tvMyPostingIteamAgreeQuantity'");
    target.tvMyPostingIteamAgreeQuantity = finder.castView(view, R.id.tv_my_posting_iteam_agree_quantity, "field 'tvMyPostingIteamAgreeQuantity'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all eight fields means any later use of the holder needs a fresh bind first.
    target.imageMyPostingIteamHead = null;
    target.textNewTopicIteamName = null;
    target.imageMyPostingIteamTime = null;
    target.imageMyPostingIteamTitle = null;
    target.textMyPostingIteamTitleContent = null;
    target.textMyPostingIteamLookNum = null;
    target.textMyPostingIteamAnswerNum = null;
    target.tvMyPostingIteamAgreeQuantity = null;
  }
}
