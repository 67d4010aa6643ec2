package com.quanorio.tougu.stock;

/**
 * K线控件
 * 
 */

public class Stock {

	/**
	 * 右侧坐标显示的类型
	 */
	public enum RightStyle {

		/**
		 * StockView.getRightStyle returns rsNone by default.
		 */
		rsNone, 
		rsBack, 
		rsPrior
	}

	/**
	 * stockView 的主题
	 * 
	 * 
	 */
	public enum ThemeStyle {
		/**
		 * 默认主题
		 */
		Default_Theme, 
		/**
		 * 白色主题
		 */
		White_Theme
	}

	/**
	 * KLine区域的类型
	 * 
	 * 
	 */
	public enum GuideStyle {
		VOLUMN, MACD, KDJ, RSI, BIAS
	}

	/**
	 * KLine类型，包括日K，日分时，5日等
	 * 
	 * 
	 */
	public enum DiagramStyle {

		/**
		 * None comes first, so its ordinal is 0; inserting constants ahead of others shifts every
		 * later ordinal.
		 */
		None,
		/**
		 * 日K
		 */
		KLine_Day,
		/**
		 * 一分钟K
		 */
		KLine_One_Minute,

		/**
		 * 五分K
		 */
		KLine_Five_Minute,
		/**
		 * 半小时K
		 */
		KLine_Half_Hour,
		/**
		 * 小时K
		 */
		KLine_Hour,
		/**
		 * 周K
		 */
		KLine_Week,
		/**
		 * 月K
		 */
		KLine_Month,
		/**
		 * 年K
		 */
		KLine_Year,
		/**
		 * 日分时
		 */
		MLine,
		/**
		 * 五日分时
		 */
		FiveMLine,
		/**
		 * 资金
		 */
		FundLine
	}

}
