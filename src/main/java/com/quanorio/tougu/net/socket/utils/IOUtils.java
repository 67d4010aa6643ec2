/*
 * Helpers for the socket protocol's little-endian integers: they read 4- and 8-byte values from
 * streams or byte arrays, encode an int into 4 bytes and build strings from buffer ranges.
 * MsgWrapper frames every outgoing int field with toSmallByte, and the readers decode data in the
 * same byte order. Two extra helpers map a stock code to a market number.
 */
package com.quanorio.tougu.net.socket.utils;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 
 * 小端字节读写工具类
 */
public class IOUtils {

	/**
	 * A null or empty code gives 1; otherwise "sz" anywhere in the code, in any case, gives 2
	 * (e.g. "SZ000001" gives 2), and every other code gives 1.
	 */
	public static int getIntegerStockMarket(String stockCode) {
		if (TextUtils.isEmpty(stockCode))
			return 1;
		stockCode = stockCode.toLowerCase();
		if (stockCode.contains("sz"))
			return 2;
		return 1;
	}

	/**
	 * Same rule as getIntegerStockMarket but as text, except that a null or empty code yields ""
	 * instead of "1".
	 */
	public static String getStringStockMarket(String stockCode) {
		if (TextUtils.isEmpty(stockCode))
			return "";
		stockCode = stockCode.toLowerCase();
		if (stockCode.contains("sz"))
			return "2";
		return "1";
	}

	/**
	 * little-endian小端法读int。最高字节在高地址
	 * 
	 * @throws IOException
	 */
	public static int readSmallInt(InputStream input) throws IOException {
		int value = 0;
		int b3 = input.read();// 最低地址（数值右侧）
		int b2 = input.read();
		int b1 = input.read();
		int b0 = input.read();// 最高地址（数值左侧）
		// read() returns -1 at end of stream and 0..255 otherwise, so the OR is negative only if
		// one of the four bytes was missing.
		if ((b3 | b2 | b1 | b0) < 0)
			throw new EOFException();
		value = b3 // 低地址（右侧）
				+ (b2 << 8) + (b1 << 16) + (b0 << 24);
		return value;
	}
	
	/**
	 * little-endian小端法读long。最高字节在高地址
	 * 
	 * @throws IOException
	 */
	public static long readSmallLong(InputStream in) throws IOException {
		final long b0 = in.read(); // 最小的字节在第一个
		final long b1 = in.read();
		final long b2 = in.read();
		final long b3 = in.read();
		final long b4 = in.read();
		final long b5 = in.read();
		final long b6 = in.read();
		final long b7 = in.read(); // 最大的字节在最后一个
		// Each read() result is masked to its low byte before shifting, so the first byte lands in
		// bits 0-7 and the eighth in bits 56-63.
		return ((b7 & 0xFFL) << 56) | ((b6 & 0xFFL) << 48) | ((b5 & 0xFFL) << 40) | ((b4 & 0xFFL) << 32)
				| ((b3 & 0xFFL) << 24) | ((b2 & 0xFFL) << 16) | ((b1 & 0xFFL) << 8) | ((b0 & 0xFFL) << 0);
	}

	/**
	 * little-endian小端法读int。最高字节在高地址
	 * 
	 * @throws IOException
	 */
	public static int readSmallInt(byte[] buffer, int offset) throws IOException {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = i * 8;
			// Masking with 0xff stops sign extension of the Java byte; e.g. bytes 11 27 00 00 give
			// 0x2711 = 10001.
			value |= (buffer[offset + i] & 0xff) << shift;
		}
		return value;
	}

	/**
	 * little-endian小端法读unsigned int。最高字节在高地址
	 * 
	 * @throws IOException
	 */
	public static int readSmallUnInt(byte[] buffer, int offset) throws IOException {
		// Prices and counts, which stay below 2^31, so the int its callers take holds them.
		long value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = i * 8;
			value |= (buffer[offset + i] & 0xffL) << shift;
		}
		return (int) value;
	}
	
	/**
	 * little-endian小端法读long。最高字节在高地址
	 * 
	 * @throws IOException
	 */
	public static long readSmallLong(byte[] buffer, int offset) throws IOException {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			int shift = i * 8;
			value |= (buffer[offset + i] & 0xffL) << shift;
		}
		return value;
	}
	
	public static String readString(byte[] buffer, int offset,int length){
		// Decodes with the platform default charset.
		return new String(buffer,offset,length);
	}

	
	public static String readString(byte[] byte_num, int offset,int length,String encoding) throws UnsupportedEncodingException{
		return new String(byte_num,offset,length,encoding);
	}


	public static void main(String[] args) throws IOException {

		byte[] pbuffer = toSmallByte(10001);

		int lrc = IOUtils.readSmallInt(pbuffer, 0);
		System.out.println(lrc);
		System.out.println(MsgWrapper.VERIFY_NUMBER ^ 4);
	}

	
	
	/**
	 * Inverse of readSmallInt(byte[], int): lowest byte first, so 10001 becomes 11 27 00 00.
	 */
	public static byte[] toSmallByte(int data) {
		byte result[] = new byte[4];
		byte higt2 = (byte) ((data >> 16) & 0xff);
		byte b4 = (byte) ((data >> 24) & 0xff);// 最高位
		byte low1 = (byte) (data & 0xff);
		byte low2 = (byte) ((data >> 8) & 0xff);
		result[0] = low1;
		result[1] = low2;
		result[2] = higt2;
		result[3] = b4;
		return result;
	}
	
	

}
