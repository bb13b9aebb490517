/*
 * Checks the string helpers. uRLRequest splits a query into a map, dropping pairs without '=',
 * splitting at the first '=' and returning an empty map for null. urlJoin adds '?' for the first
 * parameter and '&' for later ones, and replaceBlank strips whitespace. FileUtils.getFileSuffix
 * takes the extension of the last path segment only. QMUtil.isEmpty treats null, an empty string,
 * an empty Bundle and an empty collection as empty.
 */
package com.zalvania.winecomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void queryStringsAreReadJoinedAndCleaned() {
        Map<String, String> query = UrlUtils.uRLRequest("https://dpweb.example/p?corpId=c1&url=https://kf.example&bad");
        assertEquals("c1", query.get("corpId"));
        assertEquals("https://kf.example", query.get("url"));
        assertEquals(2, query.size());
        // "token=t=1" yields the key token with the value "t=1".
        assertEquals("t=1", UrlUtils.uRLRequest("token=t=1").get("token"));
        assertTrue(UrlUtils.uRLRequest(null).isEmpty());

        // The first join gives "a?x=1"; the second sees the '?' already there and appends "&y=2".
        assertEquals("a?x=1&y=2", UrlUtils.urlJoin(UrlUtils.urlJoin("a", "x", "1"), "y", "2"));
        assertEquals("aGVsbG8=", UrlUtils.replaceBlank("aGVs\nbG8= \r\n\t"));
        assertEquals("jpg", FileUtils.getFileSuffix("/data/a.b/photo.jpg"));
        // The dot in the directory "a.b" is not taken as an extension, so a file name without a
        // dot gives an empty suffix.
        assertEquals("", FileUtils.getFileSuffix("/data/a.b/photo"));
    }

    @Test
    public void emptinessCoversTheValuesTheAppPasses() {
        assertTrue(QMUtil.isEmpty(null));
        assertTrue(QMUtil.isEmpty(""));
        assertTrue(QMUtil.isEmpty(new Bundle()));
        assertTrue(QMUtil.isEmpty(Collections.emptyList()));
        // An object of none of those kinds counts as not empty.
        assertFalse(QMUtil.isEmpty(new Object()));
        assertEquals("", QMUtil.checkStr(null));
    }
}
