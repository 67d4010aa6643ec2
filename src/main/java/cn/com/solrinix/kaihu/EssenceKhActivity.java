/*
 * Hosts one fragment in fl_camera, described by a KhDataBean passed as the "data" parcelable
 * extra. onCreate reads the bean, takes its fragment intent, and then requests the bean's
 * permissions with its tip text. The fragment is swapped in only once those permissions are held.
 * If they are denied, the activity closes.
 */
package cn.com.solrinix.kaihu;

import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.permissions.IPermissionsInterface;
import cn.com.solrinix.sdk.kaihu.R;

public class EssenceKhActivity extends BaseFragmentActivity {
    private String TAG = this.getClass().getSimpleName();
    private KhDataBean mKhDataBean;
    private BaseFragmentIntent mFragmentIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essence_kh);
        // Must run before showFragment, since getFragmentIntent and requestPermission both read
        // mKhDataBean; with no extras it stays null.
        initData(getIntent().getExtras());
        initView();
        showFragment();
    }

    private void showFragment() {
        // The fragment intent is read before the permission request, because the success callback
        // uses the stored field.
        initFragmentIntent();
        checkPermissionAndRelaceFragment();
    }

    private void initFragmentIntent() {
        mFragmentIntent = getFragmentIntent();
    }

    private BaseFragmentIntent getFragmentIntent() {
        return mKhDataBean.getFragmentIntent();
    }

    private void checkPermissionAndRelaceFragment() {
        requestPermission(mKhDataBean.getPerms(), mKhDataBean.getPermissionTips(), new IPermissionsInterface.OnIMCheckPermission() {
            @Override
            public void onCheckPermission(String[] perms) {
                // A bean without a fragment intent leaves the container empty even after the
                // permissions are granted.
                if (mFragmentIntent != null) {
                    ChangeFragment(R.id.fl_camera, mFragmentIntent);
                }
            }

            @Override
            public void onNoPermission() {
                // Denial closes this activity, returning to whichever activity started it.
                finish();
            }
        });
    }

    private void initView() {
    }

    private void initData(Bundle extras) {
        if (extras != null) {
            mKhDataBean = extras.getParcelable("data");
        }
    }


}
