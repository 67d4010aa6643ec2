/*
 * Lets the user set expert search filters, a trading-month choice and five slider thresholds, and
 * opens RapidCattleActivity with them packed into one string extra. Starting values come from a
 * bean passed under "rapid_data": initUtils reads it, initView copies its fields to the labels and
 * sliders, and initListener makes the activity listen to the radio group and every slider. Moving
 * a slider only rewrites its matching label. The search button reads the sliders' current progress
 * and selectTradeTime through getIndexValue.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.SearchCattleRapidBean;
import com.tech.galvetec.utils.CValueConvert;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;

// 牛人筛选
public class ScreenExpertsActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {
    int _talking_data_codeless_plugin_modified;

    ImageView imgCallback;
    TextView tvTitle;
    RadioGroup rgpScreenExpertsMonth;
    TextView tvScreenExpertsLimitUp;
    SeekBar seekbarScreenExpertsLimitUp;
    TextView tvScreenExpertsTotalRate;
    SeekBar seekbarScreenExpertsTotalRate;
    TextView tvScreenExpertsSuccessRate;
    SeekBar seekbarScreenExpertsSuccessRate;
    TextView tvScreenExpertsTradeTime;
    SeekBar seekbarScreenExpertsTradeTime;
    TextView tvScreenExpertsRepeal;
    SeekBar seekbarScreenExpertsRepeal;
    Button btnScreenExpertsSearch;

    /**
     * Never null after initUtils, which falls back to an empty bean, but its string fields may
     * still be null or empty and are checked before use.
     */
    private SearchCattleRapidBean.DataBean dataBean;
    // 交易月份
    private int selectTradeTime = 0;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_screen_experts;
    }

    @Override
    protected void initUtils() {
        // getParcelableExtra yields null when the intent carries no "rapid_data" extra. The empty
        // bean below keeps initView from dereferencing null.
        dataBean = getIntent().getParcelableExtra("rapid_data");
        if (dataBean == null) {
            dataBean = new SearchCattleRapidBean.DataBean();
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("牛人筛选");
        // 设置默认值
        if (TextUtils.isEmpty(dataBean.up_stop)) {
            // An empty or null up_stop shows 0. A non-empty value is shown exactly as received,
            // while the slider below gets its parsed form.
            tvScreenExpertsLimitUp.setText(String.format("%s个", "0"));
        } else {
            tvScreenExpertsLimitUp.setText(String.format("%s个", dataBean.up_stop));
        }
        if (TextUtils.isEmpty(dataBean.zongup)) {
            tvScreenExpertsTotalRate.setText(String.format("%s%%", "0"));
        } else {
            tvScreenExpertsTotalRate.setText(String.format("%s%%", dataBean.zongup));
        }
        if (TextUtils.isEmpty(dataBean.success)) {
            tvScreenExpertsSuccessRate.setText(String.format("%s%%", "0"));
        } else {
            tvScreenExpertsSuccessRate.setText(String.format("%s%%", dataBean.success));
        }
        if (TextUtils.isEmpty(dataBean.tran_time)) {
            tvScreenExpertsTradeTime.setText(String.format("%s个月", "0"));
        } else {
            tvScreenExpertsTradeTime.setText(String.format("%s个月", dataBean.tran_time));
        }
        if (TextUtils.isEmpty(dataBean.huiche)) {
            tvScreenExpertsRepeal.setText(String.format("%s%%", "0"));
        } else {
            // huiche is shown with its own sign here, so "-5" becomes "-5%", matching the "-" that
            // onProgressChanged adds later.
            tvScreenExpertsRepeal.setText(String.format("%s%%", dataBean.huiche));
        }
        // Each slider gets its field parsed by CValueConvert.CInt.parseInt, with 0 passed as the
        // fallback. SeekBar clamps a value above its max down to the max.
        seekbarScreenExpertsLimitUp.setProgress(CValueConvert.CInt.parseInt(dataBean.up_stop, 0));
        seekbarScreenExpertsTotalRate.setProgress(CValueConvert.CInt.parseInt(dataBean.zongup, 0));
        seekbarScreenExpertsSuccessRate.setProgress(CValueConvert.CInt.parseInt(dataBean.success, 0));
        seekbarScreenExpertsTradeTime.setProgress(CValueConvert.CInt.parseInt(dataBean.tran_time, 0));
        // The drawdown slider holds a non-negative amount: "-5" parses to -5 and Math.abs makes it
        // 5. The sign is added back for display and in getIndexValue.
        seekbarScreenExpertsRepeal.setProgress(Math.abs(CValueConvert.CInt.parseInt(dataBean.huiche, 0)));
    }

    @Override
    protected void initListener() {
        // The activity is handed to the DotGroupRadioOnCheckedChangeListener wrapper, and the
        // group holds the listener that call returns.
        rgpScreenExpertsMonth.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(this));
        seekbarScreenExpertsLimitUp.setOnSeekBarChangeListener(this);
        seekbarScreenExpertsTotalRate.setOnSeekBarChangeListener(this);
        seekbarScreenExpertsSuccessRate.setOnSeekBarChangeListener(this);
        seekbarScreenExpertsTradeTime.setOnSeekBarChangeListener(this);
        seekbarScreenExpertsRepeal.setOnSeekBarChangeListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_screen_experts_search:
                // 查询快速带单
                Intent intent = new Intent(ScreenExpertsActivity.this, RapidCattleActivity.class);
                // The whole filter set travels as one "condition" string, so RapidCattleActivity
                // has to read that key.
                intent.putExtra("condition", getIndexValue());
                startActivity(intent);
                break;
        }
    }

    /**
     * @return 返回选中的value值
     */
    private String getIndexValue() {
        // Each key:value pair is appended with a trailing comma, and a "%+%" marker closes the
        // buffer so that replacing ",%+%" drops only the last comma. Example: month 2 and sliders
        // 3, 10, 50, 6, 5 build
        // "have_tran:2,zhangting:3,zongup:10,successup:50,time_length:6,huiche:-5,%+%", which is
        // returned ending at "huiche:-5".
        StringBuffer buffer = new StringBuffer();
        // have_tran stays 0 until one of the three month radios is checked.
        buffer.append("have_tran:").append(selectTradeTime).append(",")
                .append("zhangting:").append(seekbarScreenExpertsLimitUp.getProgress()).append(",")
                .append("zongup:").append(seekbarScreenExpertsTotalRate.getProgress()).append(",")
                .append("successup:").append(seekbarScreenExpertsSuccessRate.getProgress()).append(",")
                .append("time_length:").append(seekbarScreenExpertsTradeTime.getProgress()).append(",")
                .append("huiche:").append("-" + seekbarScreenExpertsRepeal.getProgress()).append(",")
                .append("%+%");
        String resultString = buffer.toString();
        return resultString.replace(",%+%", "");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so any setProgress call made after this listener is attached
        // rewrites the label too.
        switch (seekBar.getId()) {
            case R.id.seekbar_screen_experts_limit_up: // 涨停个数
                tvScreenExpertsLimitUp.setText(String.format("%d个", progress));
                break;
            case R.id.seekbar_screen_experts_total_rate: // 总盈利率
                tvScreenExpertsTotalRate.setText(String.format("%d%%", progress));
                break;
            case R.id.seekbar_screen_experts_success_rate: // 成功率
                tvScreenExpertsSuccessRate.setText(String.format("%d%%", progress));
                break;
            case R.id.seekbar_screen_experts_trade_time: // 交易时间
                tvScreenExpertsTradeTime.setText(String.format("%d个月", progress));
                break;
            case R.id.seekbar_screen_experts_repeal: // 回撤
                // Drawdown progress is shown negated, so 12 becomes "-12%".
                tvScreenExpertsRepeal.setText(String.format("-%d%%", progress));
                break;
        }
    }

    /**
     * Only live progress matters here, so the touch start and stop callbacks do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves selectTradeTime at its
        // previous value.
        switch (checkedId) {
            case R.id.rbn_screen_experts_one_month: // 交易一个月
                selectTradeTime = 1;
                break;
            case R.id.rbn_screen_experts_two_month: // 交易两个月
                selectTradeTime = 2;
                break;
            case R.id.rbn_screen_experts_three_month: // 交易三个月
                selectTradeTime = 3;
                break;
        }
    }
}
