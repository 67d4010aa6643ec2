/*
 * Builds a bulletin-content request holding a single 4-byte id, and parses the reply: a fixed
 * 93-byte header of id, time, title and content length, followed by a content block of that
 * length.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;

/**
 * 公告具体内容的请求包， 包括请求包和返回包
 * 
 *
 */
public class BulletinBody extends CommonBody
{
	public int i_reqId;
	public int i_retId;
	public String i_retTime;
	public String i_retTitle;
	public String i_retContent;

	public int i_retConLen;

	/**
	 * 最小的返回长度
	 */
	public static final int MIN_RET_LENGTH = 4;

	public BulletinBody()
	{
		reqBodyLength = 4;
	}

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		if (pb == null || (pb.length - offset < reqBodyLength))
			return false;
		Utility.utilFuncInt2byte(pb, offset, i_reqId);
		return true;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		// The fixed header takes 93 bytes: 4 for the id, 20 for the time field (19 read), 65 for
		// the title field (64 read) and 4 for the content length. MIN_RET_LENGTH covers only the
		// id.
		if (pb == null || (pb.length - offset < MIN_RET_LENGTH + 20 + 65 + 4))
			return false;

		i_retId = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		i_retTime = Utility.utilFuncBytes2AsciiString(pb, offset, 19);
		offset += 20;
		i_retTitle = Utility.utilFuncUnicodeByte2String(pb, offset, 64);
		offset += 65;
		i_retConLen = Utility.utilFuncByte2int(pb, offset);
		offset += 4;

		// A negative or too-large content length returns false after the header fields are already
		// set, so a failed parse can leave them partly filled.
		if (i_retConLen < 0 || (pb.length - offset) < i_retConLen)
			return false;
		i_retContent = Utility.utilFuncUnicodeByte2String(pb, offset, i_retConLen);
		return true;
	}

	@Override
	public String toString()
	{
		return "BulletinBody [i_reqId=" + i_reqId + ", i_retConLen="
				+ i_retConLen + ", i_retContent=" + i_retContent + ", i_retId="
				+ i_retId + ", i_retTime=" + i_retTime + ", i_retTitle="
				+ i_retTitle + "]";
	}

}
