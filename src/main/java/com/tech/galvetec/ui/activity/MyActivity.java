/*
 * Opens MainActivity with go_home_show set to 1 as soon as it is created, and reports each
 * lifecycle callback to DotActivityLifeCycleManager right after the framework call.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tech.galvetec.MainActivity;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation is reported before MainActivity is launched, so the manager has seen this
        // activity by then.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("go_home_show", 1);
        // This activity does not finish itself, so it stays in the back stack below MainActivity.
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
