/*
 * Runs a form for creating a competition: name, introduction, contact mail, QQ, a start and end
 * date, a starting-capital choice, an optional question and answer, and an optional logo image.
 * ShowData validates the form and then either posts the addGroup request (tag 1072) directly or,
 * when a logo was chosen, first asks for an OSS token (tag 1106). It then uploads the image
 * through OssService, whose result reaches mHandler, which in turn calls load. picturePath is the
 * shared state linking these steps: it holds the cropped file's local path and is later replaced
 * by the upload result. The logo comes from a chain of popup menu, camera or gallery, crop
 * activity and setPicToView, linked by the request codes in onActivityResult.
 */
package com.tech.galvetec.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvetec.forex.model.OssCallBackResult;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.tools.CToast;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.custom.SelectPicPopupWindow;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.tech.galvetec.utils.LUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;

/**
 * 创建大赛页面
 */
public class CreateCompetitionActivity extends BaseActivity implements
		OnClickListener {

	private EditText ed_compention_name, ed_compention_introduce,
			ed_contact_mail, ed_create_QQ,questionEditText,answerEditText;
	/**
	 * Form values captured by ShowData just before submission and read by load when the request is
	 * built; CreateMoney is instead set by SetColor whenever a capital option is chosen.
	 */
	private String CompentionName = "", CompentionIntroduce = "",
			ContactMail = "", CreateQQ = "", CreateMoney = "",questionString="",answerString="";
	private TextView tv_start_time, tv_end_time, tv_ten_thousand,
			tv_fifty_thousand, tv_hundred_thousand, tv_thousand_thousand;
	/**
	 * StartTime and EndTime are also written by the date dialog, and compareTime reloads StartTime
	 * from its label before every check.
	 */
	private String StartTime, EndTime;
	private ImageView img_callback,statusImageView;
	private Button btn_dialog_finsh, btn_createcompention;
	private SimpleDateFormat SDF, format;
	private MyApplication myApp;
	private LinearLayout lin_update_grouplogo,questionLinearLayout,answerLinearLayout;
	private ImageView iv_creategroup_logo;
	private OssService ossService;
	/**
	 * 1 when the question/answer section is open, 0 when closed; validation uses it and load sends
	 * it as is_question.
	 */
	private int flag = 0;
    private Drawable drawable;


	/**
	 * Same directory the camera intent writes headImage.jpg into, so onActivityResult can find the
	 * photo there without any data from the returned intent.
	 */
	private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
	// 返回相册
	private static final int REQUESTCODE_PICK = 0;
	// 返回照相功能
	private static final int REQUESTCODE_TAKE = 1;
	// 返回裁剪
	private static final int REQUESTCODE_CUTTING = 2;
	private Bitmap photo;
	private static final int UPDATE_ALIYUN_SUCESS = 1;
	private static final int UPDATE_ALIYUN_FAILE = 2;
	private File mCacheFile;
	/**
	 * Empty means no logo, so ShowData skips the token and upload steps; after a crop it is a
	 * local file path, and after a successful upload it is the JSON of the callback's info.
	 */
	private String picturePath = "";
	private SelectPicPopupWindow menuWindow;
	private OssCallBackResult ossbean;
	/**
	 * Receives the outcome of the OSS upload, because setTokenDate registers this handler with the
	 * OssService callback address.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// Both outcomes end in load(), so the competition is submitted whether or not the
				// upload succeeded; on failure picturePath keeps whatever value it already had.
				case UPDATE_ALIYUN_FAILE:
					load();
					break;
				case UPDATE_ALIYUN_SUCESS:
					if (msg.getData() == null && msg.getData().size() <= 0) {
					} else {
						ossbean = (OssCallBackResult) msg.getData()
								.getSerializable("OssCallBackResult");
						// Replaces the local path with the serialized upload info, so the picture
						// parameter in load carries the server-side result instead of a file path.
						picturePath = new Gson().toJson(ossbean.info);
						load();
					}
					break;

				}
			} catch (Exception e) {
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_create_competition;
	}

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		// The popup is dismissed first, so its dismiss listener restores full window brightness
		// before the camera or gallery opens.
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoText:

				Intent takeIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File takeFile = new File(Const.TempFilePathWithoutSlash,
						"headImage.jpg");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
							CreateCompetitionActivity.this, "com.tech.galvetec.fileprovider", takeFile));
				} else {
					takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takeFile));
				}
				startActivityForResult(takeIntent, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoText:
				Intent pickIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickIntent, REQUESTCODE_PICK);
				break;

			case R.id.cancelText:
				menuWindow.dismiss();
				break;
			default:
				break;
			}

		}

	};

	@Override
	protected void initUtils() {
	}

	@Override
	protected void initView() {
		// Created here because initListener attaches its dismiss listener, so initView must run
		// first.
		menuWindow = new SelectPicPopupWindow(CreateCompetitionActivity.this,
				itemsOnClick);
		SDF = new SimpleDateFormat("yyyy-MM-dd");
		myApp = (MyApplication) getApplicationContext();

		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		lin_update_grouplogo = (LinearLayout) findViewById(R.id.lin_update_grouplogo);
		iv_creategroup_logo = (ImageView) findViewById(R.id.iv_creategroup_logo);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_ten_thousand = (TextView) findViewById(R.id.ten_wan);
		tv_fifty_thousand = (TextView) findViewById(R.id.fifty_wan);
		tv_hundred_thousand = (TextView) findViewById(R.id.hundred_wan);
		tv_thousand_thousand = (TextView) findViewById(R.id.thousand_wan);
		ed_compention_name = (EditText) findViewById(R.id.ed_compention_name);
		ed_compention_introduce = (EditText) findViewById(R.id.ed_compention_introduce);
		ed_contact_mail = (EditText) findViewById(R.id.ed_contact_mail);
		ed_create_QQ = (EditText) findViewById(R.id.ed_create_QQ);
		btn_createcompention = (Button) findViewById(R.id.btn_createcompention);
		// The start date defaults to today, in the same yyyy-MM-dd form that checkStartTime and
		// selcetDaysBetween parse.
		tv_start_time.setText(SDF.format(new Date()));

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.title_activity_create_competition);
		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		statusImageView=(ImageView)findViewById(R.id.image_create_copetition_status);
		questionLinearLayout=(LinearLayout)findViewById(R.id.ll_create_competition_question);
		answerLinearLayout=(LinearLayout)findViewById(R.id.ll_create_competition_answer);
		questionEditText=(EditText)findViewById(R.id.et_create_competition_question);
		answerEditText=(EditText)findViewById(R.id.et_create_competition_answer);

		// Preselects the hundred-thousand option so that CreateMoney is never empty on first
		// submit.
		SetColor(tv_hundred_thousand);
		closeImg();
	}



	@Override
	protected void initListener() {
		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		img_callback.setOnClickListener(this);
		btn_createcompention.setOnClickListener(this);
		tv_ten_thousand.setOnClickListener(this);
		tv_fifty_thousand.setOnClickListener(this);
		tv_hundred_thousand.setOnClickListener(this);
		tv_thousand_thousand.setOnClickListener(this);
		lin_update_grouplogo.setOnClickListener(this);
		iv_creategroup_logo.setOnClickListener(this);
        statusImageView.setOnClickListener(this);

		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_time:
			TimeChooseDialog(tv_start_time, "StartTimeMark");
			break;
		case R.id.tv_end_time:
			TimeChooseDialog(tv_end_time, "EndTimeMark");
			break;
		case R.id.ten_wan:
			SetColor(tv_ten_thousand);
			break;
		case R.id.fifty_wan:
			SetColor(tv_fifty_thousand);
			break;
		case R.id.hundred_wan:
			SetColor(tv_hundred_thousand);
			break;
		case R.id.thousand_wan:
			SetColor(tv_thousand_thousand);
			break;
		case R.id.image_create_copetition_status:
			// Toggles the optional question section; hiding it sets flag to 0, which turns off the
			// question and answer checks in ShowData.
			if(flag==1){
				flag=0;
				statusImageView.setImageResource(R.drawable.image_create_cope_close);
				questionLinearLayout.setVisibility(View.GONE);
				answerLinearLayout.setVisibility(View.GONE);
			}else{
				flag=1;
				statusImageView.setImageResource(R.drawable.image_create_cope_open);
				questionLinearLayout.setVisibility(View.VISIBLE);
				answerLinearLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.lin_update_grouplogo:
			showHeadPopupwindow();
			break;
		case R.id.iv_creategroup_logo:
			showHeadPopupwindow();
			break;
		case R.id.btn_createcompention:
			ShowData();
			break;
		case R.id.img_callback:
			finish();
			break;
		}

	}

	public void ShowData() {

		StartTime = tv_start_time.getText().toString();
		EndTime = tv_end_time.getText().toString();
		CompentionName = ed_compention_name.getText().toString().trim();
		CompentionIntroduce = ed_compention_introduce.getText().toString()
				.trim();
		ContactMail = ed_contact_mail.getText().toString().trim();
		CreateQQ = ed_create_QQ.getText().toString().trim();
		questionString=questionEditText.getText().toString().trim();
		answerString=answerEditText.getText().toString().trim();

		// An empty required field, including an unset capital, falls through to the general
		// "complete the data" toast; EndTime is not in this list because its label is never empty
		// and holds placeholder text until a date is chosen.
		if (!(CompentionIntroduce.equals("") || CompentionName.equals("")
				|| ContactMail.equals("") || CreateQQ.equals("")
				|| StartTime.equals("") || CreateMoney.equals(""))) {

			if (CompentionName.length() < 4 || CompentionName.length() > 18) {

				alertToast("大赛名称为4-18个字");

			} else if (CompentionIntroduce.length() < 10) {
				alertToast("大赛介绍最少10个字");

			} else if (EndTime.equals("最长为一年，选择后不能更改")) {

				alertToast("请设置大赛结束时间");

			}else if(flag==1&&questionString.equals("")){
				alertToast("请设置问题");
			}else if(flag==1&&answerString.equals("")){
				alertToast("请设置答案");
			} else {

				if (compareTime()) {

					// The button stays disabled until a response arrives. onHttpFailure and the
					// 1072 branch re-enable it, while a successful token response (1106) leaves it disabled
					// until the addGroup request ends.
					btn_createcompention.setEnabled(false);
					btn_createcompention.setTextColor(getResources().getColor(R.color.Gray));

					// No logo means the form goes straight to addGroup; otherwise the token and
					// upload chain runs, and mHandler calls load when it finishes.
					if (TextUtils.isEmpty(picturePath)) {
						load();
					} else {
						getAliToken();
					}
				}
			}
		} else {
			alertToast("请完善资料");
		}
	}

	/**
	 * Returns true only when the end date is not before the start and the two are at most 364 days
	 * apart; the local flag shadows the field of the same name.
	 */
	public boolean compareTime() {
		boolean flag = false;
		StartTime = tv_start_time.getText().toString();
		if (checkStartTime(StartTime, EndTime)) {

			alertToast("大赛结束时间不能早于开始时间");
		} else if (selcetDaysBetween(StartTime, EndTime) > 364) {

			alertToast("比赛时间最长为1年，选择后不能更改 ");

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns true only when endTime is strictly before startTime; equal dates and unparsable
	 * strings both return false.
	 */
	private boolean checkStartTime(String startTime, String endTime) {
		SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date starttimeDate = SDF.parse(startTime);
			Date endtimeDate = SDF.parse(endTime);
			if (endtimeDate.before(starttimeDate)) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Whole-day difference from smdate to bdate, using integer division by 86,400,000 ms; for
	 * example, a 365-day gap gives 365, which compareTime rejects as over 364. A parse failure
	 * returns 0.
	 */
	public int selcetDaysBetween(String smdate, String bdate) {
		int days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(smdate));
			long time1 = cal.getTimeInMillis();
			cal.setTime(sdf.parse(bdate));
			long time2 = cal.getTimeInMillis();
			long between_days = (time2 - time1) / (1000 * 3600 * 24);
			days = Integer.parseInt(String.valueOf(between_days));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	private void getAliToken() {
		MyApplication mMyapp = MyApplication.getApplication();
		// The upload needs a user id; without one, nothing is sent, so the button is re-enabled
		// here because no HTTP callback will do it.
		if (!"".equals(mMyapp.getDigitalid()) && mMyapp.getDigitalid() != null) {
			postRequest(1106, Statics.URL_PHP + "getOssToken",
					new BasicNameValuePair("user_id", mMyapp.getDigitalid()),
					new BasicNameValuePair("type", "3"));
		} else {
			btn_createcompention.setEnabled(true);
			btn_createcompention.setTextColor(getResources().getColor(android.R.color.white));
			alertToast("参数获取异常");
		}
	}

	private void load() {
		// Shows progress as soon as the request is built; onHttpStart also shows it for every
		// request.
		GalveTecTools.showProgress(this);
		MyApplication mMyapp = MyApplication.getApplication();

		postRequest(1072, Statics.URL_PHP + "addGroup",
				new BasicNameValuePair("picture", picturePath),
				new BasicNameValuePair("capital", CreateMoney),
				new BasicNameValuePair("user_id", mMyapp.getDigitalid()),
				new BasicNameValuePair("name", CompentionName),
				new BasicNameValuePair("admin_qq", CreateQQ),
				new BasicNameValuePair("user_name", MyApplication.userName),
				new BasicNameValuePair("introduction", CompentionIntroduce),
				new BasicNameValuePair("startTime", StartTime),
				new BasicNameValuePair("endTime", EndTime),
				new BasicNameValuePair("email", ContactMail),
				new BasicNameValuePair("question", questionString),
				new BasicNameValuePair("answer", answerString),
				new BasicNameValuePair("is_question", flag+""));
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		GalveTecTools.stopProgress();
		btn_createcompention.setEnabled(true);
		btn_createcompention.setTextColor(getResources().getColor(android.R.color.white));
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpStart(int tag) {
		GalveTecTools.showProgress(this);
		// Each request disables the button, so repeated taps cannot start a second submission
		// while one is running.
		btn_createcompention.setEnabled(false);
		super.onHttpStart(tag);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		BaseReasultBean resultBean = null;
		switch (tag) {
		case 1072:
			// The addGroup request is the last step of the chain, so the button is re-enabled
			// whatever the server answers.
			btn_createcompention.setEnabled(true);
			btn_createcompention.setTextColor(getResources().getColor(android.R.color.white));

			try {
				resultBean = JSONObject.parseObject(jsonResult,BaseReasultBean.class);
				if (resultBean.status == 0) {
					// Status 0 means the competition was created; the activity closes and the
					// server's info message is shown as a long toast.
					finish();

					CToast.makeText(this,resultBean.info,6000).show();
				} else {
					// This restores the upload placeholder, hides the logo preview and clears the chosen logo.
					picturePath = "";
					lin_update_grouplogo.setVisibility(View.VISIBLE);
					iv_creategroup_logo.setVisibility(View.GONE);
					alertToast(resultBean.info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
			}
			break;
		case 1106:
			// A token response continues the chain; the button stays disabled while the upload
			// runs.
			setTokenDate(jsonResult);
			break;

		default:
			break;
		}
	}

	private void setTokenDate(String jsonResult) {
		AliTokenBean tokenBean;
		MyApplication myApp = MyApplication.getApplication();
		try {
			tokenBean = new Gson().fromJson(jsonResult, AliTokenBean.class);
			if (tokenBean.status == 0) {
				// Builds the OSS client from the token and uploads the local file at picturePath
				// under file_dir with a random UUID name, which keeps repeated uploads from
				// overwriting each other.
				ossService = myApp.initOSS(tokenBean);
				ossService.setCallbackAddress(tokenBean.data.callBackUrl,
						mHandler);
				ossService.asyncPutImage(tokenBean.data.file_dir + "/"
								+ UUID.randomUUID().toString() + ".jpg",
						picturePath);
			} else {
				btn_createcompention.setEnabled(true);
				btn_createcompention.setTextColor(getResources().getColor(android.R.color.white));
				alertToast(tokenBean.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			btn_createcompention.setEnabled(true);
			btn_createcompention.setTextColor(getResources().getColor(android.R.color.white));
			alertToast(R.string.error_json);
		}
	}

	/**
	 * Shows a date picker that starts at today; Mark picks which field it sets, and any value
	 * other than "StartTimeMark", including null, is treated as the end date.
	 */
	public void TimeChooseDialog(final TextView ed_time, final String Mark) {
		final AlertDialog dlg = new AlertDialog.Builder(
				CreateCompetitionActivity.this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.calender_dialog);
		btn_dialog_finsh = (Button) window.findViewById(R.id.Finsh);
		final DatePicker datePicker = (DatePicker) window
				.findViewById(R.id.datePicker);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, monthOfYear, dayOfMonth,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {

					}
				});
		btn_dialog_finsh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (Mark == null || !Mark.equals("StartTimeMark")) {
					// getMonth is zero-based, so 1 is added; EndTime is assigned before validation
					// because compareTime reads the field, and the label only changes and the
					// dialog only closes when the check passes.
					EndTime = String.format("%4d-%02d-%02d",
							datePicker.getYear(), datePicker.getMonth() + 1,
							datePicker.getDayOfMonth());
					if (compareTime()) {
						ed_time.setText(EndTime);
						ed_time.setTextColor(getResources().getColor(
								R.color.TextColorBlack));
						dlg.dismiss();
					}
				} else {
					StartTime = String.format("%4d-%02d-%02d",
							datePicker.getYear(), datePicker.getMonth() + 1,
							datePicker.getDayOfMonth());

					// Rejects a start date earlier than today; an equal date is allowed because
					// checkStartTime only reports strict precedence.
					if (checkStartTime(LUtils.getFormatCurrentDate("yyyy-MM-dd"), StartTime)) {
						
						alertToast("大赛开始时间不能早于当前");

					} else if (!tv_end_time.getText().toString().equals("最长为一年，选择后不能更改") && checkStartTime(StartTime, EndTime)) {
						alertToast("大赛结束时间不能早于开始时间");
					} else {

						ed_time.setText(StartTime);
						dlg.dismiss();
					}

				}
			}
		});

	}

	/**
	 * Highlights the chosen capital option and derives CreateMoney from its label by keeping the
	 * text before 万 and appending four zeros; a label reading 50万 yields "500000".
	 */
	public void SetColor(TextView tv) {
		ClearColor();
		tv.setTextColor(getResources().getColor(R.color.TextColorWhite));
		tv.setBackgroundResource(R.drawable.click_start_money);
		String Money = tv.getText().toString();
		String[] money = Money.split("万");
		CreateMoney = money[0] + "0000";

	}

	/**
	 * Resets all four options to the unselected look, so only one appears selected after SetColor.
	 */
	public void ClearColor() {
		tv_ten_thousand.setBackgroundResource(R.drawable.start_money);
		tv_fifty_thousand.setBackgroundResource(R.drawable.start_money);
		tv_hundred_thousand.setBackgroundResource(R.drawable.start_money);
		tv_thousand_thousand.setBackgroundResource(R.drawable.start_money);
		tv_ten_thousand.setTextColor(getResources().getColor(
				R.color.bgBlackColor_63));
		tv_fifty_thousand.setTextColor(getResources().getColor(
				R.color.bgBlackColor_63));
		tv_hundred_thousand.setTextColor(getResources().getColor(
				R.color.bgBlackColor_63));
		tv_thousand_thousand.setTextColor(getResources().getColor(
				R.color.bgBlackColor_63));
	}

	/**
	 * 修改头像
	 */
	private void showHeadPopupwindow() {
		// 显示窗口
		menuWindow.showAtLocation(CreateCompetitionActivity.this
						.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

		// 设置背景变暗
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity behind the popup; the dismiss listener set in initListener restores
		// alpha to 1.
		params.alpha = 0.4f;
		getWindow().setAttributes(params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only cancelled results are skipped; any other result code is handled.
		if (resultCode != RESULT_CANCELED) {// 如果操作没有取消
			switch (requestCode) {
				case REQUESTCODE_PICK:// 直接从相册获取
					// Gallery results are converted to a file path so the crop step can build a
					// file or FileProvider URI from it.
					Uri uri = data.getData();
					String selectedImagePath = FileUtils.getPath(
							CreateCompetitionActivity.this, uri);
					startPhotoZoom(Uri.fromFile(new File(selectedImagePath)));
					break;
				case REQUESTCODE_TAKE:// 调用照相机
					// The camera stores its image at the EXTRA_OUTPUT path given in itemsOnClick,
					// and the crop step reads it from there.
					File temp = new File(PHOTO_DIR, "headImage.jpg");
					startPhotoZoom(Uri.fromFile(temp));
					break;
				case REQUESTCODE_CUTTING:// 取得裁剪后的图片
					setPicToView();
					break;
			}
		}
	}

	public void startPhotoZoom(Uri uri) {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		// Crop output always goes to grouplogoImage.jpg, so each new crop replaces the previous
		// one, and setPicToView reads from this path.
		mCacheFile = new File(PHOTO_DIR,
				"grouplogoImage.jpg");
		Uri outputUri = Uri.fromFile(new File(
				mCacheFile.getPath()));
		String url = FileUtils.getPath(
				CreateCompetitionActivity.this, uri);
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From N onward the source is shared through FileProvider with a read grant; from KitKat
		// to N it is rebuilt as a file URI from the resolved path; earlier versions use the URI as
		// given.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri imageUri = FileProvider.getUriForFile(CreateCompetitionActivity.this,
	                "com.tech.galvetec.fileprovider", new File(url));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra("noFaceDetection", true);//去除人脸识别
	        intent.setDataAndType(imageUri, "image/*");
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
			intent.setDataAndType(Uri.fromFile(new File(url)),"image/*");
		}else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 190);
		// Asks for a square 190×190 crop, matching the 1:1 aspect ratio above.
		intent.putExtra("outputY", 190);
		intent.putExtra("scale", true);
		intent.putExtra("output", outputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// Request code 2 is REQUESTCODE_CUTTING, which sends the result to setPicToView.
		startActivityForResult(intent, 2);
	}

	// 将进行剪裁后的图片显示到UI界面上
	private void setPicToView() {
		// Storing the local path makes the next submission run the token and upload chain; the
		// preview replaces the upload placeholder.
		picturePath = mCacheFile.getAbsolutePath();
		Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
		lin_update_grouplogo.setVisibility(View.GONE);
		iv_creategroup_logo.setVisibility(View.VISIBLE);
		iv_creategroup_logo.setImageBitmap(bitmap);

	}
}
