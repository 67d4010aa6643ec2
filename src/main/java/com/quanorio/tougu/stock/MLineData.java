/*
 * Holds one chart point as plain getters and setters; every field starts at 0 and the object is
 * Serializable.
 */
package com.quanorio.tougu.stock;

import java.io.Serializable;

public class MLineData implements Serializable 
{
	private float pxChg = 0;
	private float pxChgRadio = 0;
	private int date = 0;
	/**
	 * MLineDiagram compares this value in setRealTimeData to choose between adding a new point and
	 * overwriting items[0], and formats it with Function.convertTime for the time labels.
	 */
	private int time = 0;
	private float price = 0;
	private float avgPrice = 0;
	
	public MLineData(){}

	public float getPxChg() {
		return pxChg;
	}

	public void setPxChg(float pxChg) {
		this.pxChg = pxChg;
	}

	public float getPxChgRadio() {
		return pxChgRadio;
	}

	public void setPxChgRadio(float pxChgRadio) {
		this.pxChgRadio = pxChgRadio;
	}

	public int getDate()
    {
      return date;
    }

    public void setDate(int value)
    {
      date = value;
    }

    public int getTime()
    {
      return time;
    }

    public void setTime(int value)
    {
      time = value;
    }

    public float getPrice()
    {
      return price;
    }

    public void setPrice(float value)
    {
      price = value;
    }

    public float getAvgPrice()
    {
      return avgPrice;
    }

    public void setAvgPrice(float value)
    {
      avgPrice = value;
    }
}
