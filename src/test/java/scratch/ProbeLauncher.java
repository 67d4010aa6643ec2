package scratch;

import android.app.Application;

import com.tech.galvetec.Driver;
import com.tech.galvetec.ui.activity.SocialJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)

public class ProbeLauncher {
    @Test
    public void run() {
        SocialJobsTest.signIn(System.getProperty("user", "1001"));
        Application app = RuntimeEnvironment.getApplication();
        Driver d = new Driver(true).lenient();
        d.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        try {
            d.steps(System.getProperty("tap", ""));
            android.view.View decor = d.current().getWindow().getDecorView();
            for (int i = 0; i < 2; i++) {
                decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
                d.settle();
            }
            d.steps(System.getProperty("tap2", ""));
        } finally {
            System.out.println("== Last screen: " + d.current().getClass().getName());
            System.out.print(d.texts());
            android.view.View v = d.byId(System.getProperty("pager", "viewpager"));
            if (v instanceof android.support.v4.view.ViewPager) {
                android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) v;
                System.out.println("PROBE cur=" + p.getCurrentItem() + " scrollX=" + p.getScrollX());
                for (int i = 0; i < p.getChildCount(); i++) {
                    System.out.println("PROBE child " + i + " left=" + p.getChildAt(i).getLeft());
                }
            }
        }
    }
}
