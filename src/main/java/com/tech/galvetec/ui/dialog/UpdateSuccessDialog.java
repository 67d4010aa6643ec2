/*
 * Shows an update success message; its only button dismisses the dialog.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class UpdateSuccessDialog extends BaseDialog {
    private Context mContext;
    private Button btnInto;
    public UpdateSuccessDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_update_success);
        initView();
    }

    /**
     * Runs from the constructor after setContentView, so the button exists when findViewById looks
     * it up.
     */
    public void initView() {
        btnInto = (Button)findViewById(R.id.btn_dialog_update_success_into);
        btnInto.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

    }

}
