/*
 * Builds a bulletin request that carries only the 4-byte i_reqId. The reply holds an id, a 20-byte
 * time field, a 65-byte title field, a content length and the content.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;

public class BulletinBody extends CommonBody{
	
	public int    i_reqId;

	public int    i_retId;
	public String i_retTime;
	public String i_retTitle;
	public int    i_retConLen;
	public String i_retContent;

	public static final int MIN_RET_LENGTH       = 4;
	public BulletinBody()
	{
		reqBodyLength = MIN_RET_LENGTH; //copy id
	}
	
	@Override
	public boolean copyBytesReqBody(byte[] obBase, int iOffSet)
	{
		boolean b = false;

		if(obBase != null && ((obBase.length - iOffSet) >= reqBodyLength))
		{
			Utility.utilFuncInt2byte(obBase, iOffSet, i_reqId);
			iOffSet += 4;
			b = true;
		}
		return b;
	}

	@Override
	public boolean parseRetBody(byte[] ibBase, int iOffSet)
	{
		boolean b = false;
		// The fixed part is 93 bytes: 4 for the id, 20 for the time, 65 for the title and 4 for
		// the length.
		if (ibBase != null && ((ibBase.length - iOffSet) >= (4 + 20 + 65 + 4))) {
			i_retId = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;

			// Only 19 of the 20 time bytes are decoded, and the title is decoded with length 64
			// inside its 65-byte field.
			i_retTime = Utility.utilFuncBytes2AsciiString(ibBase, iOffSet, 19);
			iOffSet += 20;

			i_retTitle = Utility.utilFuncUnicodeByte2String(ibBase, iOffSet, 64);
			iOffSet += 65;

			i_retConLen = Utility.utilFuncByte2int(ibBase, iOffSet);
			iOffSet += 4;

			// If the declared content is longer than what remains, false is returned, but the id,
			// time and title already set are kept.
			if ((ibBase.length - iOffSet) >= i_retConLen) {
				i_retContent = Utility.utilFuncUnicodeByte2String(ibBase, iOffSet, i_retConLen);
				b = true;
			}
		}
		return b;
	}

	@Override
	public String toString() {
		return "BulletinBody [i_reqId=" + i_reqId + ", i_retConLen="
				+ i_retConLen + ", i_retContent=" + i_retContent + ", i_retId="
				+ i_retId + ", i_retTime=" + i_retTime + ", i_retTitle="
				+ i_retTitle + "]";
	}
}
