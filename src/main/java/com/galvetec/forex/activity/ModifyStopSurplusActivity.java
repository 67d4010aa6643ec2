/*
 * Lets the user change the take-profit and stop-loss of one open forex position, entered as point
 * distances from the live price. The position arrives as an intent extra. Stepper buttons and text
 * watchers edit the two point counts, and each change recomputes an expected profit or loss that
 * replaces the row's range label. Quote events received while the screen is started refresh the
 * live price and the profit-currency conversion rates, then recompute both labels. On confirm,
 * checkDataSure checks the counts against stops_level, getTpOrSlPrice turns them into prices, and
 * a request tagged 1024 is posted; a success response returns the prices as the activity result,
 * posts an OrderUpdateEvent and closes the screen.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.OrderUpdateEvent;
import com.galvetec.forex.model.ForexPositionDataBean;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 修改外汇止盈止损界面
 */
public class ModifyStopSurplusActivity extends BaseActivity {

	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.text_modify_surplus_buy_price)
	TextView textModifySurplusBuyPrice;// 开仓价

	@Bind(R.id.text_modify_surplus_now_price)
	TextView textModifySurplusNowPrice;// 当前价

	@Bind(R.id.image_stop_surplus_stop_minus)
	ImageView imageStopSurplusMinus;// 点数递减

	@Bind(R.id.edit_stop_surplus_stop_num)
	EditText editStopSurplusStopNum;// 输入点数

	@Bind(R.id.image_stop_surplus_stop_add)
	ImageView imageStopSurplusStopAdd;// 点数递加

	@Bind(R.id.text_stop_surplus_stop_range)
	TextView textStopSurplusStopRange;// 止损设置范围限制

	@Bind(R.id.image_stop_surplus_stop_hint)
	ImageView imageStopSurplusStopHint;// 止损提示

	@Bind(R.id.image_stop_surplus_minus)
	ImageView iamgeStopSurplusMinus;// 点数递减

	@Bind(R.id.edit_stop_surplus_num)
	EditText editStopSurplusNum;// 输入点数

	@Bind(R.id.image_stop_surplus_add)
	ImageView imageStopSurplusAdd;// 点数递加

	@Bind(R.id.text_stop_surplus_range)
	TextView textStopSurplusRange;// 止盈设置范围限制

	@Bind(R.id.iamge_stop_surplus_hint)
	ImageView iamgeStopSurplusHint;// 止盈提示

	@Bind(R.id.button_modify_surplus_sure)
	Button buttonStopSurplusSure;

	@Bind(R.id.img_callback)
	ImageView imgCallback;
	/** 是否已点击过一次止损 */
	private boolean isClickStop = false;
	/** 是否已点击过一次止盈 */
	private boolean isClickSurplus = false;

	/**
	 * The position being edited; quote events overwrite its now_price, rateAsk and rateBid, so
	 * every later calculation uses the latest quote.
	 */
	private ForexPositionDataBean.DataBean positionData;
	/**
	 * Both price strings are filled at confirm time and read again in onHttpSuccess, so the result
	 * reports exactly the prices that were sent.
	 */
	private String tpPriceString = "";
	private String slPriceString = "";

	@Override
	protected int getContentViewResourceId() {
		return R.layout.forex_modify_stop_surplus;
	}

	/**
	 * Unregistering here, paired with registering in onStart, means quote events reach this screen
	 * only while it is started.
	 */
	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initUtils() {
		// initView and the listeners dereference positionData, so this must have run before them.
		this.positionData = (ForexPositionDataBean.DataBean) getIntent().getSerializableExtra("forex_position_data");
	}

	@Override
	protected void initView() {
		tvTitle.setText("修改止盈止损");
		// Prices are shown with the position's own digits count.
		textModifySurplusBuyPrice.setText(Utils.formatterFloat(positionData.open_price, positionData.digits));
		textModifySurplusNowPrice.setText(Utils.formatterFloat(positionData.now_price, positionData.digits));
		textStopSurplusStopRange.setText(String.format("止损>=%1$d点", positionData.stops_level));
		textStopSurplusRange.setText(String.format("止盈>=%1$d点", positionData.stops_level));
		// Both inputs start empty even when the position already has a stop-loss or take-profit;
		// the hint only tells the user that a value exists and will be replaced.
		if (positionData.sl > 0) {
			editStopSurplusStopNum.setHint("重新设置");
		}
		if (positionData.tp > 0) {
			editStopSurplusNum.setHint("重新设置");
		}
	}

	@Override
	protected void initListener() {
		editStopSurplusStopNum.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				// Typing and the setText calls made by the stepper buttons both land here, so each
				// change redraws the expected profit or loss.
				if (editStopSurplusStopNum.getText().toString().length() > 0) {
					calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
				} else {
					// Clearing the field restores the minimum-points label and re-arms the
					// first-press jump.
					isClickStop = false;
					textStopSurplusStopRange.setText(String.format("止损>=%1$d点", positionData.stops_level));
				}
			}
		});

		editStopSurplusNum.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				if (editStopSurplusNum.getText().toString().length() > 0) {
					calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
				} else {
					isClickSurplus = false;
					textStopSurplusRange.setText(String.format("止盈>=%1$d点", positionData.stops_level));
				}
			}
		});
	}

	@OnClick({ R.id.img_callback, R.id.button_modify_surplus_sure, R.id.image_stop_surplus_stop_minus, R.id.image_stop_surplus_stop_hint,
			R.id.image_stop_surplus_stop_add, R.id.image_stop_surplus_minus, R.id.image_stop_surplus_add, R.id.iamge_stop_surplus_hint })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		case R.id.button_modify_surplus_sure:// 确定
			// Progress is shown only after validation passes; both onHttpSuccess and onHttpFailure
			// stop it.
			if (checkDataSure()) {
				GalveTecTools.showProgress(this);
				MyApplication myApp = MyApplication.getApplication();
				// The take-profit uses type 2 and the stop-loss type 1, matching the parameter
				// rule of getTpOrSlPrice.
				tpPriceString = getTpOrSlPrice(2);
				slPriceString = getTpOrSlPrice(1);
				postRequest(1024, ApiUrl.MY_BASE_URL + "pubinterface", new Param("action", "update_trader"), new Param(
						"mt4_id", Utils.getForexMT4ID(MyApplication.mContext)), new Param("user_id",
						myApp.getDigitalid()), new Param("ticket", positionData.ticket), new Param("tp", tpPriceString),
						new Param("sl", slPriceString));
			}
			break;
		case R.id.image_stop_surplus_stop_minus:
			// 止损 减
			if (isClickStop) {
				// Later presses on minus never take the count below stops_level; the plus buttons
				// have no upper limit.
				if (Utils.currentCountNum(editStopSurplusStopNum) > positionData.stops_level) {
					editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) - 1));
				}
			}
			// Does nothing after the first press; on the first press it sets the starting count as
			// described at firstStopSurplusCount.
			firstStopSurplusCount(0, 0);
			// setText puts the cursor at the start, so it is moved to the end to let the user keep
			// typing.
			Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText()
					.toString().length());
			break;
		case R.id.image_stop_surplus_stop_add:
			// 止损 加
			if (isClickStop) {
				editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) + 1));
			}
			firstStopSurplusCount(0, 1);
			Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText()
					.toString().length());
			break;
		case R.id.image_stop_surplus_stop_hint:
			// 止损提示
			Utils.hintDialog(this, positionData.stops_level);
			break;
		case R.id.image_stop_surplus_minus:
			// 止盈 减
			if (isClickSurplus) {
				if (Utils.currentCountNum(editStopSurplusNum) > positionData.stops_level) {
					editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) - 1));
				}
			}
			firstStopSurplusCount(1, 0);
			Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString()
					.length());
			break;
		case R.id.image_stop_surplus_add:
			// 止盈 加
			if (isClickSurplus) {
				editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) + 1));
			}
			firstStopSurplusCount(1, 1);
			Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString()
					.length());
			break;
		case R.id.iamge_stop_surplus_hint:
			// 止盈提示
			Utils.hintDialog(this, positionData.stops_level);
			break;
		}
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		// Any failed request shows the no-network message; the entered values stay in place so the
		// user can confirm again.
		alertToast(R.string.error_nonet);
		GalveTecTools.stopProgress();
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1024:
			try {
				BaseResultBean dataBean = new Gson().fromJson(jsonResult, BaseResultBean.class);
				// Only status 0 returns a result (code 4000), posts the update event and closes
				// the screen.
				if (dataBean.status == 0) {
					Intent intent = new Intent();
					intent.putExtra("tp_price", tpPriceString);
					intent.putExtra("sl_price", slPriceString);
					setResult(4000, intent);
					OrderUpdateEvent orderUpdateEvent = new OrderUpdateEvent(positionData.ticket, 2005);
					// getTpOrSlPrice returns "0" for a side the user left at zero, so that side is
					// sent as 0 in the event.
					if (!TextUtils.isEmpty(tpPriceString)) {
						orderUpdateEvent.setTp(Float.parseFloat(tpPriceString));
					}
					if (!TextUtils.isEmpty(slPriceString)) {
						orderUpdateEvent.setSl(Float.parseFloat(slPriceString));
					}
					// 发出修改TP、SL事件
					EventBus.getDefault().post(orderUpdateEvent);
					finish();
				}
				// The server's info message is shown whether or not the update succeeded.
				alertToast(dataBean.info);
			} catch (Exception e) {
				// Any exception thrown while parsing the response or building the event ends in
				// the JSON-error toast.
				e.printStackTrace();
				alertToast(R.string.error_json);
			}
			break;
		}

	}

	/**
	 * 检查设置数据是否有效
	 * */
	private boolean checkDataSure() {
		// Rules: any count above zero must be at least stops_level, and at least one count must
		// reach stops_level. With stops_level 30, a stop of 20 fails the first check, 0 and 0 fail
		// the last check, and 0 with a take-profit of 40 passes.
		boolean isValid = false;
		if (Utils.currentCountNum(editStopSurplusStopNum) > 0) {
			if (Utils.currentCountNum(editStopSurplusStopNum) < positionData.stops_level) {
				alertToast("止损点数设置无效");
				return isValid;
			}
		}
		if (Utils.currentCountNum(editStopSurplusNum) > 0) {
			if (Utils.currentCountNum(editStopSurplusNum) < positionData.stops_level) {
				alertToast("止盈点数设置无效");
				return isValid;
			}
		}

		// This catches the case where neither count was set.
		if (Utils.currentCountNum(editStopSurplusStopNum) < positionData.stops_level
				&& Utils.currentCountNum(editStopSurplusNum) < positionData.stops_level) {
			alertToast("止损点数设置无效,止盈点数设置无效");
			return isValid;
		}
		isValid = true;
		return isValid;
	}

	public void onEvent(final QuoteRequestEvent event) {
		// Hands the work to baseHandler, so the view changes and calculations run on that
		// handler's thread rather than the thread that delivered the event.
		baseHandler.post(new Runnable() {
			@Override
			public void run() {
				List<SymbolQuoteInfo> list = event.getSymbolQuoteInfoList();
				SymbolQuoteInfo quoteInfo;
				for (int i = 0, size = list.size(); i < size; i++) {
					quoteInfo = list.get(i);
					if (quoteInfo != null) {
						if (quoteInfo.getSymbol_en().equals(Utils.getSymbol_en(positionData.symbol))) {
							// A buy (cmd 0) is valued at the bid and a sell (cmd 1) at the ask;
							// other cmd values leave now_price unchanged.
							if (positionData.cmd == 0) {
								positionData.now_price = quoteInfo.getBid();
								textModifySurplusNowPrice.setText(Utils.formatterFloat(quoteInfo.getBid(),
										positionData.digits));
							} else if (positionData.cmd == 1) {
								positionData.now_price = quoteInfo.getAsk();
								textModifySurplusNowPrice.setText(Utils.formatterFloat(quoteInfo.getAsk(),
										positionData.digits));
							}

							// When this quote is also the profit currency, the rates are updated
							// before the recalculation below so it uses them.
							if (quoteInfo.getSymbol_en().equals(positionData.profit_currency)) {
								positionData.rateAsk = quoteInfo.getAsk();
								positionData.rateBid = quoteInfo.getBid();
							}
							calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
							calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
						}

						if (quoteInfo.getSymbol_en().equals(positionData.profit_currency)) {
							positionData.rateAsk = quoteInfo.getAsk();
							positionData.rateBid = quoteInfo.getBid();
							// When the position's symbol is the profit currency, the block above
							// has already recalculated for this quote, so it is not repeated.
							if (!Utils.getSymbol_en(positionData.symbol).equals(positionData.profit_currency)) {
								calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
								calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
							}
						}
					}
				}
			}
		});

	}

	/**
	 * 预期盈亏计算
	 */
	private void calculateProfitLoss(int type, EditText editText, TextView textView) {
		// With a count of zero or less the label is left as it is, which is the minimum-points
		// text or the last result.
		if (Utils.currentCountNum(editText) > 0) {
			// Profit in USD needs no conversion: the point value plus commission and swaps is
			// shown directly.
			if ("USD".equals(positionData.profit_currency)) {
				if (positionData.now_price > 0) {
					textView.setText(plusOrMinusValue(downOrUpValue(type) + positionData.commission
							+ positionData.swaps));
				} else {
					textView.setText("预期盈亏约：--");
				}
			} else {
				// Until a quote has supplied both the live price and the conversion rate, the
				// label shows the "--" placeholder.
				if (positionData.now_price > 0 && positionData.rateAsk > 0) {
					// Utils.selectFormula decides whether the value is divided by the rate (1) or
					// multiplied by it (2), using the bid for buys and the ask for sells. Any
					// other result leaves the label unchanged.
					if (Utils.selectFormula(positionData.profit_currency) == 1) {
						if (positionData.cmd == 0) {
							textView.setText(plusOrMinusValue((downOrUpValue(type) / positionData.rateBid)
									+ positionData.commission + positionData.swaps));
						} else if (positionData.cmd == 1) {
							textView.setText(plusOrMinusValue((downOrUpValue(type) / positionData.rateAsk)
									+ positionData.commission + positionData.swaps));
						}
					} else if (Utils.selectFormula(positionData.profit_currency) == 2) {
						if (positionData.cmd == 0) {
							textView.setText(plusOrMinusValue((downOrUpValue(type) * positionData.rateBid)
									+ positionData.commission + positionData.swaps));
						} else if (positionData.cmd == 1) {
							textView.setText(plusOrMinusValue((downOrUpValue(type) * positionData.rateAsk)
									+ positionData.commission + positionData.swaps));
						}
					}
				} else {
					textView.setText("预期盈亏约：--");
				}
			}
		}
	}

	/**
	 * 点击2点数都为0且未点击情况
	 * 
	 * @param type
	 *            0--止损、1--止盈
	 */
	private void firstStopSurplusCount(int type, int addOrMinusType) {
		// First-press jump: with stops_level 30 and an empty field the count becomes 45. With
		// stops_level 5 it becomes 7 through integer division. If the count is already at or above
		// that value, the count moves by one in the pressed direction, and minus is not limited by
		// stops_level here.
		if (type == 0 && !isClickStop) {
			isClickStop = true;
			if (Utils.currentCountNum(editStopSurplusStopNum) < (positionData.stops_level * 3 / 2)) {
				editStopSurplusStopNum.setText(String.valueOf(positionData.stops_level * 3 / 2));
			} else {
				if (addOrMinusType == 0) {
					editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) - 1));
				} else {
					editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) + 1));
				}
			}
		} else if (type == 1 && !isClickSurplus) {
			isClickSurplus = true;
			if (Utils.currentCountNum(editStopSurplusNum) < (positionData.stops_level * 3 / 2)) {
				editStopSurplusNum.setText(String.valueOf(positionData.stops_level * 3 / 2));
			} else {
				if (addOrMinusType == 0) {
					editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) - 1));
				} else {
					editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) + 1));
				}
			}
		}
	}

	/**
	 * 预期盈亏是正数还是负数字符判断
	 */
	private String plusOrMinusValue(double value) {
		// The sign is put before the dollar sign and the amount is rounded to two decimals, so
		// -35.004 shows as "-$35.00".
		if (value >= 0) {
			return String.format("预期盈亏约：$%1$.2f", value);
		} else {
			return String.format("预期盈亏约：-$%1$.2f", -value);
		}
	}

	/**
	 * 预期盈亏计算
	 * 
	 * @param type
	 *            1--止损、2--止盈
	 * @return 涨跌值 $值
	 */
	private double downOrUpValue(int type) {
		// 预期盈亏
		double downUpValue = 0;
		// For any cmd other than 0 or 1 the value stays 0.
		if (positionData.cmd == 0) {// 买涨
			downUpValue = expectedUpProfitLoss(type);
		} else if (positionData.cmd == 1) {// 买跌
			downUpValue = expectedDownProfitLoss(type);
		}
		return downUpValue;
	}

	/**
	 * 预期盈亏计算--买涨
	 * 
	 * @param type
	 *            1--止损、2--止盈
	 * @return $值
	 */
	private double expectedUpProfitLoss(int type) {
		double profitLossValue;
		// Buy: the stop price is now_price minus points/multiply, and the result is its difference
		// from open_price times contract_size and volume. With open 1.2000, now 1.2010, 45 points,
		// multiply 10000, contract_size 100000 and volume 0.1, the price is 1.1965 and the value
		// is -0.0035*10000 = -35.
		if (type == 1) {
			profitLossValue = (positionData.now_price
					- (float) Utils.currentCountNum(editStopSurplusStopNum) / positionData.multiply - positionData.open_price)
					* positionData.contract_size * positionData.volume;
		} else {
			profitLossValue = (positionData.now_price
					+ (float) Utils.currentCountNum(editStopSurplusNum) / positionData.multiply - positionData.open_price)
					* positionData.contract_size * positionData.volume;
		}
		return profitLossValue;
	}

	/**
	 * 预期盈亏计算--买跌
	 * 
	 * @param type
	 *            1--止损、2--止盈
	 * @return $值
	 */
	private double expectedDownProfitLoss(int type) {
		double profitLossValue;
		if (type == 1) {
			// Sell: the stop lies above the live price and the take-profit below it, and profit is
			// open_price minus that price; this mirrors expectedUpProfitLoss.
			profitLossValue = (positionData.open_price - (positionData.now_price + (float) Utils
					.currentCountNum(editStopSurplusStopNum) / positionData.multiply))
					* positionData.contract_size * positionData.volume;
		} else {
			profitLossValue = (positionData.open_price - (positionData.now_price - (float) Utils
					.currentCountNum(editStopSurplusNum) / positionData.multiply))
					* positionData.contract_size * positionData.volume;
		}
		return profitLossValue;
	}

	/**
	 * 获取止盈或止损价格
	 * 
	 * @param type
	 *        1--止损价格、2--止盈价格
	 * @return 价格
	 */
	private String getTpOrSlPrice(int type) {
		String tpPrice;
		// Prices are measured from the live price, not from open_price. A buy's stop-loss lies
		// below it and its take-profit above, and a sell's the other way round. The float cast
		// keeps points/multiply from being integer-divided to 0: with now 1.2000, 45 points and
		// multiply 10000, a buy's stop-loss is 1.1955.
		if (positionData.cmd == 0 && type == 1) {
			tpPrice = Utils.currentCountNum(editStopSurplusStopNum) > 0 ? Utils.formatterFloat(positionData.now_price
					- (float) Utils.currentCountNum(editStopSurplusStopNum) / positionData.multiply,
					positionData.digits) : "0";
		} else if (positionData.cmd == 0 && type == 2) {
			tpPrice = Utils.currentCountNum(editStopSurplusNum) > 0 ? Utils.formatterFloat(positionData.now_price
					+ (float) Utils.currentCountNum(editStopSurplusNum) / positionData.multiply, positionData.digits)
					: "0";
		} else if (positionData.cmd == 1 && type == 1) {
			tpPrice = Utils.currentCountNum(editStopSurplusStopNum) > 0 ? Utils.formatterFloat(positionData.now_price
					+ (float) Utils.currentCountNum(editStopSurplusStopNum) / positionData.multiply,
					positionData.digits) : "0";
		} else if (positionData.cmd == 1 && type == 2) {
			tpPrice = Utils.currentCountNum(editStopSurplusNum) > 0 ? Utils.formatterFloat(positionData.now_price
					- (float) Utils.currentCountNum(editStopSurplusNum) / positionData.multiply, positionData.digits)
					: "0";
		} else {
			// Unknown cmd or type values also give "0", the same value sent for a side left at
			// zero.
			tpPrice = "0";
		}
		return tpPrice;
	}
}
