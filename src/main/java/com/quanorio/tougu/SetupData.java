package com.quanorio.tougu;

import com.quanorio.tougu.utils.Function;

import java.io.Serializable;

/**
 * The quote refresh settings, in seconds (0 is manual refresh), kept in the file SetupFilePath.
 */
public class SetupData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The settings file; set by Directories.init, read by getInstance. */
	public static String SetupFilePath;

	private static SetupData sInstance;

	private int freshFrequency = 15;
	private int wifiFreshFrequency = 5;

	public static synchronized SetupData getInstance() {
		if (sInstance == null) {
			Object saved = Function.deserialize(SetupFilePath);
			sInstance = saved instanceof SetupData ? (SetupData) saved : new SetupData();
		}
		return sInstance;
	}

	public int getFreshFrequency() {
		return freshFrequency;
	}

	public void setFreshFrequency(int freshFrequency) {
		this.freshFrequency = freshFrequency;
	}

	public int getWifiFreshFrequency() {
		return wifiFreshFrequency;
	}

	public void setWifiFreshFrequency(int wifiFreshFrequency) {
		this.wifiFreshFrequency = wifiFreshFrequency;
	}
}
