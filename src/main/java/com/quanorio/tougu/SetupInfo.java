/*
 * Holds app-wide settings as static values: a changeable refresh interval, cache cleanup limits,
 * and folder paths for cached images and voices.
 */
package com.quanorio.tougu;

public class SetupInfo {

	public static int autoRefleshTime = 20;  // 自动刷新时间

	/**
	 * The product 10 * 1024 * 1024 evaluates to 10,485,760.
	 */
	public static final long AUTO_CLEAN_CASHE_SIZE = 10 * 1024 * 1024;
	public static final long AUTO_CLEAN_CASHE_NUM = 400;
	public static final String SDCARD_CACHE_IMAGE_FOLDER = "/jrj/tougu/cache/image";// 磁盘图片缓存文件夹
	public static final String SDCARD_VOICE_FOLDER = "/jrj/tougu/voices";
}
