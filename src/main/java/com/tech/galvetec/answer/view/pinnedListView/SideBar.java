/*
 * Draws the static letters array as a vertical strip of labels, one per slot, and highlights the
 * touched label. A touch's y is mapped to a slot index. When that index changes to a valid label,
 * the listener receives the label, the optional dialog TextView shows it and the view redraws.
 * Lifting the finger clears the choice and hides the dialog. With three or fewer labels the height
 * is split into four times as many slots, so the labels sit in the top quarter.
 */
package com.tech.galvetec.answer.view.pinnedListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {

    /**
     * letters is static, so every SideBar shares it, and replacing it changes all of them on their
     * next draw and touch.
     */
    public static String[] letters = new String[]{""};

    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Index of the highlighted label, or -1 when nothing is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int singleHeight =  0;
        // For example, height 400 with 2 labels gives 400 / 8 = 50 per slot, so the labels are
        // drawn at y 50 and 100; with 10 labels each slot is 40.
        if (letters.length <= 3) {
            singleHeight =  height / (letters.length *4);
        } else {
            singleHeight =  height / letters.length ;
        }

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(102, 102, 102));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // y is the text baseline at the bottom of slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the highlight color and fake bold, so the next label starts from the
            // default paint again.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // This must match the slot count in onDraw so the touched slot lines up with the drawn
        // label; for example, y 75 on a 400-high bar with 2 labels gives c = 75 / 400 * 8 = 1.
        final int slots = letters.length <= 3 ? letters.length * 4 : letters.length;
        final int c = (int) (y / getHeight() * slots);
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {

                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (oldChoose != c) {
                    // Touches in the empty slots below a short list, or outside the view, give an
                    // index outside the array and are ignored.
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // The event is always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }


}
