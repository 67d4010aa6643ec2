package com.quanorio.tougu.module.zixun.helper;

import static org.junit.Assert.assertEquals;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.zixun.database.ChannelDao;
import com.quanorio.tougu.module.zixun.model.Channel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The news channels the user picked are kept, in their order, in the channel table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JrjMyApplication.class)
public class ChannelDataHelperTest {

    private static String describe(List<Channel> channels) {
        StringBuilder sb = new StringBuilder();
        for (Channel channel : channels) {
            sb.append(channel.getChannelId()).append(':').append(channel.Title).append(':')
                    .append(channel.getItemType()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The channel table lives in a database the whole JVM shares: the news screens of later tests start anew. */
    @After
    public void forgetTheSavedChannels() {
        new ChannelDao("NewsChannelTable").removeAll();
    }

    @Test
    public void savedChannelsComeBackAsMyAndOtherChannelsInTheirOrder() {
        ChannelDataHelper.LocalNewsChannelProvider provider = new ChannelDataHelper(null, null, null).new LocalNewsChannelProvider();
        provider.saveChannelData(
                Arrays.asList(new Channel(3, "快讯", "quick_flash"), new Channel(3, "头条", "smart_top_news")),
                Arrays.asList(new Channel(4, "美股", "meigu")));
        assertEquals("quick_flash:快讯:3 smart_top_news:头条:3", describe(provider.createSelectedChannels()));
        assertEquals("meigu:美股:4", describe(provider.createUnSelectedChannels()));

        // Saving again replaces the whole table.
        provider.saveChannelData(Arrays.asList(new Channel(3, "美股", "meigu")), null);
        assertEquals("meigu:美股:3", describe(provider.createSelectedChannels()));
        assertEquals("", describe(provider.createUnSelectedChannels()));
    }
}
