/*
 * Maps linearly between prices and y pixels inside a Rect, with maxPrice at rect.top and minPrice
 * at rect.bottom. The two methods are inverses of each other.
 */
package com.quanorio.tougu.stock;

import android.graphics.Rect;

public class Coordinate
{
	public Coordinate()
	{
	}

	// 通过价格获取Y坐标
	public static float getYCoordinate(Rect rect, float price, float maxPrice, float minPrice){
		float yCoord = 0;	
		float height = rect.height();
		
		// Example: top=0, height=100, max=20, min=10 and price=15 give y=50.
		yCoord = rect.top + height * (maxPrice - price) / (maxPrice - minPrice);
		
		return yCoord;
	}
	
	// 由Y坐标计算值
	public static float getYValue(Rect rect, float yCoord, float maxPrice,
			float minPrice) {
		int height = rect.height();
		float price = (maxPrice - ((maxPrice - minPrice) * (yCoord - rect.top)) / height);
		return price;
	}
}
