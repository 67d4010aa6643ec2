/*
 * Shows an action popup for a post with report, copy and cancel buttons. Copy hands the post's
 * message to GalveTecTools.copyText and closes the window; cancel just closes it. Report, when the
 * login check passes, posts the user and post ids to the addInform endpoint through xUtils
 * HttpUtils. postRequest adds page and user fields, a key computed from the body pairs, the app
 * version name and the token. The reply callback shows a toast. The dismiss listener restores the
 * host Activity window alpha to 1, so context must be an Activity.
 */
package com.tech.galvetec.ui.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 帖子举报、复制弹窗
 *
 */
public class ReportPopupwindow extends PopupWindow implements View.OnClickListener{
    
    // 内容视图
    private View mMenuView;
    private LayoutInflater inflater;
    private TextView sureTextview,copyTextView,cancelTextView;
    private Context context;
    /**
     * Supplies post_id for the report and message for copy; it must be non-null before either
     * button is tapped.
     */
    private AttentionDataBean dataBean;
    private HttpUtils httpUtils;
    /**
     * httpUtils is fetched once here and reused for every report request made from this window.
     */
    public ReportPopupwindow(Context context, AttentionDataBean dataBean) {
        super();
        this.context = context;
        this.dataBean = dataBean;
        httpUtils = LUtils.getHttpUtils(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_invitation_report_layout, null);
        
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth((int) ((LUtils.getWidthPixels(context) * 0.9)));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle( R.style.PopupAnimation);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The threshold here is the top of the pop_layout child, not the root. With
                // pop_layout's top at 300, a lift at y 120 closes the window and a lift at y 400
                // does not. All events are consumed.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //取消灰色效果
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The cast to Activity throws ClassCastException if the window was built with any
                // other Context.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
       
        initView();
    }

    private void initView() {
        sureTextview = (TextView) mMenuView.findViewById(R.id.text_pop_invitation_report_sure);
        copyTextView = (TextView) mMenuView.findViewById(R.id.text_pop_invitation_report_copy);
        cancelTextView = (TextView) mMenuView.findViewById(R.id.text_pop_invitation_report_cancel);
        
        cancelTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        copyTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        sureTextview.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    };
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_pop_invitation_report_sure://举报
                // The request is sent only when isGoLoginActivity returns true for the host
                // Activity; otherwise the tap does nothing here and the window stays open.
                if(MyApplication.getApplication().isGoLoginActivity((Activity) context)){
                    // The endpoint is Statics.URL_PHP with addInform appended.
                    String url = Statics.URL_PHP +"addInform";
                    postRequest(url,new BasicNameValuePair("user_id",MyApplication.getApplication().digitalid),
                            new BasicNameValuePair("uname",MyApplication.getApplication().userName),
                            new BasicNameValuePair("pid",dataBean.post_id));
                }
                break;
            case R.id.text_pop_invitation_report_cancel://取消
                dismiss();
                break;
            case R.id.text_pop_invitation_report_copy://复制
                // The success toast is shown unconditionally, and the window is then dismissed.
                GalveTecTools.copyText(context, dataBean.message);
                GalveTecTools.showToast(context, "复制成功");
                dismiss();
                break;
            default:
                break;
        }
        
    }
    
    /**
     * @des 设置参数
     * @param url 请求url
     * @param bodys 请求参数
     */
    private void postRequest(String url, NameValuePair...bodys){
        // bodyList starts with the caller's pairs in order; for a report these are user_id, uname
        // and pid.
        RequestParams params = new RequestParams();
        List<NameValuePair> bodyList = new ArrayList<NameValuePair>();
        for(int i=0; i<bodys.length; i++){
            bodyList.add(bodys[i]);
        }
        MyApplication app = MyApplication.getApplication();
        // params receives bodyList before page_id, my_name and my_id are appended to it. The same
        // three fields are then also added to params one by one.
        params.addBodyParameter(bodyList);
        bodyList.add(new BasicNameValuePair("page_id", "PostingDetailsActivity"));
        bodyList.add(new BasicNameValuePair("my_name", app.getUserName()));
        bodyList.add(new BasicNameValuePair("my_id", app.getDigitalid()));
        
        params.addBodyParameter("page_id", "PostingDetailsActivity");
        params.addBodyParameter("my_name", app.getUserName());
        params.addBodyParameter("my_id", app.getDigitalid());
        
        // The key is computed from bodyList, which holds six pairs for a report: the three caller
        // pairs plus page_id, my_name and my_id. key, version and token are added afterwards, so
        // they do not enter it.
        params.addBodyParameter("key", LUtils.getMd5KeyString(bodyList));
        params.addBodyParameter("version", LUtils.getVersionName(context));
        params.addBodyParameter("token", app.getToken());
        // The request is a POST handed to HttpUtils.send, and the callbacks below run when the
        // request starts, succeeds or fails.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null or unparseable response shows a failure and leaves the window open. Any parsed
                        // response closes it, with status 0 as success and the server's info text
                        // otherwise.
                        BaseReasultBean baseBean = null;
                        if(responseInfo != null && responseInfo.result != null){
                            try {
                                baseBean = JSONObject.parseObject(responseInfo.result, BaseReasultBean.class);
                            } catch (JSONException e) {
                                baseBean = null;
                            }
                        }
                        if(baseBean != null){
                            if(baseBean.status == 0){
                                GalveTecTools.showToast(context, "举报成功");
                            }else{
                                GalveTecTools.showToast(context, baseBean.info);
                            }
                            dismiss();
                        }else{
                            GalveTecTools.showToast(context, "举报失败");
                        }
                        
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a network failure only a toast is shown, and the window stays open.
                        GalveTecTools.showToast(context, "网络连接失败");
                    }
                });
    }
    
}
