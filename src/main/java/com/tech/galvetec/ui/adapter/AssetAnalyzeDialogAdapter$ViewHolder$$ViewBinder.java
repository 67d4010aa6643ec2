/*
 * Connects AssetAnalyzeDialogAdapter.ViewHolder to its row layout for ButterKnife. bind finds the
 * title text, icon image and instruction text by id in the source view and casts each into the
 * holder's field; unbind sets those fields back to null. findRequiredView throws an exception
 * naming the field when an id is missing from the layout.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class AssetAnalyzeDialogAdapter$ViewHolder$$ViewBinder<T extends AssetAnalyzeDialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_asset_analyze_dialog_title, "field 'textAssetAnalyzeDialogTitle'");
    target.textAssetAnalyzeDialogTitle = finder.castView(view, R.id.text_asset_analyze_dialog_title, "field 'textAssetAnalyzeDialogTitle'");
    view = finder.findRequiredView(source, R.id.image_asset_analyze_dialog_icon, "field 'imageAssetAnalyzeDialogIcon'");
    target.imageAssetAnalyzeDialogIcon = finder.castView(view, R.id.image_asset_analyze_dialog_icon, "field 'imageAssetAnalyzeDialogIcon'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_dialog_instroction, "field 'textAssetAnalyzeDialogInstroction'");
    target.textAssetAnalyzeDialogInstroction = finder.castView(view, R.id.text_asset_analyze_dialog_instroction, "field 'textAssetAnalyzeDialogInstroction'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.textAssetAnalyzeDialogTitle = null;
    target.imageAssetAnalyzeDialogIcon = null;
    target.textAssetAnalyzeDialogInstroction = null;
  }
}
