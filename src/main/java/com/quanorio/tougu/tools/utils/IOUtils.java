package com.quanorio.tougu.tools.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 读取byte array,int,long和string的工具类
 * 支持读取long,有符号的int和无符号的int
 *
 */
public class IOUtils {
	/**
	 * 从小端输入流中连续读取的4个字节转化为int
	 * @param dis
	 * @throws IOException
	 */
	public static int readSmallInt(InputStream dis) throws IOException {
		int ch1 = dis.read();
		int ch2 = dis.read();
		int ch3 = dis.read();
		int ch4 = dis.read();
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		// Least significant byte first: bytes 01 00 00 00 give 1.
		return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
	}

	/**
	 * 从小端输入流中连续读取的8个字节转化为long
	 * @param dis
	 * @throws IOException
	 */
	public static long readSmallLong(InputStream dis) throws IOException {
		int ch1 = dis.read();
		int ch2 = dis.read();
		int ch3 = dis.read();
		int ch4 = dis.read();
		int ch5 = dis.read();
		int ch6 = dis.read();
		int ch7 = dis.read();
		int ch8 = dis.read();
		// Each byte is masked to 0..255 before shifting, so the high bits of one byte cannot spill
		// into the others.
		return (0xFFL & ((long) ch1)) << 0 | (0xFFL & ((long) ch2)) << 8
				| (0xFFL & ((long) ch3)) << 16 | (0xFFL & ((long) ch4)) << 24
				| (0xFFL & ((long) ch5)) << 32 | (0xFFL & ((long) ch6)) << 40
				| (0xFFL & ((long) ch7)) << 48 | (0xFFL & ((long) ch8)) << 56;
	}

	/**
	 * 从小端字节数组中连续读取的4个字节转化为有符号的int
	 * 如果你需要读的是无符号int,请用readSmallUnInt 
	 * @param buffer
	 * @param offSet
	 * @throws IOException
	 */
	public static int readSmallInt(byte[] buffer, int offSet) throws IOException {
		int buf = 0;
		//从低位读
		for (int i = 0; i < 4; i++) {
			// The 0xFF mask stops Java's signed bytes from sign-extending. Without it, byte 0x80
			// would set all the upper bits. Bytes 11 27 00 00 give 10001.
			buf |= (((int) buffer[offSet + i]) & 0xFF) << (i * 8);
		}
		return buf;
	}

	/**
	 * 从小端字节数组中连续读取的4个字节转化为无符号的int
	 * (prices and counts, which stay below 2^31, so the int holds them)
	 * @param buffer
	 * @param offSet
	 * @throws IOException
	 */
	public static int readSmallUnInt(byte[] buffer, int offSet)
			throws IOException {
		long buf = 0;
		//从低位读
		for (int i = 0; i < 4; i++) {
			// offSet+3 must lie inside the buffer.
			buf |= (((long) buffer[offSet + i]) & 0xFFL) << (i * 8);
		}
		return (int) buf;
	}

	/**
	 * 从小端字节数组中连续读取的8个字节转化为long
	 * @param buffer
	 * @param offSet
	 * @throws IOException
	 */
	public static long readSmallLong(byte[] buffer, int offSet)
			throws IOException {
		long buf = 0;
		//从低位读
		for (int i = 0; i < 8; i++) {
			buf |= (((long) buffer[offSet + i]) & 0xFF) << (i * 8);
		}
		return buf;
	}
	
	
	/**
	 * 从字节数组中定长的截取
	 * @param buffer
	 * @param offSet
	 * @param length
	 */
	public static String readString(byte[] buffer,int offSet,int length){
		// Decodes with the platform default charset.
		return new String(buffer, offSet, length);
	}
	
	/**
	 * 从字节数组中定长的截取,注意指定传输时使用的编码,不是手机使用的编码
	 * @param buffer
	 * @param offSet
	 * @param length
	 * @param charSet
	 * @throws UnsupportedEncodingException 
	 */
	public static String readString(byte[] buffer,int offSet,int length,String charSet) throws UnsupportedEncodingException{
			return new String(buffer, offSet, length,charSet);
	}
	
	/**
	 * 从小端存储int
	 * @param i
	 */
	public static byte[] toSmallByte(int i) {
	    byte[] result = new byte[4];
	           
	    // This is the inverse of readSmallInt: 10001 becomes 11 27 00 00.
	    result[0] = (byte) (i & 0xFF);
	    result[1] = (byte) ((i >> 8) & 0xFF);
	    result[2] = (byte) ((i >> 16) & 0xFF);
	    result[3] = (byte) ((i >> 24) & 0xFF);
	    
	    return result;
	}
	
	public static void main(String[] args) throws IOException{	
		int i = 10001;
		byte[] b = toSmallByte(i);
		System.out.println(readSmallInt(b, 0));
	}
}
