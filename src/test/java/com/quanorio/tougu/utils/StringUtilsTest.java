/*
 * Checks how StringUtils tells article pages from other URLs, rewrites article URLs to their
 * in-app form, and cuts JSON out of script-like bodies.
 */
package com.quanorio.tougu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    private static final String ARTICLE = "http://stock.news.example/2018/05/10123456789.shtml";

    @Test
    public void articlePagesOpenWithCommentsInTheirAppForm() {
        assertTrue(StringUtils.withComment(ARTICLE));
        assertFalse(StringUtils.withComment("http://stock.news.example/list/index.shtml"));
        assertFalse(StringUtils.withComment(" "));
        // With the flag true, http becomes https and "?tjpm=app" is appended. With false, the
        // scheme stays and an existing query gets "&tjpm=app" instead. A URL that is not an
        // article comes back unchanged.
        assertEquals("https://stock.news.example/2018/05/10123456789.shtml?tjpm=app",
                StringUtils.toAppURL(ARTICLE, true));
        assertEquals(ARTICLE + "?a=1&tjpm=app", StringUtils.toAppURL(ARTICLE + "?a=1", false));
        assertEquals("http://other.example/x", StringUtils.toAppURL("http://other.example/x", true));
    }

    @Test
    public void jsonIsCutOutOfScriptBodies() {
        // Only the braces or brackets and what they enclose are kept, so an assignment prefix, a
        // trailing semicolon or a callback wrapper is dropped. Text with neither comes back whole.
        assertEquals("{\"a\":[1]}", StringUtils.getJSONString("var data={\"a\":[1]};"));
        assertEquals("[1,2]", StringUtils.getJSONString("cb([1,2])"));
        assertEquals("plain", StringUtils.getJSONString("plain"));
        assertEquals("中A\\x", StringUtils.unicode2String("\\u4e2dA\\x"));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
    }
}
