/*
 * Parses an F10 item-list reply made of a 4-byte count and 66-byte records, each decoded by
 * NewsData.parseF10. The request side writes nothing and returns true, although reqBodyLength is
 * 8.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.NewsData;
import com.quanorio.tougu.minchart.Utility;

public class F10ListBody extends CommonBody
{

	public int i_retColumnNum;
	public NewsData[] retF10ItemListData;
	
    public F10ListBody()
    {
		reqBodyLength = 8;
	}

    public static final int MIN_RET_LENGTH=4;
    
	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		if(pb==null || (pb.length-offset<MIN_RET_LENGTH))
			return false;
		i_retColumnNum=Utility.utilFuncByte2int(pb, offset);
		offset+=4;
		// The count must fit in whole 66-byte records; e.g. 200 remaining bytes allow 3.
		if(i_retColumnNum<0 || (pb.length-offset)/66<i_retColumnNum)
			return false;
		
		retF10ItemListData=new NewsData[i_retColumnNum];
		for(int i=0;i<i_retColumnNum;i++)
		{
			retF10ItemListData[i]=new NewsData();
			retF10ItemListData[i].parseF10(pb, offset);
			offset+=66;
		}
		return true;
	}

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		return true;
	}
	
   
}
