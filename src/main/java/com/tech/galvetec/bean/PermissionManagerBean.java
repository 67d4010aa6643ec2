package com.tech.galvetec.bean;

public class PermissionManagerBean{
     //未输入               未设置                 已设置
	public String is_open;//是否开启认证            0		1       2
	public String group_id; //  	组id
	public String name; //  	组名
	public String reg_question; //  	问题
	public String reg_answer; //  	答案
	public String question_privacy;// 是否是隐私 验证问题 0.是 1。否
}
