/*
 * Static indicator math over float arrays: window highs and lows, SMA, EMA, RSI built on SMA, and
 * a simple moving average. SMA and EMA recurse from the last index toward 0 and are seeded with
 * the last element, and RSI depends on that order. MA instead averages forward windows starting at
 * each index.
 */
package com.quanorio.tougu.stock;

import java.util.Arrays;

public class Formula
{
	/**
	 * 求时间序列上最高值
	 * */
	public static float HHV(int N,int start, float[] values)
	{		
		// Scans N values starting at start, or up to the end if fewer remain. A start equal to the
		// length returns values[0], and an empty array returns 0. Example: N=3, start=1 and values
		// [5,9,2,7] check 9, 2 and 7 and return 9.
		float highValues = 0;
		if(values.length == 0)
		{
			return highValues;
		}
		values = Arrays.copyOf(values, values.length);
		if(start == values.length)
		{
			highValues = values[0];
		}
		else if(values.length - start <= N)
		{
			highValues = -Float.MAX_VALUE;		
			for(int i = start; i < values.length; i++)
			{
				highValues = Math.max(highValues,values[i]);
			}
		}else
		{			
			highValues = -Float.MAX_VALUE;
			for(int i = start; i <= start + N - 1; i++)
			{
				highValues = Math.max(highValues,values[i]);
			}
		}
		return highValues;
	}
	/**
	 * 求时间序列上最低值
	 * */
	public static float LLV(int N,int start, float[] values)
	{		
		// Mirror of HHV using the minimum, with the same window rules. For example, N=2 and
		// start=0 on [4,1,3] return 1.
		float lowValues = 0;
		if(values.length == 0)
		{
			return lowValues;
		}
		values = Arrays.copyOf(values, values.length);
		if(start == values.length)
		{
			lowValues = values[0];
		}
		else if(values.length - start <= N)
		{
			lowValues = Float.MAX_VALUE;		
			for(int i = start; i < values.length; i++)
			{
				lowValues = Math.min(lowValues,values[i]);
			}
		}else
		{			
			lowValues = Float.MAX_VALUE;
			for(int i = start; i <= start + N - 1; i++)
			{
				lowValues = Math.min(lowValues,values[i]);
			}
		}
		return lowValues;
	}
	/**
	 * 返加权(移动)平均
	 * Y=(X*M+Y'* (N-M))/N
	 * */
	public static float[] SMA(int N, int M, float[] x)
	{
		float[] smaValue = new float[x.length];
		if(N - M >= 0 && x.length != 0)
		{
		    // Works from the end toward index 0. The last element seeds the average. With N=3, M=1
		    // and x=[3,6]: sma[1]=6 and sma[0]=(3+2*6)/3=5. If N < M, the result is all zeros.
		    smaValue[x.length - 1] = x[x.length - 1];
			for(int i = x.length-2; i >= 0; i--)
			{			
				smaValue[i] = (M * x[i] + (N - M) * smaValue[i+1])/N;				
			}		
		}else if(x.length != 0)
		{
			smaValue[0] = 0;
		}
		return smaValue;
	}
    /**
     * 计算方法： EMA=(2*当前值+(N-1)*前一EMA值)/(N+1)
     * 本方法从右向左计算(注意，此方法的数组顺序是从后向前计算，取时间序列时，请小心)
     * @param N
     * @param y
     *            数据源
     * @return 计算结果表：index 为序列号, value 为该序列的EMA值
     */
    public static float[] EMA(int N, float[] y) {
		float[] emaValue;

		// Same right-to-left recursion with weight 2/(N+1) on the current value. N=3 and y=[4,8]
		// give ema[1]=8 and ema[0]=(2*8+2*4)/4=6. N=0 or an empty input returns a one-element
		// array holding 0, not an array sized to y.
		if ((N != 0) && (y.length != 0)) {
			emaValue = new float[y.length];
			emaValue[y.length - 1] = y[y.length - 1];
			for (int i = y.length - 2; i >= 0; i--) {
				emaValue[i] = ((N - 1) * emaValue[i + 1] + 2 * y[i]) / (N + 1);
			}
		} else {
			emaValue = new float[1];
			emaValue[0] = 0;
		}
		return emaValue;
	}
    /**
     * RSI1:SMA(MAX(CLOSE-LC,0),6)/SMA(ABS(CLOSE-LC),6)*100;    RSI2:SMA(MAX(CLOSE-LC,0),12)/SMA(ABS(CLOSE-LC),12)*100;
     * RSI3:SMA(MAX(CLOSE-LC,0),24)/SMA(ABS(CLOSE-LC),24)*100;
     * **/
    public static float[] RSI(int N, float[] closeArray)
    {
	float[] maxArray = new float[closeArray.length];
	float[] absArray = new float[closeArray.length];
	if (closeArray.length != 0) {
	maxArray[closeArray.length - 1] = 0;
	absArray[closeArray.length - 1] = 0;
	}
	for (int i = closeArray.length - 2; i >= 0; i--) {
	    // Each difference is taken against index i+1, which is treated as the previous close. The
	    // last element therefore has no predecessor and keeps a difference of 0.
	    maxArray[i] = Math.max(closeArray[i] - closeArray[i + 1], 0);
	    absArray[i] = Math.abs(closeArray[i] - closeArray[i + 1]);
	}

	float[] rsimaxs = Formula.SMA(N, 1, maxArray);
	float[] rsiabss = Formula.SMA(N, 1, absArray);

	float[] rsiarray = new float[closeArray.length];
	for (int i = 0; i < closeArray.length; i++)
	{
	    // A zero average absolute move yields 0 instead of a division. Example: N=2 and closes
	    // [12,10] give max [2,0] and abs [2,0]. SMA with M=1 gives [1,0] for both, so the result
	    // is [100,0].
	    if (rsiabss[i] == 0)
	    {
		rsiarray[i] = 0;
	    } else
	    {
		rsiarray[i] = rsimaxs[i] / rsiabss[i] * 100;
	    }
	}
	return rsiarray;
    }
	/**
	 * 求平均值
	 * */
	public static final float[] MA(final int N, final float[] x)
	{

		float[] maValue;
		// Each index i averages x[i] through x[i+N-1]. The last N-1 entries stay 0 because no full
		// window starts there, and N larger than the length gives all zeros. N=2 on [2,4,6] gives
		// [3,5,0]. N<=0 or an empty input returns a single 0.
		if(N > 0 && x.length != 0)
		{
			if(N > x.length)
			{
				maValue = new float[x.length];
				
			}else
			{
				maValue = new float[x.length];
				final int last = x.length;				
				for(int i = 0; i <= last - N; i++)
				{
					maValue[i] = 0;
					for(int j = 0;j < N; j++){
						maValue[i] += x[i + j];
					}				
					maValue[i] /= N;				
				}
			}
		}else
		{
			maValue = new float[1];
			maValue[0] = 0;
		}
		return maValue;		
	}
}
