package com.zalvania.winecomment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.util.WeChatManage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Waits for work that ends on the main thread after running on io (requests to the backend
 * replacement).
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The 20-second cap makes a condition that never holds fail the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs work posted back to the main thread; the sleep gives io threads time to finish
            // their part.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted just as the loop ended, so the final check sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Lets the next PictureSelector open count as a first tap: its double-tap guard keeps the last
     * time in a static field, while the clock restarts with each test.
     */
    public static void allowPickerOpen() throws ReflectiveOperationException {
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // A minute before time zero, so the gap from it to the current clock is always at least a
        // minute.
        lastTap.setLong(null, -60_000);
    }

    /**
     * The text of the latest toast_black toast, or null when none was shown.
     */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Reads only the toast_message view, so the toast must have been built from the
        // toast_black layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /**
     * Plays the WeChat app: the requests WeChatManage sends land in the returned list (WeChat's
     * answer is then handed to an entry activity's onResp).
     */
    public static List<BaseReq> recordWeChatRequests() throws ReflectiveOperationException {
        // A copy-on-write list, because sendReq may be called off the main thread while the test
        // reads the list.
        List<BaseReq> requests = new CopyOnWriteArrayList<>();
        IWXAPI app = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        requests.add((BaseReq) args[0]);
                    }
                    // Boolean methods answer true, because a null would fail when unboxed; every
                    // other method gets null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        Field api = WeChatManage.class.getDeclaredField("api");
        api.setAccessible(true);
        // This replaces the api of the shared singleton, so the fake stays for every later use of
        // that instance in this process.
        api.set(WeChatManage.getInstance(RuntimeEnvironment.getApplication()), app);
        return requests;
    }
}
