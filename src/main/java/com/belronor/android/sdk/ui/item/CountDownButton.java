/*
 * Provides a button that, once started, becomes unclickable and shows the remaining seconds as
 * "NS". It then restores its resend text, becomes clickable again and notifies an optional
 * handler. Each startCountDown cancels any running timer and starts a fresh one.
 */
package com.belronor.android.sdk.ui.item;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
	public interface OnCountDownEventHandler {
		void onStop();
	}

	TyhCountDownTimer timer = null;
	String finishText = "重发";
	private boolean isCountingDown = false;
	
	OnCountDownEventHandler countDownEventHandler;
	public CountDownButton(Context context) {
		this(context, null);
	}
	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setText(finishText);
	}

	class TyhCountDownTimer extends CountDownTimer {
		private long count;
		public TyhCountDownTimer(long second) {
			// Runs two seconds longer than requested, so normally the tick that reaches zero ends
			// the countdown rather than the timer's own end.
			super((2 + second) * 1000, 1000);
			count = second;
		}

		@Override
		public void onFinish() {
			isCountingDown = false;
			
			if (countDownEventHandler != null) {
				countDownEventHandler.onStop();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The text is set before the decrement, so a start of 60 shows 60S, 59S, … and then
			// finishText at zero.
			CountDownButton.this.setText(count + "S");
			
			if (count == 0) {
				CountDownButton.this.setText(finishText);
				this.cancel();
				
				CountDownButton.this.setClickable(true);
				// Called by hand because cancel stops the timer from calling onFinish itself.
				this.onFinish();
			}

			count--;
		}
	}
	
	public void startCountDown(int second) {
		if (timer != null) {
			timer.cancel();
		}
		
		// Clickability comes back only in the tick that reaches zero.
		this.setClickable(false);
		
		this.setText(second + "S");
		timer = new TyhCountDownTimer(second);
		timer.start();
		
		// Cleared again in onFinish.
		this.isCountingDown = true;
	}
	
	public void setCountDownEventHandler(OnCountDownEventHandler countDownEventHandler) {
		this.countDownEventHandler = countDownEventHandler;
	}
	
	public boolean getIsCountingDown() {
		return this.isCountingDown;
	}
}
