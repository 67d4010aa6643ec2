/*
 * Shows a web page in an embedded WebView with a title bar, an optional share button and image
 * upload from a camera or the gallery. Intent extras supply the title, the start URL and the share
 * settings. The WebView is configured and loaded, then handlers are attached for link
 * interception, downloads, back navigation and file choosing. When the page navigates to the
 * app-store URL from resources, the activity requests account-opening info (tag 1007) instead.
 * Depending on the account status it opens a binding screen, finishes, or requests an H5 opening
 * URL (tag 1031) and loads it into the WebView. File chooser callbacks are held in fields between
 * take() and onActivityResult, which answers whichever one is pending.
 */
package com.galvetec.forex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.GetOpenUrlBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.widiget.ProgressWebView;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.tech.galvetec.utils.LUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonWebViewActivity extends BaseActivity {
	private Context mContext;
	private String title;
	private String url;
	/**
	 * Request code shared by take() and onActivityResult to recognise the chooser's result.
	 */
	private static final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Pending callback from the single-Uri openFileChooser variants. It is set there and answered
	 * and cleared in onActivityResult.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending callback from onShowFileChooser, which expects an array of Uris.
	 */
	private ValueCallback<Uri[]> mUploadCallbackAboveL;
	private Uri imageUriDefault;
	/**
	 * Directory for camera captures; take() creates it on demand.
	 */
	private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
	@Bind(R.id.img_callback)
	ImageView imgCallback;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvShare;
	// 1:显示分享按钮，0：隐藏分享按钮
	private int isShowShare = 0;
	/**
	 * The share texts are read only when the share flag is 1; otherwise they stay null.
	 */
	private String shareTitle;
	private String shareContent;


	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_common_web_view;
	}

	@Override
	protected void initUtils() {
		// These extras must be read before initView, which uses title and url.
		title = getIntent().getStringExtra("commonwebview_title");
		url = getIntent().getStringExtra("commonwebview_url");
		isShowShare = getIntent().getIntExtra("is_show_share_btn",0);
		if (1 == isShowShare){
			shareTitle = getIntent().getStringExtra("commonwebview_share_title");
			shareContent = getIntent().getStringExtra("commonwebview_share_content");
		}
	}

	@Override
	protected void initView() {

		AppManager.getAppManager().addActivity(this);
		mContext = this;
		tvTitle.setText(title);
		// JavaScript, DOM storage and databases are enabled for the loaded pages. LOAD_NO_CACHE
		// makes every load go to the network instead of the cache.
		basewebWebview.getSettings().setJavaScriptEnabled(true);
		basewebWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		basewebWebview.getSettings().setAllowFileAccess(true);
		// The file-URL access setters exist from Jelly Bean on, so they are guarded. On those
		// versions, pages loaded from file URLs may not read other files or other origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			basewebWebview.getSettings().setAllowFileAccessFromFileURLs(false);
			basewebWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		basewebWebview.getSettings().setUseWideViewPort(true); // 可任意比例缩放
		basewebWebview.getSettings().setLoadWithOverviewMode(true); // setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
		basewebWebview.getSettings().setDomStorageEnabled(true);
		basewebWebview.getSettings().setDatabaseEnabled(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {// API19就废弃掉了这个方法
			basewebWebview.getSettings().setDatabasePath(
					"/data/data/" + basewebWebview.getContext().getPackageName() + "/databases/");
		}
		// This only ever makes the button visible. With flag 0 it keeps the visibility the layout
		// gives it.
		if (1 == isShowShare) {
			tvShare.setVisibility(View.VISIBLE);
			tvShare.setText("分享");
		}

		// Loading starts only after all settings above are applied.
		basewebWebview.loadUrl(url);
	}

	@Override
	protected void initListener() {
		basewebWebview.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the app handled the URL. Only the app-store URL
				// is intercepted, and every other link loads in place as usual.
				boolean returnFag = false;
				if (!TextUtils.isEmpty(url)) {
					// 跳转到应用宝时，判断是否已经登录
					if (mContext.getResources().getString(R.string.txt_yingyongbao_url).equals(url)) {
						returnFag =true;	
						// isClicked blocks a second account-info request while one is in flight.
						// onHttpSuccess and onHttpFailure clear it.
						if(!isClicked) {
							isClicked = true;
							MyApplication myApp = MyApplication.getApplication();
							if (myApp.isLogin()) {
								getOpenInfo();
							} else {
								Intent intent = new Intent(mContext, LoginActivity.class);
								startActivity(intent);
							}
						}
					}
				}
				return returnFag;
			}
		});
		// Downloads are not handled in the WebView; the URL goes to whatever app handles
		// ACTION_VIEW for it.
		basewebWebview.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		basewebWebview.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Back is handled. It steps back in page history and consumes
				// the event. With no history it returns false, so the activity's normal back
				// handling closes the screen.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (basewebWebview.canGoBack()) {
							basewebWebview.goBack();
							return true;
						}
					}
				}
				return false;
			}
		});
		// onShowFileChooser serves Lollipop and later, and the openFileChooser overloads are the
		// hooks older WebViews call. Each one stores its callback and opens the picker. Returning
		// true commits the app to calling filePathCallback later.
		basewebWebview.setWebChromeClient(new WebChromeClient() {
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				mUploadCallbackAboveL = filePathCallback;
				take();
				return true;
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {

				mUploadMessage = uploadMsg;
				take();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

				mUploadMessage = uploadMsg;
				take();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

				mUploadMessage = uploadMsg;
				take();
			}
		});
	}
	
	/**
	 * The reply arrives in onHttpSuccess under tag 1031 and is loaded by setH5OpenData.
	 */
	private void getH5OpenUrl() {
		MyApplication myApp = MyApplication.getApplication();
        postRequest(1031, ApiUrl.MY_BASE_URL + "create_h5url", new Param("action", "register"), new Param("user_id", myApp.getDigitalid()));
	}

	/**
	 * 获取开户信息
	 */
	private void getOpenInfo() {
		// The progress dialog shown here is closed in both onHttpSuccess and onHttpFailure.
		GalveTecTools.showProgress(this);
		MyApplication myApp = MyApplication.getApplication();
		postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info", new Param("user_id", myApp.getDigitalid()));
	}
	
	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		// Clearing the guard lets the user tap the app-store link again after a failed request.
		isClicked = false;
		alertToast(R.string.error_nonet);
		GalveTecTools.stopProgress();
	}
	
	// 防重复提交
	private boolean isClicked = false;
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		isClicked = false;
		// Tag 1007 is handled fully inside its case and returns. Only tag 1031 breaks out to reach
		// setH5OpenData; any other tag is ignored.
		switch (tag) {
		case 1007:
			try {
				// 根据account_status进行后续判断
				OpenInfoBean infobean = new Gson().fromJson(jsonResult, OpenInfoBean.class);
				if (infobean.status == 0) {
					// status=0，请求成功，其他处理错误
					if (infobean.data != null) {
						String status = infobean.data.account_status;
						// account_status picks the next step. "0" binds a mobile number first and
						// comes back through onActivityResult with request 1003. "4" stores the
						// MT4 id if present and closes the page.
						if ("0".equals(status)) {
							Intent intent = new Intent(mContext, BindMobNumActivity.class);
							intent.putExtra("isH5Open", infobean.data.sign_type);
							startActivityForResult(intent, 1003);
						} else if ("4".equals(status)) {
							if (!TextUtils.isEmpty(infobean.data.mt4_id)) {
								Utils.saveForexMT4ID(this,infobean.data.mt4_id);
							}
							finish();
						} else if ("0".equals(infobean.data.sign_type)) {
							if ("1".equals(status)) {
								Intent intent = new Intent(mContext,BindRealNameActivity.class);
								mContext.startActivity(intent);
							} else if ("2".equals(status) || "3".equals(status)) {
								Intent intent = new Intent(mContext,OpenForexConfirmActivity.class);
								mContext.startActivity(intent);
							}
						} else {
							getH5OpenUrl();
						}
					} else {
						alertToast(infobean.info);
					}
					
				} else {
					alertToast(infobean.info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
				return;
			}
			return;
		case 1031: 
			break;
		default:
			return;
		}
		setH5OpenData(jsonResult);
	}
	
	/**
	 * 设置H5开户数据
	 * 
	 * @param jsonResult
	 */
	private void setH5OpenData(String jsonResult) {
		GetOpenUrlBean dataBean = null;
		try {
			// A fastjson parse failure returns without showing any message.
			dataBean = JSONObject.parseObject(jsonResult, GetOpenUrlBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Only status 0 with a non-empty data string loads a page, and data is the URL itself.
		// Otherwise the server's info or the JSON error is shown.
		if (dataBean.status == 0) {
			if (!TextUtils.isEmpty(dataBean.data)) {
				basewebWebview.loadUrl(dataBean.data);
			} else {
				alertToast(R.string.error_json);
				return;
			}
		} else {
			alertToast(dataBean.info);
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from BindMobNumActivity, started with request 1003, means binding finished, so
		// the H5 URL is requested next.
		if (requestCode == 1003 && resultCode == 1) {
			getH5OpenUrl();
		}
		// The chooser result is handled only while a callback is still pending.
		if (requestCode == FILECHOOSER_RESULTCODE && (mUploadMessage != null || mUploadCallbackAboveL != null)) {
			// A cancelled pick still delivers null, so the page's file input is not left waiting
			// for an answer.
			if (resultCode != RESULT_OK) {
				if (mUploadCallbackAboveL != null) mUploadCallbackAboveL.onReceiveValue(null);
				if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
				mUploadCallbackAboveL = null;
				mUploadMessage = null;
				return;
			}
			String filePath = "";
			Uri uri;
			// With no returned Uri, the camera wrote to the file that take() named, so that file's
			// path is used. A gallery pick gives a Uri that FileUtils.getPath turns into a path.
			if (data == null || data.getData() == null) {
				// 拍照返回
				filePath = FileUtils.getPath(mContext, imageUriDefault);
			} else {
				uri = data.getData();
				filePath = FileUtils.getPath(mContext, uri);
			}
			Uri result;
			result = Uri.fromFile(new File(filePath));
			if (mUploadCallbackAboveL != null) {
				mUploadCallbackAboveL.onReceiveValue(new Uri[] { Uri.fromFile(new File(filePath)) });
				mUploadCallbackAboveL = null;
			} else if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
			} else {
				mUploadMessage.onReceiveValue(Uri.fromFile(new File(filePath)));
			}
			// Clearing after the answer lets the next chooser request start fresh.
			mUploadMessage = null;
		}
	}

	/**
	 * Prepares a new photo file and opens a chooser over gallery pickers, with each camera app
	 * added as an extra choice. The result returns to onActivityResult under
	 * FILECHOOSER_RESULTCODE.
	 */
	private void take() {
		if (!PHOTO_DIR.exists())
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
		// The name comes from the current millisecond, e.g. forex_12345.jpg when the clock reads
		// 12345, so each call normally gets a new file.
		final File file = new File(PHOTO_DIR,
				"forex_" + String.valueOf(System.currentTimeMillis()) + ".jpg");// 给新照的照片文件命名
		imageUriDefault = Uri.fromFile(file);

		List<Intent> cameraIntents = new ArrayList<Intent>();
		final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final PackageManager packageManager = getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
		// One capture Intent is built per camera activity and pinned to that component, so the
		// chooser lists each camera app separately.
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent i = new Intent(captureIntent);
			i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			i.setPackage(packageName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri imageUri = FileProvider.getUriForFile(mContext, "com.tech.galvetec.fileprovider", file);// 通过FileProvider创建一个content类型的Uri
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			} else {
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageUriDefault);
			}
			cameraIntents.add(i);
		}
		final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
		// The camera Intents appear as extra entries alongside the gallery pickers.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[] {}));
		startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the superclass teardown. The field is then nulled so no
		// reference to the destroyed view remains.
		basewebWebview.destroy();
		super.onDestroy();
		basewebWebview = null;
	}

	@OnClick({R.id.img_callback, R.id.tv_right})
	public void onClick(View view){
		// The back image closes the page. The right text shares using the start url, not the page
		// currently shown.
		switch (view.getId()){
			case R.id.img_callback:
				finish();
				break;
			case R.id.tv_right:
				LUtils.shareShow(this, shareTitle, shareContent, url);
				break;
		}
	}

	@Bind(R.id.baseweb_webview)
	ProgressWebView basewebWebview;
}
