/*
 * Holds three deviation values keyed 10, 30 and 365, all set together in the constructor and
 * changeable through setters.
 */
package com.quanorio.tougu.bean;

public class ZhenguDeviationBean {
	
	private double dev10;
	private double dev30;
	private double dev365;
	
	public ZhenguDeviationBean(double dev10, double dev30, double dev365) {
		this.dev10 = dev10;
		this.dev30 = dev30;
		this.dev365 = dev365;
	}
	
	public double getDev10() {
		return dev10;
	}
	public void setDev10(double dev10) {
		this.dev10 = dev10;
	}
	public double getDev30() {
		return dev30;
	}
	public void setDev30(double dev30) {
		this.dev30 = dev30;
	}
	public double getDev365() {
		return dev365;
	}
	public void setDev365(double dev365) {
		this.dev365 = dev365;
	}
	/**
	 * The printed label reads ZhenguTurnOverBean, not this class's name.
	 */
	@Override
	public String toString() {
		return "ZhenguTurnOverBean [dev10=" + dev10 + ", dev30=" + dev30
				+ ", dev365=" + dev365 + "]";
	}
	
}
