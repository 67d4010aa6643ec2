/*
 * Requests a list of bulletins with i_reqProId and i_reqNum, two ints in 8 bytes. The reply is a
 * count followed by fixed 89-byte records of id, time and title. Each record fills a
 * BulletinListData and the parallel arrays bulletinIDs and titles at the same index.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.BulletinListData;

import java.util.Arrays;

public class BulletinListBody extends CommonBody {
	public int             i_reqProId;
    public int             i_reqNum;
    //返回
    public int          i_retNum;
    public BulletinListData [] i_data;

	/**
	 * Index i matches i_data[i], and each id is stored as its decimal text.
	 */
	public String []bulletinIDs;
	public String []titles;
	  
    public static final int MIN_RET_LENGTH       = 4;
    public BulletinListBody()
    {
        reqBodyLength = 8; //copy id & reqnum
    }
    
    @Override
    public boolean copyBytesReqBody(byte[] obBase, int iOffSet)
    {
        boolean b = false;

        if(obBase != null && ((obBase.length - iOffSet) >= reqBodyLength))
        {
            Utility.utilFuncInt2byte(obBase, iOffSet, i_reqProId);
            iOffSet += 4;
            Utility.utilFuncInt2byte(obBase, iOffSet, i_reqNum);
            iOffSet += 4;
            b = true;
        }
        return b;
    }

    @Override
    public boolean parseRetBody(byte[] ibBase, int iOffSet)
    {
      boolean b = false;
      if (ibBase != null && ((ibBase.length - iOffSet) >= MIN_RET_LENGTH)) {
        i_retNum = Utility.utilFuncByte2int(ibBase, iOffSet);
        iOffSet += 4;

        // Each record is 4 + 20 + 65 = 89 bytes, so 3 records need 267 bytes after the count, and
        // long math avoids overflow on large counts. A negative or oversized count returns false
        // and leaves the arrays from any earlier parse in place.
        if (i_retNum >= 0 && (long) (ibBase.length - iOffSet) >= (long) i_retNum * 89) {
          i_data = new BulletinListData[i_retNum];
          bulletinIDs = new String[i_retNum];
          titles = new String[i_retNum];
          for (int i = 0; i < i_retNum; i++) {
            i_data[i] = new BulletinListData();
            int   i_Id         = Utility.utilFuncByte2int(ibBase, iOffSet);
            iOffSet += 4;
            String i_time      = Utility.utilFuncBytes2AsciiString(ibBase, iOffSet, 19);
            iOffSet += 20;
            String i_title     = Utility.utilFuncUnicodeByte2String(ibBase, iOffSet, 64);
            iOffSet += 65;
            i_data[i].i_Id     = i_Id;
            i_data[i].i_time   = i_time;
            i_data[i].i_title  = i_title;
            bulletinIDs[i] = i_data[i].i_Id+"";
            titles[i]= i_data[i].i_title;
          }
          // A count of zero yields empty arrays and still returns true.
          b = true;
        }
      }
      
      return b;
    }
    
    @Override
    public String toString() {
    	return "BulletinListBody [bulletinIDs=" + Arrays.toString(bulletinIDs) + ", i_data="+ Arrays.toString(i_data) + ", i_reqNum=" + i_reqNum + ", i_reqProId="
    			+ i_reqProId + ", i_retNum=" + i_retNum   + ", titles=" + Arrays.toString(titles) + "]";
    }
    
}
