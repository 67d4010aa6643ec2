package com.quanorio.tougu.minchart;

import java.util.Vector;

/**
 * The Class PackageList <br>
 * 数据包格式 <br>
 * header (长数据包头)<br>
 * HEAD_TAG - 4 byte int <br>
 * total length - 4 byte int <br>
 * need push - 1 byte <br>
 * compression - 1 byte <br>
 * encryption - 1 byte <br>
 * platform type - 1 byte <br>
 * product id - 4 byte <br>
 * package num - 1byte <br>
 * new bulletin id -4byte <br>
 * session length - 1 byte <br>
 * session id - ascii string <br>
 * body - content is defined by PackageList,基本属于Package List中的属性。
 * 例如在发送时为一组请求列表，或在接受时为一组返回数据等
 * <br>
 * 
 * HEAD_TAG 定义： 表示是新的数据头包<br>
 * 
 * total length 定义：整个包长度。（所有字段）<br>
 * 
 * need push 定义：目前不使用，此字段为0 <br>
 * 
 * compression 定义：是否压缩，无压缩为0，glib为1 <br>
 * 
 * encryption 定义：是否加密，无加密为0，des为2 <br>
 * 
 * platform type 定义：平台类型，目前为6（android）<br>
 * 
 * product id :产品id
 * package num:包含的Package个数
 * 
 * new bulletin id 定义：新公告id <br>
 * 
 * session length 定义：session id 的长度 <br>
 * 
 * session id 定义：全局session id <br>
 * 
 */
public class PackageList {
	
	public static final byte COMPRESS_NONE = 0;
	public static final byte COMPRESS_GLIB = 1;
	public static final byte ENCRYPT_NONE = 0;
	public static final byte ENCRYPT_DES = 2;
	public static final byte PLATFORM_ANDROID = 6;
	
	// 解析结果码
	public static byte PACKAGE_LIST_OP_SUCC = 1;
	public static byte PACKAGE_LIST_OP_ERROR = 2;
	public static byte PACKAGE_LIST_OP_ERROR_UNENCRYPT = 3; // 解密失败
	public static byte PACKAGE_LIST_OP_ERROR_1 = 101;
	public static byte PACKAGE_LIST_OP_ERROR_2 = 102;
	public static byte PACKAGE_LIST_OP_ERROR_3 = 103;
	public static byte PACKAGE_LIST_OP_ERROR_4 = 104;
	public static byte PACKAGE_LIST_OP_ERROR_5 = 105;
	public static byte PACKAGE_LIST_OP_ERROR_6 = 106;
	public static byte PACKAGE_LIST_OP_ERROR_7 = 107;
	public static byte PACKAGE_LIST_OP_ERROR_8 = 108;
	public static byte PACKAGE_LIST_OP_ERROR_9 = 109;
	
	public static final int MIN_HEAD_LEN = 22;// 最小头长度，session没有count
	public static final int PACKAGE_HEADTAG = 52417;
	
	// product id- 6：android free 1020025；
	
	private static int sessionLength;
	public static String session;
	public byte reqIdType = 1; //请求包拓展头类型
	
	public int headTag = PACKAGE_HEADTAG;// 包标记
	Vector<Package> packageVector;// 非协议字段，内部使用
	public int length;// 总的数据长度
	int dataLen = 0;// 所有Package请求数据的长度
	int dataLenEncrypt = 0;// 按8字节补齐后的加密数据长度
	// push -- 1 byte 0 目前不使用 encrypted -- 1 byte
	public byte push, compress, encrypt, platformType, packageNum;
	public int productId, nNewBulletinID;
	
	public int errorTimes;
	public boolean canRetry; // 是否可以重试

	public PackageList() {
		packageVector = new Vector<Package>();
		length = 0; // unit length
		push = 0; 
		compress = COMPRESS_NONE;
		encrypt = ENCRYPT_NONE;
		platformType = PLATFORM_ANDROID;
		productId = 1020025;
		packageNum = 0; // unit length
		nNewBulletinID = DataMgr.systemAlertId; // 新的公告id, Notice ID
		sessionLength = 0;
		session = "";		
		headTag = PACKAGE_HEADTAG;
		
		errorTimes = 0;
		canRetry = true;
	}

	/**
	 * 列表类型尚未确定，或与包的请求类型一致时才加入该包
	 * 
	 * @param pack
	 */

	public void addPackage(Package pack) {
		
		if (this.reqIdType == Package.REQ_ID_TYPE_UNDEFINE
				|| (this.reqIdType== pack.reqIdType) ) {
			if(!pack.canRetry) {
				this.canRetry = false;
			}

          this.reqIdType = pack.reqIdType;
		  packageVector.addElement(pack);
		 
		} else {
			System.err.println("addPackage Error(Error reqIdType)");
		}
		
	}

	/**
	 * Gets the package num.
	 * 
	 * @return the package num
	 */
	public int getPackageNum() {
		return packageVector.size();
	}

	/**
	 * Gets the package.
	 * 
	 * @param nIndex
	 *            the n index
	 * @return the package
	 */
	public Package getPackage(int nIndex) {
		if (nIndex >= 0 && nIndex < getPackageNum()) {
			return packageVector.elementAt(nIndex);
		}
		return null;
	}

	public void removeAllPackage() {
		packageVector.removeAllElements();
	}

	/**
	 * Parses the head.
	 * 
	 * @param package_Bytes
	 *            the package_ bytes
	 * @param offset
	 *            the offset
	 * @return true, if successful
	 */
	public boolean parseHead(byte[] package_Bytes, int offset) {
		if (package_Bytes == null)
			return false;
		if (package_Bytes.length - offset < MIN_HEAD_LEN)
			return false;

		int curpoint = offset;
	
        headTag = Utility.utilFuncByte2int(package_Bytes, curpoint);
		
		curpoint += 4;
		length = Utility.utilFuncByte2int(package_Bytes, curpoint);
		curpoint += 4;
		push = package_Bytes[curpoint++];
		compress = package_Bytes[curpoint++];

		encrypt = package_Bytes[curpoint++];
		platformType = package_Bytes[curpoint++];
		productId = Utility.utilFuncByte2int(package_Bytes, curpoint);
		curpoint += 4;
		
		packageNum = package_Bytes[curpoint++];
		
		nNewBulletinID = Utility.utilFuncByte2int(package_Bytes, curpoint);
		curpoint += 4;
		sessionLength = package_Bytes[curpoint] & 0xFF;//这里返回的是数据包中的sessionID的长度（即sessionID占的字节数）
		
		return true;
	}

	/**
	 * 解析包体：session、必要时解密，然后逐个解析Package
	 * 
	 * @param package_Bytes
	 * @param offset
	 * @param dataLength
	 * @return
	 */
	public byte parseBody(byte[] package_Bytes, int offset, int dataLength) {
		if (package_Bytes == null)
			return PACKAGE_LIST_OP_ERROR_1;
		if (package_Bytes.length - offset < sessionLength)
			return PACKAGE_LIST_OP_ERROR_1;
		int curpoint = offset;
		session = Utility.utilFuncBytes2AsciiString(package_Bytes, offset,
				sessionLength);
		curpoint += sessionLength;

		byte[] des_Bytes = null;

		if (encrypt == ENCRYPT_DES) {
			des_Bytes = DesEncrypt.Des(
					Utility.GetInstance().systemOptionDesKey,
					package_Bytes, curpoint, dataLength,
					false);
			if (des_Bytes == null) {
				// 解密失败
				return PACKAGE_LIST_OP_ERROR_UNENCRYPT;
			}
		}

		int realpoint = 0;
		for (int i = 0; i < packageNum; ++i) {
			Package pkg = new Package();
			if (des_Bytes != null) {
				if (pkg.parse(des_Bytes, realpoint)) {
					pkg.newsId = nNewBulletinID;// 赋值新闻ID
					addPackage(pkg);
					realpoint += pkg.retLength;
				} else {
					// 所有的返回包都必须解析正确，否则视为失败
					return PACKAGE_LIST_OP_ERROR_2;
				}
			} else {
				if (pkg.parse(package_Bytes, curpoint)) {
					pkg.newsId = nNewBulletinID;// 赋值新闻ID
					addPackage(pkg);
					curpoint += pkg.retLength;
				} else {
					// 所有的返回包都必须解析正确，否则视为失败
					return PACKAGE_LIST_OP_ERROR_2;
				}
			}
		}
		return PACKAGE_LIST_OP_SUCC;
	}

	public boolean prepareReqData() {
		// 获取数据发包长度
		packageNum = (byte) packageVector.size();
		
		if (session.length() >= 256) {
			return false;
		}
		sessionLength = session.length();
		length = MIN_HEAD_LEN + sessionLength;
		
		dataLen = 0;
		for (int i = 0; i < packageNum; ++i) {
			Package currentItem = packageVector.elementAt(i);
			if (currentItem != null && currentItem.reqLength >= 0) {
				dataLen += currentItem.reqLength;
			} else {
				// add package item error.
				return false;
			}
		}
		if (encrypt == ENCRYPT_DES) {
			if (dataLen % 8 == 0) {
				dataLenEncrypt = dataLen;
			} else {
				dataLenEncrypt = (dataLen / 8 + 1) * 8;
			}
			length += dataLenEncrypt;
		} else {
			length += dataLen;
		}
		return true;
	}

	public boolean copyBytes(byte[] copy_Dst, int offset) {
		boolean bret = false;
		if (copy_Dst == null)
			return bret;
		if (copy_Dst.length - offset < (MIN_HEAD_LEN + sessionLength))
			return bret;

		int curpoint = offset;
		Utility.utilFuncInt2byte(copy_Dst, curpoint, headTag);
		curpoint += 4;

		Utility.utilFuncInt2byte(copy_Dst, curpoint, length);
		curpoint += 4;

		copy_Dst[curpoint++] = push;
		copy_Dst[curpoint++] = compress;
		copy_Dst[curpoint++] = encrypt;
		copy_Dst[curpoint++] = platformType;

		Utility.utilFuncInt2byte(copy_Dst, curpoint, productId);
		curpoint += 4;

		copy_Dst[curpoint++] = packageNum;
		
		Utility.utilFuncInt2byte(copy_Dst, curpoint, nNewBulletinID);
		curpoint += 4;
		
		copy_Dst[curpoint++] = (byte) sessionLength;
		Utility.utilFuncAsciiString2Bytes(copy_Dst, curpoint, session);
		curpoint += sessionLength;

		// 包体数据在copy_Dst中的起始位置
		int dataPoint = curpoint;

		byte[] Data_Buf = copy_Dst;// 加密时先写入暂存区
		if (encrypt == ENCRYPT_DES) {
			Data_Buf = new byte[dataLen];
			curpoint = 0;
		}

		for (int k = 0; k < packageVector.size(); ++k) {
			Package currentItem = packageVector.elementAt(k);
			currentItem.copyBytes(Data_Buf, curpoint);
			curpoint += currentItem.reqLength;
		}

		if (encrypt == ENCRYPT_DES) {
			byte[] des_Bytes = DesEncrypt.Des(
					Utility.GetInstance().systemOptionDesKey, Data_Buf, 0,
					Data_Buf.length, true);
			Utility.utilFuncByteCopyByte(copy_Dst, dataPoint,
					des_Bytes, 0, des_Bytes.length);
		}
		bret = true;
		return bret;
	}

	// -------------------------------------------------
	// 创建错误packagelist
	// -------------------------------------------------
	public PackageList CreateErrorPackageList(int i_errorId, String str_errorMsg) {
		PackageList pl = new PackageList();
		for (int i = 0; i < getPackageNum(); ++i) {
			Package pkg = getPackage(i);
			Package p = new Package();
			p.retId = pkg.reqId;
			ErrorBody eb = new ErrorBody();
			eb.i_errorId = i_errorId;

			if(str_errorMsg != null)
				eb.str_errorMsg = str_errorMsg;

			p.setBody(eb);
			pl.addPackage(p);
		}

		return pl;
	}

}
