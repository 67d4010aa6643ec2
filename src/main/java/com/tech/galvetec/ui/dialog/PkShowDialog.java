/*
 * Shows a PK confirmation popup that pairs the current user with another user. The constructor
 * inflates the layout and fills in the user's own avatar and nickname from MyApplication once.
 * showDialog later adds the opponent's nickname and avatar and the period hint, then shows the
 * dialog. Back presses and outside touches cannot cancel it, so the close image is the exit wired
 * here: it shows a "PK取消" toast and then dismisses.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.UserDetailsTradeInfoBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class PkShowDialog extends BaseDialog implements View.OnClickListener{
    private Context context;
    private View view;
    private TextView tvPkShowMyNick;
    private TextView tvPkShowOtherNick;
    private TextView tvTopHint;
    public Button btnPkShow;
    private CircleImageView imagePkShowMy;
    private CircleImageView imagePkShowOher;
    private ImageView closeImageView;

    public PkShowDialog(Context context){
        super(context);
        this.context = context;
        // Inflating with a null root keeps a reference to the root view, which initView uses to
        // find the children, so initView must run after this line.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pk_show,null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        tvTopHint = (TextView) view.findViewById(R.id.tv_pk_show_top_hint);
        tvPkShowMyNick = (TextView)view.findViewById(R.id.tv_pk_show_my_nick);
        tvPkShowOtherNick = (TextView)view.findViewById(R.id.tv_pk_show_other_nick);
        imagePkShowMy = (CircleImageView)view.findViewById(R.id.image_pk_show_my);
        imagePkShowOher = (CircleImageView)view.findViewById(R.id.image_pk_show_oher);
        btnPkShow = (Button)view.findViewById(R.id.btn_pk_show);
        closeImageView = (ImageView)view.findViewById(R.id.image_pk_close);
        //设置头像
        if(!TextUtils.isEmpty(MyApplication.getApplication().avatar)){
            try {
                LUtils.getHeadBitmapUtils(context).clearMemoryCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).clearCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).clearDiskCache(MyApplication.getApplication().avatar);
                LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.default_head)
                        .configDefaultLoadFailedImage(R.drawable.default_head)
                        .display(imagePkShowMy, MyApplication.getApplication().avatar);
            }catch (Exception e){

            }
        }
        // The nickname is read once at construction, so a dialog that is reused keeps the nickname
        // it was built with.
        tvPkShowMyNick.setText(MyApplication.getApplication().getNick_name());
        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * isBuy picks the period phrase inserted into the pk_show_hint format: 1 gives 近三个月 (last
     * three months), 2 gives 近一年 (last year), 3 gives 全部 (all). Any other value leaves the hint
     * text unchanged. dataBean's unick and avatar are read directly.
     */
    public void showDialog(UserDetailsTradeInfoBean.DataBean dataBean,int isBuy){
        tvPkShowOtherNick.setText(dataBean.unick);
        if(isBuy==1){
            tvTopHint.setText(String.format(context.getResources().getString(R.string.pk_show_hint),"近三个月"));
        }else if(isBuy == 2){
            tvTopHint.setText(String.format(context.getResources().getString(R.string.pk_show_hint),"近一年"));
        }else if(isBuy == 3){
            tvTopHint.setText(String.format(context.getResources().getString(R.string.pk_show_hint),"全部"));
        }
        // Unlike the own avatar, the opponent's cache entry is not cleared first, so a bitmap
        // cached earlier for this URL can be shown.
        LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.default_head)
                .configDefaultLoadFailedImage(R.drawable.default_head)
                .display(imagePkShowOher,dataBean.avatar);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_pk_close:
                GalveTecTools.showCustomToast(context,"PK取消",Toast.LENGTH_SHORT);
                dismiss();
                break;
        }
    }
}
