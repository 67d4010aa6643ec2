/*
 * Hosts the fragment named by the fragment intent of a KhDataBean passed as the "data" parcelable
 * extra, shown in fl_camera and reusing EssenceKhActivity's layout. It requests no permissions
 * itself: OpenAccountActivity checks them before starting it.
 */
package cn.com.solrinix.kaihu.activity;

import android.os.Bundle;

import cn.com.solrinix.kaihu.BaseFragmentActivity;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.sdk.kaihu.R;

public class RecordVideoActivity extends BaseFragmentActivity {
    private KhDataBean mKhDataBean;
    private BaseFragmentIntent mFragmentIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essence_kh);
        // Needs a starting intent with extras, since the extras are read without a null check.
        mKhDataBean = getIntent().getExtras().getParcelable("data");
        showFragment();

    }

    private void initFragmentIntent() {
        mFragmentIntent = getFragmentIntent();
    }

    private BaseFragmentIntent getFragmentIntent() {
        return mKhDataBean.getFragmentIntent();
    }

    private void showFragment() {
        initFragmentIntent();
        // Swaps in the bean's fragment as soon as the activity is created, with no permission
        // step.
        ChangeFragment(R.id.fl_camera, mFragmentIntent);
    }
}
