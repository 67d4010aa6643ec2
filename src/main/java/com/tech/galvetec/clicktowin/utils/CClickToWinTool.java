/*
 * Shared helpers for the click-to-win screens. A verification-code countdown and a button lock
 * both drive a view's enabled state from a CountDownTimer. A text watcher limits amount input to
 * two decimals and ties a submit button's state to it. A lookup table converts between trade-flow
 * display names, type values and detail flags. Other helpers round amounts, resolve bank codes and
 * icons, fill a bank spinner and open a customer-service chat. POSITION_TYPE is a mutable static,
 * so its value lasts for the life of the process.
 */
package com.tech.galvetec.clicktowin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;

import java.math.BigDecimal;

/**
 * 点点赚公用工具：倒计时、按钮防抖、金额输入、流水类型、银行图标、联系客服
 */
public class CClickToWinTool {

	/**
	 * 持仓方式 "T+1" 或 "T+N"，进入交易页前由首页设定
	 */
	public static String POSITION_TYPE = "T+1";

	/**
	 * 客服QQ
	 */
	public static final String SERVICE_QQ = "800000000";

	/**
	 * 流水类型：显示名、类型值、详情是否显示股票信息
	 */
	private static final String[][] TRADE_FLOWING_TYPES = {
			{ "全部", "", "" },
			{ "充值", "1", "" },
			{ "提现", "2", "" },
			{ "点买", "3", "show" },
			{ "结算", "4", "show" },
			{ "递延费", "5", "show" },
	};

	/**
	 * 验证码倒计时：计时中按钮不可点，显示剩余秒数，结束后恢复
	 */
	public static class TimeCount extends CountDownTimer {
		private final TextView m_view;
		/**
		 * Holds the label captured by StartTime so onFinish can restore it.
		 */
		private CharSequence m_text;

		public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
			super(millisInFuture, countDownInterval);
			m_view = view;
		}

		/**
		 * Use this instead of start() so the label is captured. Started directly, onFinish falls
		 * back to "重新获取".
		 */
		public void StartTime() {
			if (m_view != null) {
				m_text = m_view.getText();
				m_view.setClickable(false);
				m_view.setEnabled(false);
			}
			start();
		}

		public void StopTime() {
			// Cancelling alone would not call onFinish, so it is called directly to restore the
			// label and re-enable the view at once.
			cancel();
			onFinish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (m_view != null) {
				m_view.setClickable(false);
				m_view.setEnabled(false);
				// Integer division truncates, so 59999 ms left shows "59秒".
				m_view.setText(millisUntilFinished / 1000 + "秒");
			}
		}

		@Override
		public void onFinish() {
			if (m_view != null) {
				m_view.setText(TextUtils.isEmpty(m_text) ? "重新获取" : m_text);
				m_view.setClickable(true);
				m_view.setEnabled(true);
			}
		}
	}

	/**
	 * 按钮防抖：lock后按钮不可点，直到unlock或超时
	 */
	public static class ButtonLocker {
		private final View m_button;
		private final CountDownTimer m_timer;
		/**
		 * Only lock and unlock change this flag, so callers can check isLocked before acting on a
		 * click.
		 */
		private boolean m_locked = false;

		public ButtonLocker(long millisInFuture, long countDownInterval, View button) {
			m_button = button;
			// The timer does nothing on each tick. Its only job is to release the lock when
			// millisInFuture elapses, even if unlock is never called.
			m_timer = new CountDownTimer(millisInFuture, countDownInterval) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					unlock();
				}
			};
		}

		public void lock() {
			m_locked = true;
			if (m_button != null) {
				m_button.setEnabled(false);
				m_button.setClickable(false);
			}
			// Cancelling before starting restarts the timeout, so a second lock extends it from
			// now instead of letting the first timer release early.
			m_timer.cancel();
			m_timer.start();
		}

		public void unlock() {
			// Cancelling first keeps a pending timer from calling unlock again later. When unlock
			// is reached from onFinish, the cancel has no effect.
			m_timer.cancel();
			m_locked = false;
			if (m_button != null) {
				m_button.setEnabled(true);
				m_button.setClickable(true);
			}
		}

		public boolean isLocked() {
			return m_locked;
		}
	}

	/**
	 * 金额输入：最多两位小数；btnState为"1"且有金额时按钮可点
	 */
	public static void setPricePoint(final EditText editText, final TextView button, final String btnState) {
		// The watcher is stored in the view's tag under R.id.et_money. Calling this again
		// therefore replaces the earlier watcher instead of stacking a second one bound to an old
		// button or state.
		Object old = editText.getTag(R.id.et_money);
		if (old instanceof TextWatcher) {
			editText.removeTextChangedListener((TextWatcher) old);
		}
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				int point = text.indexOf('.');
				// Editing s triggers afterTextChanged again, so each correction returns and leaves
				// the button update to that nested pass. With "12.345", point is 2 and three
				// digits follow, so everything from index 5 is deleted, leaving "12.34".
				if (point >= 0 && text.length() - point - 1 > 2) {
					s.delete(point + 3, s.length());
					return;
				}
				if (text.startsWith(".")) {
					// A leading point becomes "0.", and the nested pass then updates the button.
					s.insert(0, "0");
					return;
				}
				// Any non-empty text counts as an amount, and any btnState other than "1" keeps
				// the button disabled.
				setButtonEnabled(button, "1".equals(btnState) && s.length() > 0);
			}
		};
		editText.setTag(R.id.et_money, watcher);
		editText.addTextChangedListener(watcher);
		// Sets the button for text already in the field, since the watcher only fires on later
		// edits.
		setButtonEnabled(button, "1".equals(btnState) && editText.getText().length() > 0);
	}

	private static void setButtonEnabled(TextView button, boolean enabled) {
		button.setClickable(enabled);
		button.setEnabled(enabled);
		button.setBackgroundResource(enabled ? R.drawable.btn_login_bg : R.drawable.btn_gray_mob);
	}

	/**
	 * 保留三位小数，空串为0
	 */
	public static double RetainThreeNum(String str) {
		// Null or empty input gives 0.0. Text that is not a number makes the BigDecimal
		// constructor throw NumberFormatException. Half-up rounding turns "1.23456" into 1.235.
		BigDecimal bigDecimal = !TextUtils.isEmpty(str) ? new BigDecimal(str.trim()) : new BigDecimal("0.0");
		return bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 流水类型显示名转类型值，"全部"或未知为""
	 */
	public static String SetTradeFolwingType(String name) {
		// "全部" and unknown names both map to "", so the result alone does not tell them apart.
		for (String[] type : TRADE_FLOWING_TYPES) {
			if (type[0].equals(name)) {
				return type[1];
			}
		}
		return "";
	}

	/**
	 * 按类型值取流水属性：what为"detial"时返回"show"表示详情显示股票信息，"name"返回显示名
	 */
	public static String GetTradeFolwingType(String type, String what) {
		// An empty type returns "" before the lookup, so the "全部" row, whose type value is "", is
		// never matched here. A what of "detial" returns the third column: "show" for types 3 to 5
		// and "" otherwise. Any other what returns the display name.
		if (!TextUtils.isEmpty(type)) {
			for (String[] item : TRADE_FLOWING_TYPES) {
				if (item[1].equals(type)) {
					return "detial".equals(what) ? item[2] : item[0];
				}
			}
		}
		return "";
	}

	/**
	 * 按银行名取银行信息："banklogo"返回图标资源id，其他返回银行代码
	 */
	public static String GetBankid(String bankname, String what) {
		if ("banklogo".equals(what)) {
			// Every bank gets the same icon; the bank name only matters for the code lookup.
			return String.valueOf(R.drawable.bank_card);
		}
		return CClickToWinModels.CBank.getBankcode(bankname);
	}

	/**
	 * 开户行下拉框
	 */
	public static void SpinnerIndex(Context context, Spinner spinner, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * 联系客服QQ；未装QQ时提示客服号
	 */
	public static void ContactService(Context context) {
		// The mqqwpa URI opens a chat with SERVICE_QQ in whichever app handles that scheme.
		// NEW_TASK lets this start from a non-activity context.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + SERVICE_QQ));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// resolveActivity returns null when no installed app handles the URI. In that case
		// startActivity would throw ActivityNotFoundException, so a toast shows the number
		// instead.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "请安装QQ后联系客服，客服QQ：" + SERVICE_QQ, Toast.LENGTH_LONG).show();
		}
	}
}
