package cn.com.solrinix.kaihu.camera;

/**
 * Results of a photo or video capture, handed back to the page.
 */
public interface IMultimediaFinsh {
    /**
     * A photo or confirmed video at path, or null when nothing was taken.
     */
    void onMultimediaFinsh(String path, boolean isSucess);

    void onVoidFinsh(String msg, boolean isSuccuss);

    void onFinish(String msg, String videoOutPutPath);
}
