/*
 * Stand-in for the device camera of the account-opening photo screen. There is no camera on the
 * host that runs this project, so the view shows a plain grey frame and "takes" that frame: the
 * picture is a solid image of the view's size, saved as a JPEG at the path asked for and handed
 * to DisplayPicture the way a real capture would be.
 */
package cn.com.solrinix.kaihu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends View {
    /**
     * Which camera the next view uses; set by the photo screen before it creates the view.
     */
    public static boolean isBackCamera = true;

    public interface DisplayPicture {
        /**
         * The captured (compressed) picture and its JPEG bytes, or null and false on failure.
         */
        void dispalyPicture(Bitmap bitmap, boolean hasSucess, byte[] data);
    }

    private DisplayPicture mDisplayPicture;
    private final int mFrameColor;

    public CameraView(Context context) {
        super(context);
        mFrameColor = isBackCamera ? Color.DKGRAY : Color.GRAY;
        setBackgroundColor(mFrameColor);
    }

    public void setDisplayPicture(DisplayPicture displayPicture) {
        mDisplayPicture = displayPicture;
    }

    public void takePicture(String path) {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(mFrameColor);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] data = baos.toByteArray();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(data);
        } catch (IOException e) {
            bitmap = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (mDisplayPicture != null) {
            if (bitmap != null) {
                mDisplayPicture.dispalyPicture(bitmap, true, data);
            } else {
                mDisplayPicture.dispalyPicture(null, false, null);
            }
        }
    }
}
