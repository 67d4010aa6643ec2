/*
 * Writes a JSON request string into the buffer as Unicode or ASCII, depending on bUnicode.
 * Subclasses must call initReqLength first so that jsonString and reqBodyLength are filled.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;

public abstract class JsonCommonBody extends CommonBody {

	public String jsonString;
	public boolean bUnicode;
	public abstract void initReqLength();
	
	@Override
	public boolean copyBytesReqBody(byte[] obBase, int offset) {
		boolean b = false;
		
		if(jsonString != null && obBase != null && ((obBase.length - offset) >= reqBodyLength)){
			if(bUnicode)
			    Utility.utilFuncString2UnicodeByte(obBase, offset, jsonString);
			else
				Utility.utilFuncAsciiString2Bytes(obBase, offset, jsonString);				
			// The last byte of the reserved length is zeroed as a terminator.
			obBase[offset + reqBodyLength - 1] = 0;
			b = true;
		}
		
		return b;
	}

	@Override
	public boolean parseRetBody(byte[] ibBase, int offset) {
		return true;
	}

}
