/*
 * Encodes a recorded video as Base64 by reading the whole file into memory and encoding it without
 * line breaks. Memory use grows with the file, since the encoded string is roughly four thirds of
 * its size on top of the raw bytes.
 */
package cn.com.solrinix.kaihu.h5request;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoBean extends BaseMultimediaBean {

    public VideoBean(String multimediaPath) {
        super(multimediaPath);
    }

    @Override
    public String getmMultimediaBase64() {
        return getVideoToBase64();
    }


    private String getVideoToBase64() {
        String videoStr = "";
        FileInputStream fis = null;
        ByteArrayOutputStream bout = null;
        try {
            byte[] buf = new byte[1024];
            fis = new FileInputStream(mMultimediaPath);
            bout = new ByteArrayOutputStream();
            int num = 0;
            // read returns -1 at end of file. Only the num bytes actually read are copied, since
            // the last chunk may be shorter than 1024.
            while ((num = fis.read(buf)) != -1) {
                bout.write(buf, 0, num);
            }
            bout.close();
            fis.close();
            byte[] videoData = bout.toByteArray();
            videoStr = Base64.encodeToString(videoData, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return videoStr;
    }
}
