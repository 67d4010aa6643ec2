/*
 * Drives a ChannelAdapter inside a four-column RecyclerView built in a Robolectric activity,
 * tapping bound item views and checking how channels move between the user's list and the other
 * list. The list fed in has five entries: a header of type 1, two picked channels of type 3, a
 * header of type 2 and one unpicked channel of type 4. Out of edit mode, a tap on a picked channel
 * reports its id through onIntoChannel, and a tap on an unpicked one moves it into the picked
 * list. After the header's edit button is clicked, taps on picked channels move them out instead,
 * except the first.
 */
package com.quanorio.tougu.module.zixun.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quanorio.tougu.module.zixun.listener.OnChannelDragListener;
import com.quanorio.tougu.module.zixun.model.Channel;
import com.renroren.jrjsdkdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The channel editor grid of the news screen: what a tap does in and out of edit mode. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {

    /**
     * Backing list shared with the adapter; the tests read it after taps to see where items were
     * moved and which item types they were given.
     */
    private final List<Channel> data = new ArrayList<>();
    /**
     * Channel ids reported through onIntoChannel, in order; it stays empty whenever a tap edits
     * the lists rather than opening a channel.
     */
    private final List<String> entered = new ArrayList<>();
    private ChannelAdapter adapter;
    private RecyclerView recyclerView;
    private int customClicks;

    @Before
    public void setUp() {
        data.add(new Channel(1, "切换栏目", "my_channel"));
        data.add(new Channel(3, "头条", "smart_top_news"));
        data.add(new Channel(3, "快讯", "quick_flash"));
        data.add(new Channel(2, "点击添加更多栏目", "other_channel"));
        data.add(new Channel(4, "美股", "meigu"));
        adapter = new ChannelAdapter(data, "quick_flash");
        adapter.setCustomOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customClicks++;
            }
        });
        adapter.setOnChannelDragListener(new OnChannelDragListener() {
            @Override
            public void onItemMove(int starPos, int endPos) {
            }

            @Override
            public void onStarDrag(BaseViewHolder viewHolder) {
            }

            @Override
            public void onIntoChannel(String channelID) {
                entered.add(channelID);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        layout();
    }

    /**
     * Measures and lays out the grid at a fixed 800 by 1600 so the adapter binds view holders for
     * the positions; without it findViewHolderForAdapterPosition would return null.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 800, 1600);
    }

    /**
     * Clicks the bound item at an adapter position, then lays out again so the holders follow
     * positions shifted by the move.
     */
    private void tap(int position) {
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout();
    }

    /**
     * Space-separated ids; trim drops the trailing space, so an empty list gives "".
     */
    private static String ids(List<Channel> channels) {
        StringBuilder sb = new StringBuilder();
        for (Channel channel : channels) {
            sb.append(channel.getChannelId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void outOfEditModeMyChannelOpensAndOtherChannelJoinsTheEndOfMine() {
        tap(2);
        assertEquals("[quick_flash]", entered.toString());
        assertEquals("smart_top_news quick_flash", ids(adapter.getMyChannelData()));

        // Position 4 is meigu. It ends up last among the picked channels at index 3 with its type
        // changed from 4 to 3, which pushes the other_channel header to index 4.
        tap(4);
        assertEquals("smart_top_news quick_flash meigu", ids(adapter.getMyChannelData()));
        assertEquals("", ids(adapter.getOtherChannelData()));
        assertEquals(3, data.get(3).getItemType());
        assertEquals("other_channel", data.get(4).getChannelId());
    }

    @Test
    public void inEditModeMyChannelMovesToTheOtherListButTheFirstStays() {
        // The edit button sits in the header row at position 0; its click must reach the custom
        // listener exactly once and switch the adapter into edit mode.
        recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit).performClick();
        layout();
        assertEquals(1, customClicks);

        // Position 1 is smart_top_news, the first picked channel, so the lists are unchanged.
        tap(1);
        assertEquals("smart_top_news quick_flash", ids(adapter.getMyChannelData()));
        // quick_flash goes to the front of the other list, ahead of meigu, and no onIntoChannel
        // call is made.
        tap(2);
        assertEquals("smart_top_news", ids(adapter.getMyChannelData()));
        assertEquals("quick_flash meigu", ids(adapter.getOtherChannelData()));
        assertEquals(0, entered.size());
    }
}
