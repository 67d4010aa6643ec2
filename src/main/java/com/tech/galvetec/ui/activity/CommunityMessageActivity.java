/*
 * Shows community messages. It sets the title and puts a MyMessageFragment into
 * ll_community_message. The back icon's click goes through DotOnclickListener to this activity's
 * onClick, which closes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.MyMessageFragment;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 社区消息
 */
public class CommunityMessageActivity extends BaseActivity implements View.OnClickListener{

    int _talking_data_codeless_plugin_modified;
    /**
     * backImageView is assigned only in initView, so initListener relies on initView having run
     * first.
     */
    private ImageView backImageView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_community_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);

        backImageView = (ImageView) findViewById(R.id.img_callback);

        titleTextView.setText("社区消息");

        // Adds a MyMessageFragment only when the container holds none yet (a recreated screen keeps
        // the restored one). A plain commit throws if state was already saved.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_community_message) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_community_message, new MyMessageFragment()).commit();
        }
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only img_callback is handled. Clicks from any other view fall through to the empty
        // default.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }
}
