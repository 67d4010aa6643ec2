/*
 * Fills the seven view fields of CourseContentAdater.ViewHolder from one inflated item row and
 * nulls them on unbind. ViewHolder's constructor calls ButterKnife.bind, which runs this binder,
 * so every field is set before getView reads the holder. The binder keeps no state of its own
 * between calls.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class CourseContentAdater$ViewHolder$$ViewBinder<T extends CourseContentAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single View local is reused for every lookup. Each required lookup throws if its id is
    // absent from the row layout, so home_course_content_item and these ids must change together.
    View view;
    // The imageCourseItem prefix is shared by text fields too: the cast type, not the name,
    // decides whether a field is an ImageView or a TextView, and only the first two are images.
    view = finder.findRequiredView(source, R.id.image_course_item_icon, "field 'imageCourseItemIcon'");
    target.imageCourseItemIcon = finder.<ImageView>castView(view, R.id.image_course_item_icon, "field 'imageCourseItemIcon'");
    view = finder.findRequiredView(source, R.id.image_course_item_free, "field 'imageCourseItemFree'");
    target.imageCourseItemFree = finder.<ImageView>castView(view, R.id.image_course_item_free, "field 'imageCourseItemFree'");
    view = finder.findRequiredView(source, R.id.image_course_item_title, "field 'imageCourseItemTitle'");
    target.imageCourseItemTitle = finder.<TextView>castView(view, R.id.image_course_item_title, "field 'imageCourseItemTitle'");
    view = finder.findRequiredView(source, R.id.image_course_item_learn, "field 'imageCourseItemLearn'");
    target.imageCourseItemLearn = finder.<TextView>castView(view, R.id.image_course_item_learn, "field 'imageCourseItemLearn'");
    view = finder.findRequiredView(source, R.id.image_course_item_desc, "field 'imageCourseItemDesc'");
    target.imageCourseItemDesc = finder.<TextView>castView(view, R.id.image_course_item_desc, "field 'imageCourseItemDesc'");
    view = finder.findRequiredView(source, R.id.image_course_item_price, "field 'imageCourseItemPrice'");
    target.imageCourseItemPrice = finder.<TextView>castView(view, R.id.image_course_item_price, "field 'imageCourseItemPrice'");
    view = finder.findRequiredView(source, R.id.image_course_item_buy, "field 'imageCourseItemBuy'");
    target.imageCourseItemBuy = finder.<TextView>castView(view, R.id.image_course_item_buy, "field 'imageCourseItemBuy'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all seven fields releases the row's views from the holder; a holder used after this
    // would throw on its first setText or setVisibility.
    target.imageCourseItemIcon = null;
    target.imageCourseItemFree = null;
    target.imageCourseItemTitle = null;
    target.imageCourseItemLearn = null;
    target.imageCourseItemDesc = null;
    target.imageCourseItemPrice = null;
    target.imageCourseItemBuy = null;
  }
}
