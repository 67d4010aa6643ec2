/*
 * Defines the view side of the picture-taking screen, which the presenter uses to set the backdrop
 * and tips, start a capture to a file path, report success or failure, and switch between the
 * capture and upload layouts.
 */
package cn.com.solrinix.kaihu.fragment.takepicture;

import android.graphics.Bitmap;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragmentPresenter;

public interface ITakePicture<T extends IFragmentPresenter> extends IFragment<T> {
	/**
	 * 设置图片背景
	 */
	void setImageViewBackground(int resId);
	
	/**
	 * 设置文字提示内容
	 */
	void setTipsMsgText(String text);
	
	/**
	 * 设置照相机照功能
	 */
	void takePicture(String path);
	
	/**
	 * 拍摄照片功能成功
	 */
	void onTakePictureSucess(Bitmap bitmap);
	
	/**
	 * 拍摄照片失败
	 */
	void onTakePictureFail();
	
	/**
	 * 显示上传图片按钮
	 */
	void showUploadPictureView();
	
	void showTakePictureView();
	/**
	 * 设置图片背景
	 */
	void setImagveBackgroundResource();


}
