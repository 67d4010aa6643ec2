/*
 * Shows a modal dialog with a close icon, three text lines and a confirm button. The constructor
 * inflates the layout, looks up the views and then attaches the click handlers, in that order.
 * Each click is forwarded to a callback the caller registers afterwards, and setContent fills any
 * of the three lines.
 */
package com.tech.galvetec.answer.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.dialog.BaseDialog;
import com.tendcloud.dot.DotOnclickListener;

public class SuccessDialog extends BaseDialog {

    private ImageView mCloseIv;
    private TextView mTopContentTv;
    private TextView mMiddleContentTv;
    private TextView mBottomContentTv;
    private Button mSureBtn;

    private Context mContext;

    public SuccessDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.succes_dialog);//设置资源
        // Tapping outside the window does not cancel it, so the user has to respond through the
        // close icon or the confirm button.
        setCanceledOnTouchOutside(false);
        // initView must run before initListener, because initListener dereferences the views that
        // initView assigns.
        initView();
        initListener();
    }

    private void initListener() {
        mCloseIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not when it is wired, so
                // setNoOnclickListener may be called after construction; with none set, the click
                // does nothing here.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        }));

        mSureBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same late lookup as the close icon: a null listener makes the confirm tap a
                // no-op.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        }));
    }

    public void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mTopContentTv = findViewById(R.id.tv_top_content);
        mMiddleContentTv = findViewById(R.id.tv_middle_content);
        mBottomContentTv = findViewById(R.id.tv_bottom_content);
        mSureBtn = findViewById(R.id.btn_sure);
    }

    /**
     * A null argument leaves that line's layout text as it was; e.g. setContent(null, "x", null)
     * changes only the middle line.
     */
    public void setContent(String top, String middle, String bottom) {
        if (top != null) {
            mTopContentTv.setText(top);
        }
        if (middle != null) {
            mMiddleContentTv.setText(middle);
        }
        if (bottom != null) {
            mBottomContentTv.setText(bottom);
        }

    }

    public interface NoOnclickListener {
        public void onNoClick();

    }

    private NoOnclickListener noOnclickListener;

    public void setNoOnclickListener(NoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }


    public interface YesOnclickListener {
        public void onYesClick();

    }

    private YesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
