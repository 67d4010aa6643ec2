/*
 * Decodes three kinds of news records from byte buffers: a column (id and name), a title entry
 * (date, time, title and id) and an F10 item (id and name). Each parse method checks its own
 * minimum length and returns false if it is not met. Each one fills only its own fields, so one
 * instance may hold values left by several calls.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class NewsData 
{
	 public static final int KJAVA_NEWS_COLUMN_NAME_LEN = 32;  //栏目名称最大长度
	 public static final int KJAVA_NEWS_TITLE_NAME_LEN = 64;    //标题栏目名称最大长度
     public static final int KJAVA_F10_ITEM_NAME_LEN = 32;      //F10条目名称最大长度
     public static final int KJAVA_NEWS_ID_LEN = 32;		    //资讯的id长度
     public static final int KJAVA_F10_ITEM_ID_LEN = 32;        // F10条目成员ID的长度
    
    public int	 columnId;
    public String	 columnName = null;
    
    public String 	 newsId = null;
    public String	 newsTitle = null;
    public int		 newsDate;
    public int		 newsTime;
    
    public String	 f10ItemId  = null;
    public String f10ItemName = null;
    
    /**
     * A 4-byte id, a 32-byte name and one more byte, 37 in all.
     */
    public static final int COLUMN_DATA_LENGTH = 4 + KJAVA_NEWS_COLUMN_NAME_LEN + 1;
    /**
     * 4 + 4 + 64 + 32 + 2 = 106 bytes; the title field takes 65 of them, as the offset step after
     * reading it shows.
     */
    public static final int TITLE_DATA_LENGH = 4+4+KJAVA_NEWS_TITLE_NAME_LEN+KJAVA_NEWS_ID_LEN+2;
    /**
     * 32 + 32 + 2 = 66 bytes; the item id field takes 33 bytes before the name.
     */
    public static final int F10_DATA_LENGTH = KJAVA_NEWS_ID_LEN+KJAVA_F10_ITEM_NAME_LEN+2;
    public boolean parseColumn(byte[] byRet_Data,int nOffset)
   	{			
   		if (byRet_Data == null || (byRet_Data.length - nOffset < COLUMN_DATA_LENGTH))
   			return false;
   		
   		
   		columnId = Utility.utilFuncByte2int(byRet_Data,nOffset);
   		nOffset += 4;//4 byte data
   		
   		
   		
   		columnName = Utility.utilFuncUnicodeByte2String(byRet_Data,nOffset,KJAVA_NEWS_COLUMN_NAME_LEN);
   		
   		return true;
   	}
   	
   	public boolean parseTitle(byte[] byRet_Data,int nOffset )
	{			
		if(byRet_Data == null || (byRet_Data.length - nOffset < TITLE_DATA_LENGH))
			 return false;
		
		newsDate = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		
		newsTime = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		
		newsTitle = Utility.utilFuncUnicodeByte2String(byRet_Data,nOffset,KJAVA_NEWS_TITLE_NAME_LEN);
		nOffset += KJAVA_NEWS_TITLE_NAME_LEN+1;
		
		// The id is read as ASCII, unlike the title and the column name.
		newsId = Utility.utilFuncBytes2AsciiString(byRet_Data, nOffset, KJAVA_NEWS_ID_LEN);
		
		
		return true;
		
	}
    public boolean parseF10(byte[] byRet_Data, int nOffset)
    {	
    	if(byRet_Data == null || (byRet_Data.length - nOffset < F10_DATA_LENGTH))
 			 return false;
    	
    	f10ItemId = Utility.utilFuncBytes2AsciiString(byRet_Data, nOffset, KJAVA_NEWS_ID_LEN);
		nOffset += KJAVA_NEWS_ID_LEN+1;
		
		f10ItemName = Utility.utilFuncUnicodeByte2String(byRet_Data, nOffset, KJAVA_F10_ITEM_NAME_LEN);
		
		return true;
    	
    }
}
