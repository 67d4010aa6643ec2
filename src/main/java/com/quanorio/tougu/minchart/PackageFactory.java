/*
 * Turns a numeric request type, a sub-type and a payload object into a Package carrying the
 * matching request body. createPackageBody picks the body by type. Some types expect the caller to
 * pass a ready body, others a stock code that is wrapped in a real-time or K-line body, and a few
 * ignore the payload and use fixed parameters. createPackage then stamps the request id, client id
 * and id type on the package, or returns null for an unknown type.
 */
package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.dataRequest.BulletinListBody;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import com.quanorio.tougu.modular.dataRequest.F10ListBody;
import com.quanorio.tougu.modular.dataRequest.KlineBody;

public class PackageFactory {

	/**
	 * Number of bars put into every K-line request body; as a mutable static, a change affects all
	 * later requests.
	 */
	public static int klineReqNum=130;
	/**
	 * The payload must already be a CommonBody; anything else fails the cast with
	 * ClassCastException.
	 */
	static CommonBody createBodyByObj(int type, int subType, Object obj) {
		return (CommonBody) obj;
	}

	/**
	 * The payload must be a StockCode.
	 */
	static CommonBody createRtlinePackageBody(int type, int subType, Object obj) {
		RtBody rtBody = new RtBody();
		rtBody.reqStockCode = (StockCode) obj;
		return rtBody;
	}

	static CommonBody createKlinePackageBody(int type, int subType, Object obj) {
		KlineBody kBody = new KlineBody();
		kBody.reqStockCode = (StockCode) obj;
		// The low 8 bits of subType give the cycle and the higher bits give the fuquan value; a
		// subType of 0x0105 yields cycle 5 and fuquan 1.
		kBody.reqCycle = (short) (subType & 0xff);
		kBody.fuquan = (short) (subType >> 8);
		
		// The three moving-average periods are fixed at 5, 10 and 20 for every K-line request.
		kBody.reqMaParam1 =5;
		kBody.reqMaParam2 =10;
		kBody.reqMaParam3 =20;
		kBody.reqNum = PackageFactory.klineReqNum;
		return kBody;
	}

	static CommonBody createF10ListPackageBody(int type, int subType, Object obj) {
		return (new F10ListBody());
	}
	
	static CommonBody createBulletinListPackageBody(int type, int subType, Object obj) {
		BulletinListBody bulletinListBody = new BulletinListBody();
		// Both the requested count and the id sent are fixed values; the payload is ignored.
		bulletinListBody.i_reqNum = 20;
		bulletinListBody.i_reqProId = 1020025;
		return bulletinListBody;
	}

	public static CommonBody createPackageBody(final int type,
			final int subType, Object obj) {
		CommonBody commonBody = null;
		switch (type) {
		case 20000:
		case 40012:
		case 40015:
		case 40016:
		case 40018:
		case 40019:
		case 40020:
		case 40038:
		case 40044:
		case 40045:
		case 40051:
		case 40085:
		case 40086:
		case 40087:
		case 40088:
		case 40089:
		case 40090:
		case 40091:
		case 40092:
		case 81009:
		case 81013:
		case 81017:
			commonBody = createBodyByObj(type, subType, obj);
			break;
		case 40001:
		case 81004:
			commonBody = createRtlinePackageBody(type, subType, obj);
			break;
		case 40011:
			commonBody = createF10ListPackageBody(type, subType, obj);
			break;
		case 40039:
			commonBody = createBulletinListPackageBody(type, subType, obj);
			break;
		case 40040:
			commonBody = createBodyByObj(type, subType, obj);
			break;
		case 40043:
		case 81005:
			commonBody = createKlinePackageBody(type, subType, obj);
			break;
		// Unknown types leave the body null, which makes createPackage return null.
		default:
			break;
		}
		return commonBody;
	}

	/**
	 * reqNow is accepted but does not affect the package built here.
	 */
	public static Package createPackage(final int type, final int subType,
			Object obj, final int layoutId, final boolean reqNow) {
		CommonBody commonBody = createPackageBody(type, subType, obj);
		// The client object id is taken from layoutId, and the id type is derived from the request
		// type.
		if (commonBody != null) {
			Package oldPackage = new Package();
			oldPackage.reqId = type;
			oldPackage.reqClientObjId = layoutId;
			oldPackage.reqIdType = Package.ReqIdToReqIdType(type);
			oldPackage.setBody((commonBody));
			return oldPackage;
		} else {
			return null;
		}
	}
}
