/*
 * Shows the outcome of a PK match between the current user and an opponent as a dialog, then lets
 * the user share the result as an image or open an advert link. The constructor inflates the
 * layout, and initView binds it into a ViewHolder, loads the user's avatar, and wires the button
 * and dismiss handling. showDialog fills the views from a PkResultBean, styles them by its
 * pk_result value and shows the dialog. The click handler reads the dataBean stored by showDialog
 * and, for a victory, builds a share bitmap by moving the result panel into an off-screen layout.
 * The context passed in is cast to FragmentActivity and Activity, so it must be one.
 */
package com.tech.galvetec.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.chart.fragments.PkChartFragment;
import com.tech.galvetec.model.PkResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click listener; only the go button is registered, through the DotOnclickListener
 * wrapper, so onClick only receives that button's id.
 */
public class PkResultDialog extends BaseDialog implements View.OnClickListener {

    int _talking_data_codeless_plugin_modified;
    private Context context;
    private View view;
    /**
     * Holds the views bound from the inflated layout; it is public, so code outside the class can
     * reach them.
     */
    public ViewHolder pkHolder;
    private String pkTime;
    /**
     * Set by showDialog, possibly to null, and read by onClick to choose between sharing and the
     * advert.
     */
    private PkResultBean.DataBean dataBean;

    public PkResultDialog(Context context, String pkTime) {
        super(context);
        this.context = context;
        this.pkTime = pkTime;
        // Inflated with a null parent and passed to setContentView before initView, because the
        // ViewHolder binding needs these view ids to exist in this tree.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pk_result, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        pkHolder = new ViewHolder(view);

        // The avatar URL is first purged from the memory, general and disk caches, so the loader
        // fetches it again instead of showing a stored copy. An empty URL leaves the head view as
        // inflated, and any exception thrown by the loader is ignored.
        if (!TextUtils.isEmpty(MyApplication.getApplication().avatar)) {
            try {
                LUtils.getHeadBitmapUtils(context).clearMemoryCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).clearCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).clearDiskCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.default_head).configDefaultLoadFailedImage(R.drawable.default_head)
                        .display(pkHolder.imagePkResultMyIcon, MyApplication.getApplication().avatar);
            } catch (Exception e) {

            }
        }


        pkHolder.btnPkResultGo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Once the dialog goes away, removes the PkChartFragment registered in the host activity
        // under fragment_pk_result_achart, so it does not stay attached to the activity's
        // FragmentManager; a missing fragment is skipped.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FragmentManager ft = ((FragmentActivity) context).getSupportFragmentManager();
                PkChartFragment fragment = (PkChartFragment) ft.findFragmentById(R.id.fragment_pk_result_achart);
                if (fragment != null) {
                    ft.beginTransaction().remove(fragment).commit();
                }
            }
        });
    }


    /**
     * Dismisses first, then acts on dataBean. A victory opens the share sheet with a snapshot
     * image. Any other result, if an ad is present, records a pk_ad event with MobclickAgent and
     * opens the advert URL. With no data, the click only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        //1.分享  2.广告
        switch (v.getId()) {
            case R.id.btn_pk_result_go:
                dismiss();
                if (dataBean != null) {
                    if ("victory".equals(dataBean.pk_result)) {//分享
                        LUtils.shareShow((Activity) context, "", getShareBitmap());
                    } else {
                        if (dataBean.ad != null) {
                            MobclickAgent.onEvent(context,"pk_ad");
                            GalveTecTools.goBrower(context, dataBean.ad.url);
                        }
                    }
                }
                break;
        }
    }

    //显示分享图片信息
    private Bitmap getShareBitmap() {
        LinearLayout llShare = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        llShare.setLayoutParams(lp);
        llShare.setOrientation(LinearLayout.VERTICAL);
        llShare.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fc5e02));

        ((ViewGroup) pkHolder.llPkResult.getParent()).removeView(pkHolder.llPkResult);
        // The result panel is detached from the dialog's layout and re-parented into llShare,
        // since a view can have only one parent; after this the dialog itself no longer contains
        // the panel.
        pkHolder.llPkResult.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fc5e02));
        llShare.addView(pkHolder.llPkResult);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin of 30 dip pulls the bottom card up over the block above it, and
        // side margins of 5 dip replace the 15 dip that the victory styling uses on screen.
        layoutParams.setMargins(LUtils.dip2px(context, 5), LUtils.dip2px(context, -30), LUtils.dip2px(context, 5), LUtils.dip2px(context, 15));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        pkHolder.llPkResultBottom.setLayoutParams(layoutParams);
        pkHolder.llPkResultBottom.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(LUtils.dip2px(context, 15), 0, LUtils.dip2px(context, 15), 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        pkHolder.llPkResultFragment.setLayoutParams(params);

        // The share footer is found through llShare because the panel now lives there; it is made
        // visible only for the image, with a fixed caption text.
        llShare.findViewById(R.id.ll_pk_result_bottom_share).setVisibility(View.VISIBLE);
        pkHolder.llPkResultBottom.setBackgroundResource(R.drawable.icon_pk_result_bg);
        ((TextView) llShare.findViewById(R.id.tv_pk_result_bottom_hint)).setText("叩富炒股·专业炒股训练工具");

        llShare.setDrawingCacheEnabled(true);
        // llShare is never attached to a window, so it is measured by hand at an exact width of
        // 280 dip with unconstrained height, then laid out at that measured size. Without these
        // steps it would have zero size and nothing to draw into the cache.
        llShare.measure(View.MeasureSpec.makeMeasureSpec(LUtils.dip2px(context, 280), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        llShare.layout(0, 0, llShare.getMeasuredWidth(), llShare.getMeasuredHeight());
        // The drawing cache, enabled above before measuring, holds the rendered layout, and
        // Bitmap.createBitmap turns it into the bitmap handed to the share call.
        return Bitmap.createBitmap(llShare.getDrawingCache());

    }


    /**
     * Nothing is shown when body or body.data is null, though dataBean is still updated. The chart
     * fragment in the activity receives the data before styling. A pk_result other than the three
     * known values skips all styling but still fills the text and shows the dialog.
     */
    public void showDialog(PkResultBean body) {
        this.dataBean = body != null ? body.data : null;
        if (body != null && body.data != null) {
            PkChartFragment fragment = (PkChartFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_pk_result_achart);
            fragment.setData(body.data);

            //{   胜利 "victory", 失败 fail",  平局 draw"}

            if ("victory".equals(body.data.pk_result)) {
                // Victory gives an orange panel with no top block, winner badges, a red border,
                // and a 45 dip head for the user against 40 dip for the opponent, with the button
                // text set for sharing. These size and margin changes are not undone by the fail
                // or draw branches on the same instance.
                pkHolder.llPkResult.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fc5e02));
                pkHolder.imagePkResultDefeat.setVisibility(View.VISIBLE);
                pkHolder.llPkResultTop.setVisibility(View.GONE);
                pkHolder.llPkResultBottom.setBackground(context.getResources().getDrawable(R.drawable.btn_white_bg));
                pkHolder.imagePkResultMyDefeat.setVisibility(View.VISIBLE);
                pkHolder.imagePkResultMyDefeat.setImageResource(R.drawable.icon_head_defeat);
                pkHolder.imagePkResultMyIcon.setBorderColor(ContextCompat.getColor(context, R.color.color_ff2336));
                setHeadHeightAndWith(pkHolder.imagePkResultMyIcon, 45);
                setHeadHeightAndWith(pkHolder.imagePkResultOherIcon, 40);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(LUtils.dip2px(context, 15), LUtils.dip2px(context, -30), LUtils.dip2px(context, 15), LUtils.dip2px(context, 15));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                pkHolder.llPkResultBottom.setLayoutParams(layoutParams);
                pkHolder.btnPkResultGo.setText("分享我的PK");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(LUtils.dip2px(context, 15), 0, LUtils.dip2px(context, 15), 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                pkHolder.llPkResultFragment.setLayoutParams(params);
            } else if ("fail".equals(body.data.pk_result)) {
                pkHolder.llPkResult.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                pkHolder.imagePkResultDefeat.setVisibility(View.GONE);
                pkHolder.llPkResultTop.setVisibility(View.VISIBLE);
                pkHolder.imagePkResultIcon.setImageResource(R.drawable.icon_pk_fail);
                pkHolder.tvPkResultTypeHint.setText("我在炒股PK中失败");
                pkHolder.imagePkResultIconHint.setImageResource(R.drawable.icon_pk_fail_hint);
                pkHolder.llPkResultBottom.setBackground(context.getResources().getDrawable(R.drawable.btn_white_bg));
                pkHolder.imagePkResultMyDefeat.setVisibility(View.VISIBLE);
                pkHolder.imagePkResultMyDefeat.setImageResource(R.drawable.icon_head_fail);
                pkHolder.imagePkResultMyIcon.setBorderColor(ContextCompat.getColor(context, R.color.color_c1733e));
                pkHolder.btnPkResultGo.setText("提升炒股水平再来战");
            } else if ("draw".equals(body.data.pk_result)) {
                pkHolder.llPkResult.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                pkHolder.imagePkResultDefeat.setVisibility(View.GONE);
                pkHolder.llPkResultTop.setVisibility(View.VISIBLE);
                pkHolder.imagePkResultIcon.setImageResource(R.drawable.icon_pk_draw);
                pkHolder.tvPkResultTypeHint.setText("我在炒股PK中战平");
                pkHolder.imagePkResultIconHint.setImageResource(R.drawable.icon_pk_draw_hint);
                pkHolder.llPkResultBottom.setBackground(context.getResources().getDrawable(R.drawable.btn_white_bg));
                pkHolder.imagePkResultMyDefeat.setVisibility(View.GONE);
                pkHolder.imagePkResultMyIcon.setBorderColor(ContextCompat.getColor(context, R.color.white));
                pkHolder.btnPkResultGo.setText("提升炒股水平再来战");
            }
            //他
            if (body.data.pk != null) {
                // Opponent side: nickname, avatar loaded with the default head as both placeholder
                // and error image, and the three rate strings shown as given.
                pkHolder.tvPkResultOtherNick.setText(body.data.pk.nike);
                LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.default_head).configDefaultLoadFailedImage(R.drawable.default_head)
                        .display(pkHolder.imagePkResultOherIcon, body.data.pk.avatar);
                pkHolder.tvPkResultDayRateRight.setText(body.data.pk.avg_day_pro);
                pkHolder.tvPkResultSuccessRateRight.setText(body.data.pk.successup);
                pkHolder.tvPkResultSingleRateRight.setText(body.data.pk.rates);
            }
            //我
            if (body.data.my != null) {
                // User side: the same three rates fill the left column; the user's avatar was
                // already loaded in initView from the application-wide URL, not from this data.
                pkHolder.tvPkResultMyNick.setText(body.data.my.nike);
                pkHolder.tvPkResultDayRateLeft.setText(body.data.my.avg_day_pro);
                pkHolder.tvPkResultSuccessRateLeft.setText(body.data.my.successup);
                pkHolder.tvPkResultSingleRateLeft.setText(body.data.my.rates);

            }

            // Applied after the text is set; the colors depend only on pk_result, as chosen by
            // getColorValue.
            setBottomDataColor(body.data.pk_result);
            show();
        }
    }

    /**
     * Changes the existing layout params in place without requesting a new layout. This takes
     * effect because showDialog calls it before show(), so the first layout pass uses the new
     * size. For example, 45 becomes dip2px(context, 45) pixels for both width and height.
     */
    private void setHeadHeightAndWith(ImageView view, float dip) {
        view.getLayoutParams().height = LUtils.dip2px(context, dip);
        view.getLayoutParams().width = LUtils.dip2px(context, dip);
    }

    //设置下方数据文字颜色
    private void setBottomDataColor(String result) {
        pkHolder.tvPkResultDayRateLeft.setTextColor(ContextCompat.getColor(context, getColorValue(result, true)));
        pkHolder.tvPkResultSuccessRateLeft.setTextColor(ContextCompat.getColor(context, getColorValue(result, true)));
        pkHolder.tvPkResultSingleRateLeft.setTextColor(ContextCompat.getColor(context, getColorValue(result, true)));
        pkHolder.tvPkResultDayRateRight.setTextColor(ContextCompat.getColor(context, getColorValue(result, false)));
        pkHolder.tvPkResultSuccessRateRight.setTextColor(ContextCompat.getColor(context, getColorValue(result, false)));
        pkHolder.tvPkResultSingleRateRight.setTextColor(ContextCompat.getColor(context, getColorValue(result, false)));
    }


    /**
     * Returns a color resource id, not a color, and the winning side gets color_f12637. For
     * "victory" the left, user column gets it and the right gets public_text_color_323232. For
     * "fail" the right, opponent column gets it instead. "draw", null or any other value gives
     * both columns public_text_color_323232. Example: getColorValue("fail", false) returns
     * color_f12637.
     */
    private int getColorValue(String result, boolean isLeft) {
        if ("victory".equals(result)) {
            if (isLeft) {
                return R.color.color_f12637;
            } else {
                return R.color.public_text_color_323232;
            }
        } else if ("fail".equals(result)) {
            if (isLeft) {
                return R.color.public_text_color_323232;
            } else {
                return R.color.color_f12637;
            }
        } else {
            return R.color.public_text_color_323232;
        }
    }


    public static class ViewHolder {
        @Bind(R.id.image_pk_result_defeat)
        ImageView imagePkResultDefeat;
        @Bind(R.id.ll_pk_result_top)
        LinearLayout llPkResultTop;
        @Bind(R.id.ll_pk_result_bottom)
        LinearLayout llPkResultBottom;
        @Bind(R.id.ll_pk_result)
        LinearLayout llPkResult;
        @Bind(R.id.ll_pk_result_fragment)
        LinearLayout llPkResultFragment;
        @Bind(R.id.image_pk_result_icon)
        ImageView imagePkResultIcon;
        @Bind(R.id.image_pk_result_my_defeat)
        ImageView imagePkResultMyDefeat;
        @Bind(R.id.tv_pk_result_type_hint)
        TextView tvPkResultTypeHint;
        @Bind(R.id.image_pk_result_icon_hint)
        ImageView imagePkResultIconHint;
        @Bind(R.id.image_pk_result_my_icon)
        CircleImageView imagePkResultMyIcon;
        @Bind(R.id.tv_pk_result_my_nick)
        TextView tvPkResultMyNick;
        @Bind(R.id.image_pk_result_oher_icon)
        CircleImageView imagePkResultOherIcon;
        @Bind(R.id.tv_pk_result_other_nick)
        TextView tvPkResultOtherNick;
        @Bind(R.id.tv_pk_result_day_rate_left)
        TextView tvPkResultDayRateLeft;
        @Bind(R.id.tv_pk_result_success_rate_left)
        TextView tvPkResultSuccessRateLeft;
        @Bind(R.id.tv_pk_result_single_rate_left)
        TextView tvPkResultSingleRateLeft;
        @Bind(R.id.tv_pk_result_day_rate_right)
        TextView tvPkResultDayRateRight;
        @Bind(R.id.tv_pk_result_success_rate_right)
        TextView tvPkResultSuccessRateRight;
        @Bind(R.id.tv_pk_result_single_rate_right)
        TextView tvPkResultSingleRateRight;
        @Bind(R.id.btn_pk_result_go)
        Button btnPkResultGo;

        /**
         * Binding happens in the constructor, so every field is set, or the lookup throws, before
         * initView uses the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
