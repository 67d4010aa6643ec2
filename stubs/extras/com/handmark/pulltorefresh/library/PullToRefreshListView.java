// Part of the stand-in for the pull-to-refresh library extras.com.handmark.pulltorefresh.library (not served by Maven
// Central): a pull-to-refresh ListView. Like the library it replaces, the list holds a loading row as its header (so
// the adapter's rows start at position 1) and one as its footer; they show while a refresh from that end runs.
package extras.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    private LoadingLayout innerHeader;
    private LoadingLayout innerFooter;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.setId(android.R.id.list);
        FrameLayout header = new FrameLayout(context);
        innerHeader = new LoadingLayout(context, true);
        innerHeader.setVisibility(GONE);
        header.addView(innerHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.addHeaderView(header, null, false);
        FrameLayout footer = new FrameLayout(context);
        innerFooter = new LoadingLayout(context, false);
        innerFooter.setVisibility(GONE);
        footer.addView(innerFooter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.addFooterView(footer, null, false);
        return list;
    }

    @Override
    protected boolean showInnerLoading(Mode which, boolean show) {
        LoadingLayout layout = which == Mode.PULL_FROM_END ? innerFooter : innerHeader;
        if (show) {
            layout.setRefreshing();
        }
        layout.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            ListView list = getRefreshableView();
            list.setSelection(which == Mode.PULL_FROM_END ? list.getCount() - 1 : 0);
        }
        return true;
    }
}
