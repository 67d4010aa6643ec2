/*
 * Holds four turnover averages for a stock (today, daily, weekly and monthly), all given at
 * construction.
 */
package com.quanorio.tougu.bean;

public class ZhenguTurnOverBean {
	
	private double dayAvg;//日均换手
	private double weekAvg;//周均换手
	private double monthAvg;//月均换手
	private double todayAvg;//当日换手
	
	/**
	 * The parameter order puts todayAvg first, unlike the field order, so callers must pass
	 * today's value before the daily one.
	 */
	public ZhenguTurnOverBean(double todayAvg, double dayAvg, double weekAvg, double monthAvg) {
		this.todayAvg = todayAvg;
		this.dayAvg = dayAvg;
		this.weekAvg = weekAvg;
		this.monthAvg = monthAvg;
	}

	public double getDayAvg() {
		return dayAvg;
	}
	public void setDayAvg(double dayAvg) {
		this.dayAvg = dayAvg;
	}
	public double getWeekAvg() {
		return weekAvg;
	}
	public void setWeekAvg(double weekAvg) {
		this.weekAvg = weekAvg;
	}
	public double getMonthAvg() {
		return monthAvg;
	}
	public void setMonthAvg(double monthAvg) {
		this.monthAvg = monthAvg;
	}
	public double getTodayAvg() {
		return todayAvg;
	}
	public void setTodayAvg(double todayAvg) {
		this.todayAvg = todayAvg;
	}
	/**
	 * Leaves out todayAvg.
	 */
	@Override
	public String toString() {
		return "ZhenguTurnOverBean [dayAvg=" + dayAvg + ", weekAvg="
				+ weekAvg + ", monthAvg=" + monthAvg + "]";
	}
	
}
