/*
 * Manages one group: opens the member-management and permission screens with the group id, and
 * replaces the group logo. The logo path runs from the popup choice to a camera or gallery
 * activity, then the system crop into mCacheFile. setPicToView then shows the crop and requests an
 * upload token (tag 1106). getTokenDate starts an upload whose callback reaches mHandler, which
 * posts the result with the group id (tag 1071). picturePath carries state across these steps and
 * changes from a file path to callback JSON partway through. onHttpStart opens a progress dialog
 * and each response handler closes it.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.UploadHeadResultBean;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.custom.SelectPicPopupWindow;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.tech.galvetec.utils.LUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;

/**
 * 管理大赛页
 */
public class ManagerCompetitionActivity extends BaseActivity implements
		View.OnClickListener
{
	private Context mContext;
	private RelativeLayout rl_members;//成员管理
	private RelativeLayout rl_permission_setting;//权限设置
	private RelativeLayout rl_permission_grouplogo;//修改群logo
	/**
	 * Group id from the launching intent; it is forwarded to the member and permission screens and
	 * sent with the logo save. It stays null if the extra is absent.
	 */
	private String group_id;
	/**
	 * Logo URL from the intent; setLogo loads nothing when it is null or empty.
	 */
	private String group_logo;
	private ImageView iv_group_logo;
	/* 用来标识请求照相功能的activity */
	private static final int REQUESTCODE_TAKE = 1;
	/* 用来标识请求gallery的activity */
	private static final int REQUESTCODE_PICK = 0;
	/* 用来标识请求裁剪图片后的activity */
	private static final int REQUESTCODE_CUTTING = 2;
	private Bitmap photo;
	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	private Drawable drawable;
	// 头像文件
	private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
	//缓存文件
	private File mCacheFile = new File(PHOTO_DIR, "grouplogoImage.jpg");
	/**
	 * Holds the cropped file's absolute path after setPicToView, then the JSON of the upload
	 * callback info once the upload succeeds, which setAliCallBackDate sends as "picture".
	 */
	private String picturePath = "";
	/**
	 * Message codes for mHandler.what; they share values with the request codes but travel on a
	 * different channel, so they do not clash.
	 */
	private static final int UPDATE_ALIYUN_SUCESS = 1;// 阿里云上传成功
	private static final int UPDATE_ALIYUN_FAILE = 2;// 阿里云上传失败
	private OssService ossService;
	/**
	 * Last upload callback result, read from the message bundle in handleMessage.
	 */
	private OssCallBackResult ossbean;
	private int flag;
	
	@Override
	protected int getContentViewResourceId()
	{
		return R.layout.activity_manager_competition;
	}
	
	@Override
	protected void initUtils()
	{
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, and that null is then passed on
		// unchanged.
		group_id = intent.getStringExtra("group_id");
		group_logo = intent.getStringExtra("group_logo");
	}
	
	@Override
	protected void initView()
	{
		mContext = this;
		// Buttons inside the popup are routed to itemsOnClick, not to this activity's onClick.
		menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
		
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		findViewById(R.id.img_callback).setOnClickListener(this);
		rl_members = (RelativeLayout)findViewById(R.id.rl_members);
		iv_group_logo = (ImageView)findViewById(R.id.iv_group_logo);
		rl_permission_setting = (RelativeLayout)findViewById(R.id.rl_permission_setting);
		rl_permission_grouplogo = (RelativeLayout)findViewById(R.id.rl_permission_grouplogo);
		
		tv_title.setText("管理大赛");
		// Runs after iv_group_logo is looked up, since setLogo displays into it.
		setLogo();
	}
	
	@Override
	protected void initListener()
	{
		rl_members.setOnClickListener(this);
		rl_permission_setting.setOnClickListener(this);
		rl_permission_grouplogo.setOnClickListener(this);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Restores full window opacity, undoing the 0.4 dimming from showHeadPopupwindow;
				// every dismissal, including the one at the top of itemsOnClick, passes through
				// here.
				WindowManager.LayoutParams lp=getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intents;
		switch (view.getId())
		{
			case R.id.rl_members:
				intents = new Intent(mContext,MembersManagerActivity.class);
				intents.putExtra("group_id", group_id);
				startActivity(intents);
				break;
			case R.id.rl_permission_setting:
				Intent intent = new Intent(mContext,PermissionSettingActivity.class);
				intent.putExtra("group_id", group_id);
				startActivity(intent);
				break;
			case R.id.rl_permission_grouplogo:
			showHeadPopupwindow();
				break;
			case R.id.img_callback:
				finish();
				break;
		}
	}

	/**
	 * 获取阿里云token
	 */
	private void getAliToken()
	{
		MyApplication myApp = MyApplication.getApplication();
		
		// "".equals(null) is false, so testing null second still cannot throw; either case stops
		// the upload chain with a toast.
		if("".equals(myApp.getDigitalid())|| null == myApp.getDigitalid())
		{
			// 参数获取异常
			alertToast("参数获取异常");
		}
		else
		{
			// Tag 1106 sends the response to getTokenDate.
			postRequest(1106,Statics.URL_PHP+"getOssToken",
					new BasicNameValuePair("type", "3"),
	        		new BasicNameValuePair("user_id",myApp.getDigitalid())
					);
		}
		
	}
	
	/** 网络请求返回 无网络情况*/
	@Override
	protected void onHttpFailure(int tag) 
	{
		super.onHttpFailure(tag);
		// No request-specific cleanup here; any failed request just toasts and closes the progress
		// dialog.
		alertToast(R.string.error_nonet);
		GalveTecTools.stopProgress();
	}

	/** 请求开始时显示进度框，在 onHttpSuccess 或 onHttpFailure 中关闭*/
	@Override
	protected void onHttpStart(int tag) {
		// Each request shows the dialog; the success and failure handlers both close it.
		GalveTecTools.showProgress(this);
		super.onHttpStart(tag);
	}

	
	/** 接口请求成功了*/
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) 
	{
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		
		switch (tag)
		{
			case 1071:
				try {
					// The response's info is toasted whatever its status, so the server text
					// reports success or failure.
					UploadHeadResultBean resultBean = JSONObject.parseObject(jsonResult, UploadHeadResultBean.class);
					
					alertToast(resultBean.info);
				} catch (Exception e) {
					e.printStackTrace();
					alertToast(R.string.error_json);
				}
				break;
			case 1106:
				getTokenDate(jsonResult);
				break;

		}
	}
	
	/**
	 * 处理阿里STS返回，成功后上传图片
	 * @param jsonResult
	 */
	private void getTokenDate(String jsonResult)
	{
		MyApplication myApp = MyApplication.getApplication();
		
		try
		{
			Gson gson = new Gson();
			// A reply without a data object throws at tokenBean.data below; the catch turns that
			// into the JSON error toast.
			AliTokenBean tokenBean = gson.fromJson(jsonResult, AliTokenBean.class);

			// 成功
			if(0 == tokenBean.status)
			{
				ossService = myApp.initOSS(tokenBean);
				
				// Registers mHandler so the upload result comes back as a Message with what 1 or
				// 2.
				ossService.setCallbackAddress(tokenBean.data.callBackUrl,mHandler);

				// The object key is "<file_dir>/<random UUID>.jpg", so each upload gets a new
				// name. The source is picturePath, which here still holds the cropped file's path.
				ossService.asyncPutImage(tokenBean.data.file_dir+"/"+UUID.randomUUID().toString()+".jpg", picturePath);
			}
			else
			{
				alertToast(tokenBean.info);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
		
	}
	
	/**
	 * 
	 * 1.首先是获取STS，获取成功就上传图片到阿里
	 * 2.回调，上传成功后后台回调给我们一个url
	 * 3.拿到url，然后上传
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				// Any exception in either branch is swallowed, so a malformed callback ends the
				// chain silently.
				switch (msg.what)
				{
					case UPDATE_ALIYUN_SUCESS:
						// 上传成功后执行后续操作
						
						
						if(msg.getData() != null && msg.getData().size() > 0)
						{
							ossbean= (OssCallBackResult)msg.getData().getSerializable("OssCallBackResult");
							
							// From here picturePath holds JSON, not a file path.
							picturePath = new Gson().toJson(ossbean.info);
							setAliCallBackDate();
						}
						
						break;
					case UPDATE_ALIYUN_FAILE:
						alertToast("上传失败");
					break;
					
				}
				
			}
			catch (Exception e)
			{
				
			}
			// Runs after the switch even when the catch was taken.
			super.handleMessage(msg);
		}
	};
	
	/**
	 * 上传成功回调给我们的链接再传过来。
	 */
	private void setAliCallBackDate()
	{
		MyApplication myApp = MyApplication.getApplication();
			
		// Tag 1071's response only raises a toast; the image view already shows the cropped
		// bitmap.
		postRequest(1071,Statics.URL_PHP+"upload_groupLogo",
				new BasicNameValuePair("picture", picturePath),
				new BasicNameValuePair("user_id",myApp.getDigitalid()),
				new BasicNameValuePair("group_id",group_id)
				);
	}
	//显示群logo
		private void setLogo() {
			// TextUtils.isEmpty already covers null and "", so for either the view keeps its
			// layout image.
			if (TextUtils.isEmpty(group_logo) || group_logo.equals("")) {
			}else {
				// Clearing the cache entry first makes the loader fetch the URL again instead of
				// showing a stored copy.
				LUtils.getHeadBitmapUtils(this).clearCache(group_logo);
				LUtils.getHeadBitmapUtils(this)
						//加载中显示的图片
						.configDefaultLoadingImage(R.drawable.default_group_logo)
						//加载失败显示的图片
						.configDefaultLoadFailedImage(R.drawable.default_group_logo)
						.display(iv_group_logo, group_logo);
			}
			
		}
		private void showHeadPopupwindow(){
	        // 显示窗口
	        menuWindow.showAtLocation(this.getWindow().getDecorView(),
	                Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
	        WindowManager.LayoutParams lp=getWindow().getAttributes();
			// Dims the screen behind the popup; the dismiss listener sets alpha back to 1.
			lp.alpha = 0.4f;
			getWindow().setAttributes(lp);
	    }
		
		//处理拍照或从图库获取图片的Intent
		@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // The check below parses as canceled || (not TAKE && not PICK && not CUTTING), because
	        // && binds tighter than ||. Only a non-canceled result for one of the three codes goes
	        // on.
	        super.onActivityResult(requestCode, resultCode, data);
	        //取消（返回）或请求码不是本类发出的，提前返回
	        if (resultCode == RESULT_CANCELED || (requestCode != REQUESTCODE_TAKE
	                && requestCode != REQUESTCODE_PICK) && requestCode != REQUESTCODE_CUTTING) return;

	        switch (requestCode) {
	            //如果是直接从相册获取
	            case REQUESTCODE_PICK:
	                //获取相册数据
	                Uri uri = data.getData();
	                // The gallery URI is resolved to a file path and rewrapped as a file URI
	                // before cropping.
	                String selectedImagePath = FileUtils.getPath(this, uri);
	                startPhotoZoom(Uri.fromFile(new File(selectedImagePath)));
	                break;
	            //如果是调用相机拍照时
	            case REQUESTCODE_TAKE:
	                // The camera wrote to PHOTO_DIR/headImage.jpg via EXTRA_OUTPUT, so data is not
	                // read. The name must match the one in itemsOnClick.
	                File temp = new File(PHOTO_DIR,"headImage.jpg");
	                startPhotoZoom(Uri.fromFile(temp));
	                break;
	            //取得裁剪后的图片
	            case REQUESTCODE_CUTTING:
	                // The crop wrote its output to mCacheFile through EXTRA_OUTPUT.
	                setPicToView();
	                break;
	        }
	    }
		//裁剪图片的调用方法
		//参数：待裁剪图片的uri
		public void startPhotoZoom(Uri uri) {
			// 创建文件夹
			if (!PHOTO_DIR.exists())
			{
				PHOTO_DIR.mkdirs();
			}
			mCacheFile = new File(PHOTO_DIR, "grouplogoImage.jpg");
			Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
			
			// The source is resolved to an absolute path again because the branches below rebuild
			// the URI from it.
			String url=FileUtils.getPath(this, uri);//获取文件绝对路径
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
	        {
				// From Android N, file URIs cannot be handed to another app, so the crop activity
				// gets a FileProvider content URI plus a read grant.
				Uri imageUri = FileProvider.getUriForFile(this,"com.tech.galvetec.fileprovider" , new File(url));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra("noFaceDetection", true);
				intent.setDataAndType(imageUri, "image/*");
			} 
	        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) 
	        {
	        	intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
			}else 
			{
				// Below KitKat the caller's URI is passed as given.
				intent.setDataAndType(uri, "image/*");
			}
	        // 设置裁剪
	        intent.putExtra("crop", "true");
	        // aspectX aspectY 是宽高的比例
	        intent.putExtra("aspectX", 1);
	        // A 1:1 ratio with a 190x190 output gives a square logo.
	        intent.putExtra("aspectY", 1);
	        // outputX outputY 是裁剪图片宽高
	        intent.putExtra("outputX", 190);
	        intent.putExtra("outputY", 190);
	        intent.putExtra("scale", true);
	        
	        // The crop writes to mCacheFile as a file URI, and setPicToView reads that file.
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
	        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	        startActivityForResult(intent, REQUESTCODE_CUTTING);
	    }
		
		// 将进行剪裁后的图片显示到UI界面上
		private void setPicToView() 
		{
			// mCacheFile names the crop output from the start, so a crop result that reaches a
			// recreated screen reads the same file.
			picturePath = mCacheFile.getAbsolutePath();
			
			// A scaled-down bitmap is used for display only; the upload reads the full file at
			// picturePath.
			Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
			
			iv_group_logo.setImageBitmap(bitmap);
			
			// Starts the chain: token request, upload, then the logo save.
			getAliToken();
			
			
		}
		
		// 自定义头像编辑弹出框监听
		private android.view.View.OnClickListener itemsOnClick = new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dismissing first restores the window alpha before another activity starts.
				menuWindow.dismiss();
				switch (v.getId())
				{
					// 拍照
					case R.id.takePhotoText:
						
						if (!PHOTO_DIR.exists()) 
						{
							PHOTO_DIR.mkdirs();// 创建照片的存储目录
						}
						// The fixed name is reused on each capture and must match the
						// REQUESTCODE_TAKE branch of onActivityResult.
						File mCurrentPhotoFile = new File(PHOTO_DIR, "headImage.jpg");
						
	                     Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动camera
	                     if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
	                     {
							// On N and above the camera needs a content URI with a grant to write
							// into this app's file.
							Uri imageUri = FileProvider.getUriForFile(ManagerCompetitionActivity.this, "com.tech.galvetec.fileprovider", mCurrentPhotoFile);
							intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 设置拍摄的照片的存储位置
	                     }
	                     else
	                     {
	                    	 intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));// 设置拍摄的照片的存储位置
	                     }
	                     
	                     startActivityForResult(intentC, REQUESTCODE_TAKE);
						break;
					// 相册选择图片
					case R.id.pickPhotoText:
						
		                // The gallery result comes back as a content URI in data, and
		                // onActivityResult resolves it.
		                Intent pickIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		                startActivityForResult(pickIntent, REQUESTCODE_PICK);
		                
						break;
					case R.id.cancelText:
						menuWindow.dismiss();// 隐藏弹出框
						break;
					default:
						break;
				}
				
			}

		};
		
		
		/**
		 * Save bitmap
		 * 
		 * @param picPath path
		 * @param bm The picture
		 */
		private boolean saveBitmap(String picPath, Bitmap bm)
		{
			// 文件已存在则先删除

			boolean bResult = false;
			// Returns true only if compress, flush and close all finish. Any caught exception,
			// including a NullPointerException from a null bm, leaves false.
			File f = new File(picPath);
			if (f.exists()) 
			{
				f.delete();
			}

			try 
			{
				FileOutputStream out = new FileOutputStream(f);
				// JPEG at quality 100, the highest the encoder accepts.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				bResult = true;
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			catch (NullPointerException e)
			{

			}
			return bResult;
		}
}
