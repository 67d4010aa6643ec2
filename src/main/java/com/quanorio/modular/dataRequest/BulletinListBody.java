/*
 * Builds an 8-byte bulletin-list request from two ints and parses the reply: a count followed by
 * fixed 89-byte records. Each record fills i_data and the parallel bulletinIDs and titles arrays
 * at the same index.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.BulletinListData;
import com.quanorio.tougu.minchart.Utility;

import java.util.Arrays;

/**
 * 公告列表的请求包， 包括请求包和返回包
 * 
 *
 */
public class BulletinListBody extends CommonBody
{

	public int i_reqProId;
	public int i_reqNum;
	public int i_retNum;
	public BulletinListData[] i_data;

	public String[] bulletinIDs; // data id
	public String[] titles;

	public static final int MIN_RET_LENGTH = 4;

	public BulletinListBody()
	{
		reqBodyLength = 8;
	}

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		if (pb == null || (pb.length - offset < reqBodyLength))
			return false;
		Utility.utilFuncInt2byte(pb, offset, i_reqProId);
		Utility.utilFuncInt2byte(pb, offset + 4, i_reqNum);
		return true;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		if (pb == null || (pb.length - offset < MIN_RET_LENGTH))
			return false;
		i_retNum = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		// Each record is 89 bytes (4 id, 20 time, 65 title), and integer division bounds the count
		// by whole records left; e.g. 180 remaining bytes allow at most 2 records. A negative
		// count is rejected before any array is allocated.
		if (i_retNum < 0 || ((pb.length - offset) / 89 < i_retNum))
			return false;
		// All three arrays are replaced on each successful count check, so results from an earlier
		// parse are dropped.
		i_data = new BulletinListData[i_retNum];
		bulletinIDs = new String[i_retNum]; // data id
		titles = new String[i_retNum];
		for (int i = 0; i < i_retNum; i++)
		{
			i_data[i] = new BulletinListData();
			int m_iId = Utility.utilFuncByte2int(pb, offset);
			offset += 4;
			String m_iTime = Utility.utilFuncBytes2AsciiString(pb, offset, 19);
			offset += 20;
			String m_iTittle = Utility.utilFuncUnicodeByte2String(pb, offset, 64);
			offset += 65;

			i_data[i].i_Id = m_iId;
			i_data[i].i_time = m_iTime;
			i_data[i].i_title = m_iTittle;

			// The id is kept as its decimal string, so id 42 becomes "42".
			bulletinIDs[i] = "" + i_data[i].i_Id;
			titles[i] = i_data[i].i_title;

		}
		return true;
	}

	@Override
	public String toString()
	{
		return "BulletinListBody [bulletinIDs=" + Arrays.toString(bulletinIDs)
				+ ", i_data=" + Arrays.toString(i_data) + ", i_reqNum="
				+ i_reqNum + ", i_reqProId=" + i_reqProId + ", i_retNum="
				+ i_retNum + ", titles=" + Arrays.toString(titles) + "]";
	}

}
