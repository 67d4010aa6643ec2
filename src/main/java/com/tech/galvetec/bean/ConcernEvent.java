/*
 * Event object whose message is fixed at construction and read through getMsg.
 */
package com.tech.galvetec.bean;

/**
 * 关注注解总
 * 
 * @ClassName: ConcernEvent
 *
 */
public class ConcernEvent {
	private String eventMsg;
	public ConcernEvent(String msg) {
		this.eventMsg = msg;
	}
	public String getMsg() {
		return this.eventMsg;
	}
}
