// Part of the stand-in for the pull-to-refresh library extras.com.handmark.pulltorefresh.library (not served by Maven
// Central): the row shown while pulling (pull / release hint) and while refreshing (a spinner and a loading hint).
package extras.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout {
    private final boolean start;
    private final ProgressBar progress;
    private final TextView label;

    LoadingLayout(Context context, boolean start) {
        super(context);
        this.start = start;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (20 * density);
        addView(progress, new LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding((int) (8 * density), 0, 0, 0);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPulled(false);
    }

    void setPulled(boolean pastThreshold) {
        progress.setVisibility(GONE);
        if (start) {
            label.setText(pastThreshold ? "松开刷新" : "下拉刷新");
        } else {
            label.setText(pastThreshold ? "松开加载" : "上拉加载更多");
        }
    }

    void setRefreshing() {
        progress.setVisibility(VISIBLE);
        label.setText(start ? "正在刷新…" : "正在加载…");
    }
}
