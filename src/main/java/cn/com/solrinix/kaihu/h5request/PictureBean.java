/*
 * Encodes a captured image as Base64 for the page. The file is decoded to a bitmap, shrunk by
 * BitmapUtils.compressImage with maxSize, re-encoded as JPEG at quality 90 and Base64 encoded
 * without line breaks. Any failure yields an empty string rather than an exception.
 */
package cn.com.solrinix.kaihu.h5request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.com.solrinix.kaihu.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PictureBean extends BaseMultimediaBean {
    /**
     * Passed to BitmapUtils.compressImage; getCompressImage replaces a value of zero or less with
     * 1024.
     */
    private int maxSize = 1024;

    public PictureBean(String multimediaPath) {
        super(multimediaPath);
    }


    @Override
    public String getmMultimediaBase64() {
        return getImageToBase64();
    }

    /**
     * 将本地图片文件转为base64编码字符串   压缩后的
     */
    public String getImageToBase64() {
        Bitmap bitmap = getCompressImage(mMultimediaPath, maxSize);
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap means decoding or compression failed, so the empty result is returned.
            if (mMultimediaPath != null && bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public Bitmap getCompressImage(String path, int maxSize) {
        File originalFile = new File(path);
        Bitmap result = null;
        try {
            try (FileInputStream in = new FileInputStream(originalFile)) {
                result = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode. Throwing here sends that case
            // to the same catch as a missing file, so the method returns null.
            if (result == null) {
                throw new IOException("Unexpected file not found! " + originalFile.getPath());
            }
            if (maxSize <= 0) {
                maxSize = 1024;
            }
            result = BitmapUtils.compressImage(result, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
