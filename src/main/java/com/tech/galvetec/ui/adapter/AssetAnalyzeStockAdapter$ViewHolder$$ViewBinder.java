/*
 * Connects AssetAnalyzeStockAdapter.ViewHolder to its row layout for ButterKnife. bind finds the
 * rank icon, stock name, stock code and progress bar by id in the source view and casts each into
 * the holder's field; unbind sets all four back to null. A missing id makes findRequiredView
 * throw, with the field name in the message.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class AssetAnalyzeStockAdapter$ViewHolder$$ViewBinder<T extends AssetAnalyzeStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_asset_analyze_stock_iteam_icon, "field 'imageAssetAnalyzeStockIteamIcon'");
    target.imageAssetAnalyzeStockIteamIcon = finder.castView(view, R.id.image_asset_analyze_stock_iteam_icon, "field 'imageAssetAnalyzeStockIteamIcon'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_stock_iteam_name, "field 'textAssetAnalyzeStockIteamName'");
    target.textAssetAnalyzeStockIteamName = finder.castView(view, R.id.text_asset_analyze_stock_iteam_name, "field 'textAssetAnalyzeStockIteamName'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_stock_iteam_code, "field 'textAssetAnalyzeStockIteamCode'");
    target.textAssetAnalyzeStockIteamCode = finder.castView(view, R.id.text_asset_analyze_stock_iteam_code, "field 'textAssetAnalyzeStockIteamCode'");
    view = finder.findRequiredView(source, R.id.progressBar_asset_analyze_stock_iteam, "field 'progressBarAssetAnalyzeStockIteam'");
    // The cast target is the holder's TextRoundCornerProgressBar field, so the view with this id
    // must be of that type.
    target.progressBarAssetAnalyzeStockIteam = finder.castView(view, R.id.progressBar_asset_analyze_stock_iteam, "field 'progressBarAssetAnalyzeStockIteam'");
  }

  @Override public void unbind(T target) {
    target.imageAssetAnalyzeStockIteamIcon = null;
    target.textAssetAnalyzeStockIteamName = null;
    target.textAssetAnalyzeStockIteamCode = null;
    target.progressBarAssetAnalyzeStockIteam = null;
  }
}
