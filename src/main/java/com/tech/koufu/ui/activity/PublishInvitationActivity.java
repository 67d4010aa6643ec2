/*
 * Lets the user compose a forum post with a title, a body, inserted stock tags, emoji and picked
 * pictures, and then publishes it. On publish, checkAllData validates the fields and formatStock
 * swaps each displayed stock label for its markup. The draft is then either forwarded to
 * TopicTypeSelectActivity (entry flag 4009), posted at once when there are no pictures, or the
 * pictures are compressed to temp files and an OSS token is requested (key 1106). OssService then
 * uploads the pictures and reports each result to mHandler, which posts addThread (key 1004) after
 * the last one. focusFlag decides which field receives a stock tag, and the static mResults list
 * holds the chosen image paths until onDestroy clears it.
 */
package com.tech.koufu.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.activity.ChooseStockActivity;
import com.tech.galvetec.ui.activity.TopicTypeSelectActivity;
import com.tech.galvetec.MyApplication;
import com.tech.koufu.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.emoji.EmojiFragment;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.view.morephoto.ImageLoader;
import com.tech.galvetec.ui.view.morephoto.PhotoPickerActivity;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PublishInvitationActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private ImageView img_callback;
    private TextView title, tv_add_market, tv_add_picture, btn_publish,emojiImageView;
    private EditText ed_invitation_title, ed_invitation_msg;
    private boolean titleFlag = true, contentFlag = true;
    private LinearLayout emojiLinearlayout;
    private EmojiFragment emojiFragment;
    //点击marketTag的时候需要知道当前焦点在哪个输入框，startIndex_是用于加标签的时候在光标出插入字符
    private int focusFlag, startIndex;
    /**
     * Message codes handled by mHandler, the handler given to OssService, for one image uploaded
     * or one image failed.
     */
    private static final int UPDATE_ALIYUN_SUCESS = 1;
    private static final int UPDATE_ALIYUN_FAILE = 2;
    /**
     * Body text after formatStock has replaced stock labels with markup; set in onClick before it
     * is sent or forwarded.
     */
    private String messageString;
    /**
     * Entry code read from the intent, defaulting to 0; 4009 turns the publish button into a "next
     * step" to topic selection instead of an upload.
     */
    private int flag;
    /**
     * Sent to the server as the fid parameter of addThread.
     */
    private String topicTypeId;
    public static PublishInvitationActivity publishInvitationActivity;


    /**
     * 图片
     */
    private LinearLayout picContainer;
    private HorizontalScrollView scrollView;
    /**
     * Thumbnail side length and right margin in pixels, read from dimension resources in initData.
     */
    private int size, padding;
    /**
     * Original paths of the picked images. Being static, it is shared by every instance of this
     * screen. showResult replaces it, the delete dialog removes from it, the picker and topic
     * selection receive it, and onDestroy empties it.
     */
    public static ArrayList<String> mResults = new ArrayList<String>();

    /**
     * Paths of the compressed temp copies built by saveUpPhotos, in the same order as mResults;
     * this list, not mResults, is handed to OssService.
     */
    public ArrayList<String> pathArrayList = new ArrayList<String>();
    /**
     * Maps each displayed stock label to its submission markup; insertion order decides the order
     * formatStock replaces them, and adding the same label again overwrites its markup.
     */
    private Map<String, String> msgStockMap = new LinkedHashMap<String, String>();
    private OssService ossService;
    private OssCallBackResult ossInfoBean;
    /**
     * JSON array of uploaded image info; it stays an empty string when no picture is uploaded, and
     * that is what submitPublish sends.
     */
    private String fileName, picturePath = "";
    /**
     * Collects the OSS callback info of each uploaded image; it is cleared before each token
     * request so a retry starts fresh.
     */
    private List<OssCallBackResult.InfoBean> afterOssImgMsgList = new ArrayList<>();

    @Override
    protected void initUtils() {
        publishInvitationActivity = this;
        flag = getIntent().getIntExtra("home_community_enter_pub", 0);
        topicTypeId=getIntent().getStringExtra("topicTypeId");

    }

    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        img_callback = (ImageView) findViewById(R.id.img_callback);
        btn_publish = (TextView) findViewById(R.id.tv_right);
        btn_publish.setVisibility(View.VISIBLE);
        ed_invitation_title = (EditText) findViewById(R.id.ed_invitation_title);
        ed_invitation_title.setVisibility(View.VISIBLE);
        ed_invitation_msg = (EditText) findViewById(R.id.ed_invitation_msg);
        tv_add_market = (TextView) findViewById(R.id.tv_add_market);
        tv_add_picture = (TextView) findViewById(R.id.tv_add_picture);
        emojiImageView = (TextView) findViewById(R.id.tv_add_emoji);
        emojiLinearlayout = (LinearLayout) findViewById(R.id.ll_pub_invitation_emoji);

        //表情reclerview
        emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentById(R.id.emoji_pub_invitation_fragment);
        emojiFragment.setEditTextHolder(ed_invitation_msg);

        //图片
        scrollView = (HorizontalScrollView) findViewById(R.id.post_scrollview);
        picContainer = (LinearLayout) findViewById(R.id.post_pic_container);
        // Must run after the views above are found, since it sets text on title and btn_publish.
        initData();


    }

    private void initData() {
        //图片的宽高
        size = (int) getResources().getDimension(R.dimen.size_100);
        //图片间的间隔
        padding = (int) getResources().getDimension(R.dimen.padding_10);
        ed_invitation_msg.setHint("有什么好的意见、好的股票推荐，都可以和大家说一说~");
        title.setText("发表帖子");
        btn_publish.setTextColor(ContextCompat.getColor(this, R.color.text_color_ff2326));
        if (flag == 4009) {
            btn_publish.setText("下一步");
        } else {
            btn_publish.setText("发表");
        }
    }


    @Override
    protected void initListener() {

        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btn_publish.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_add_market.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_add_picture.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        emojiImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Clicks on the edit texts are routed to onClick so that its first step hides the emoji
        // panel while typing.
        ed_invitation_title.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ed_invitation_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ed_invitation_title.setOnFocusChangeListener(this);
        ed_invitation_msg.setOnFocusChangeListener(this);
        // Type 1 gives the title watcher a limit of 21 characters; type 2 gives the body 3001.
        ed_invitation_title.addTextChangedListener(new EditChangedListener(1, ed_invitation_title));
        ed_invitation_msg.addTextChangedListener(new EditChangedListener(2, ed_invitation_msg));
    }

    /**
     * Truncates an edit text as soon as its trimmed text grows past charMaxNum, shows a toast and
     * keeps the cursor inside the shortened text.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int type, charMaxNum, editStart;
        private int editEnd;
        private EditText editText = null;

        public EditChangedListener(int type, EditText editText) {
            this.type = type;
            this.editText = editText;
            if (type == 1) {
                // checkTitle rejects titles longer than 20, so a 21-character title survives
                // typing but fails at publish.
                this.charMaxNum = 21;
            } else {
                this.charMaxNum = 3001;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            //超过字数上限时截断
            if (editable.toString().trim().length() > charMaxNum) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString().trim();
                String newStr = str.substring(0, charMaxNum);
                editText.setText(newStr);
                editable = editText.getText();
                alertToast("你输入的字数已经超过了限制");
                int newLen = editable.length();
                // The old selection end may lie past the shortened text (for example 3005 against
                // 3001), so it is clamped before Selection.setSelection.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus updates focusFlag; losing focus leaves the last focused field
        // recorded.
        switch (view.getId()) {
            case R.id.ed_invitation_title://标题
                if (hasFocus) {
                    focusFlag = 1;
                }
                break;
            case R.id.ed_invitation_msg://内容
                if (hasFocus) {
                    focusFlag = 2;

                }
                break;
            default:
                break;
        }
    }

    private void submitPublish() {
        MyApplication application = MyApplication.getApplication();
        // messageString must already be set by onClick, and picturePath is empty unless images
        // were uploaded.
        postRequest(1004, Statics.URL_PHP + "addThread",
                new BasicNameValuePair("picture", picturePath),
                new BasicNameValuePair("user_id", application.digitalid),
                new BasicNameValuePair("uname", application.userName),
                new BasicNameValuePair("title", ed_invitation_title.getText().toString().trim()),
                new BasicNameValuePair("message", messageString),
                new BasicNameValuePair("fid",topicTypeId));
    }


    //获取阿里云token
    private void getAliToken() {
        MyApplication application = MyApplication.getApplication();
        // "".equals(null) is false, so a null id falls through to the second test and is also
        // rejected.
        if ("".equals(application.getDigitalid()) || application.getDigitalid() == null) {
            alertToast("参数获取异常");
            return;
        }
        if (afterOssImgMsgList != null) {
            afterOssImgMsgList.clear();
        }
        // Re-enabled only when the post request returns, the token response fails or any request
        // fails, which blocks double submission during the upload.
        btn_publish.setEnabled(false);
        postRequest(1106, Statics.URL_PHP + "getOssToken",
                new BasicNameValuePair("type", "1"),
                new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    /**
     * Parses the token reply. On status 0 it builds the OSS service, registers mHandler to receive
     * the upload callbacks and hands over the upload directory with the compressed paths. The
     * progress dialog then stays up until mHandler sees the last image. A non-zero status or a
     * parse error stops the progress dialog and re-enables publishing.
     */
    private void getTokenDate(String json) {
        MyApplication application = MyApplication.getApplication();
        try {
            AliTokenBean bean = new Gson().fromJson(json, AliTokenBean.class);
            if (bean.status == 0) {
                ossService = application.initOSS(bean);
                //服务器回调的地址
                ossService.setCallbackAddress(bean.data.callBackUrl, mHandler);
                ossService.setImageList(bean.data.file_dir, pathArrayList);
            } else {
                alertToast(bean.info);
                GalveTecTools.stopProgress();
                btn_publish.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            GalveTecTools.stopProgress();
            btn_publish.setEnabled(true);
        }
    }

    /**
     * Each success appends its info and re-serializes the whole list, so picturePath always holds
     * every image uploaded so far. A message flagged isLastImage, whether success or failure, ends
     * the progress dialog and submits the post. For example, if one of three images fails, the
     * post carries the two that succeeded. Exceptions in here are swallowed, so a malformed
     * message is dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case UPDATE_ALIYUN_SUCESS:
                        if (msg.getData() != null || msg.getData().size() > 0) {
                            boolean isLastImage = msg.getData().getBoolean("isLastImage", false);
                            ossInfoBean = (OssCallBackResult) msg.getData().getSerializable("OssCallBackResult");
                            //添加图片地址
                            afterOssImgMsgList.add(ossInfoBean.info);
                            //json
                            picturePath = new Gson().toJson(afterOssImgMsgList);
                            if (isLastImage) {
                                //上传所有图片结束
                                GalveTecTools.stopProgress();
                                //提交帖子
                                submitPublish();
                            }
                        }
                        break;
                    case UPDATE_ALIYUN_FAILE:
                        //出错
                        if (msg.getData() != null || msg.getData().size() > 0) {
                            boolean isLastImageTwo = msg.getData().getBoolean("isLastImage", false);
                            if (isLastImageTwo) {
                                GalveTecTools.stopProgress();
                                submitPublish();
                            }
                        }
                        break;
                }
            } catch (Exception e) {

            }
            super.handleMessage(msg);
        }
    };

    /**
     * The view's tag is the original path set in showResult; a long press asks to remove that
     * image.
     */
    private View.OnLongClickListener itemsOnLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final String path = (String) v.getTag();
            deletePhotoDiaolog(path, v);
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // Any click first hides the emoji panel, which is why the emoji case has to make it
        // visible again.
        if (emojiLinearlayout.getVisibility() == View.VISIBLE) {
            emojiLinearlayout.setVisibility(View.GONE);
        }
        switch (v.getId()) {
            case R.id.img_callback://返回
                GalveTecTools.showCustomToast(PublishInvitationActivity.this, "发帖取消",1);
                finish();
                break;
            case R.id.tv_right://发布

                if (checkAllData() != false) {
                    messageString = formatStock(ed_invitation_msg, msgStockMap);
                    // In the 4009 flow nothing is uploaded here; the raw title, the formatted
                    // message and the original image paths are forwarded to topic selection.
                    if (flag == 4009) {
                        Intent intent = new Intent(PublishInvitationActivity.this, TopicTypeSelectActivity.class);
                        intent.putExtra("title",ed_invitation_title.getText().toString().trim());
                        intent.putExtra("message",messageString);
                        intent.putStringArrayListExtra("pub_photo_picker_data",mResults);
                        startActivity(intent);
                    } else {
                        //判断是否选择了图片
                        if (mResults.size() > 0) {
                            //图片压缩后存为缓存文件
                            saveUpPhotos();
                            //先上传图片再提交帖子
                            getAliToken();
                        } else {
                            submitPublish();
                        }
                    }
                }
                break;
            case R.id.tv_add_market://@标签
                // The cursor position is saved before leaving the screen so that initTitleMessage
                // can insert the label there when the stock comes back; only the body path uses
                // it, since the title path appends at the end.
                if (focusFlag == 1) {
                    startIndex = ed_invitation_title.getSelectionStart();
                } else {
                    startIndex = ed_invitation_msg.getSelectionStart();
                }
                Intent intent = new Intent(PublishInvitationActivity.this, ChooseStockActivity.class);
                intent.putExtra("entry_from", "invitation");
                // The stock picker answers with result code 3002, which onActivityResult checks
                // alongside request code 3001.
                startActivityForResult(intent, 3001);
                break;
            case R.id.tv_add_picture://添加图片
                checkPermissionCamera();
                break;
            case R.id.tv_add_emoji://表情

                // The emoji fragment is bound to the body field, so the panel opens only while the
                // body has focus.
                if (focusFlag == 2) {
                    closeImg1();
                    emojiLinearlayout.setVisibility(View.VISIBLE);
                }

                break;
            default:
                // Thumbnails have no id, so they land here; the index of the clicked view in the
                // strip matches its position in mResults, because deleting removes from both.
                if (v instanceof ImageView) {
                    for (int i = 0; i < picContainer.getChildCount(); i++) {
                        if (v == picContainer.getChildAt(i)) {
                            imageBrower(i);
                        }
                    }
                }
                break;

        }
    }

    private void checkPermissionCamera() {
        int version = Build.VERSION.SDK_INT;
        // From Android M on, camera and storage permissions are requested at run time under code
        // 3, and permissionSuccess continues to the picker.
        if (version >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermission(permissions, 3);
        } else {
            goSelectPhoto();
        }

    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 3) {
            goSelectPhoto();

        }
    }

    private void goSelectPhoto() {
        Intent intent = new Intent(PublishInvitationActivity.this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        intent.putStringArrayListExtra("pub_photo_picker_data", mResults);
        startActivityForResult(intent, 4010);
    }

    /**
     * Replaces every occurrence of each stored label in the body with its markup, so
     * "Name(600000)" becomes the stock tag carrying stockType plus 600000. Labels that were
     * deleted from the text stay in the map but simply match nothing.
     */
    private String formatStock(EditText msgEdittext, Map<String, String> map) {
        String content = msgEdittext.getText().toString();
        for (String key : map.keySet()) {
            content = content.replace(key, map.get(key));
        }
        return content;
    }

    //把图片转缓存
    private void saveUpPhotos() {
        // Old entries are dropped and the files are named pubImage0.jpg, pubImage1.jpg and so on,
        // so each publish overwrites the temp files of the previous one.
        if (pathArrayList != null || pathArrayList.size() > 0) {
            pathArrayList.clear();
        }
        new java.io.File(Const.TempFilePath).mkdirs();
        for (int i = 0; i < mResults.size(); i++) {
            String filePath = Const.TempFilePath + "pubImage" + i + ".jpg";
            pathArrayList.add(filePath);
            // Each image is downscaled and written as JPEG at quality 50. If writing fails, the
            // exception is only printed and the path stays in the list.
            Bitmap bitmap = LUtils.getSmallBitmap(mResults.get(i));
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void imageBrower(int position) {
        // The pager expects an array, so mResults is copied into one in the same order.
        String[] imgs = new String[mResults.size()];
        for (int i = 0; i < mResults.size(); i++) {
            imgs[i] = mResults.get(i);
        }
        Intent intent = new Intent(PublishInvitationActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imgs);
        intent.putExtra("image_index", position);
        intent.putExtra("look_pub_photo", 4011);
        startActivity(intent);
    }

    /**
     * Any failed request, token or post, re-enables publishing and stops the progress dialog.
     */
    @Override
    protected void onHttpFailure(int callbackKey) {
        super.onHttpFailure(callbackKey);
        btn_publish.setEnabled(true);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpStart(int callbackKey) {
        super.onHttpStart(callbackKey);
        // Shown at the start of every request, so the token request and the post each open it.
        GalveTecTools.showProgress(this, "正在提交中...");
    }

    @Override
    protected void onHttpSuccess(int callbackKey, String json) {
        super.onHttpSuccess(callbackKey, json);
        switch (callbackKey) {
            // On status 0 the post is done: an event is broadcast and the screen closes. Otherwise
            // the screen stays open with its content for another try.
            case 1004:
                //发表帖子
                GalveTecTools.stopProgress();
                btn_publish.setEnabled(true);
                try {
                    BaseReasultBean bean = JSONObject.parseObject(json, BaseReasultBean.class);
                    if (bean.status == 0) {
                        alertToast(bean.info);
                        EventBus.getDefault().post(new PublicStringEvent(Const.UPDATE_MY_INVITATION));
                        finish();
                    } else {
                        alertToast(bean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 1106:
                getTokenDate(json);
                break;
        }
    }


    /**
     * Inserts msg at the saved startIndex and moves the cursor after it; with startIndex 5 and a
     * 12-character label, the cursor ends at 17. The text must not have shrunk below startIndex
     * since the position was saved.
     */
    private void initTitleMessage(EditText emojiEditText, String msg) {
        EmojiUtils.handlerEmojiEditText(emojiEditText, emojiEditText.getText().toString(), this);
        Editable editable = emojiEditText.getEditableText();
        editable.insert(startIndex, msg);
        Selection.setSelection(emojiEditText.getText(), startIndex + msg.length());
    }

    /**
     * 发布图文邀请发表帖子,选择市场并关注股票成功后将内容拼接显示，整体包括图片，股票
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A title stock is appended only as its display label and is not added to msgStockMap, so
        // no markup is substituted in the title; a body stock is refused once the body exceeds
        // 3000 characters.
        if (requestCode == 3001 && resultCode == 3002) {
            String stockCode = data.getStringExtra("stockCode");
            String stockName = data.getStringExtra("stockName");
            String stockType = data.getStringExtra("stockType");
            String showStock = stockName + "(" + stockCode + ")";//用于显示到文本框中
            String stock = "<stock code=\"" + stockType + stockCode + "\" name=\"" + stockName + "\"/>";//用于提交到帖子数据中
            if (focusFlag == 1) {
                String text = ed_invitation_title.getText().toString();
                ed_invitation_title.setText(text + showStock);
                Selection.setSelection(ed_invitation_title.getText(), ed_invitation_title.getText().length());
            } else {
                String text = ed_invitation_msg.getText().toString();
                if (text.length() > 3000) {
                    alertToast("你输入的字数已经超过了限制");
                } else {
                    msgStockMap.put(showStock.trim(), stock.trim());
                    //关闭表情
                    if (emojiLinearlayout.getVisibility() == View.VISIBLE) {
                        emojiLinearlayout.setVisibility(View.GONE);
                    }
                    initTitleMessage(ed_invitation_msg, showStock);
                }
            }
        }
        //image
        if (resultCode == RESULT_OK && requestCode == 4010) {
            ArrayList<String> results = data.getStringArrayListExtra("picker_result");
            if (results.size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.GONE);
            }
            showResult(results);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_newinvitation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list lets the next instance of this screen start with no pictures.
        mResults.clear();

    }


    /**
     * Rebuilds the thumbnail strip from scratch, giving each size-by-size view its path as tag for
     * the long-press delete and routing clicks to onClick for preview.
     */
    private void showResult(ArrayList<String> results) {
        mResults.clear();
        picContainer.removeAllViews();
        mResults.addAll(results);
        for (int i = 0; i < mResults.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = padding;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().display(mResults.get(i), imageView, size, size);
            imageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            imageView.setTag(mResults.get(i));
            imageView.setOnLongClickListener(itemsOnLongClick);
            picContainer.addView(imageView);
        }


    }

    /**
     * Confirming removes the first matching path from mResults and the thumbnail from the strip;
     * temp files are not touched, since saveUpPhotos rebuilds them on publish.
     */
    private void deletePhotoDiaolog(final String pathString, final View v) {
        final CofDialog dialog = new CofDialog(PublishInvitationActivity.this, "删除当前图片");
        dialog.positive.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
                mResults.remove(pathString);
                picContainer.removeView(v);
            }
        }));
        dialog.negative.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }


    private boolean checkTitle() {
        // Titles are checked trimmed and must be 1 to 20 characters long.
        if (ed_invitation_title.getText().toString().trim().length() == 0) {
            alertToast("标题不能为空");
            return false;
        }
        if (ed_invitation_title.getText().toString().trim().length() > 20) {
            alertToast("标题字数已经超过了限制");
            return false;
        }
        return true;
    }

    private boolean checkTitleContent() {
        // The body is checked only when visible and untrimmed, so whitespace alone counts as
        // content.
        if (ed_invitation_msg.getVisibility() == View.VISIBLE && ed_invitation_msg.getText().toString().length() == 0) {
            alertToast("内容不能为空");
            return false;
        }
        return true;
    }

    private boolean checkAllData() {
        // The title is checked first, so at most one toast appears per attempt.
        if (!checkTitle()) return false;
        if (!checkTitleContent()) return false;
        return true;
    }
}
