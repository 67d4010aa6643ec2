package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.data.DataType.StockCode;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Byte helpers of the quotes package protocol (see Package and PackageList): numbers are
 * big-endian, text is either ASCII or "unicode" (UTF-16 big-endian), each in a field of a given
 * number of bytes whose unused tail is zero.
 */
public class Utility {

	/** Size of the buffer a reply body is received into before a larger one is needed. */
	public static final int RECV_BUFFER_SIZE = 64 * 1024;

	/** The error id a request list that got no answer is reported with: "无法连接服务器". */
	public static int LAST_ERROR_ID = 9001;

	/** Colours of the cells of a multi-line info body: fall, rise, no change. */
	public static int colorNegative = 0xFF2DC678;
	public static int colorPositive = 0xFFFF4040;
	public static int colorZero = 0xFF999999;

	private static Utility sInstance;

	/** The DES key of an encrypted package list. */
	public byte[] systemOptionDesKey = "quotekey".getBytes();

	public static synchronized Utility GetInstance() {
		if (sInstance == null) {
			sInstance = new Utility();
		}
		return sInstance;
	}

	public static int utilFuncByte2int(byte[] b, int offset) {
		return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
				| ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
	}

	public static void utilFuncInt2byte(byte[] b, int offset, int value) {
		b[offset] = (byte) (value >>> 24);
		b[offset + 1] = (byte) (value >>> 16);
		b[offset + 2] = (byte) (value >>> 8);
		b[offset + 3] = (byte) value;
	}

	public static short utilFuncByte2short(byte[] b, int offset) {
		return (short) (((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff));
	}

	public static void utilFuncShort2byte(byte[] b, int offset, short value) {
		b[offset] = (byte) (value >>> 8);
		b[offset + 1] = (byte) value;
	}

	public static long utilFuncByte2long(byte[] b, int offset) {
		return ((long) utilFuncByte2int(b, offset) << 32) | (utilFuncByte2int(b, offset + 4) & 0xffffffffL);
	}

	public static void utilFuncByteCopyByte(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}

	/** ASCII text of a field of length bytes; it ends at the first zero byte. */
	public static String utilFuncBytes2AsciiString(byte[] b, int offset, int length) {
		int end = offset;
		int limit = Math.min(b.length, offset + length);
		while (end < limit && b[end] != 0) {
			end++;
		}
		try {
			return new String(b, offset, end - offset, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return new String(b, offset, end - offset);
		}
	}

	/** Writes str as ASCII at offset; returns the number of bytes written. */
	public static int utilFuncAsciiString2Bytes(byte[] b, int offset, String str) {
		if (str == null) {
			return 0;
		}
		int n = Math.min(str.length(), b.length - offset);
		for (int i = 0; i < n; i++) {
			b[offset + i] = (byte) str.charAt(i);
		}
		return n;
	}

	/** UTF-16BE text of a field of length bytes; it ends at the first zero character. */
	public static String utilFuncUnicodeByte2String(byte[] b, int offset, int length) {
		int limit = Math.min(b.length, offset + length);
		StringBuilder sb = new StringBuilder(length / 2);
		for (int i = offset; i + 1 < limit; i += 2) {
			char c = (char) (((b[i] & 0xff) << 8) | (b[i + 1] & 0xff));
			if (c == 0) {
				break;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** Writes str as UTF-16BE at offset; returns the number of bytes written. */
	public static int utilFuncString2UnicodeByte(byte[] b, int offset, String str) {
		return utilFuncString2UnicodeByte(b, offset, str, b.length - offset);
	}

	/** As above, but writes at most maxBytes bytes (whole characters only). */
	public static int utilFuncString2UnicodeByte(byte[] b, int offset, String str, int maxBytes) {
		if (str == null) {
			return 0;
		}
		int n = Math.min(str.length(), Math.min(maxBytes, b.length - offset) / 2);
		for (int i = 0; i < n; i++) {
			char c = str.charAt(i);
			b[offset + 2 * i] = (byte) (c >>> 8);
			b[offset + 2 * i + 1] = (byte) c;
		}
		return n * 2;
	}

	/** Splits at every separator; empty fields are kept, a trailing separator adds none. */
	public static String[] utilFuncSplit(String str, char separator) {
		Vector<String> parts = new Vector<String>();
		if (str != null) {
			int start = 0;
			int idx;
			while ((idx = str.indexOf(separator, start)) >= 0) {
				parts.addElement(str.substring(start, idx));
				start = idx + 1;
			}
			if (start < str.length()) {
				parts.addElement(str.substring(start));
			}
		}
		String[] out = new String[parts.size()];
		parts.copyInto(out);
		return out;
	}

	/**
	 * Hong Kong boards (main, carve-out, Nasdaq, ETS), whose quotes carry more fields. Market 2 is
	 * taken as Shenzhen, which shares the number with MARKET_HK.
	 */
	public static boolean isHKMarket(byte market) {
		return market >= StockCode.MARKET_HK_MAIN_BOARD && market <= StockCode.MARKET_HK_ETS;
	}

	/**
	 * The date part of an F10 date such as "2018-05-10 00:00:00" or "20180510": "2018-05-10". An
	 * empty or null text gives "--".
	 */
	public static CharSequence getDate(String date) {
		if (date == null || date.trim().length() == 0 || "null".equals(date)) {
			return "--";
		}
		String d = date.trim();
		int space = d.indexOf(' ');
		if (space > 0) {
			d = d.substring(0, space);
		}
		int t = d.indexOf('T');
		if (t > 0) {
			d = d.substring(0, t);
		}
		if (d.length() == 8 && d.matches("\\d{8}")) {
			d = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
		}
		return d;
	}

	/**
	 * The clock time of a minute of the trading day: index 0 is 09:30, 119 is 11:29, 120 is 13:00
	 * and 239 is 14:59.
	 */
	public static String indexToText(int index) {
		int hhmm;
		if (index < 120) {
			hhmm = ((index + 30) / 60 + 9) * 100 + (index + 30) % 60;
		} else {
			hhmm = 1300 + ((index - 120) / 60) * 100 + (index - 120) % 60;
		}
		return String.format("%02d:%02d", hhmm / 100, hhmm % 100);
	}
}
