/*
 * Shows one question with a paged list of its answers and lets a logged-in user vote for an
 * answer. initUtils reads the intent extras and registers for events, initView builds the question
 * header and the no-data footer, and then the first page is requested. Replies come back through
 * onHttpSuccess or onHttpFailure keyed by request code: 1134 is an answer page and 1135 is a vote.
 * pageNo is shared by every path: refresh and the release event reset it to 1, load-more raises
 * it, and a failure rolls it back. A page-1 reply replaces the list and fills the header, while
 * later pages append.
 */
package com.tech.galvetec.answer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.adapter.AnswerDetailsAdapter;
import com.tech.galvetec.answer.bean.AnswerDetailsBean;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.ChangeTextColor;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class AnswerQuestionsDetailsActivity extends BaseActivity {

    @Bind(R.id.img_answer_header_back)
    ImageView imgAnswerHeaderBack;
    @Bind(R.id.iv_answer_header_title)
    ImageView ivAnswerHeaderTitle;
    @Bind(R.id.img_answer_header_close)
    ImageView imgAnswerHeaderClose;
    @Bind(R.id.public_custom_listview)
    CustomListView customListView;

    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;

    TextView tvQuestionTitle;
    TextView tvQuestioner;
    TextView tvQuestionTime;
    TextView tvAnswerCount;
    private ImageView noDataImageView;
    private TextView noDataTextView;

    /**
     * This is the page sent with each askView request. It is decremented again after a failed
     * load-more, so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    private View lvTop;
    private View noDataView;

    /**
     * This is -1 when the extra is absent. Only the value 2 is checked, and it hides the answer
     * button.
     */
    private int flag;
    private String questionId;
    private AnswerDetailsAdapter adapter;
    /**
     * Filled only from a page-1 reply and passed on to MyReleaseAnswerActivity, so it stays null
     * until the first page has loaded.
     */
    private String questionContent;
    /**
     * Set just before a vote request and read when code 1135 succeeds; a second vote click before
     * the reply arrives overwrites it.
     */
    private int currentPosition;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUtils so the destroyed activity stops receiving
        // onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        flag = getIntent().getIntExtra("flag", -1);
        questionId = getIntent().getStringExtra("question_id");
    }

    @Override
    protected void initView() {
        // When flag is 2 the answer button is hidden and stays hidden, because setListData only
        // changes its background and enabled state.
        if (flag == 2) {
            llAnswer.setVisibility(View.GONE);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        lvTop = inflater.inflate(R.layout.item_answer_details_lv_top, null);
        // The header is added before the adapter is set, so the question details scroll at the top
        // of the answer list.
        customListView.addHeaderView(lvTop);
        tvQuestionTitle = (TextView) lvTop.findViewById(R.id.tv_question_title);
        tvQuestioner = (TextView) lvTop.findViewById(R.id.tv_questioner);
        tvQuestionTime = (TextView) lvTop.findViewById(R.id.tv_question_time);
        tvAnswerCount = (TextView) lvTop.findViewById(R.id.tv_answer_count);

        noDataView = inflater.inflate(R.layout.public_no_data, null);
        noDataTextView = (TextView) noDataView.findViewById(R.id.text_no_data_hint);
        noDataImageView = (ImageView) noDataView.findViewById(R.id.iv_no_data);
        LUtils.setNoDataImgMargin(this, noDataImageView, 60);

        imgAnswerHeaderBack.setVisibility(View.VISIBLE);
        customListView.setCanLoadMore(true);
        adapter = new AnswerDetailsAdapter(this);
        customListView.setAdapter(adapter);

        // Loads page 1 right after the views exist; questionId is already set because initUtils
        // ran first.
        requestAnswer();
    }

    private void requestAnswer() {
        MyApplication application = MyApplication.getApplication();
        // With an empty questionId or area_id only a toast is shown, no request is sent, and
        // neither HTTP callback runs for this attempt.
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(MyApplication.area_id)) {
            alertToast(R.string.error_param);
        } else {
            // Every page request sends the current pageNo together with the user's digital id, the
            // question id and the area, and it is tagged 1134.
            postRequest(1134,
                    Statics.URL_PHP + "askView",
                    new BasicNameValuePair("page", String.valueOf(pageNo)),
                    new BasicNameValuePair("user_id", application.getDigitalid()),
                    new BasicNameValuePair("question_id", questionId),
                    new BasicNameValuePair("area_id", MyApplication.area_id));
        }
    }

    private void requestHelp(String answerId, String userId) {
        // An empty answer id or user id makes this return silently without sending a request.
        if (!TextUtils.isEmpty(answerId) && !TextUtils.isEmpty(userId)){
            postRequest(1135, Statics.URL_PHP + "askVote",
                    new BasicNameValuePair("answer_id", answerId),
                    new BasicNameValuePair("user_id", userId));
        }
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and re-enables load-more, because setListData
                // switches load-more off once every answer is shown.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestAnswer();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request; a network failure or a non-zero status
                // lowers it again.
                pageNo++;
                requestAnswer();
            }
        });
        adapter.seYesOnclickListener(new AnswerDetailsAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(AnswerDetailsBean.DataBean.ListBean answer_id, int position) {
                MyApplication application = MyApplication.getApplication();
                // A guest is sent to the login screen instead, so no vote is posted and
                // currentPosition keeps its old value.
                if (!application.isLogin()) {
                    Intent intent = new Intent(AnswerQuestionsDetailsActivity.this, LoginActivity.class);
                    LoginActivity.CToLogin.toStartActivity(AnswerQuestionsDetailsActivity.this, intent, null);
                } else {
                    currentPosition = position;
                    requestHelp(answer_id.answer_id,application.getDigitalid());
                }
            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_answer_question_details;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        // Only a failed page load resets the list's refresh and load-more state. For example, if
        // page 3 fails, pageNo returns to 2 and the next load-more asks for page 3 again.
        if (requestCode == 1134) {
            if (pageNo > 1) {
                pageNo--;
            }
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            customListView.hiddFooterView();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String resultJson) {
        super.onHttpSuccess(requestCode, resultJson);
        if (requestCode == 1134) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            setListData(resultJson);
        } else if (requestCode == 1135) {
            try {
                BaseReasultBean baseReasultBean = JSONObject.parseObject(resultJson, BaseReasultBean.class);
                // A status of 0 counts as an accepted vote, and only the row at currentPosition is
                // redrawn. Parse errors are only printed.
                if (baseReasultBean.status == 0) {
                    if (adapter != null) {
                        adapter.updateSingleRow(customListView, currentPosition);
                    }
                }else {
                    alertToast(baseReasultBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListData(String resultJson) {
        try {
            AnswerDetailsBean answerDetailsBean = JSONObject.parseObject(resultJson, AnswerDetailsBean.class);
            if (answerDetailsBean.status == 0) {
                if (answerDetailsBean.data != null) {
                    // The header and the answer button are refreshed from page-1 replies only, so
                    // appending later pages leaves them as they are.
                    if (answerDetailsBean.data.infoX != null && pageNo == 1) {
                        questionContent = answerDetailsBean.data.infoX.content;
                        tvQuestionTitle.setText(answerDetailsBean.data.infoX.content);
                        tvQuestioner.setText(answerDetailsBean.data.infoX.user_name);
                        tvQuestionTime.setText(answerDetailsBean.data.infoX.add_time);
                        tvAnswerCount.setText(ChangeTextColor.getChangeColorStyle(getResources().getColor(R.color.title_bar_background),
                                String.format(getResources().getString(R.string.answer_detail_count), answerDetailsBean.data.infoX.answer_times),
                                answerDetailsBean.data.infoX.answer_times));

                        // is_answer equal to 1 greys out and disables the answer button, and any
                        // other value re-enables it.
                        if (answerDetailsBean.data.infoX.is_answer == 1) {
                            llAnswer.setBackgroundResource(R.drawable.btn_gray_answer);
                            llAnswer.setEnabled(false);
                        } else {
                            llAnswer.setBackgroundResource(R.drawable.btn_red_answer);
                            llAnswer.setEnabled(true);
                        }
                    }
                    if (answerDetailsBean.data.list != null && answerDetailsBean.data.list.size() > 0) {

                        // Page 1 replaces the adapter's rows and removes the no-data footer, while
                        // later pages append to the rows.
                        if (pageNo == 1) {
                            setNoDataShow(View.GONE);
                            adapter.setDataList(answerDetailsBean.data.list);
                        } else {
                            adapter.addDataList(answerDetailsBean.data.list);
                        }

                        // Load-more stops once the adapter holds exactly the total count. For
                        // example, with a count of 25 it stops when getCount reaches 25.
                        if (adapter.getCount() == answerDetailsBean.count) {
                            customListView.setCanLoadMore(false);
                        }
                    } else {
                        // An empty first page shows the no-data footer. An empty later page only
                        // hides the loading footer, and pageNo stays raised.
                        if (pageNo == 1) {
                            setNoDataShow(View.VISIBLE);
                            noDataTextView.setText("当前没有答案");
                        }
                        customListView.hiddFooterView();
                    }
                }
            } else {
                // A non-zero status undoes the load-more increment and shows the server's info
                // message.
                if (pageNo > 1) {
                    pageNo--;
                }
                customListView.hiddFooterView();
                alertToast(answerDetailsBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }

    private void setNoDataShow(int visibility) {
        // The no-data view is removed whenever any footer is present and is re-added only for
        // VISIBLE, so it is never added twice.
        if (customListView.getFooterViewsCount() > 0) {
            customListView.removeFooterView(noDataView);
        }
        if (visibility == View.VISIBLE) {
            customListView.addFooterView(noDataView);
        }
    }

    @OnClick({R.id.img_answer_header_back, R.id.img_answer_header_close, R.id.ll_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                // Back closes only this screen, while close asks AppManager to finish every
                // activity it holds, including this one, which was added in initUtils.
                finish();
                break;
            case R.id.img_answer_header_close:
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.ll_answer:
                // Opens the answer editor through LoginActivity.CToLogin with the question id and
                // the content cached from page 1.
                Intent intent = new Intent(this, MyReleaseAnswerActivity.class);
                intent.putExtra("question_id", questionId);
                intent.putExtra("question_content", questionContent);
                LoginActivity.CToLogin.toStartActivity(this, intent, null);
                break;
        }
    }

    public void onEvent(final PublicMessageEvent event) {
        // The reload is posted through baseHandler rather than run on whichever thread posted the
        // event.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the "release_answer_success" key triggers a reload, which starts from page
                // 1 with load-more re-enabled, the same as a pull-to-refresh.
                if (!TextUtils.isEmpty(event.getKey()) && event.getKey().equals("release_answer_success")) {
                    pageNo = 1;
                    customListView.setCanLoadMore(true);
                    requestAnswer();
                }
            }
        });
    }
}
