/*
 * Checks that the recharge screen's message table turns a payment error code into readable text
 * that depends on the wording around the code, and gives an empty string for unknown text or null.
 */
package com.tech.galvetec.clicktowin.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Recharge: payment errors reported by code are shown as readable messages.
 */
public class DoRechargeActivityTest {

    @Test
    public void knownErrorCodesGetReadableText() {
        DoRechargeActivity.CChargeMesssage.init();
        // The second call checks that initialising again leaves the lookups below unchanged.
        DoRechargeActivity.CChargeMesssage.init();
        assertEquals("验证码错误。", DoRechargeActivity.CChargeMesssage.getReplaceInfo("失败:E1016002"));
        assertEquals("操作失败，请联系客服。", DoRechargeActivity.CChargeMesssage.getReplaceInfo("鉴权失败 E1016002"));
        assertEquals("", DoRechargeActivity.CChargeMesssage.getReplaceInfo("其他错误"));
        assertEquals("", DoRechargeActivity.CChargeMesssage.getReplaceInfo(null));
    }
}
