/*
 * Parses an F10 item list reply: an int count followed by 66-byte records, each handed to
 * NewsData.parseF10. The request side writes nothing.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.NewsData;

public class F10ListBody extends CommonBody {

    public int i_retColumnNum;
    public NewsData[] retF10ItemListData;

    public static final int MIN_RET_LENGTH = 4;

    public F10ListBody()
    {
        reqBodyLength = 8;
    }

    @Override
    public boolean copyBytesReqBody(byte[] obBase, int iOffSet)
    {
        return true;
    }

    @Override
    public boolean parseRetBody(byte[] ibBase, int iOffSet) {
        boolean b = false;
        if (ibBase != null && ((ibBase.length - iOffSet) >= MIN_RET_LENGTH)) {
            i_retColumnNum = Utility.utilFuncByte2int(ibBase, iOffSet);
            iOffSet += 4;

            // each F10 item takes 66 bytes
            if (i_retColumnNum >= 0 && (long) (ibBase.length - iOffSet) >= (long) i_retColumnNum * 66) {
                retF10ItemListData = new NewsData[i_retColumnNum];
                for (int i = 0; i < i_retColumnNum; i++) {
                    retF10ItemListData[i] = new NewsData();
                    retF10ItemListData[i].parseF10(ibBase, iOffSet);
                    iOffSet += 66;
                }
                b = true;
            }
        }
        return b;
    }
}
