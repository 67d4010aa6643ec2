/*
 * Requests multi-line text by a 2-byte info id and a 4-byte parameter. The reply header carries
 * five separator bytes and a text length. When the text flag is 0, the text is split into lines,
 * each with an optional leading stock and with columns that carry a colour, stored index-aligned
 * in stockArray, lines and lineColors.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.Stock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.minchart.Utility;

import java.util.Vector;

public class MultiLineInfoBody extends CommonBody
{

	public short sh_reqInfoId;
	public int i_reqParam;
	public short sh_retInfoId;
	public int i_retParam;
	public byte byt_retShowColumn;

	int i_retInfoLength;
	public String str_RetInfo;

	public Stock[] stockArray = null;
	public Vector lines = null;
	public Vector lineColors = null;

	public static final int KJAVA_MULTILINE_INFO_ID_GONGGAO = 1;
	public static final int KJAVA_MULTILINE_INFO_ID_CAI_FU = 7;
	byte byt_retText, byt_retEol, byt_retEos, byt_retEot, byt_retEoc;
	Utility utility;

	public static final int MIN_RET_LENGTH = 16;

	public MultiLineInfoBody()
	{
		reqBodyLength = 6;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		// The 16-byte minimum is 2 for the id, 4 for the param, 5 separator bytes, 4 for the
		// length and 1 column byte.
		if (pb == null || (pb.length - offset < MIN_RET_LENGTH))
			return false;
		sh_retInfoId = Utility.utilFuncByte2short(pb, offset);
		offset += 2;
		i_retParam = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		byt_retText = pb[offset++];
		byt_retEol = pb[offset++];
		byt_retEos = pb[offset++];
		byt_retEot = pb[offset++];
		byt_retEoc = pb[offset++];
		i_retInfoLength = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		byt_retShowColumn = pb[offset++];
		// A negative or oversized text length returns false after the header fields are already
		// set.
		if (i_retInfoLength < 0 || pb.length - offset < i_retInfoLength)
			return false;
		str_RetInfo = Utility.utilFuncUnicodeByte2String(pb, offset, i_retInfoLength);

		// With a nonzero text flag, only str_RetInfo is filled and the line arrays are left as
		// before.
		if (byt_retText == 0)
		{
			utility = Utility.GetInstance();
			String[] lineTemp = Utility.utilFuncSplit(str_RetInfo,
					 (char) byt_retEol);
			stockArray = new Stock[lineTemp.length];
			lines = new Vector();
			lineColors = new Vector();
			for (int i = 0; i < lineTemp.length; i++)
			{
				int indexEos = lineTemp[i].indexOf((char) byt_retEos);
				StringBuffer currentline = new StringBuffer(lineTemp[i]);
				// A stock separator after position 0 marks a leading stock.
				// StockCode.parseFromString reads the code, the name runs from char 8 up to the
				// separator, and everything through the separator is removed. Lines without one
				// leave stockArray[i] null.
				if (indexEos > 0)
				{
					stockArray[i] = new Stock();
					stockArray[i].stockCode = StockCode.parseFromString(lineTemp[i]);
					stockArray[i].name = lineTemp[i].substring(8, indexEos);
					currentline.delete(0, indexEos + 1);// 得到一行中Segment信息（不包括 Stock信息）
				}
				char eot = (char) byt_retEot;
				char eoc = (char) byt_retEoc;
				String[] columns = Utility.utilFuncSplit(currentline.toString(),
						eot);
				String[] cellSegments = new String[columns.length];
				int[] color = new int[columns.length];
				for (int j = 0; j < columns.length; j++)
				{
					int indexEoc = columns[j].indexOf(eoc);
					// Cells without a colour marker keep this default value.
					color[j] = 16777216;
					// For a cell "[ 12.5 ]" + eoc + "U", eoc sits at index 8, so substring(1, 7)
					// trimmed gives "12.5". The char after eoc picks the colour: D negative, U
					// positive, anything else zero.
					if (indexEoc > 0)
					{
						cellSegments[j] = columns[j].substring(1, indexEoc - 1)
								.trim();
						switch (columns[j].charAt(indexEoc + 1))
						{
						case 'D':
							color[j] = Utility.colorNegative;
							break;
						case 'U':
							color[j] = Utility.colorPositive;
							break;
						default:
							color[j] = Utility.colorZero;
						}
					} else
					{
						cellSegments[j] = columns[j];
					}
				}
				// Both vectors get one entry per line, at the same index as stockArray.
				lines.addElement(cellSegments);
				lineColors.addElement(color);
			}
		}
		return true;
	}

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		if (pb == null || (pb.length - offset < reqBodyLength))
			return false;
		Utility.utilFuncShort2byte(pb, offset, sh_reqInfoId);
		offset += 2;
		Utility.utilFuncInt2byte(pb, offset, i_reqParam);

		return true;
	}

}
