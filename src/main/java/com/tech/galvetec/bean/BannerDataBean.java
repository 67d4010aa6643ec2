package com.tech.galvetec.bean;

/**
 * How param1 and param2 are read depends on the value of link_type.
 */
public class BannerDataBean {
	public int link_type;//0不操作 1 跳转链接  2跳转直播间 3跳转讲课中 4跳转图片
	public String param1;//pic_url link_type=1 参数 link URL     link_type=2、3   参数是 room_id
	public String param2;//pic_url link_type=1 参数 跳转app 页面code                 link_type=2、3   参数是 直播间 URL
	public String pic_url;//表示图片URL
}
