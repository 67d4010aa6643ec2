package com.tech.galvetec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * Asset analysis (job 10): the screen compares the rates as numbers (a negative total rate turns
 * the header blue, the bars take whole percents), whether the server sends them as numbers or text.
 */
public class AssetAnalyzeDataBeanTest {

    @Test
    public void compareRatesParseAsNumbers() {
        AssetAnalyzeDataBean bean = JSONObject.parseObject("{\"status\":0,\"data\":{\"compare\":"
                + "{\"zongup\":\"-3.5\",\"huiche\":12.9,\"successup\":\"60\",\"cangwei\":45,\"zongup_phb\":\"30%\"}}}",
                AssetAnalyzeDataBean.class);
        AssetAnalyzeDataBean.DataBean.CompareBean compare = bean.data.compare;
        assertTrue(compare.zongup < 0);
        assertEquals(12, (int) compare.huiche);
        assertEquals(60, (int) compare.successup);
        assertEquals(45, (int) compare.cangwei);
        assertEquals("30%", compare.zongup_phb);
    }
}
