/*
 * Exercises the app's dialogs under Robolectric. Both confirm dialogs report which button was
 * tapped and remove themselves, and both come back after an activity recreation and still close.
 * LoadingTransformer shows a LoadingDialogs while a request runs on another thread and hides it
 * once the result arrives.
 */
package com.zalvania.winecomment.dialog;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalvania.winecomment.R;
import com.zalvania.winecomment.base.LoadingTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own set-up activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void confirmDialogAnswersNoThenYesAndCloses() {
        List<Integer> answers = new ArrayList<>();
        // No is tapped first, then OK, each on a fresh dialog, so the answers must read 0 then 1.
        for (int button : new int[]{R.id.btn_code_no, R.id.btn_code_ok}) {
            AgreementsConfirmDialog dialog = AgreementsConfirmDialog.newInstance("", null);
            dialog.show(activity.getSupportFragmentManager(), "agree", (view, position) -> answers.add(position));
            // Idling runs the fragment transaction, so requireDialog has a dialog in which to find
            // the button.
            shadowOf(Looper.getMainLooper()).idle();
            dialog.requireDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Either button dismisses the dialog, leaving no fragment under the tag.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("agree"));
        }
        assertEquals(Arrays.asList(0, 1), answers);
    }

    @Test
    public void confirmDialogsComeBackWhenTheScreenIsRecreatedAndStillClose() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AgreementsConfirmDialog.newInstance("", null).show(screen.get().getSupportFragmentManager(), "agree");
        WriteOffCodeConfirmDialog.newInstance("", null).show(screen.get().getSupportFragmentManager(), "write-off");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity, and its fragment manager restores both dialogs under
        // their tags, so the lookups below find them after idling.
        FragmentManager manager = screen.recreate().get().getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[]{"agree", "write-off"}) {
            ((DialogFragment) manager.findFragmentByTag(tag)).requireDialog().findViewById(R.id.btn_code_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(manager.findFragmentByTag(tag));
        }
    }

    @Test
    public void loadingShowsWhileTheRequestRunsOffTheMainThread() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        // The callable records its thread and blocks on the latch, keeping the request in flight
        // while the test checks the dialog.
        Single.fromCallable(() -> {
            worker.set(Thread.currentThread());
            answer.await();
            return "ok";
        }).compose(new LoadingTransformer<>(activity)).subscribeOn(Schedulers.io()).subscribe(result::set);

        // Waiting for the worker as well ensures the comparison below reads a thread that has been
        // set.
        idleUntil("loading shown", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialogs
                && ShadowDialog.getLatestDialog().isShowing() && worker.get() != null);
        // This shows that subscribeOn(io) moved the callable off the main thread, even with the
        // loading transformer composed before it.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Releasing the latch lets the callable return; after that, the dialog must close and the
        // result must reach the subscriber.
        answer.countDown();
        idleUntil("loading hidden", () -> !loading.isShowing() && "ok".equals(result.get()));
    }
}
