/*
 * Adds nothing to CommunityPostingAdapter, so its rows bind and behave exactly as that adapter's
 * do.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;

/**
 * 回帖列表：每行与帖子列表相同（头像、昵称、时间、标题、内容、回复/浏览/点赞数），点击打开所回复的帖子
 */
public class CommunityReplyAdapter extends CommunityPostingAdapter {

    public CommunityReplyAdapter(Context context) {
        super(context);
    }
}
