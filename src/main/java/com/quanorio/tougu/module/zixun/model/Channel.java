/*
 * Holds one row of the channel editor: an item type (1 to 4, as the class comment maps them), a
 * title and a channel id, all set at construction; afterwards only the type (by setter) and the
 * public title can change.
 */
package com.quanorio.tougu.module.zixun.model;

/**
 * 频道。itemType: 1 我的频道栏, 2 其他频道栏, 3 我的频道, 4 其他频道。
 */
public class Channel {

    private int itemType;
    public String Title;
    private String channelId;

    public Channel(int itemType, String title, String channelId) {
        this.itemType = itemType;
        this.Title = title;
        this.channelId = channelId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getChannelId() {
        return channelId;
    }
}
