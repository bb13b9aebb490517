/*
 * Opens HWebViewActivity with an HAdvertisementVO whose jump type chooses what loads: type "1"
 * loads the link and type "4" loads the content as HTML. The tests check that the WebViewClient
 * reloads http links in place and claims other schemes without loading them. They also check that
 * the back key walks web history before it finishes the activity. Each page opened through open is
 * kept in OPEN and torn down by closeAll after every test, and open and webView are public so
 * other tests can reuse them.
 */
package com.zalvania.winecomment.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvania.winecomment.R;
import com.zalvania.winecomment.entity.HAdvertisementVO;

import example.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWebViewActivityTest {
    public static final String HOME = "https://dpweb.example/?resource=app";
    /**
     * Holds the controllers of the pages opened by open; closeAll drives each through pause, stop
     * and destroy, then empties the list.
     */
    private static final List<ActivityController<HWebViewActivity>> OPEN = new ArrayList<>();

    /**
     * Opens the page with the Intent HWebViewActivity.start builds; closeAll ends it, so no page
     * left over answers a later test's events.
     */
    public static HWebViewActivity open(String jumpType, String value) {
        BackendServer.start();
        // The same value goes into linkurl and content, so one helper serves both jump types.
        HAdvertisementVO vo = new HAdvertisementVO().setJumpType(jumpType).setLinkurl(value).setContent(value);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class)
                .putExtra(HAdvertisementVO.class.getSimpleName(), vo);
        OPEN.add(Robolectric.buildActivity(HWebViewActivity.class, intent).setup());
        return OPEN.get(OPEN.size() - 1).get();
    }

    /** The system WebView under the page's X5 WebView. */
    public static WebView webView(HWebViewActivity activity) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.wv)).getView();
    }

    public static void closeAll() {
        OPEN.forEach(c -> c.pause().stop().destroy());
        OPEN.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void linkLoadsAndOnlyHttpLinksReloadInPlace() {
        WebView web = webView(open("1", HOME));
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true result means the client handled the URL itself; for this https link it loads it
        // in place, as the changed last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://dpweb.example/wine/1"));
        assertEquals("https://dpweb.example/wine/1", shadowOf(web).getLastLoadedUrl());
        // A weixin: link is claimed too but not loaded, so the last loaded URL stays on the wine
        // page.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("https://dpweb.example/wine/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void htmlJumpTypeLoadsTheContent() {
        WebView web = webView(open("4", "<p>酒评</p>"));
        // Type "4" goes through loadDataWithBaseURL, so the data is compared rather than a URL.
        assertEquals("<p>酒评</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void backWalksWebHistoryThenLeaves() {
        HWebViewActivity activity = open("1", HOME);
        WebView web = webView(activity);
        // With two history entries, the first back goes to HOME inside the page and the second
        // finishes the activity.
        shadowOf(web).pushEntryToHistory(HOME);
        shadowOf(web).pushEntryToHistory("https://dpweb.example/wine/1");

        back(activity);
        assertEquals(HOME, web.getOriginalUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    private static void back(HWebViewActivity activity) {
        // Both key down and key up are sent, so the back press is complete whichever of the two
        // the activity reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
