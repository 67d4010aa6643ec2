// Stand-in for TalkingData's analytics agent com.tendcloud.tenddata.TCAgent (not served by Maven Central).
// Page starts and ends are accepted and sent nowhere.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    private TCAgent() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
