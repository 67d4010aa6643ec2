/*
 * Package models one request or reply unit of a framed binary protocol: a request is a 12-byte
 * header (id, total length, client object id) plus a body, and a reply adds a 1-byte success flag
 * to make a 13-byte header. Before sending, setBody must be called so reqLength covers header plus
 * body; copyBytes then writes the header and hands the rest to the body. On receipt, parse reads
 * the header, chooses a body class from retId (or ErrorBody when the flag is zero) and lets it
 * decode the remaining bytes. PackageList steps through a multi-package buffer by each parsed
 * package's retLength and stamps newsId from its own header.
 */
package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.dataRequest.BulletinBody;
import com.quanorio.tougu.modular.dataRequest.BulletinListBody;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import com.quanorio.tougu.modular.dataRequest.CompositionStockBody;
import com.quanorio.tougu.modular.dataRequest.DriverStockBody;
import com.quanorio.tougu.modular.dataRequest.F10ListBody;
import com.quanorio.tougu.modular.dataRequest.JsonFavoriteBody;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.modular.dataRequest.MultiLineInfoBody;
import com.quanorio.tougu.modular.dataRequest.ReportIndexBody;
import com.quanorio.tougu.modular.dataRequest.TechBody;

/**
 * The Class Package<br>
 * 
 * 数据包格式 <br>
 * （1）请求 <br>
 * package id - 4byte int <br>
 * total length of package - 4byte int <br>
 * client obj id - 4byte <br>
 * body - content is
 * defined by individual package <br>
 * 
 * package id 定义： 对应请求id <br>
 * total length of package 定义：整个包长度。（所有字段）<br>
 * client obj id 定义：请求所携带的数据obj本地地址值 <br>
 * 
 * (2) 返回 （增加是否请求成功字节） <br>
 * package id - 4byte int <br>
 * total length of package - 4byte int <br>
 * client obj id - 4byte <br>
 * error flag- 1byte <br>
 * body - content is defined by individual package <br>
 * 
 * error flag定义 0 表示出错 <br>
 * 
 */
public class Package {

    // 请求ID
    public static final int REQID_KJAVA_BASE_ID = 40000;
    /**
     * Base for the Hong Kong trade ids; the trade requests below run from 90001 to 90006.
     */
    public static final int REQID_TRADE_BASE_ID_KJAVA_HK = 90000;

    public static final int REQID_KJAVA_RTLINE = 40001;
    public static final int REQID_KJAVA_F10_COLUMN_LIST = 40011;
    public static final int REQID_KJAVA_F10_TEXT = 40012;
    public static final int REQID_KJAVA_MULTILINE_INFO = 40015;
    public static final int REQID_KJAVA_MULTILINE_INFO_GONGGAO = 40016;
    public static final int REQID_KJAVA_MULTILINE_INFO_JIAN_GU = 40018;
    public static final int REQID_KJAVA_MULTILINE_INFO_CAI_FU = 40019;
    public static final int REQID_KJAVA_POPUP_BULLETIN = 40020;
    public static final int REQID_KJAVA_COMPOSITION = 40038;
    public static final int REQID_KJAVA_BULLETIN_LIST = 40039;
    public static final int REQID_KJAVA_BULLETIN_TEXT = 40040;
    public static final int REQID_KJAVA_KLINE_NEW = 40043;
    public static final int REQID_KJAVA_TECH = 40044;
    public static final int REQID_KJAVA_DRIVER = 40045;
    /**
     * The JSON ids from here through 40092 are the ones parse hands retLength to along with the
     * offset.
     */
    public static final int REQID_JSON_MYSTOCK = 40051;//自选股
    public static final int REQID_JSON_STOCKFLOW = 40085;//个股资金流向
    public static final int REQID_JSON_MAINFLOW = 40086;//大盘资金流向
    public static final int REQID_JSON_STOCKFLOWPHASE = 40087;//个股资金流入流出阶段统计
    public static final int REQID_JSON_MAINFLOWPHASE = 40088;//大盘资金流入流出阶段统计
    public static final int REQID_JSON_INDUSTRYFLOW = 40089;//行业资金流向
    public static final int REQID_JSON_CONCEPTFLOW = 40090;//概念资金流向
    public static final int REQID_JSON_INDUSTRYFLOWPHASE = 40091;//行业资金流向
    public static final int REQID_JSON_CONCEPTFLOWPHASE = 40092;//概念资金流向
    public static final int REQID_HS_TRADE_SEND_REQUEST = 20000; //沪深交易
    //港股请求id base
    public static final int REQID_HK_BASE_ID = 81000;

    // 港股请求
    public static final int REQUEST_ONE_STOCK_QUOTE_ID_KJAVA_HK = 81002;
    public static final int REQUEST_ONE_INDEX_QUOTE_ID_KJAVA_HK = 81003;
    public static final int REQUEST_ONE_STOCK_RT_ID_KJAVA_HK = 81004;
    public static final int REQUEST_ONE_STOCK_KLINE_ID_KJAVA_HK = 81005;
    public static final int REQUEST_MY_STOCK_QUOTE_ID_KJAVA_HK = 81008;
    public static final int REQUEST_RANK_QUOTE_ID_KJAVA_HK = 81009;
    public static final int REQUEST_BARGAIN_DETAIL_ID_KJAVA_HK = 81011;
    public static final int REQUEST_SEPARATE_PRICE_TABLE_ID_KJAVA_HK = 81012;
    public static final int REQUEST_A_H_COMPARE_PRICE_ID_KJAVA_HK = 81013;
    public static final int REQUEST_QUERY_STOCKS_ID_KJAVA_HK = 81015;
    public static final int REQUEST_INDEXES_ID_KJAVA_HK = 81017;
    public static final int REQUEST_SYNCHRO_STOCKLIST_KJAVA_HK = 81020;
    public static final int REQID_SYNCHRO_STOCK_ID_KJAVA_HK = 81021;

    // 港股交易请求
    public static final int REQUEST_TRADE_LOGON_ID_KJAVA_HK = 90001;
    public static final int REQUEST_TRADE_REQUEST_ID_KJAVA_HK = 90002;
    public static final int REQUEST_TRADE_MODIFY_PASSWORD_ID_KJAVA_HK = 90003;
    public static final int REQUEST_TRADE_CHECK_MONEY_ID_KJAVA_HK = 90004;
    public static final int REQUEST_TRADE_CHECK_GOODS_ID_KJAVA_HK = 90005;
    public static final int REQUEST_TRADE_ORDER_ID_KJAVA_HK = 90006;

    /**
     * Three 4-byte ints (reqId, reqLength, reqClientObjId), matching the 12 bytes copyBytes writes
     * before the body.
     */
    public static final int REQ_HEAD_LENGTH = 12;//Package中请求包头的长度（12字节）

    public int reqId;//请求id
    /**
     * Filled only by setBody: 12 plus the body length, or -1 when the body is null.
     */
    int reqLength;
    /**
     * Echoed back by the server as retClientObjId so a reply can be matched to the object that
     * sent it.
     */
    public int reqClientObjId;//请求obj对象的本地地址。返回时它原封不动的返回值

    /**
     * PackageList.addPackage accepts a package only when this matches the list's type, or the list
     * is still REQ_ID_TYPE_UNDEFINE.
     */
    public byte reqIdType = REQ_ID_TYPE_COMMON; // 请求包拓展头中requestidType控制是否使用，及使用那个类型的请求包拓展头

    public static final byte REQ_ID_TYPE_UNDEFINE = 1;
    public static final byte REQ_ID_TYPE_COMMON = 2;
    public static final byte REQ_ID_TYPE_EXCHANGE = 3;
    public static final byte REQ_ID_TYPE_TOPVIEW = 4;
    public static final byte REQ_ID_TYPE_HS_TRADE = 5;

    /**
     * 根据请求ID得到请求包拓展头类型：40000~40999 为通用类型，其余为未定义
     *
     * @param request
     * @return byte
     */
    public static byte ReqIdToReqIdType(int request) {
        // Only 40000 to 40999 map to COMMON; every other id yields UNDEFINE, e.g. 40051 gives
        // COMMON, while 20000 and 81002 give UNDEFINE.
        if (request < 40000) {
            if (request >= 10000)
                return REQ_ID_TYPE_UNDEFINE;
        } else if (request <= 40999) {
            return REQ_ID_TYPE_COMMON;
        } else if (request < 50000) {
            return REQ_ID_TYPE_UNDEFINE;
        }
        // Ids below 10000 fall through the first branch to here.
        return REQ_ID_TYPE_UNDEFINE;
    }

    /**
     * Instantiates a new package. 默认使用包拓展头系统定义请求id类型
     */
    public Package() {
        // reqLength stays 0 until setBody runs, so a package sent without a body carries a zero
        // length.
        reqId = 0;
        reqClientObjId = 0;
        reqLength = 0;
        // PackageList.addPackage clears the whole list's canRetry when any added package has this
        // false.
        canRetry = true;
    }

    // 是否可以重试
    public boolean canRetry;

    /**
     * 用于返回包解析
     */
    public static final int RET_HEAD_LENGTH = 13;// Package中返回包头的长度（13字节）
    //返回的消息字段
    public int retId;//返回消息id
    /**
     * Filled by parse from bytes 8 to 11 of the reply header.
     */
    public int retClientObjId;//返回消息obj本地地址值（从请求消息中的reqClientObjId原封不动返回出来）
    /**
     * Any nonzero value counts as success in parse; only 0 selects ErrorBody.
     */
    public byte retSucc;//返回消息是否成功的标识（false，和true两种就够了，所以用byte类型）
    /**
     * Total reply length as given by the header; PackageList adds it to its read position to reach
     * the next package.
     */
    int retLength;//返回消息的总长度
    /**
     * Not read from the package bytes; PackageList sets it after a successful parse.
     */
    public int newsId;//新闻ID

    /**
     * Returns false on a null buffer, fewer than 13 bytes after offset, an id with no body class,
     * or a body parse failure.
     */
    public boolean parse(byte[] package_Bytes, int offset) {
        boolean bret = false;

        if (package_Bytes == null)
            return bret;
        // Guards only the header; the body's own parser must check the bytes it reads.
        if (package_Bytes.length - offset < RET_HEAD_LENGTH)
            return bret;

        int curpoint = offset;

        //解析Package报文体
        retId = Utility.utilFuncByte2int(package_Bytes, curpoint);
        curpoint += 4;

        retLength = Utility.utilFuncByte2int(package_Bytes, curpoint);
        curpoint += 4;

        retClientObjId = Utility.utilFuncByte2int(package_Bytes, curpoint);
        curpoint += 4;

        retSucc = package_Bytes[curpoint++];

        if (retSucc != 0) {
            // Returns null for ids that have no case in createBodyById, which makes this method
            // fail below.
            body = createBodyById();
        } else {
            body = new ErrorBody();
        }

        if (body == null) {
            return bret;
        }

        // An error reply is parsed as ErrorBody whatever its retId.
        if (body instanceof ErrorBody) {
            //本包为错误包
            bret = body.parseRetBody(package_Bytes, curpoint);
        } else {

            if(retId==Package.REQID_JSON_STOCKFLOW
                    ||retId==Package.REQID_JSON_MAINFLOW
                    ||retId==Package.REQID_JSON_STOCKFLOWPHASE
                    ||retId==Package.REQID_JSON_MAINFLOWPHASE
                    ||retId==Package.REQID_JSON_INDUSTRYFLOW
                    ||retId==Package.REQID_JSON_CONCEPTFLOW
                    ||retId==Package.REQID_JSON_INDUSTRYFLOWPHASE
                    ||retId==Package.REQID_JSON_CONCEPTFLOWPHASE
                    ||retId==Package.REQID_JSON_MYSTOCK ) {
                // These bodies are told the total package length, which they need to know where
                // their content ends.
                bret = body.parseRetBody(package_Bytes, curpoint,retLength); // 需要传入数据包的长度
            }else {
                bret = body.parseRetBody(package_Bytes, curpoint);
            }

        }

        return bret;
    }

    /**
     * copy即将发送的数据包到指定空间。
     *
     * @param copy_Dst
     *            the copy_ dst
     * @param offset
     *            the offset
     * @return true, if successful
     */
    public boolean copyBytes(byte[] copy_Dst, int offset) {
        // Assumes setBody has already been called, since reqLength and body are both used
        // unchecked.
        boolean bret = false;

        // No capacity check is made here; PackageList.copyBytes places packages using each one's
        // reqLength.
        if (copy_Dst == null)
            return bret;

        int curpoint = offset;
        //copy数据包头内容到copy_Dst中
        Utility.utilFuncInt2byte(copy_Dst, curpoint, reqId);
        curpoint += 4;
        Utility.utilFuncInt2byte(copy_Dst, curpoint, reqLength);
        curpoint += 4;
        Utility.utilFuncInt2byte(copy_Dst, curpoint, reqClientObjId);
        curpoint += 4;
        // The result comes entirely from the body; the header writes above do not report failure.
        bret = body.copyBytesReqBody(copy_Dst, curpoint);

        return bret;
    }

    /**
     * 填充数据
     *
     * @param fill_Bytes
     *            the fill_ bytes
     * @param offset
     *            the offset
     * @return true, if successful
     */
    public boolean copyHSData(byte[] fill_Bytes, int offset) {
        // Writes only the body at offset, with no 12-byte header, unlike copyBytes.
        boolean bret = false;
        int curpoint = offset;
        bret = body.copyBytesReqBody(fill_Bytes, curpoint);

        return bret;
    }

    //根据retId（请求id），生成相应的body
    private CommonBody createBodyById() {
        CommonBody body = null;
        // Keyed on retId, so parse must have read the header before this is called.
        switch (retId) {
            case REQID_KJAVA_RTLINE:
                body = new RtBody();
                break;

            case REQID_KJAVA_KLINE_NEW:
            // Hong Kong K-line replies share the same body class as the main K-line request.
            case REQUEST_ONE_STOCK_KLINE_ID_KJAVA_HK: //港股
                body = new KlineBody();
                break;

            case REQID_KJAVA_F10_COLUMN_LIST:
                body = new F10ListBody();
                break;

            case REQID_KJAVA_F10_TEXT:
                body = new F10TextBody();
                break;
            // Three multi-line info ids share one body class; REQID_KJAVA_MULTILINE_INFO itself
            // has no case.
            case REQID_KJAVA_MULTILINE_INFO_GONGGAO:
            case REQID_KJAVA_MULTILINE_INFO_JIAN_GU:
            case REQID_KJAVA_MULTILINE_INFO_CAI_FU:
                body = new MultiLineInfoBody();
                break;

            case REQID_JSON_MYSTOCK: //自选股
                body = new JsonFavoriteBody();
                break;

            case REQID_KJAVA_DRIVER: //股票异动解析请求
                body = new DriverStockBody();
                break;

            case REQID_KJAVA_BULLETIN_LIST: //公告列表
                body = new BulletinListBody();
                break;

            case REQID_KJAVA_BULLETIN_TEXT: //公告正文
                body = new BulletinBody();
                break;

            case REQID_KJAVA_TECH: // tech分析
                body = new TechBody();
                break;

            case REQID_KJAVA_COMPOSITION:
                body = new CompositionStockBody();
                break;

            case REQUEST_ONE_INDEX_QUOTE_ID_KJAVA_HK: // report 港股
                body = new ReportIndexBody(true);
                break;
        }

        // null here tells parse that the reply id has no known body.
        return body;
    }

    /**
     * 有关body的get/set方法
     *
     * @return CommonBody
     */
    public CommonBody getBody() {
        return body;
    }

    /**
     * Must be called before PackageList.prepareReqData, which adds up reqLength for each package.
     */
    public void setBody(CommonBody body) {
        this.body = body;
        // Example: a body whose getReqBodyLength is 20 gives reqLength 12 + 20 = 32.
        if (this.body != null) {
            //重置整报文请求长度
            reqLength = REQ_HEAD_LENGTH + body.getReqBodyLength();
        } else {
            // PackageList.prepareReqData rejects any package with a negative reqLength, so a null
            // body makes the whole request list fail to prepare.
            reqLength = -1;//出错
        }
    }

    /**
     * Set either by setBody for outgoing requests or by parse for replies; null until one of them
     * runs.
     */
    private CommonBody body;

}
