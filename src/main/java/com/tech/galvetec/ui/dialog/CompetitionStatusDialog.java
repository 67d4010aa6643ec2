package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.MockTradeTabFragment;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Popup for a competition that is not open, with a title, a training button, an award button and a
 * close icon. showDialog stores the award URL and the MockTradeTabFragment, sets the title for
 * status 1 or 3, and shows the dialog. onClick reads those stored values later, so showDialog must
 * run before any button is tapped. Every click dismisses first; training then calls goShow(0) on
 * the fragment, award opens the stored URL through GalveTecTools.goBrower, and close does nothing
 * more. Each listener is wrapped by DotOnclickListener before it is registered.
 */
public class CompetitionStatusDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvGoTrain;
    private TextView tvGoAward;
    private ImageView closeImageView;

    /**
     * Shadows BaseDialog's public context field; the constructor sets both to the same context.
     */
    private Context context;
    private String urlString;
    private View view;
    private MockTradeTabFragment tradeTabFragment;

    public CompetitionStatusDialog(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null root, so layout attributes on the layout's root element are not
        // applied.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_competition_over, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_competition_status_title);
        tvGoTrain = (TextView) view.findViewById(R.id.tv_dialog_competition_training);
        tvGoAward = (TextView) view.findViewById(R.id.tv_dialog_competition_award);
        closeImageView = (ImageView) view.findViewById(R.id.image_dialog_competition_close);

        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvGoTrain.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvGoAward.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    public void showDialog(int status, String url, MockTradeTabFragment tradeTabFragment) {
        urlString = url;
        this.tradeTabFragment = tradeTabFragment;
        // Any status other than 1 or 3 leaves the title as it was, either from the layout or from
        // an earlier call.
        if (status == 1) {
            tvTitle.setText("当前大赛未开始");
        } else if (status == 3) {
            tvTitle.setText("当前大赛已结束");
        }
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_competition_training://立即训练
                dismiss();
                // Needs the fragment passed to showDialog to be non-null.
                tradeTabFragment.goShow(0);
                break;
            case R.id.tv_dialog_competition_award://大赛奖励
                dismiss();
                // urlString is whatever the last showDialog call passed in.
                GalveTecTools.goBrower(context, urlString);
                break;
            case R.id.image_dialog_competition_close://取消关闭
                dismiss();
                break;
        }
    }
}
