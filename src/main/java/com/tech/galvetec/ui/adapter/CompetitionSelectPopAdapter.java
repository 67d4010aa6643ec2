/*
 * Adds nothing to AnalyzeTimeSelectAdapter; rows render the same way, with the row equal to
 * currentTime shown in red.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 赛事筛选弹窗的列表：每行一个筛选项文字，行的位置即筛选类型
 */
public class CompetitionSelectPopAdapter extends AnalyzeTimeSelectAdapter {

    public CompetitionSelectPopAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }
}
