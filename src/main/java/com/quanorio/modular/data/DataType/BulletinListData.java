/*
 * Decodes one fixed-size bulletin entry from a byte array into an id, a time and a title.
 * parseData returns false and leaves the fields unchanged when the array is null or fewer than
 * DATA_LENGTH bytes remain past nOffset.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class BulletinListData {

	
	public int i_Id;
	public String i_time;
	public String i_title;
	
	/**
	 * That is 89 bytes: a 4-byte id, a 20-byte time field and a 65-byte title field, read in that
	 * order.
	 */
	public static final int DATA_LENGTH = (0+4+20+65);
	
    @Override
	public String toString() {
		return "BulletinListData [i_Id=" + i_Id + ", i_time=" + i_time
				+ ", i_title=" + i_title + "]";
	}

	public boolean parseData(byte[] byRet_Data, int nOffset)
    {
        boolean bReturn = false;

         /*字符串在数据包里采用的都是UNICODEBYTE格式；读取后自动将其转换为字符串形式。
          */
        if(byRet_Data == null ||(byRet_Data.length - nOffset < DATA_LENGTH))
        	 return bReturn;        
        i_Id = Utility.utilFuncByte2int(byRet_Data,nOffset );
        nOffset += 4;        
                
        i_time = Utility.utilFuncUnicodeByte2String(byRet_Data, nOffset, 19);
        nOffset += 20;
        
        i_title = Utility.utilFuncUnicodeByte2String(byRet_Data, nOffset, 64);

         bReturn = true;

         return bReturn;
    }
	
}
