/*
 * Uploads local image files to an OSS bucket and reports each outcome to a Handler. setImageList
 * records the paths and starts a background thread that gives each one a random key and starts an
 * asynchronous put. Every completion, whether success, local failure or SDK failure, advances a
 * shared counter under the instance lock. Success sends message what=1 with the parsed callback
 * body; failure sends what=2. Both carry isLastImage, which is true once the count equals the
 * total number of paths queued so far. setCallbackAddress should be called before uploading so
 * that the server callback is requested and messages go to the caller's handler.
 */
package com.tech.galvetec.aliyun;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.tools.GalveTecTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class OssService {
    private OSS oss;
    private String bucket;
    private Context mContext;
    private String callbackAddress;
    /**
     * The default handler binds to the looper of the thread that constructs this object;
     * setCallbackAddress replaces it.
     */
    private Handler mHandler = new Handler();
    /**
     * Completions counted across all batches; it is never reset, so it is compared with the
     * cumulative size of piclist.
     */
    private int picnum = 0;
    /**
     * Every path ever queued; only its size is read, as the expected total number of completions.
     */
    private List<String> piclist = new ArrayList<String>();
    private boolean isLastImage;

    public OssService(OSS client, String bucket, Context context) {
        super();
        this.oss = client;
        this.bucket = bucket;
        this.mContext = context;
    }

    public void setCallbackAddress(String callbackAddress, Handler mHandler) {
        this.callbackAddress = callbackAddress;
        this.mHandler = mHandler;
    }

    /**
     * 上传图片列表
     * @param object
     * @param list
     */
    public void setImageList(final String object,List<String> list){
        // A null or empty list starts nothing and sends no message.
        if (list!=null && list.size()>0){
            synchronized (this) {
                piclist.addAll(list);
            }
            // Copying the list keeps the loop independent of later changes the caller makes to its
            // own list.
            final List<String> newList = new ArrayList<String>(list);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i=0;i<newList.size();i++){
                        String s = newList.get(i);
                        if (!TextUtils.isEmpty(s)){
                            // Keys look like "<object>/<random UUID>.jpg", so repeated uploads
                            // never overwrite each other, and ".jpg" is used whatever the file
                            // type.
                            String pucobject = object+"/"+ UUID.randomUUID()+".jpg";
                            asyncPutImage(pucobject, s);
                        } else {
                            // An empty path still counts as a completion, so the total can reach
                            // the list size.
                            countFailure();
                        }
                    }
                }
            }).start();
        }

    }


    /**
     * 上传图片
     *
     * @param object
     * @param localFile
     */
    public void asyncPutImage(String object, String localFile) {
        // An empty key or a missing local file is counted and reported to the handler as a failure.
        if (object.equals("")) {
            countFailure();
            return;
        }
        if (!new File(localFile).exists()) {
            countFailure();
            return;
        }
        // asyncPutObject returns at once; onSuccess and onFailure arrive later on SDK threads.
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        if (callbackAddress != null) {
            // The callback body uses OSS placeholders, which the server fills in before it posts
            // to callbackUrl.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBody",
                            "filename=${object}&size=${size}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}");
                }
            });
        }
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        synchronized (OssService.this) { // uploads answer on several threads: one counts at a time
                        try {
                            // The count advances before the body parses. If parsing throws,
                            // this upload is still counted and reported as a failure.
                            picnum++;
                            // For example, with 3 paths queued, the third completion makes picnum
                            // 3 and isLastImage true; a second batch raises the target before that
                            // point.
                            if(piclist.size() == picnum){
                                isLastImage = true;
                            }else {
                                isLastImage = false;
                            }
                            // A null callback body makes Gson return null, and reading success
                            // then throws into the catch, which reports a failure.
                            OssCallBackResult ossCallBackResult = new Gson().fromJson(result.getServerCallbackReturnBody(), OssCallBackResult.class);
                            // When success is false, a toast is shown and a failure message
                            // reaches the handler.
                            if (ossCallBackResult.success) {
                                Message msg = Message.obtain();
                                // what=1 means success; the Bundle carries the parsed result and
                                // the last-image flag.
                                msg.what = 1;
                                Bundle b=new Bundle();// 存放数据
                                b.putSerializable("OssCallBackResult", ossCallBackResult);
                                b.putBoolean("isLastImage", isLastImage);
                                msg.setData(b);
                                mHandler.sendMessage(msg);
                            }else {
                                GalveTecTools.showToast(mContext, "上传图片失败");
                                sendFailure();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            GalveTecTools.showToast(mContext, "上传图片失败");
                            sendFailure();
                        }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // SDK and network failures are counted the same way as local ones, so the
                        // total still closes.
                        countFailure();
                    }
                });

    }

    /**
     * Sends what=2 with the current isLastImage and does not touch the count; callers hold the
     * instance lock while isLastImage is read.
     */
    private void sendFailure() {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle b=new Bundle();// 存放数据
        b.putBoolean("isLastImage", isLastImage);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Uses the same monitor as the onSuccess block, so counts from setImageList's thread and the
     * SDK callbacks do not race.
     */
    private synchronized void countFailure() {
        picnum++;
        isLastImage = piclist.size() == picnum;
        sendFailure();
    }
}
