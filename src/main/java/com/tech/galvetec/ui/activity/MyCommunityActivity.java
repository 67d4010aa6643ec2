/*
 * Shows the user's community area as three swipeable pages (attention, posting, reply), with a tab
 * row above whose text colour and underline follow the selected page. initUtils stores the launch
 * extra in flag. initView looks up the views and calls initData, which builds the fragments and
 * adapter and then picks the starting page from flag, so flag must be read before initView runs.
 * Tab taps and page swipes both go through initResource, which uses codes 4004, 4006 and 4007 for
 * the three tabs. The header back image finishes the activity, and the right header text opens the
 * publishing screen.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.MyAttentionFragment;
import com.tech.galvetec.ui.view.PostingFragment;
import com.tech.galvetec.ui.view.ReplyFragment;

import java.util.ArrayList;

/**
 * 功能:【我的社区】界面
 */
public class MyCommunityActivity extends BaseActivity  implements View.OnClickListener{

    private ViewPager myOrderViewPager;
    private ArrayList<Fragment> fragList;
    private LinearLayout attentionLinearLayout;
    private LinearLayout postingLinearLayout;
    private LinearLayout replyLinearLayout;
    private TextView attentionTextView;
    private TextView postingTextView;
    private TextView replyTextView;
    private View attentionView;
    private View postingView;
    private View replyView;
    private TextView pubTextView;
    private ImageView backImageView;
    private TextView titleNameTextView;
    /**
     * Holds the launch extra "home_community_message_enter", or 0 when it is absent. Only 4008
     * changes the starting page; every other value opens page 0.
     */
    private int flag;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_community;
    }

    @Override
    protected void initUtils() {
        flag = getIntent().getIntExtra("home_community_message_enter",0);
    }

    @Override
    protected void initView() {
        pubTextView = (TextView) findViewById(R.id.tv_community_header_right);
        backImageView = (ImageView) findViewById(R.id.img_community_header_back);
        titleNameTextView = (TextView) findViewById(R.id.tv_community_header_title);
        titleNameTextView.setText("我的社区");
        backImageView.setVisibility(View.VISIBLE);
        attentionTextView=(TextView)findViewById(R.id.text_my_community_attention);
        postingTextView=(TextView)findViewById(R.id.text_my_community_posting);
        replyTextView=(TextView)findViewById(R.id.text_my_community_reply);

        attentionLinearLayout=(LinearLayout)findViewById(R.id.ll_my_community_attention);
        postingLinearLayout=(LinearLayout)findViewById(R.id.ll_my_community_posting);
        replyLinearLayout=(LinearLayout)findViewById(R.id.ll_my_community_reply);

        attentionView=findViewById(R.id.view_my_community_attention);
        postingView=findViewById(R.id.view_my_community_posting);
        replyView=findViewById(R.id.view_my_community_reply);

        myOrderViewPager=(ViewPager)findViewById(R.id.viewpager_my_order);

        // Must come after every findViewById above, since initData and showFragment colour these
        // views and select a page on the pager.
        initData();
    }

    public void initData() {
        fragList = new ArrayList<>();
        MyAttentionFragment attentionFragment =new MyAttentionFragment();
        PostingFragment postingFragment =new PostingFragment();
        ReplyFragment replyFragment =new ReplyFragment();

        // List order sets the page index: 0 attention, 1 posting, 2 reply. These match the indexes
        // used in onExtraPageSelected and onClick.
        fragList.add( attentionFragment);
        fragList.add( postingFragment);
        fragList.add( replyFragment);
        // The adapter receives the pager itself, and page changes reach this activity through the
        // listener registered below rather than one set on the pager here.
        CustomFragmentViewPagerAdapter fragmentViewPagerAdapter= new CustomFragmentViewPagerAdapter(getSupportFragmentManager(),myOrderViewPager,fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // Translates a page index into the tab code initResource expects. For example,
                // swiping to page 2 passes 4007 and highlights the reply tab; indexes outside 0 to
                // 2 change nothing.
                switch (i) {
                    case 0:
                        initResource(4004);
                        break;
                    case 1:
                        initResource(4006);
                        break;
                    case 2:
                        initResource(4007);
                        break;
                    default:
                        break;
                }
            }
        });
        showFragment();
    }

    private void showFragment()
    {
        // When launched with flag 4008, the pager opens on page 1 (posting). Any other flag,
        // including the default 0, opens page 0 with the attention tab highlighted.
        switch (flag)
        {
            case 4008:
                initResource( 4005 );
                myOrderViewPager.setCurrentItem(1);
                break;
            default:
                initResource( 4004 );
                myOrderViewPager.setCurrentItem(0);
                break;
        }
    }


    @Override
    protected void initListener() {
        backImageView.setOnClickListener(this);
        pubTextView.setOnClickListener(this);
        attentionLinearLayout.setOnClickListener(this);
        postingLinearLayout.setOnClickListener(this);
        replyLinearLayout.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// Each tab row sets its highlight before moving the pager, using the same codes and
		// indexes as the page listener.
		switch (v.getId()) {
		case R.id.ll_my_community_attention:
			initResource(4004);
			myOrderViewPager.setCurrentItem(0);
			break;
		case R.id.ll_my_community_posting:
			initResource(4006);
			myOrderViewPager.setCurrentItem(1);
			break;
		case R.id.ll_my_community_reply:
			initResource(4007);
			myOrderViewPager.setCurrentItem(2);
			break;
        case R.id.img_community_header_back:
            finish();
            break;
        case R.id.tv_community_header_right:
            // Opens the publishing screen with extra "home_community_enter_pub" set to 4009; this
            // activity stays on the back stack beneath it.
            Intent intent =new Intent(this, PublishInvitationActivity.class);
            intent.putExtra("home_community_enter_pub",4009);
            startActivity(intent);
            break;
		default:
			break;
		}
	}

	/**
	 * First clears all three tabs to grey text and hidden underline, then marks the one matching
	 * type in red with a visible underline. Any code other than 4004, 4006 or 4007 leaves all
	 * three cleared. INVISIBLE rather than GONE keeps each underline's space, so the tab row does
	 * not shift.
	 */
	private void initResource(int type) {
		attentionTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		postingTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		replyTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		
		attentionView.setVisibility(View.INVISIBLE);
		postingView.setVisibility(View.INVISIBLE);
		replyView.setVisibility(View.INVISIBLE);
		if(type==4004) {
			attentionTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
			attentionView.setVisibility(View.VISIBLE);

		} else if(type==4006) {
			postingTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
			postingView.setVisibility(View.VISIBLE);
		} else if(type==4007) {
			replyTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
			replyView.setVisibility(View.VISIBLE);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the shared MediaManager singleton whenever the activity leaves the foreground;
        // onDestroy below releases it.
        MediaManager.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }
}
