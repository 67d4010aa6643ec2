// Stand-in for TalkingData's fragment tracker com.tendcloud.dot.DotFragmentManager (analytics SDK, not served by
// Maven Central). The fragments report their views and visibility to it; it sends nothing anywhere.
package com.tendcloud.dot;

import android.os.Bundle;
import android.view.View;

public class DotFragmentManager {
    private DotFragmentManager() {
    }

    public static void onViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void onVisibilityChangedToUser(Object fragment, boolean isVisibleToUser, boolean isHintChange) {
    }
}
