package com.talrinex.futures.common;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide工具类
 */
public class GlideUtils {

    /**
     * 直接加载网络图片到ImageView上
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageView(Context context, String url , ImageView into){
        // Glide.with binds the load to the context's lifecycle. Passing an already destroyed
        // Activity makes Glide throw.
        Glide.with(context)
                .load(url)
                .into(into);
    }
    /**
     * 加载网络图片缩略图, 用0.1f的缩略图尺寸来显示图片
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewThumbnail(Context context,  String url, ImageView into){
        // A copy at 10% of the target size shows first. For example a 500x500 view gets a 50x50
        // preview until the full image arrives.
        Glide.with(context)
                .load(url)
                .thumbnail(0.1f)
                .into(into);
    }
    /**
     * 加载网络图片，按指定尺寸显示
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView into){
        // override fixes the decoded pixel size whatever the view size is; centerCrop fills that
        // size and crops the overflow.
        RequestOptions requestOptions = new RequestOptions()
                // 指定图片的尺寸
                .centerCrop()
                .override(width, height);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }
    /**
     * 加载网络图片，设置成圆角,这里就用到了咱们的 CornersTranform 类
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadCornerImageView(Context context, String url, ImageView into, int corner){
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new CornersTranform(context,corner));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }


    /**
     * 加载网络图片，设置成圆形
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadCircleImageView(Context context, String url, ImageView into){
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .circleCrop();
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }

    /**
     * 加载网络图片，设置加载中的默认图片序列和加载错误的情况
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewLoading(Context context, String url, ImageView into, int loadingImg, int errorImg){
        // Both arguments are drawable resource ids; the error image also shows when the load
        // fails.
        RequestOptions requestOptions = new RequestOptions()
                // 设置占位图
                .placeholder(loadingImg)
                // 设置错误图片
                .error(errorImg);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }

    /**
     * 加载网络图片，以Gif动图方式加载
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewGif(Context context, String url,  ImageView into){
        // A source that is not a GIF makes the load fail, so the error handling applies.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(into);
    }
    /**
     * 加载网络图片，以静态图片方式加载（Gif只显示第一帧）
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewStaticGif(Context context, String url,   ImageView into){
        // Decodes a bitmap, so an animated GIF shows only its first frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(into);
    }

    /**
     * 加载网络图片，缓存图片的使用,如果想禁用内存缓存，可以使用这个
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewMemoryCache(Context context, String url, ImageView into){

        // Only the memory cache is bypassed; the disk cache still follows the default strategy.
        RequestOptions requestOptions =  new RequestOptions()
                //跳过内存缓存
                .skipMemoryCache(true);


        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }
    /*
    剖析 DiskCacheStrategy ，实现加载磁盘缓存 硬盘缓存，如果想实现不同的效果，需要调用不同条件把 NONE 换成其他属性即可
    DiskCacheStrategy.NONE：表示不缓存任何内容。
    DiskCacheStrategy.DATA：表示只缓存原始图片。
    DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片。
    DiskCacheStrategy.ALL ：表示既缓存原始图片，也缓存转换过后的图片。
    DiskCacheStrategy.AUTOMATIC：表示让 Glide 根据图片资源智能地选择使用哪一种缓存策略（默认选项）。
    */
    public static void loadImageViewDiskCache(Context context, String url, ImageView into){
        // Nothing is written to disk, so every load refetches unless the memory cache still holds
        // the image.
        RequestOptions requestOptions = new RequestOptions()
                // DiskCacheStrategy 配置硬盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }
    /**
     * 加载网络图片，同时禁用内存缓存功能， 硬盘缓存功能,用法与上面类似
     * @param context 上下文
     * @param url   图片地址
     * @param into  放置图片的imageview
     */
    public static void loadImageViewCache(Context context, String url, ImageView into){
        RequestOptions requestOptions  = new RequestOptions()
                // 禁用内存缓存功能
                .skipMemoryCache(true)
                // DiskCacheStrategy 配置硬盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(into);
    }
    /**
     * 清理磁盘缓存 需要在子线程中执行
     * @param context 上下文 (都需要在子线程中执行。)
     */
    public static void clearImageDiskCache(final Context context){

        try {
            // Glide rejects clearDiskCache on the main thread. From the main thread the work moves
            // to a new thread, so this returns before clearing ends, and errors there are not
            // caught here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 清理内存缓存     必须在主线程中进行。
     * @param context 上下文
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            // Glide requires clearMemory on the main thread. Called elsewhere, it throws, the
            // catch only prints the error, and nothing is cleared.
            Glide.get(context).clearMemory();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
