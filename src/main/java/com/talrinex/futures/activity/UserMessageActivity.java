/*
 * Shows the signed-in user's name, nickname and personal signature, read from the FuturesUserInfo
 * singleton. Tapping the nickname row or the signature opens ModifyUserMessageActivity with a type
 * extra under request code 1004. When that screen returns result 1005, initData reads the
 * singleton again and refreshes the nickname and signature.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.model.FuturesUserInfo;
import com.tendcloud.dot.DotOnclickListener;

public class UserMessageActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imgCallback;
    private TextView tvTitle;

    private TextView tvModifyUserMessageName;
    private LinearLayout llModifyUserMessageNick;
    private TextView tvModifyUserMessagePerson;
    private TextView tvModifyUserMessageNick;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_user_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback = findViewById(R.id.img_callback);
        tvTitle = findViewById(R.id.tv_title);

        tvModifyUserMessageName = findViewById(R.id.tv_modify_user_message_name);
        llModifyUserMessageNick = findViewById(R.id.ll_modify_user_message_nick);
        tvModifyUserMessagePerson = findViewById(R.id.tv_modify_user_message_person);
        tvModifyUserMessageNick = findViewById(R.id.tv_modify_user_message_nick);

        tvTitle.setText("修改资料");
        // The user name is set only once here, because initData, which runs again after edits,
        // does not touch it.
        tvModifyUserMessageName.setText(FuturesUserInfo.getInstance().getUserName());

        initData();
    }

    /**
     * An empty nickname shows a placeholder. An empty signature leaves the text view unchanged, so
     * it keeps the layout's text or the last value set.
     */
    private void initData(){
        if(!TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserNickName())){
            tvModifyUserMessageNick.setText(FuturesUserInfo.getInstance().getUserNickName());
        } else {
            tvModifyUserMessageNick.setText("未设置昵称");
        }
        if(!TextUtils.isEmpty(FuturesUserInfo.getInstance().getPersonalSign())){
            tvModifyUserMessagePerson.setText(FuturesUserInfo.getInstance().getPersonalSign());
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        llModifyUserMessageNick.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvModifyUserMessagePerson.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.ll_modify_user_message_nick) {
            // Both edit screens use request code 1004; only the "modify_message_type" extra tells
            // ModifyUserMessageActivity which field to edit.
            Intent intentNick = new Intent(this, ModifyUserMessageActivity.class);
            intentNick.putExtra("modify_message_type", "nick_name");
            startActivityForResult(intentNick, 1004);
        } else if (id == R.id.tv_modify_user_message_person) {
            Intent intentPerson = new Intent(this, ModifyUserMessageActivity.class);
            intentPerson.putExtra("modify_message_type", "personal_signature");
            startActivityForResult(intentPerson, 1004);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // refresh after the profile was modified
        if(requestCode == 1004){
            // Only result 1005 triggers a reload; any other result code, such as backing out,
            // leaves the displayed values as they were.
            if(resultCode == 1005){
                initData();
            }
        }
    }
}
