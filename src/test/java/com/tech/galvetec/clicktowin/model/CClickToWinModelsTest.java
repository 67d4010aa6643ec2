/*
 * Exercises the click-to-win model classes under Robolectric, which supplies android.util.Base64
 * and org.json here. It covers upper and lower limit prices derived from a base price, quote
 * records parsed from comma- and semicolon-separated text and merged by code into a chosen-stock
 * list, stock IDs built from codes, and bank codes looked up by bank name. It also covers the
 * completeness check on a recharge verify message and the decoding of an AES-encrypted partner id
 * with a key made from two seeds.
 */
package com.tech.galvetec.clicktowin.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.tech.galvetec.clicktowin.beifu.CSSLAlgorithm;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Click to win models: limit prices for the buy, quotes merged into the stock list, the bank code
 * sent with a recharge, and the checks that gate a recharge commit.
 */
@RunWith(RobolectricTestRunner.class)
public class CClickToWinModelsTest {

    @Test
    public void limitPricesRoundHalfUpFromPreviousClose() {
        CClickToWinModels.CChooseStock stock = new CClickToWinModels.CChooseStock();
        stock.zsp = "5.55";
        // With a previous close of 5.55, the upper limit is 5.55 × 1.1 = 6.105, rounded half up to
        // 6.11, and the lower limit is 5.55 × 0.9 = 4.995, rounded to 5.00.
        stock.calcZtjDtj();
        assertEquals("6.11", stock.ztj);
        assertEquals("5.00", stock.dtj);
        assertEquals(6.11f, stock.getZtjFloat(), 0.0001f);

        // With no previous close, the latest price zx of 10 serves as the base, giving 11.00 and
        // 9.00.
        CClickToWinModels.CChooseStock noClose = new CClickToWinModels.CChooseStock();
        noClose.zx = "10";
        noClose.calcZtjDtj();
        assertEquals("11.00", noClose.ztj);
        assertEquals("9.00", noClose.dtj);
    }

    @Test
    public void binStockQuotesMergeIntoStocksByCode() {
        // Records end with ';' and their fields are separated by commas; the second record leaves
        // most fields empty and still parses, and the eighth field (10.20, then 11.50) becomes zx.
        List<CClickToWinModels.CStockInfo> quotes = (List<CClickToWinModels.CStockInfo>) new CClickToWinModels.CStockInfo()
                .parseArray("600000,浦发银行,10.00,10.10,1000,10.50,9.90,10.20,100,5;000001,平安银行,12.00,,,,,11.50,,;");
        assertEquals(2, quotes.size());
        assertEquals("10.20", quotes.get(0).zx);

        List<CClickToWinModels.CChooseStock> mine = new ArrayList<>();
        CClickToWinModels.CChooseStock a = new CClickToWinModels.CChooseStock();
        a.stockcode = "000001";
        CClickToWinModels.CChooseStock b = new CClickToWinModels.CChooseStock();
        b.stockcode = "300001";
        b.stockname = "old";
        mine.add(a);
        mine.add(b);
        // Only the stock with a matching code (000001) gets name, zx and previous close copied;
        // 300001 has no quote, so it keeps its old name and has an empty zx.
        CClickToWinModels.CChooseStock.copyFromStockInfo(mine, quotes);
        assertEquals("平安银行", a.stockname);
        assertEquals("11.50", a.zx);
        assertEquals("12.00", a.zsp);
        assertEquals("old", b.stockname);
        assertEquals("", b.zx);
        // Each ID is a market digit followed by the code, joined with a leading comma: 000001 and
        // 300001 get 0, and 600000 gets 1.
        assertEquals(",0000001,0300001", CClickToWinModels.CChooseStock.toUserStockIDs(mine));
        assertEquals("1600000", CClickToWinModels.CStockInfo.getStockId("600000"));
    }

    @Test
    public void bankCodeIgnoresTheCardNumberLine() {
        // Only the first line, the bank name, decides the code, and the card number after the
        // newline is ignored; an unknown name or null gives "".
        assertEquals("ICBC", CClickToWinModels.CBank.getBankcode("中国工商银行\n6222020000000000"));
        assertEquals("CMB", CClickToWinModels.CBank.getBankcode("招商银行"));
        assertEquals("", CClickToWinModels.CBank.getBankcode("不存在的银行"));
        assertEquals("", CClickToWinModels.CBank.getBankcode(null));
    }

    @Test
    public void rechargeCommitNeedsACompleteVerifyResult() throws Exception {
        CClickToWinModels.CBeifuSendMsg msg = new CClickToWinModels.CBeifuSendMsg();
        msg.parseJSONObject(new JSONObject("{\"partner\":\"p\",\"customer_id\":\"c\",\"token\":\"t\",\"out_trade_no\":\"o\",\"amount\":\"10\"}"));
        CClickToWinModels.CBeifuSendMsg verify = new CClickToWinModels.CBeifuSendMsg();
        // A fresh message fails the check, copying the five parsed fields makes it pass, and
        // blanking the token or calling clear makes it fail again.
        assertFalse(verify.isValid());
        verify.copy(msg);
        assertTrue(verify.isValid());
        verify.token = "";
        assertFalse(verify.isValid());
        verify.copy(msg);
        verify.clear();
        assertFalse(verify.isValid());
    }

    @Test
    public void partnerIdIsDecodedWithTheSeeds() throws Exception {
        // The key is the MD5 of the two seeds joined, "fix" + "rand", and the partner id is
        // AES-encrypted with it and then Base64-encoded.
        byte[] key = MessageDigest.getInstance("MD5").digest("fixrand".getBytes("UTF-8"));
        String cipher = Base64.encodeToString(CSSLAlgorithm.AES.encrypt("P123".getBytes("UTF-8"), key), Base64.DEFAULT);

        CClickToWinModels.CPartnerInfo info = new CClickToWinModels.CPartnerInfo();
        info.parseJSONObject(new JSONObject().put("partner_id", cipher));
        // A wrong second seed gives a different key, so nothing counts as obtained; the right
        // seeds yield P123 in the static partner_id.
        info.decode("fix", "wrong");
        assertFalse(CClickToWinModels.CPartnerInfo.isObtained());
        info.decode("fix", "rand");
        assertTrue(CClickToWinModels.CPartnerInfo.isObtained());
        assertEquals("P123", CClickToWinModels.CPartnerInfo.partner_id);

        info.parseJSONObject(new JSONObject().put("partner_id", "PLAIN"));
        // With empty seeds, the value is kept as it stands, so a plain id passes through
        // unchanged.
        info.decode("", "");
        assertEquals("PLAIN", CClickToWinModels.CPartnerInfo.partner_id);
    }
}
