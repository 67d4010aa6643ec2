package com.quanorio.tougu.event;

import com.quanorio.tougu.JrjTalrinexUserInfo;

/**
 * Posted on the EventBus when the host app's user changes: type 1 carries the user after a log-in
 * (or asks the screens to read it again when it carries none), type 2 says the user bound an
 * account.
 */
public class ZSRefreshEvent {

	private final int type;
	private final JrjTalrinexUserInfo talrinexUserInfo;

	public ZSRefreshEvent(int type) {
		this(type, null);
	}

	public ZSRefreshEvent(int type, JrjTalrinexUserInfo talrinexUserInfo) {
		this.type = type;
		this.talrinexUserInfo = talrinexUserInfo;
	}

	public int getType() {
		return type;
	}

	public JrjTalrinexUserInfo getTalrinexUserInfo() {
		return talrinexUserInfo;
	}
}
