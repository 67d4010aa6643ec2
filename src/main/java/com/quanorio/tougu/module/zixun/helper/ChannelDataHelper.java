/*
 * Configures the channel popup for news channels kept in a local table. Selected channels are read
 * with flag 1 and unselected ones with flag 0, and saving rewrites the whole table. The class
 * supplies its own header texts and registers itself as the click hook that runs after the
 * collapse icon saves.
 */
package com.quanorio.tougu.module.zixun.helper;

import android.content.Context;
import android.view.View;

import com.quanorio.tougu.module.zixun.database.ChannelDao;
import com.quanorio.tougu.module.zixun.model.Channel;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class ChannelDataHelper extends BaseChannelDataHelper implements View.OnClickListener {
    public ChannelDataHelper(Context context,
                             ChannelDataRefreshListenter channelDataRefreshListenter,
                             View showView) {
        super(context, channelDataRefreshListenter, showView);
        // Set in the constructor so a provider exists before showPop reaches generateDatas, which
        // throws without one.
        setChannelProvider(new LocalNewsChannelProvider());
    }



    @Override
    protected Channel createSelectedBarChannel() {
        return new Channel(1, "切换栏目", "my_channel");
    }

    @Override
    protected Channel createUnselectedBarChannel() {
        return new Channel(2, "点击进入更多栏目",
                "other_channel");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_collapse:

                break;
            case R.id.tvEdit:

                break;
        }
    }

    @Override
    protected View.OnClickListener getCustomOnClickListener() {
        // Returns this, so the base collapse handler calls onClick after saving.
        return this;
    }

    @Override
    protected String getTitleText() {
        return "栏目管理";
    }

    public class LocalNewsChannelProvider implements BaseChannelDataHelper.ChannelProvider {
        private ChannelDao dao;
        public LocalNewsChannelProvider() {
            super();
            dao = new ChannelDao("NewsChannelTable");
        }

        @Override
        public List<Channel> createSelectedChannels() {
            return dao.query(1);
        }

        @Override
        public List<Channel> createUnSelectedChannels() {
            return dao.query(0);
        }

        /**
         * Deletes every row, then re-adds both lists, storing each channel's index as its order
         * within its own group. For example, selected [a,b] become (a,1,0) and (b,1,1). A null
         * list writes no rows for that group.
         */
        @Override
        public void saveChannelData(List<Channel> selectedChannels, List<Channel> unselectedChannels) {
            dao.removeAll();
            if (selectedChannels != null) {
                for (int i = 0; i < selectedChannels.size(); i++) {
                    Channel channel = selectedChannels.get(i);
                    dao.add(channel.getChannelId(), channel.Title, 1, i);
                }
            }

            if (unselectedChannels != null) {
                for (int i = 0; i < unselectedChannels.size(); i++) {
                    Channel channel = unselectedChannels.get(i);
                    dao.add(channel.getChannelId(), channel.Title, 0, i);
                }
            }
        }
    }
}
