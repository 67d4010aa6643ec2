package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class NewsData {
    public final static int KJAVA_NEWS_COLUMN_NAME_LEN = 32;
    public final static int KJAVA_NEWS_TITLE_NAME_LEN = 64;
    public  final static int KJAVA_NEWS_ID_LEN = 32;
    public final static int KJAVA_F10_ITEM_ID_LEN = 32;
    public final static int KJAVA_F10_ITEM_NAME_LEN = 32;


    public int newsDate;
    public int newsTime;
    public String newsTitle = null;
    public String newsId = null;
    
    public int columnId;
    public String columnName = null;
    
    public String f10ItemId = null;
    public String f10ItemName = null;
    
    /**
     * 37 bytes: a 4-byte column id, then a 32-length name plus one extra byte.
     */
    public static final int COLUMN_DATA_LENGTH = KJAVA_NEWS_COLUMN_NAME_LEN + 4 + 1;
    /**
     * 106 bytes: 4-byte date and time, a 64-length title and a 32-length ASCII id, each text
     * followed by one extra byte.
     */
    public static final int TITLE_DATA_LENGH = KJAVA_NEWS_TITLE_NAME_LEN + KJAVA_NEWS_ID_LEN + 4 + 4 + 1 + 1;
    /**
     * 66 bytes: a 32-length ASCII item id and a 32-length item name, each followed by one extra
     * byte.
     */
    public static final int F10_DATA_LENGTH = KJAVA_F10_ITEM_ID_LEN + KJAVA_F10_ITEM_NAME_LEN + 1 + 1;
    
    /**
     * Returns false with fields untouched if under 37 bytes remain. nOffset is a local copy, so
     * the caller must advance its own offset.
     */
    public boolean parseColumn(byte[] bBase, int nOffset) { // 37
      if( bBase == null ) return false;
      if( bBase.length - nOffset < COLUMN_DATA_LENGTH ) return false;
      
      columnId = Utility.utilFuncByte2int(bBase, nOffset);
      nOffset += 4;
      columnName=Utility.utilFuncUnicodeByte2String(bBase, nOffset, KJAVA_NEWS_COLUMN_NAME_LEN);
      nOffset += KJAVA_NEWS_COLUMN_NAME_LEN + 1;
      return true;
    }
    
    public boolean parseTitle(byte[] bBase, int nOffset) { // 106
      if( bBase == null ) return false;
      if( bBase.length - nOffset < TITLE_DATA_LENGH ) return false;
      
      newsDate = Utility.utilFuncByte2int(bBase, nOffset);
      nOffset += 4;
      
      newsTime = Utility.utilFuncByte2int(bBase, nOffset);
      nOffset += 4;
      
      newsTitle=Utility.utilFuncUnicodeByte2String(bBase, nOffset, KJAVA_NEWS_TITLE_NAME_LEN);
      nOffset += KJAVA_NEWS_TITLE_NAME_LEN + 1;
      
      // The id is read as ASCII, unlike the title.
      newsId = Utility.utilFuncBytes2AsciiString(bBase, nOffset,KJAVA_NEWS_ID_LEN);
      nOffset += KJAVA_NEWS_ID_LEN + 1;
      
      return true;
    }
  
    public boolean parseF10(byte[] bBase, int nOffset) { // 66
      if( bBase == null ) return false;
      if( bBase.length - nOffset < F10_DATA_LENGTH ) return false;
      
      // The item id is ASCII and the item name is Unicode.
      f10ItemId = Utility.utilFuncBytes2AsciiString(bBase, nOffset, KJAVA_F10_ITEM_ID_LEN);
      nOffset += KJAVA_F10_ITEM_ID_LEN + 1;
      
      f10ItemName = Utility.utilFuncUnicodeByte2String(bBase, nOffset, KJAVA_F10_ITEM_NAME_LEN);
      nOffset += KJAVA_F10_ITEM_NAME_LEN + 1;
      
      return true;
    }
}
