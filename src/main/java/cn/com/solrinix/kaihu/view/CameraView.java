/*
 * Stand-in for the device camera of the account-opening photo and video screens. There is no camera on the
 * host that runs this project, so the view shows a plain grey frame and "takes" that frame: the
 * picture is a solid image of the view's size, saved as a JPEG at the path asked for and handed
 * to DisplayPicture the way a real capture would be. A recording is a plain MP4 clip: its ftyp box,
 * then an mdat box that holds one such frame for each second recorded.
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

    private String mClipPath;
    private long mClipStart;

    /** Starts recording a clip to path; stopRecord writes it. */
    public void startRecord(String path) {
        mClipPath = path;
        mClipStart = System.currentTimeMillis();
    }

    /** Writes the clip of the time since startRecord; false when it could not be written. */
    public boolean stopRecord() {
        int seconds = (int) Math.max(1, (System.currentTimeMillis() - mClipStart) / 1000);
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < seconds; i++) {
            byte[] frame = frame(null);
            frames.write(frame, 0, frame.length);
        }
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        int size = 8 + frames.size();
        byte[] mdat = {(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size, 'm', 'd', 'a', 't'};
        try (FileOutputStream out = new FileOutputStream(mClipPath)) {
            out.write(ftyp);
            out.write(mdat);
            frames.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** One JPEG frame of the view's size; the bitmap goes to holder[0] when a holder is given. */
    private byte[] frame(Bitmap[] holder) {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(mFrameColor);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        if (holder != null) {
            holder[0] = bitmap;
        }
        return baos.toByteArray();
    }

    public void takePicture(String path) {
        Bitmap[] holder = new Bitmap[1];
        byte[] data = frame(holder);
        Bitmap bitmap = holder[0];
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
