package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.util.Arrays;

public class TechData {
	public int mLineType;
	public int mDefaultColor;
	public int mInvalidValue;
	public int mDataNum;
	public int[] mDatas;
	public int mMaxValume; 
	public int mMinValume;
	public int i_length;
	public boolean parse(byte[] byRet_Data,int nOffset)
	{			
		// The 16-byte header holds line type, default color, invalid value and data count, in that
		// order.
		if (byRet_Data == null || nOffset < 0 || byRet_Data.length - nOffset < 16)
			return false;
		this.mLineType = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		this.mDefaultColor = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		this.mInvalidValue = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		this.mDataNum = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		
		if (mDataNum < 0)
			return false;
		// Line type 8 carries four ints per point; e.g. mDataNum 10 means 40 ints, 160 bytes.
		// Using long keeps this size check from overflowing.
		long count = (this.mLineType == 8) ? ((long) mDataNum << 2) : mDataNum;
		if (count * 4 > (long) byRet_Data.length - nOffset)
			return false;
		
		if(this.mLineType == 8)
		{
			this.mDatas = new int[(mDataNum << 2)];
		}
		else
		{
			this.mDatas = new int[mDataNum];
		}
		this.mMaxValume = 0;
		this.mMinValume = 0;
		for(int i = 0; i < mDatas.length; i++)
		{
			this.mDatas[i] = Utility.utilFuncByte2int(byRet_Data, nOffset);
			// mMaxValume and mMinValume are reset on each parse and start from the first value,
			// so the range covers only the data of this parse (0 when there is no data).
			if(i == 0 || mMaxValume < mDatas[i])
			{
				mMaxValume = mDatas[i];
			}
			if(i == 0 || mMinValume > mDatas[i])
			{
				mMinValume = mDatas[i];
			}
			nOffset += 4;//4 byte data
		}
		
		// Total bytes consumed; e.g. 40 ints give 16 + 160 = 176.
		this.i_length = 16 + mDatas.length*4;
		return true;
	}
	@Override
	public String toString() {
		return "TechData [i_length=" + i_length + ", mDataNum=" + mDataNum
				+ ", mDatas=" + Arrays.toString(mDatas) + ", mDefaultColor="
				+ mDefaultColor + ", mInvalidValue=" + mInvalidValue
				+ ", mLineType=" + mLineType + ", mMaxValume=" + mMaxValume
				+ ", mMinValume=" + mMinValume + "]";
	}
	
	
}
