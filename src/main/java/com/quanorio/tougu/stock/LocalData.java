/*
 * Serializable holder for a price snapshot, a list of items and an integer date and time. It
 * starts with an empty PriceData and an empty ArrayList, so the getters return non-null values
 * until a setter passes null.
 */
package com.quanorio.tougu.stock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalData implements Serializable{

	private PriceData priceData = new PriceData();
	private List items = new ArrayList();
	private int date;
	private int time;
	
	public PriceData getPriceData() {
		return priceData;
	}
	public void setPriceData(PriceData priceData) {
		this.priceData = priceData;
	}
	public List getItems() {
		return items;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	
}
