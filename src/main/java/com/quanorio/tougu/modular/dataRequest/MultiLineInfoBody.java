/*
 * Sends an information id and a parameter, and parses the reply text into rows of cells, each with
 * a color. The reply starts with a 16-byte header holding the echoed id and parameter, five
 * separator characters, the text length and a column byte, followed by the text. When the text
 * flag is zero, the text is split into lines by the line separator. An optional stock prefix is
 * cut from each line, and the rest is split into cells. stockArray, lines and lineColors are
 * filled in step, so index j in each refers to the same line.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;

import java.util.Vector;


public class MultiLineInfoBody extends CommonBody
{
	public static final int KJAVA_MULTILINE_INFO_ID_GONGGAO = 1;
	public static final int KJAVA_MULTILINE_INFO_ID_CAI_FU = 7;
	
	public Stock[] stockArray = null;
	public Vector lines = null;

	public Vector lineColors = null;
	
	
	public short sh_reqInfoId;
	public int i_reqParam;
	
	public short sh_retInfoId;
	public int i_retParam;
	public byte byt_retShowColumn;
	public String str_RetInfo;
	
	public static final int MIN_RET_LENGTH = 16;
	
	Utility utility ;
	
	/**
	 * These separator characters come from the reply header and are each cast to char, so the
	 * split rules come from the reply rather than being fixed here.
	 */
	byte byt_retText,
		byt_retEol,
		byt_retEos,
		byt_retEot,
		byt_retEoc;
	int	i_retInfoLength;
	public MultiLineInfoBody()
	{
		// The request is a 2-byte id plus a 4-byte parameter, 6 bytes in all.
		reqBodyLength = 6;
	}
	public boolean parseRetBody(byte[] bBase, int offset)
	{
		
		// The header is 2 + 4 + 5 + 4 + 1 = 16 bytes, so a shorter buffer is rejected before
		// anything is read.
		if(bBase == null || bBase.length - offset < MIN_RET_LENGTH)
		{
			return false;
		}
		sh_retInfoId = utility.utilFuncByte2short(bBase,offset);
		offset += 2;
		i_retParam = utility.utilFuncByte2int(bBase,offset);
		offset = offset + 4;
		byt_retText = bBase[offset++];
		byt_retEol = bBase[offset++];
		byt_retEos = bBase[offset++];
		byt_retEot = bBase[offset++];
		byt_retEoc = bBase[offset++];
		i_retInfoLength = utility.utilFuncByte2int(bBase,offset);
		offset += 4;
		byt_retShowColumn = bBase[offset++];
		
		// The declared text length must fit in the bytes that remain, and it is passed unchanged
		// to the unicode conversion.
		if((bBase.length - offset) < i_retInfoLength)
			return false;
		
		str_RetInfo = utility.utilFuncUnicodeByte2String(bBase,offset,i_retInfoLength);
		
		// With a nonzero text flag only str_RetInfo is set, and stockArray, lines and lineColors
		// keep whatever they held before.
		if (byt_retText == 0)
		{
			char Eot,Eoc;
			
			utility = Utility.GetInstance();
			String[] LineStringList = utility.utilFuncSplit(str_RetInfo, (char)byt_retEol);
			int LineCount = LineStringList.length;
			
			stockArray = new Stock[LineCount];
			lines = new Vector();
			lineColors = new Vector();
			
			for (int j = 0; j < LineStringList.length; j++)
			{
				// A line whose stock separator appears after index 0 starts with the code, and its
				// name runs from character 8 up to the separator. That prefix and the separator
				// are removed before the cells are split. A line without the separator leaves
				// stockArray[j] null.
				int stockCharIndex = LineStringList[j].indexOf((char)byt_retEos);
				StringBuffer sb = new StringBuffer(LineStringList[j]);
				if (stockCharIndex > 0)
				{
					stockArray[j] = new Stock();
					stockArray[j].stockCode = StockCode.parseFromString(LineStringList[j]);
					stockArray[j].name = LineStringList[j].substring(8, stockCharIndex);
					sb.delete(0, stockCharIndex + 1);
				}
				Eot = (char)byt_retEot;
				Eoc = (char)byt_retEoc;
				String[] CellStringList = utility.utilFuncSplit(sb.toString(), Eot);
				
				String[] Cells = new String[CellStringList.length];
				int[] color = new int[CellStringList.length];
				
				for (int cellId = 0; cellId < CellStringList.length; cellId++)
				{
					int indexOfEoc = CellStringList[cellId].indexOf(Eoc);
					// A cell without a color marker keeps this default value. A marker found after
					// index 0 takes its color from the next character: 'D' gives negative, 'U'
					// gives positive and anything else gives zero.
					color[cellId] = 16777216;
					if (indexOfEoc > 0)
					{
						Cells[cellId] = CellStringList[cellId].substring(1, indexOfEoc - 1).trim();
						char chColorStatus = CellStringList[cellId].charAt(indexOfEoc + 1);
						switch (chColorStatus)
						{
						case 'D':
							color[cellId] = Utility.colorNegative;
							break;
						case 'U':
							color[cellId] = Utility.colorPositive;
							break;
						default:
							color[cellId] = Utility.colorZero;
							break;
						}
					}
					else
					{
						Cells[cellId] = CellStringList[cellId];
					}
				}
				
				lines.addElement(Cells);
				lineColors.addElement(color);
			}
		}
		
		return true;
	}
	public boolean copyBytesReqBody(byte[] bBase, int offset)
	{
		if(bBase == null || bBase.length - offset < reqBodyLength)
		{
			return false;
		}
		utility.utilFuncShort2byte(bBase,offset,sh_reqInfoId);
		offset += 2;
		utility.utilFuncInt2byte(bBase,offset,i_reqParam);
		offset += 4;
		return true;
		
	}
}
