/*
 * Holds a list of per-user timestamp entries and does not extend BaseReasultBean.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class OneDayBean{

	public List<DataBean> data;
	public static class DataBean{
		public String userid;
		public String lastStopCompeTime;	//上次停止时间时间戳
		public String lastStopPushTime;		
	}
}
