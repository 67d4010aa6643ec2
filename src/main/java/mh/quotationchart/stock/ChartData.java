/*
 * Holds only nested enum types and one name table describing chart themes, diagram periods,
 * main-chart guides, sub-chart guides and a three-way right setting; the outer class has no fields
 * of its own.
 */
package mh.quotationchart.stock;

import java.io.Serializable;

public class ChartData implements Serializable {
	public enum ThemeStyle {
		Default_Theme, // 默认浅色主题1
		White_Theme; // 纯白色的舒适色主题
	}

	public enum DiagramStyle {
		None, // 没有定义类型
		KLine_Day, // 日K线
		KLine_One_Minute, // 一分钟K线
		KLine_Five_Minute, // 5分钟K线
		KLine_Fifteen_Minute, // 15分钟K线
		KLine_Half_Hour, // 30分钟K线
		KLine_Hour, // 60分钟K线
		KLine_Week, // 周K线
		KLine_Month, // 月K线
		KLine_Year, // 年K线
		MLine, // 分时图
		FiveMLine, // 五日分时图
		FundLine; // 基金分时图、F10、技术分析（K线图）、五档图
	}

	public enum MainDiagramGuide implements Serializable {
		None, MA, XYZB, CJDX, QSYP, JYCZ, GDTY, PRESSUSRE
	};
	
	/**
	 * Eight labels for the eight MainDiagramGuide constants, matched by position; adding or
	 * reordering a constant without editing this array shifts every later label.
	 */
	public static final String[] MainDiagramGuideName=new String[]{"未知","MA均线","小奕指标","超级短线","趋势分析","Z点操盘", "拐点预判", "压力支撑"};
	
	public enum GuideStyle implements Serializable {
		VOLUMN, HISTORYTENDENCY, MACD, KDJ, RSI, BIAS, DMI, WR, BOLL, SAR, XYZB, CPLZ, MACDYX, KDJYX
	};


	public enum RightStyle {
		rsNone, rsBack, rsPrior
	}
}
