/*
 * Connects the six view fields of a HomeTrainingAdater.ViewHolder to the views of a training item
 * layout, and disconnects them again. ButterKnife.bind on the holder reaches bind, which looks up
 * each field's view by its id through the Finder and casts it to the field's type. unbind sets
 * every field back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.ProportionImageView;

public class HomeTrainingAdater$ViewHolder$$ViewBinder<T extends HomeTrainingAdater.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item's root view given to ButterKnife.bind. Each lookup is required and carries
   * the field's name, so the error raised for a missing view says which field it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.ivTrainCampItemAd =
        finder.castView(finder.<View>findRequiredView(source, R.id.iv_train_camp_item_ad, "field 'ivTrainCampItemAd'"), R.id.iv_train_camp_item_ad, "field 'ivTrainCampItemAd'");

    target.imageTrainCampItemBox =
        finder.castView(finder.<View>findRequiredView(source, R.id.image_train_camp_item_box, "field 'imageTrainCampItemBox'"), R.id.image_train_camp_item_box, "field 'imageTrainCampItemBox'");

    target.tvTrainCampItemNum =
        finder.castView(finder.<View>findRequiredView(source, R.id.tv_train_camp_item_num, "field 'tvTrainCampItemNum'"), R.id.tv_train_camp_item_num, "field 'tvTrainCampItemNum'");

    target.tvTrainCampItemName =
        finder.castView(finder.<View>findRequiredView(source, R.id.tv_train_camp_item_name, "field 'tvTrainCampItemName'"), R.id.tv_train_camp_item_name, "field 'tvTrainCampItemName'");

    target.tvTrainCampItemNewPrice =
        finder.castView(finder.<View>findRequiredView(source, R.id.tv_train_camp_item_new_price, "field 'tvTrainCampItemNewPrice'"), R.id.tv_train_camp_item_new_price, "field 'tvTrainCampItemNewPrice'");

    target.tvTrainCampItemOldPrice =
        finder.castView(finder.<View>findRequiredView(source, R.id.tv_train_camp_item_old_price, "field 'tvTrainCampItemOldPrice'"), R.id.tv_train_camp_item_old_price, "field 'tvTrainCampItemOldPrice'");

  }

  /**
   * Clearing the references stops the holder from keeping the item views reachable.
   */
  @Override public void unbind(T target) {

    target.ivTrainCampItemAd = null;
    target.imageTrainCampItemBox = null;
    target.tvTrainCampItemNum = null;
    target.tvTrainCampItemName = null;
    target.tvTrainCampItemNewPrice = null;
    target.tvTrainCampItemOldPrice = null;
  }
}
