/*
 * Composes and publishes a reply to a post, or an opinion when opened with flag 2013, from text,
 * inserted stock tags, emoji and picked images. Without images, publishing sends request 1012
 * straight away. With images, each one is compressed to a temp JPEG, an upload token is requested
 * (1106), and the token, callback handler and compressed paths go to the OSS service. mHandler
 * then collects each image's info and sends 1012 once the last image reports. The selected image
 * paths sit in the static mResults, which the picker, the thumbnail strip and the compression step
 * all share, and which is cleared when the activity is destroyed.
 */
package com.tech.koufu.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.activity.ChooseStockActivity;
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
import com.tech.galvetec.ui.view.custom.SelectPicPopupWindow;
import com.tech.galvetec.ui.view.morephoto.ImageLoader;
import com.tech.galvetec.ui.view.morephoto.PhotoPickerActivity;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * initListener registers this activity as the click listener for the back, publish, stock,
 * picture, emoji and text-field views, and showResult registers it for every thumbnail, so all of
 * their taps arrive in onClick.
 */
public class ReplyInvitationActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backImageView;
	private TextView titleNameTextView;
	private TextView btn_publish;
    private EditText ed_invitation_msg;
    private TextView tv_add_picture;
    private TextView tv_add_market;
    /**
     * Read from the "reply_invitation_flag" extra, defaulting to 0. The value 2013 changes the
     * title and hint, and makes a successful post return result 2016.
     */
    private int flag;
    /**
     * Sent as "pid". getStringExtra returns null when the extra is absent, which replaces the ""
     * initial value.
     */
    private String replyId="";
    private SelectPicPopupWindow menuWindow; // 弹出框
    private File cameraFile;

    private HorizontalScrollView scrollView;
    private LinearLayout picContainer;   // morephoto  封面图列表
    /**
     * Compressed temp-file paths built by saveUpPhotos, one per entry of mResults in the same
     * order, and handed to the OSS service.
     */
    public ArrayList<String> pathArrayList=new ArrayList<>();
    /**
     * Thumbnail side length and right margin in pixels, read from dimension resources and
     * truncated to int.
     */
    private int size, padding;
    /**
     * Maps the visible text "name(code)" to its stock markup. Insertion order is kept, so
     * formatStock replaces entries in the order they were added. Choosing the same stock again
     * overwrites its entry.
     */
    private Map<String, String> stockMap= new LinkedHashMap<>();
    private OssService ossService;
    private OssCallBackResult ossbean;
    /**
     * Message codes that mHandler distinguishes: one image uploaded, or one image failed.
     */
    private static final int UPDATE_ALIYUN_SUCESS = 0x0001;
    private static final int UPDATE_ALIYUN_FAILE = 0x0002;
    /**
     * JSON array of uploaded image info sent as "picture"; it stays "" until an upload callback
     * fills it.
     */
    private String picturePath="";
    private List<OssCallBackResult.InfoBean> afterOssImgMsgList=new ArrayList<>();
    private TextView emojiImageView;//表情
    private LinearLayout emojiLinearLayout;
    private EmojiFragment emojiFragment;
    /**
     * Cursor position captured before the stock chooser opens, so the chosen name is inserted
     * where the user was typing.
     */
    private int startIndex;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_newinvitation;
	}

	@Override
	protected void initUtils() {
        Intent intent=getIntent();
        // Missing extras give null for the id and 0 for the flag, which selects the reply title.
        replyId=intent.getStringExtra("reply_invitation_id");
		flag=intent.getIntExtra("reply_invitation_flag", 0);
	}

	@Override
	protected void initView() {
		 backImageView=(ImageView) findViewById(R.id.img_callback);
		 titleNameTextView=(TextView) findViewById(R.id.tv_title);
		 btn_publish=(TextView) findViewById(R.id.tv_right);
		 btn_publish.setVisibility(View.VISIBLE);
		 btn_publish.setText("发表");
		 btn_publish.setTextColor(ContextCompat.getColor(ReplyInvitationActivity.this,R.color.text_color_ff2326));

 		 backImageView.setVisibility(View.VISIBLE);
		 ed_invitation_msg=(EditText) findViewById(R.id.ed_invitation_msg);
		 tv_add_market=(TextView) findViewById(R.id.tv_add_market);
		 tv_add_picture=(TextView) findViewById(R.id.tv_add_picture);
		// 2013：从发表看法入口进入
		if(flag==2013){
         titleNameTextView.setText("发表看法");
         ed_invitation_msg.setHint("发表您的看法");
        }else {
		 titleNameTextView.setText("回复帖子");
        }
		// 实例化SelectPicPopupWindow
		menuWindow = new SelectPicPopupWindow(ReplyInvitationActivity.this, itemsOnClick);


        //表情
        emojiImageView=(TextView) findViewById(R.id.tv_add_emoji);
        emojiLinearLayout = (LinearLayout) findViewById(R.id.ll_pub_invitation_emoji);
        emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentById(R.id.emoji_pub_invitation_fragment);
        emojiFragment.setEditTextHolder(ed_invitation_msg);//绑定关系
        scrollView = (HorizontalScrollView) findViewById(R.id.post_scrollview);
        picContainer = (LinearLayout) findViewById(R.id.post_pic_container);
        // getDimension already returns pixels; the cast drops the fraction.
        size = (int) getResources().getDimension(R.dimen.size_100);
        padding = (int) getResources().getDimension(R.dimen.padding_10);

	}
	@Override
	protected void initListener() {
		backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		btn_publish.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tv_add_market.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tv_add_picture.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		ed_invitation_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		emojiImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		ed_invitation_msg.addTextChangedListener(new EditChangedListener());

		// 监听关闭事件
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Puts window alpha back to 1.0, fully opaque, every time the picture menu closes.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}
    /**
     * Caps the message at charMaxNum characters. For example, pasting text that makes 3005
     * characters (no surrounding spaces) cuts it to the first 3001 and shows a warning.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private int charMaxNum=3001;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable editable = ed_invitation_msg.getText();// 获得文本框当前的内容

            // The trimmed length is checked, so leading and trailing whitespace never count toward
            // the limit, although the cut below is taken from the untrimmed text.
            int len = editable.toString().trim().length();

            if (len > charMaxNum) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0,charMaxNum);
                // setText fires this watcher again, but the new length is exactly 3001, which is
                // not over the limit, so the nested call changes nothing.
                ed_invitation_msg.setText(newStr);
                editable = ed_invitation_msg.getText();
                alertToast("你输入的字数已经超过了限制");
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
	/**
	 * Builds request 1012 from the user's id and name, the message with stock tags substituted,
	 * the current picturePath and replyId. Its answer is handled in onHttpSuccess.
	 */
	private void submitPublish() {
		MyApplication application=MyApplication.getApplication();
		String uid = application.getDigitalid();
		String uname= application.getUserName();
		String message=formatStock();
		String pid=replyId;
        postRequest(1012, Statics.URL_PHP + "addPost", new BasicNameValuePair("picture", picturePath),
                new BasicNameValuePair("user_id", uid),
                new BasicNameValuePair("uname", uname),
                new BasicNameValuePair("message", message),
                new BasicNameValuePair("pid", String.valueOf(pid)));

	}
    private void getAliToken() {
        MyApplication application = MyApplication.getApplication();
        // An empty or null id stops here, before the button is disabled or any request is made.
        if ("".equals(application.getDigitalid()) || application.getDigitalid() == null) {
            alertToast("参数获取异常");
            return;
        }
        // Clears info left from an earlier attempt, so picturePath only ever lists images from
        // this publish.
        if (afterOssImgMsgList != null) {
            afterOssImgMsgList.clear();
        }
        // Stays disabled through the token step. The 1012 response, a failed token response or
        // any HTTP failure enables it again.
        btn_publish.setEnabled(false);
        //获取批量上传图片所需的token
        postRequest(1106, Statics.URL_PHP + "getOssToken"
                , new BasicNameValuePair("type", "8")
                , new BasicNameValuePair("user_id", application.getDigitalid()));
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			 GalveTecTools.showCustomToast(this, "操作取消",1);
			 finish();
			break;
		case R.id.tv_right:
             // Only an empty, visible text field blocks publishing; whitespace-only text passes.
             if(checkTitleContent()){
				 if (mResults.size()>0){
					 //1.压缩图片
					 saveUpPhotos();
					 //2.获取token
					 getAliToken();
				 }else {
					 submitPublish();
				 }
             }
			break;

			case R.id.tv_add_market:
                // Captured now because focus and selection can change while the chooser is open.
                // onActivityResult inserts at this index.
                startIndex=ed_invitation_msg.getSelectionStart();
				Intent intent= new Intent(this,ChooseStockActivity.class);
				intent.putExtra("entry_from", "invitation");
				// Handled in onActivityResult only when the chooser returns result code 3002.
				startActivityForResult(intent, 3001);
				break;
		case R.id.tv_add_picture:
			closeImg1();
			checkPermissionCamera();
			break;
            case R.id.tv_add_emoji:
                closeImg1();
                emojiLinearLayout.setVisibility(View.VISIBLE);
                break;
            // Tapping the text field hides the emoji panel, so the keyboard and the panel are not
            // both shown.
            case R.id.ed_invitation_msg:
                if(emojiLinearLayout.getVisibility()==View.VISIBLE){
                    emojiLinearLayout.setVisibility(View.GONE);
                }
                break;
            default:
                // Thumbnails are the only ImageViews given this listener. The child index found by
                // identity is passed to the viewer, which matches mResults because the long-click
                // delete removes from both together.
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
        // From API 23 on, permissions are requested at runtime with code 3, and permissionSuccess
        // opens the picker. Older versions grant them at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            goSelectPhoto();
        }
    }
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 3:
                goSelectPhoto();
                break;
        }
    }
    private void goSelectPhoto(){
        Intent it = new Intent(this, PhotoPickerActivity.class);
        it.putExtra("is_show_camera",true);
        it.putExtra("select_mode", 0);
        // Passes the current selection to the picker. Its result for code 4010 replaces the whole
        // selection.
        it.putStringArrayListExtra("pub_photo_picker_data", mResults);
        startActivityForResult(it,4010);

    }
	/**
	 * Replaces every occurrence of each display name with its markup. For example, name N, code
	 * 123, type T: "N(123)" becomes <stock code="T123" name="N"/>. Names the user has deleted from
	 * the text simply match nothing.
	 */
	private String formatStock(){
		String pubContent=ed_invitation_msg.getText().toString();
		for(String key:stockMap.keySet()){
			pubContent=pubContent.replace(key, stockMap.get(key));
		}
		return pubContent;
	}

	@Override
	protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        // Stops the progress shown by onHttpStart, whichever request answered.
        GalveTecTools.stopProgress();
         switch (requestCode){
	         case 1012:
		         btn_publish.setEnabled(true);
		         try {
			         // A malformed body throws into the catch, which shows the JSON error toast.
			         BaseReasultBean publishReply = JSONObject.parseObject(json, BaseReasultBean.class);
			         // Status 0 means posted: the user's replies (ReplyFragment) reload on
			         // UPDATE_REPLY_INVITATION, and the 2013 entry's caller gets result 2016. The
			         // server message is shown either way.
			         if(publishReply.status==0){
                         EventBus.getDefault().post(new PublicStringEvent(Const.UPDATE_REPLY_INVITATION));
                         if(flag==2013){
                             setResult(2016);
                         }
				         finish();
			         }
			         alertToast(publishReply.info);
		         } catch (Exception e) {
			         e.printStackTrace();
			         alertToast(R.string.error_json);
		         }
		         break;
             case 1106:
                 // A token response only starts the upload; the button stays disabled until the
                 // 1012 answer.
                 getTokenDate(json);
                 break;
        }

	}
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        btn_publish.setEnabled(true);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);
        // Shown for both the token request and the post request.
        GalveTecTools.showProgress(this, "正在提交中...");
    }

    /**
     * Status 0 sets up the OSS client, registers mHandler for upload callbacks, and gives it the
     * compressed paths. Any other status shows the server message and enables publishing again.
     */
    private void getTokenDate(String json) {
        MyApplication application = MyApplication.getApplication();
        AliTokenBean alibean;
        try {
            // A response without data throws when data is read, which lands in the catch and
            // enables publishing again.
            alibean = new Gson().fromJson(json, AliTokenBean.class);
            if (alibean.status == 0) {
                ossService = application.initOSS(alibean);
                ossService.setCallbackAddress(alibean.data.callBackUrl, mHandler);
                ossService.setImageList(alibean.data.file_dir, pathArrayList);
            } else {
                btn_publish.setEnabled(true);
                alertToast(alibean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            btn_publish.setEnabled(true);
            alertToast(R.string.error_json);
        }
    }

    /**
     * Created without an explicit Looper while the activity is being built, so it is bound to the
     * main thread and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Each success message adds one image's info; the post goes out once the last
                    // image has reported. picturePath is the JSON array of every entry collected
                    // since getAliToken cleared the list.
                    case UPDATE_ALIYUN_SUCESS:
                        if (msg.getData() != null || msg.getData().size() > 0) {
                            ossbean = (OssCallBackResult) msg.getData().getSerializable("OssCallBackResult");
                            afterOssImgMsgList.add(ossbean.info);
                            // Serialized again after every image, so the JSON always lists every
                            // image that has reported success so far.
                            picturePath = new Gson().toJson(afterOssImgMsgList);
                            if (msg.getData().getBoolean("isLastImage", false)) {
                                submitPublish();
                            }
                        }
                        break;
                    // A failed image is left out. If it reported last, the post still goes out
                    // with the images uploaded before it.
                    case UPDATE_ALIYUN_FAILE:
                        if (msg.getData().getBoolean("isLastImage", false)) {
                            submitPublish();
                        }
                        break;
                }
            } catch (Exception e) {

            }
            super.handleMessage(msg);

        }
    };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The stock chooser reports a pick with result code 3002; any other code inserts nothing.
		if ((requestCode == 3001 && resultCode == 3002)) {
			// Untrimmed text longer than 3000 characters refuses the insert instead of cutting
			// anything.
			if(ed_invitation_msg.getText().toString().length()>3000){
				alertToast("你输入的字数已经超过了限制");
			}else {
				String stockCode=data.getStringExtra("stockCode");
				String stockName=data.getStringExtra("stockName");
				String stockType=data.getStringExtra("stockType");
	            if(emojiLinearLayout.getVisibility()==View.VISIBLE){
	                emojiLinearLayout.setVisibility(View.GONE);
	            }
				String showName=stockName+"("+stockCode+")";
				String sendName="<stock code=\"" + stockType+stockCode + "\" name=\"" + stockName + "\"/>";
				stockMap.put(showName.trim(), sendName.trim());
				EmojiUtils.handlerEmojiEditText(ed_invitation_msg,ed_invitation_msg.getText().toString(),ReplyInvitationActivity.this);
				ed_invitation_msg.getEditableText().insert(startIndex, showName);
	            // Places the cursor right after the inserted name. For example, startIndex 5 plus
	            // "N(123)" of length 6 gives 11.
	            Selection.setSelection(ed_invitation_msg.getText(),startIndex+showName.length());
			}
		}
		// A picker result replaces the selection, and the strip is hidden when nothing was picked.
		if (resultCode == RESULT_OK && requestCode ==4010){
			ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            if (list.size()>0) {
                scrollView.setVisibility(View.VISIBLE);
            }else {
                scrollView.setVisibility(View.GONE);
            }
				showResult(list);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    /**
     * Rebuilds the strip from scratch. Each thumbnail is tagged with its path so a long click can
     * remove that same path from mResults.
     */
    private void showResult(ArrayList<String> list){
                mResults.clear();
                picContainer.removeAllViews();
                mResults.addAll(list);
                for (int i = 0; i < mResults.size(); i++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = padding;
                    ImageView iv=new ImageView(this);
                    iv.setLayoutParams(lp);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().display(mResults.get(i), iv, size, size);
                    iv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                    iv.setTag(mResults.get(i));
                    iv.setOnLongClickListener(itemsOnLongClick);
                    picContainer.addView(iv);
                }
    }
    /**
     * Static, so it outlives the activity that filled it. onDestroy clears it, so the next
     * instance starts with no images.
     */
    public static ArrayList<String> mResults=new ArrayList<>();
    /**
     * Writes each selected image as a scaled JPEG at quality 50 (on a 0–100 scale) to
     * replyImage0.jpg, replyImage1.jpg and so on, overwriting earlier files. A path is added even
     * when its write fails, so the list stays aligned with mResults.
     */
    private void saveUpPhotos() {
        if (pathArrayList != null||pathArrayList.size()>0){
            pathArrayList.clear();
        }
        for (int i = 0; i < mResults.size(); i++) {
            String upPhotoUrl = Const.TempFilePath + "replyImage" + i + ".jpg";
            pathArrayList.add(upPhotoUrl);
            Bitmap bitmap = LUtils.getSmallBitmap(mResults.get(i));
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(upPhotoUrl);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mResults.clear();
    }
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismissing first fires the dismiss listener, which restores window alpha before the
			// next screen opens.
			menuWindow.dismiss();
			Intent intent ;
			switch (v.getId()) {
			// 拍照
			case R.id.takePhotoText:
				// The camera is asked to write its photo to this fixed file, which is replaced on
				// every capture.
				cameraFile = new File(Const.TempFilePathWithoutSlash, "invitationImg.jpg");
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(intent, 1);
				break;
			// 相册选择图片
			case R.id.pickPhotoText:
				intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 2);
				break;
			default:
				break;
			}

		}
	};
	private View.OnLongClickListener itemsOnLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			final String pathString=(String) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(ReplyInvitationActivity.this);
			builder.setTitle("提示");
			builder.setMessage("删除当前图片");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// List.remove(Object) drops the first entry equal to the tag, and the tapped
					// view is removed from the strip.
					mResults.remove(pathString);

					picContainer.removeView(v);
				}
			});
			builder.create().show();
			// Returning true consumes the long press, so the click that opens the viewer does not
			// also fire.
			return true;
		}
	};

	/**
	 * Copies mResults into an array for the viewer and opens it at the tapped position; 4011 is
	 * passed under "look_pub_photo".
	 */
	private void imageBrower(int position) {
		String[] str =new String[mResults.size()];
		for (int i = 0; i < mResults.size(); i++) {
			str[i]=mResults.get(i);
		}
		// 打开图片查看器
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", str);
		intent.putExtra("image_index", position);
		intent.putExtra("look_pub_photo",4011);
		startActivity(intent);
	}

	private boolean checkTitleContent() {
		// Only raw length is tested, so a visible field holding spaces passes, while a hidden
		// field is never checked.
		if (ed_invitation_msg.getVisibility() == View.VISIBLE && ed_invitation_msg.getText().toString().length() == 0) {
			alertToast("内容不能为空");
			return false;
		}
		return true;
	}
}
