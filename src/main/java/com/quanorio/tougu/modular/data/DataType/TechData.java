/*
 * Decodes one technical-indicator line from a byte buffer. A four-int header gives the line type,
 * default color, invalid value and item count, and the data ints follow; the decoder also tracks
 * the smallest and largest value and the bytes consumed.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.util.Arrays;

public class TechData {
	public int mLineType;
	public int mDefaultColor;
	public int mInvalidValue;
	public int mDataNum;
	public int[] mDatas;

	/**
	 * Both extremes are reset on each parse and start from the first value.
	 */
	public int mMaxValume = 0;
	public int mMinValume;

	public int i_length;

	@Override
	public String toString() {
		return "TechData [i_length=" + i_length + ", mDataNum=" + mDataNum
				+ ", mDatas=" + Arrays.toString(mDatas) + ", mDefaultColor="
				+ mDefaultColor + ", mInvalidValue=" + mInvalidValue
				+ ", mLineType=" + mLineType + ", mMaxValume=" + mMaxValume
				+ ", mMinValume=" + mMinValume + "]";
	}

	public boolean parse(byte[] ibBase, int iOffSet){
		boolean b = false;

		if(ibBase != null){
			mLineType = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;
			mDefaultColor = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;
			mInvalidValue = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;
			mDataNum = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;
			// Line type 0x08 carries four ints per item, so an mDataNum of 10 needs 40 ints (160
			// bytes). Long math keeps the shift and the byte count from overflowing. A negative or
			// too-large count returns false after the header fields have already been overwritten.
			long valueNum = (mLineType == 0x08) ? ((long) mDataNum << 2) : mDataNum;
			if (valueNum < 0 || valueNum * 4 > (long) ibBase.length - iOffSet) {
				return false;
			}
			if (mLineType == 0x08) {
				mDatas = new int[mDataNum << 2];
			}else {
				mDatas = new int[mDataNum];
			}
			
			mMaxValume = 0;
			mMinValume = 0;
			for(int i = 0; i < mDatas.length; i++){
				mDatas[i] = Utility.utilFuncByte2int(ibBase, iOffSet);

				if(i == 0 || mMaxValume < mDatas[i])
				{
					mMaxValume = mDatas[i];
				}
				if(i == 0 || mMinValume > mDatas[i])
				{
					mMinValume = mDatas[i];
				}
				iOffSet += 4;
			}
			
			// Sixteen header bytes plus four per value; for example, 40 values give 176.
			this.i_length = 4 * 4 + mDatas.length * 4;
			b = true;
		}
		return b;
	}
}
