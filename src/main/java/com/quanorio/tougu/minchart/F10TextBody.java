/*
 * Carries one F10 text request and its reply. copyBytesReqBody writes the stock code and the item
 * id into a request buffer. parseRetBody reads back the item name and the length-prefixed text
 * that F10JasonFactory later parses as JSON.
 */
package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.dataRequest.CommonBody;

public class F10TextBody extends CommonBody  {

	public String reqF10ItemId;
	public StockCode reqStockCode;

	public String str_RetF10ItemName;
	public int i_retF10TextLen;
	public String str_RetF10Text;
	public static final int MIN_RET_LENGTH = 32 + 1 + 4 + 0;

	public F10TextBody() {
		// 8-byte stock code followed by the item id
		this.reqBodyLength = 8 + 32 + 1;
	}


	
	@Override
	public boolean parseRetBody(byte[] bytCMD, int lastIndex) {
		// A reply needs at least 37 bytes: 32 for the name, 1 skipped byte and a 4-byte text
		// length.
		if ((bytCMD == null) || (bytCMD.length - lastIndex) < MIN_RET_LENGTH)
			return false;

		str_RetF10ItemName = Utility.utilFuncUnicodeByte2String(bytCMD, lastIndex, 32);
		lastIndex += 32 + 1;

		i_retF10TextLen = Utility.utilFuncByte2int(bytCMD, lastIndex);
		lastIndex += 4;

		// Rejects a text length larger than the bytes that remain.
		if (bytCMD.length - lastIndex < i_retF10TextLen)
			return false;

		str_RetF10Text = Utility.utilFuncUnicodeByte2String(bytCMD, lastIndex, i_retF10TextLen);

		return true;
	}


	@Override
	public boolean copyBytesReqBody(byte[] bytCMD, int lastIndex) {
		if ((bytCMD == null) || (bytCMD.length - lastIndex) < this.reqBodyLength)
			return false;
		this.reqStockCode.copyBytes(bytCMD, lastIndex);
		lastIndex += 8;

		Utility.utilFuncAsciiString2Bytes(bytCMD, lastIndex, this.reqF10ItemId);

		return true;
	}
}
