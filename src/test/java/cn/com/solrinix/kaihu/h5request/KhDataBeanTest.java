package cn.com.solrinix.kaihu.h5request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragmentIntent;
import cn.com.solrinix.kaihu.permissions.PermissionsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KhDataBeanTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoRequestAsksForVideoPermissionsAndGetsDefaultTextsThroughAParcel() {
        KhDataBean bean = new KhDataBean("{\"callback\":\"onVideo\",\"type\":\"video\",\"direction\":\"front\"}", context);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KhDataBean copy = KhDataBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(copy.getFragmentIntent() instanceof RecordVideoFragmentIntent);
        assertArrayEquals(PermissionsManager.VIDEO_PERMISSION, copy.getPerms());
        assertEquals("onVideo", copy.getCallback());
        assertEquals("请用普通话朗读|本人自愿开户", copy.getVideoText());
        assertTrue(copy.getTipsText().length() > 0);
        assertEquals(false, copy.getIsBehindCameraDirection());
        assertTrue(copy.multimediaBeanFactoryCreate("/x.mp4") instanceof VideoBean);
    }

    @Test(expected = KhDataBean.KhDataArgumentException.class)
    public void requestWithoutTypeIsRefused() {
        new KhDataBean("{\"callback\":\"onPhoto\"}", context);
    }
}
