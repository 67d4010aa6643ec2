/*
 * Base for bodies whose request is a JSON string. initReqLength must run first to build jsonString
 * and set reqBodyLength, and copyBytesReqBody then writes the string and a trailing zero byte.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;

public abstract class JsonCommonBody extends CommonBody
{

	public String jsonString;
	public boolean bUnicode;

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		// Fails when jsonString is null, so copying without a prior initReqLength returns false.
		if (jsonString == null || pb == null
				|| (pb.length - offset < reqBodyLength))
			return false;
		if(bUnicode)
			Utility.utilFuncString2UnicodeByte(pb, offset, jsonString);
		else
			Utility.utilFuncAsciiString2Bytes(pb, offset, jsonString);
		
		// Zeroes the last byte of the body as a terminator; with ASCII text and reqBodyLength set
		// to length + 1, this is the byte just after the string.
		pb[offset+reqBodyLength-1]=0;
		return true;
	}

	public abstract void initReqLength();
	
	/**
	 * The reply is read by the three-argument overload in subclasses; this one only reports
	 * success.
	 */
	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		return true;
	}

}
