/*
 * Runs QuickLoginActivity against the local BackendServer. open builds the Intent with
 * QuickLoginActivity.start and launches the activity from it. The login first starts
 * AgreementsEmptyActivity, which answerAgreement builds and answers with one of its buttons.
 * Agreeing lets the login finish with a user saved in ReactiveUser whose token matches
 * ApiProvider's, then opens the given URL in HWebViewActivity. Refusing ends the login with no
 * user saved.
 */
package com.zalvania.winecomment.module.launcher;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvania.winecomment.R;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {

    /**
     * start is called on the Application, so its Intent is captured by the application's shadow;
     * that Intent, extras included, then builds the activity.
     */
    private static QuickLoginActivity open(String url) {
        QuickLoginActivity.start(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(QuickLoginActivity.class, intent).setup().get();
    }

    /**
     * The agreement screen the login asked for, answered by the given button.
     */
    private static void answerAgreement(QuickLoginActivity login, int button) {
        // The first activity the login started has to be the agreement screen.
        Intent ask = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementsEmptyActivity.class.getName(), ask.getComponent().getClassName());
        AgreementsEmptyActivity agreement = Robolectric.buildActivity(AgreementsEmptyActivity.class, ask).setup().get();
        agreement.findViewById(button).performClick();
        // Either button closes the agreement screen; what the answer did is checked on the login
        // activity afterwards.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void agreedLoginStoresTheTokenAndOpensThePage() throws Exception {
        // The backend has to be running before the login is built, because agreeing leads to a
        // network login.
        BackendServer.start();
        // Token and user are cleared so that the later checks can only pass if this login wrote
        // them.
        ApiProvider.setToken(null);
        ReactiveUser.delete();
        QuickLoginActivity login = open("https://dpweb.example/mine");
        answerAgreement(login, R.id.btn_code_ok);

        // The login completes asynchronously, so the test polls until the activity finishes
        // instead of idling for a fixed time.
        idleUntil("login finished", login::isFinishing);
        assertTrue(ReactiveUser.exists());
        assertNotNull(ApiProvider.getToken());
        assertEquals(ReactiveUser.read().getToken(), ApiProvider.getToken());
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://dpweb.example/mine",
                ((HAdvertisementVO) page.getParcelableExtra(HAdvertisementVO.class.getSimpleName())).getLinkurl());
    }

    @Test
    public void refusedAgreementEndsTheLogin() {
        ReactiveUser.delete();
        // An empty URL is enough here because a refused login never opens a page.
        QuickLoginActivity login = open("");
        answerAgreement(login, R.id.btn_code_no);
        assertTrue(login.isFinishing());
        assertFalse(ReactiveUser.exists());
    }
}
