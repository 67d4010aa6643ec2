/*
 * Lets the user pick a board for a new post, then submits the post. The board list is fetched with
 * request 1003 and shown under a list header at position 0, so list positions are one more than
 * data indexes; the chosen item's forum_id ends up in topicTypeIdString. Publishing without photos
 * sends request 1004 at once. With photos, it compresses them to temp files, requests an OSS token
 * (1106), hands the files to OssService, and gathers each upload result from mHandler into
 * picturePath before sending 1004. The BaseActivity hooks onHttpStart, onHttpSuccess and
 * onHttpFailure route each request code to its progress handling and parsing.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.community.bean.TopicTypeDataBean;
import com.tech.galvetec.community.bean.TopicTypeListBean;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.TopicTypeSelectAapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 发布帖子前选择板块
 */
public class TopicTypeSelectActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ImageView backImageView;             //返回键
    private TextView titleNameTextView;          //标题
    private TextView rightTitleTextView;         //发表
    private CustomListView customListView;

    private TopicTypeSelectAapter topicTypeAdapter;

    /**
     * Holds "0" until the board list loads; setRecordListData and onItemClick then overwrite it
     * with the chosen item's forum_id, which submitPublish sends as "fid".
     */
    public String topicTypeIdString = "0";           //帖子类型ID
    /**
     * List position of the selected row, not a data index: 1 is the first data row because the
     * header sits at 0, and onItemClick subtracts 1 to reach the data item.
     */
    private int lastPosition = 1;

    /**
     * Filled by saveUpPhotos with one temp path per entry of mResults, in the same order, then
     * given to OssService.setImageList.
     */
    public ArrayList<String> pathArrayList = new ArrayList<>();   //上传阿里云时暂存图片路径

    private String titleString;         //标题
    private String messageString;       //内容

    private MyApplication myApplication;

    private OssService ossService;
    /**
     * Last upload callback received in mHandler; only its info part is kept, in
     * afterOssImgMsgList.
     */
    private OssCallBackResult ossInfoBean;
    /**
     * Stays "" when there are no photos, so submitPublish then sends an empty picture parameter;
     * otherwise it holds the JSON array of afterOssImgMsgList, rewritten after each successful
     * upload.
     */
    private String picturePath = "";     //已上传图片路径（ali）

    /**
     * Local paths of the picked photos; onClick reads its size to choose between uploading first
     * and submitting directly.
     */
    public ArrayList<String> mResults;

    /**
     * One InfoBean per successful upload, in callback order; getAliToken clears it so a new
     * publish attempt starts from an empty list.
     */
    private List<OssCallBackResult.InfoBean> afterOssImgMsgList = new ArrayList<>();

    /**
     * The msg.what values mHandler acts on: one for a successful image upload, one for a failed
     * one.
     */
    private final static int UPDATE_ALIYUN_SUCESS = 1;
    private final static int UPDATE_ALIYUN_FAILE = 2;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_topic_type_select;
    }

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        titleString = intent.getStringExtra("title");
        messageString = intent.getStringExtra("message");
        // The photo paths passed in with the post text under this extra key.
        mResults = intent.getStringArrayListExtra("pub_photo_picker_data");

        myApplication = MyApplication.getApplication();
    }

    @Override
    protected void initView() {
        backImageView = (ImageView) findViewById(R.id.img_callback);
        titleNameTextView = (TextView) findViewById(R.id.tv_title);
        rightTitleTextView = (TextView) findViewById(R.id.tv_right);
        rightTitleTextView.setVisibility(View.VISIBLE);
        rightTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_ff2326));

        titleNameTextView.setText("选择板块");
        rightTitleTextView.setText("发表");

        customListView = (CustomListView) findViewById(R.id.public_customlistview);

        // Runs once the views are found, so the adapter is attached before the first 1003 request
        // can answer.
        initData();
    }

    /**
     * 从服务器获取数据
     */
    private void initData() {
        topicTypeAdapter = new TopicTypeSelectAapter(this);
        customListView.setAdapter(topicTypeAdapter);

        // Request code 1003 makes onHttpSuccess pass the reply to setRecordListData;
        // pull-to-refresh repeats this same call.
        postRequest(1003, Statics.URL_PHP + "threadCate",
                new BasicNameValuePair("type", "1"));
    }

    /**
     * 压缩选中的图片并保存到临时文件，供阿里云上传
     */
    private void saveUpPhotos() {
        // Drops paths from any earlier attempt so each index of pathArrayList matches the same
        // index of mResults.
        if(pathArrayList != null || pathArrayList.size() > 0){
            pathArrayList.clear();
        }

        // Files are named pubImage0.jpg, pubImage1.jpg and so on, so each publish overwrites the
        // previous set. If one image fails to save, the error is printed and the loop continues;
        // its file is deleted, so the upload counts it as failed.
        for (int i = 0; i < mResults.size(); i++) {
            String extension = Const.TempFilePath + "pubImage" + i + ".jpg";
            // The path is added before the image is written, so an image that fails to save still
            // keeps its slot in the upload list.
            pathArrayList.add(extension);

            Bitmap smallbm = LUtils.getSmallBitmap(mResults.get(i));
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(extension);
                // JPEG quality 50 of 100 keeps the uploaded files small.
                smallbm.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
                new File(extension).delete();
            } finally {
                // Closed in finally so the stream is released whether compress succeeds or throws.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Both the back button and the publish button are handled in onClick, picked by view id.
        rightTitleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh resends 1003, and the reply resets the selection to the first item.
                postRequest(1003, Statics.URL_PHP + "threadCate",
                        new BasicNameValuePair("type", "1"));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<TopicTypeDataBean> topicTypeDataBeen = topicTypeAdapter.returnDataList();

        // After a load lastPosition is 1, so the first item, which was preselected, is cleared
        // when another row is tapped.
        if (lastPosition > 0) {
            topicTypeDataBeen.get(lastPosition -1).selectFlag = false;
            updateView(lastPosition -1);
        }


        List<TopicTypeDataBean> topicTypeDataBeanList = topicTypeAdapter.returnDataList();
        TopicTypeDataBean topicTypeDataBean = topicTypeDataBeanList.get(position - 1);
        topicTypeDataBean.selectFlag = true;
        topicTypeIdString = topicTypeDataBean.forum_id;
        updateView(position - 1);

        // Stored as a list position, which is why the clearing step above subtracts 1.
        lastPosition = position;
    }

    /**
     * Redraws one data row in place without notifying the adapter. Offset is the row's distance
     * from the first visible position. Example: itemIndex 4 with first visible position 2 gives
     * offset 2 and child 3. Rows scrolled above the top give a negative offset and are not
     * redrawn.
     */
    private void updateView(int itemIndex) {
        int visiblePosition = customListView.getFirstVisiblePosition();
        int offset = itemIndex - visiblePosition;
        // 只有在可见区域才更新视图（+1 跳过列表头）
        if (offset >= 0) {
            View view = customListView.getChildAt(offset + 1);
            topicTypeAdapter.updateView(view, itemIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                // With photos, compression and the token request run now; the upload and the
                // submit follow asynchronously. Without photos the post is sent at once with an
                // empty picturePath.
                if(mResults.size() > 0){
                    saveUpPhotos();
                    getAliToken();
                }else {
                    submitPublish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发表前获取ali token
     */
    private void getAliToken() {
        MyApplication myApplication = MyApplication.getApplication();
        if ("".equals(myApplication.getDigitalid()) || myApplication.getDigitalid() == null) {
            alertToast("参数获取异常");
            return;
        }

        // Cleared so results from an earlier attempt are dropped before new upload callbacks
        // arrive.
        if(afterOssImgMsgList != null){
            afterOssImgMsgList.clear();
        }

        // Blocks repeat taps while uploading. The button is enabled again by a 1004 success,
        // a failed token response or any HTTP failure.
        rightTitleTextView.setEnabled(false);
        rightTitleTextView.setClickable(false);
        // The reply to request 1106 reaches getTokenDate through onHttpSuccess.
        postRequest(1106, Statics.URL_PHP + "getOssToken",
                new BasicNameValuePair("type", "8"),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()));
    }

    /**
     * Parses the token reply with Gson. On status 0 it builds an OssService from the token, passes
     * mHandler as its callback target and hands over file_dir and pathArrayList. Any other status,
     * or a parse error, stops the progress, enables publish again and shows a toast.
     */
    private void getTokenDate(String string) {
        MyApplication myApplication = MyApplication.getApplication();
        try {
            AliTokenBean tokenBean = new Gson().fromJson(string, AliTokenBean.class);
            if (tokenBean.status == 0) {
                ossService = myApplication.initOSS(tokenBean);
                ossService.setCallbackAddress(tokenBean.data.callBackUrl, mHandler);
                ossService.setImageList(tokenBean.data.file_dir, pathArrayList);
            } else {
                GalveTecTools.stopProgress();
                rightTitleTextView.setEnabled(true);
                rightTitleTextView.setClickable(true);
                alertToast(tokenBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            GalveTecTools.stopProgress();
            rightTitleTextView.setEnabled(true);
            rightTitleTextView.setClickable(true);
            alertToast(R.string.error_json);
        }

    }

    /**
     * Built on the main thread during field setup, so handleMessage runs on the UI thread and can
     * show toasts and start the submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case UPDATE_ALIYUN_SUCESS:  //回调成功
                        if (msg.getData() != null || msg.getData().size() > 0) {
                            Gson gson;
                            gson = new Gson();

                            // isLastImage marks the final upload message; only then is the post
                            // submitted, carrying every success collected so far.
                            boolean flag = msg.getData().getBoolean("isLastImage", false);

                            ossInfoBean = (OssCallBackResult)msg.getData().getSerializable("OssCallBackResult");
                            afterOssImgMsgList.add(ossInfoBean.info);
                            // Serialized again after each success; after two successes it is a
                            // JSON array of two info objects.
                            picturePath = gson.toJson(afterOssImgMsgList);

                            if (flag) {
                                alertToast("直传完毕");
                                GalveTecTools.stopProgress();
                                submitPublish();
                            }
                        }
                        break;
                    case UPDATE_ALIYUN_FAILE:  //上传失败
                        if ((msg.getData() == null && msg.getData().size() <= 0) || !msg.getData().getBoolean("isLastImage", false)) {
                            break;
                        }
                        // A failed image adds nothing to the list; if it was the last one, the
                        // post is still sent with whatever uploads succeeded.
                        alertToast("直传完毕");
                        GalveTecTools.stopProgress();
                        submitPublish();
                        break;
                }

            } catch (Exception e1) {
            }
            super.handleMessage(msg);

        }

    };

    /**
     * Sends the post as request 1004 with the title and message from the intent, the chosen fid
     * and picturePath; it is called directly and after the last upload.
     */
    private void submitPublish() {
        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1004, Statics.URL_PHP + "addThread",
                new BasicNameValuePair("picture", picturePath),
                new BasicNameValuePair("user_id", myApplication.digitalid),
                new BasicNameValuePair("uname", myApplication.userName),
                new BasicNameValuePair("title", titleString),
                new BasicNameValuePair("message", messageString),
                new BasicNameValuePair("fid", topicTypeIdString));
    }

    /**
     * Any failed request enables publish again and stops the progress; a failed 1003 also ends the
     * refresh and hides the list footer.
     */
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);

        rightTitleTextView.setEnabled(true);
        rightTitleTextView.setClickable(true);

        if (requestCode == 1003) {
            customListView.onRefreshComplete();
            customListView.hiddFooterView();
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);

    }

    @Override
    protected void onHttpStart(int requestCode) {
        // 1004 shows progress with a "submitting" message; 1003 and 1106 show the default
        // progress.
        super.onHttpStart(requestCode);
        switch (requestCode) {
            case 1004:
                GalveTecTools.showProgress(this,"正在提交中...");
                break;
            case 1003:
                GalveTecTools.showProgress(this);
                break;
            // The progress shown for 1106 is not stopped on success. It stays up through the
            // upload until mHandler gets the last image, the token response fails, or an HTTP
            // failure occurs.
            case 1106:
                GalveTecTools.showProgress(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {
        super.onHttpSuccess(requestCode, content);

        switch (requestCode) {
            case 1004:
                // Progress stops and the button is enabled again whatever the server answers, so
                // the user can retry after an error status.
                GalveTecTools.stopProgress();
                rightTitleTextView.setEnabled(true);
                rightTitleTextView.setClickable(true);
                try {
                    BaseReasultBean baseReasultBean = JSONObject.parseObject(content, BaseReasultBean.class);
                    if(baseReasultBean.status == 0){
                        alertToast(baseReasultBean.info);
                        // On success it posts UPDATE_MY_INVITATION to EventBus, then closes the
                        // editing screen through its static instance and this screen.
                        EventBus.getDefault().post(new PublicStringEvent(Const.UPDATE_MY_INVITATION));
                        PublishInvitationActivity.publishInvitationActivity.finish();
                        finish();
                    }else{
                        alertToast(baseReasultBean.info);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    alertToast(R.string.error_json);

                }
                break;
            case 1003:
                GalveTecTools.stopProgress();
                customListView.onRefreshComplete();
                // The refresh ends before parsing, so the list's pull state is reset even when the
                // reply cannot be parsed.
                setRecordListData(content);
                break;
            case 1106:
                getTokenDate(content);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the board list with fastjson. On status 0 with a non-empty list, it selects the first
     * item, stores its forum_id, resets lastPosition to 1 (its list position) and replaces the
     * adapter data. An empty list or a non-zero status keeps the previous data and selection.
     */
    private void setRecordListData(String content) {
        TopicTypeListBean topicTypeListBean;
        try {
            topicTypeListBean = JSONObject.parseObject(content, TopicTypeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        if (topicTypeListBean.status == 0) {
            if (topicTypeListBean.data != null && topicTypeListBean.data.size() > 0) {
                List<TopicTypeDataBean> topicTypeDataBeanList = topicTypeListBean.data;
                TopicTypeDataBean topicTypeDataBean = topicTypeDataBeanList.get(0);
                topicTypeDataBean.selectFlag = true;
                topicTypeIdString = topicTypeDataBean.forum_id;
                lastPosition = 1;
                topicTypeAdapter.setDataList(topicTypeDataBeanList);
            }
        }


    }

}
