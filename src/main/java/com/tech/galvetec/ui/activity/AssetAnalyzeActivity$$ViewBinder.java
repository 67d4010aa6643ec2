/*
 * Attaches each view field of AssetAnalyzeActivity to its layout view by resource ID, and sends
 * clicks on six of those views to the activity's single onViewClicked handler. bind looks up,
 * casts and stores all 27 fields in one pass against the given source, so the activity's layout
 * must already be set and must contain every ID listed. unbind sets the same 27 fields back to
 * null. The activity's code may read these fields only between the two calls.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

/**
 * The generic bound lets the same binder serve AssetAnalyzeActivity or any subclass of it. It
 * assigns the fields directly, so those fields must stay non-private and in this package.
 */
public class AssetAnalyzeActivity$$ViewBinder<T extends AssetAnalyzeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for each ID. The single view variable is reused for
   * every lookup, and each listener is attached to whichever view it holds at that moment, before
   * the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the ID is absent, and the quoted description names the
    // field and method in that error. castView then converts the view to the field's declared type
    // and fails the same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession, so a
    // fast double tap on the back arrow reaches onViewClicked, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls this same method, which tells the views apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_top, "field 'titleRelativeLayout'");
    target.titleRelativeLayout = finder.castView(view, R.id.item_top, "field 'titleRelativeLayout'");
    view = finder.findRequiredView(source, R.id.view_asset_analyze_line_top, "field 'topLineView'");
    // The two divider lines are plain View fields, so no cast is needed. Their backgrounds are
    // recoloured when the sign of the total return changes.
    target.topLineView = view;
    view = finder.findRequiredView(source, R.id.view_asset_analyze_line_bottom, "field 'bottomLineView'");
    target.bottomLineView = view;
    view = finder.findRequiredView(source, R.id.ll_asset_analyze_my, "field 'myRelativeLayout'");
    target.myRelativeLayout = finder.castView(view, R.id.ll_asset_analyze_my, "field 'myRelativeLayout'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_time, "field 'textAssetAnalyzeTime'");
    target.textAssetAnalyzeTime = finder.castView(view, R.id.text_asset_analyze_time, "field 'textAssetAnalyzeTime'");
    // The time-select icon is clickable. Its handler opens the period picker only once a report
    // with data has loaded.
    view = finder.findRequiredView(source, R.id.image_asset_analyze_time_select, "field 'imageAssetAnalyzeTimeSelect' and method 'onViewClicked'");
    target.imageAssetAnalyzeTimeSelect = finder.castView(view, R.id.image_asset_analyze_time_select, "field 'imageAssetAnalyzeTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_asset_analyze_my_yield, "field 'textAssetAnalyzeMyYield'");
    target.textAssetAnalyzeMyYield = finder.castView(view, R.id.text_asset_analyze_my_yield, "field 'textAssetAnalyzeMyYield'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_increase, "field 'textAssetAnalyzeIncrease'");
    target.textAssetAnalyzeIncrease = finder.castView(view, R.id.text_asset_analyze_increase, "field 'textAssetAnalyzeIncrease'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_defeat_percent, "field 'textAssetAnalyzeDefeatPercent'");
    target.textAssetAnalyzeDefeatPercent = finder.castView(view, R.id.text_asset_analyze_defeat_percent, "field 'textAssetAnalyzeDefeatPercent'");
    view = finder.findRequiredView(source, R.id.cbox_asset_analyze_my, "field 'cboxAssetAnalyzeMy'");
    target.cboxAssetAnalyzeMy = finder.castView(view, R.id.cbox_asset_analyze_my, "field 'cboxAssetAnalyzeMy'");
    view = finder.findRequiredView(source, R.id.rg_asset_analyze_other, "field 'rgAssetAnalyzeOther'");
    target.rgAssetAnalyzeOther = finder.castView(view, R.id.rg_asset_analyze_other, "field 'rgAssetAnalyzeOther'");
    view = finder.findRequiredView(source, R.id.rg_asset_analyze_stock_income, "field 'rgAssetAnalyzeStockIncome'");
    target.rgAssetAnalyzeStockIncome = finder.castView(view, R.id.rg_asset_analyze_stock_income, "field 'rgAssetAnalyzeStockIncome'");
    view = finder.findRequiredView(source, R.id.listview_asset_analyze, "field 'listviewAssetAnalyze'");
    target.listviewAssetAnalyze = finder.castView(view, R.id.listview_asset_analyze, "field 'listviewAssetAnalyze'");
    // A click here opens the full stock list screen, or shows a load-failure toast when no report
    // data is present.
    view = finder.findRequiredView(source, R.id.text_asset_analyze_all_stock, "field 'textAssetAnalyzeAllStock' and method 'onViewClicked'");
    target.textAssetAnalyzeAllStock = finder.castView(view, R.id.text_asset_analyze_all_stock, "field 'textAssetAnalyzeAllStock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar_asset_analyze_average, "field 'progressbarAssetAnalyzeAverage'");
    target.progressbarAssetAnalyzeAverage = finder.castView(view, R.id.progressbar_asset_analyze_average, "field 'progressbarAssetAnalyzeAverage'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_average_percent, "field 'textAssetAnalyzeAveragePercent'");
    target.textAssetAnalyzeAveragePercent = finder.castView(view, R.id.text_asset_analyze_average_percent, "field 'textAssetAnalyzeAveragePercent'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_withdraw, "field 'textAssetAnalyzeWithdraw'");
    target.textAssetAnalyzeWithdraw = finder.castView(view, R.id.text_asset_analyze_withdraw, "field 'textAssetAnalyzeWithdraw'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_withdraw_percent, "field 'textAssetAnalyzeWithdrawPercent'");
    target.textAssetAnalyzeWithdrawPercent = finder.castView(view, R.id.text_asset_analyze_withdraw_percent, "field 'textAssetAnalyzeWithdrawPercent'");
    view = finder.findRequiredView(source, R.id.progressbar_asset_analyze_success, "field 'progressbarAssetAnalyzeSuccess'");
    target.progressbarAssetAnalyzeSuccess = finder.castView(view, R.id.progressbar_asset_analyze_success, "field 'progressbarAssetAnalyzeSuccess'");
    view = finder.findRequiredView(source, R.id.text_asset_analyze_success_percent, "field 'textAssetAnalyzeSuccessPercent'");
    target.textAssetAnalyzeSuccessPercent = finder.castView(view, R.id.text_asset_analyze_success_percent, "field 'textAssetAnalyzeSuccessPercent'");
    view = finder.findRequiredView(source, R.id.asset_analyze_multiStateView, "field 'assetAnalyzeMultiStateView'");
    target.assetAnalyzeMultiStateView = finder.castView(view, R.id.asset_analyze_multiStateView, "field 'assetAnalyzeMultiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    // This panel and the two after it each open the same instruction dialog, with types 0, 1 and 2
    // in that order.
    view = finder.findRequiredView(source, R.id.ll_asset_analyze_position, "field 'llAssetAnalyzePosition' and method 'onViewClicked'");
    target.llAssetAnalyzePosition = finder.castView(view, R.id.ll_asset_analyze_position, "field 'llAssetAnalyzePosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_asset_analyze_retreat, "field 'llAssetAnalyzeRetreat' and method 'onViewClicked'");
    target.llAssetAnalyzeRetreat = finder.castView(view, R.id.ll_asset_analyze_retreat, "field 'llAssetAnalyzeRetreat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_asset_analyze_success, "field 'llAssetAnalyzeSuccess' and method 'onViewClicked'");
    target.llAssetAnalyzeSuccess = finder.castView(view, R.id.ll_asset_analyze_success, "field 'llAssetAnalyzeSuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, in the same order. After this, any access to these fields
   * from the activity reads null.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.titleRelativeLayout = null;
    target.topLineView = null;
    target.bottomLineView = null;
    target.myRelativeLayout = null;
    target.textAssetAnalyzeTime = null;
    target.imageAssetAnalyzeTimeSelect = null;
    target.textAssetAnalyzeMyYield = null;
    target.textAssetAnalyzeIncrease = null;
    target.textAssetAnalyzeDefeatPercent = null;
    target.cboxAssetAnalyzeMy = null;
    target.rgAssetAnalyzeOther = null;
    target.rgAssetAnalyzeStockIncome = null;
    target.listviewAssetAnalyze = null;
    target.textAssetAnalyzeAllStock = null;
    target.progressbarAssetAnalyzeAverage = null;
    target.textAssetAnalyzeAveragePercent = null;
    target.textAssetAnalyzeWithdraw = null;
    target.textAssetAnalyzeWithdrawPercent = null;
    target.progressbarAssetAnalyzeSuccess = null;
    target.textAssetAnalyzeSuccessPercent = null;
    target.assetAnalyzeMultiStateView = null;
    target.noDataTextView = null;
    target.llAssetAnalyzePosition = null;
    target.llAssetAnalyzeRetreat = null;
    target.llAssetAnalyzeSuccess = null;
  }
}
