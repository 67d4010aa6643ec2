package com.tech.galvetec.ui.view;

/**
 * 训练营：买卖信号未开通时显示的训练营列表，与首页训练营为同一页面
 */
public class TrainingCampFragment extends HomeTrainCampFragment {
}
