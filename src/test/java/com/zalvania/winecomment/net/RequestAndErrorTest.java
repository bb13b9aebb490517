/*
 * Exercises ApiProvider's API against BackendServer and the branches of ErrorConsumer. The first
 * test shows an upload without a token refused as a 401 ApiException out of ResponseDataMapper.
 * After a fast-register login sets the token, the same upload returns URLs under the
 * winecomment.api system property. The second test feeds handlerError various errors and reads the
 * toast each leaves. It then shows that a 401, whether from an ApiException through the global
 * RxJava handler or from a retrofit HttpException, clears the saved user and starts
 * QuickLoginActivity.
 */
package com.zalvania.winecomment.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalvania.winecomment.TestSupport.lastToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.Response;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.entity.CameraVo;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.request.CameraFileListParam;
import com.zalvania.winecomment.entity.request.CameraParam;
import com.zalvania.winecomment.entity.request.WechatLoginParam;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;

import example.backend.BackendServer;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RequestAndErrorTest {

    /**
     * Builds a one-file upload request; the same kind of request is sent twice, first without and
     * then with a token.
     */
    private static CameraParam upload() {
        CameraFileListParam file = new CameraFileListParam();
        file.setFile("aGVsbG8=");
        file.setFilE_EXTENSION("txt");
        CameraParam param = new CameraParam();
        param.setFilE_TYPE(2);
        param.setFilelist(Collections.singletonList(file));
        return param;
    }

    @Test
    public void tokenHeaderGoesOnlyWhenSetAndAnswersAreMapped() {
        BackendServer.start();
        ApiProvider.setToken(null);
        Throwable refused = null;
        try {
            ApiProvider.getBaipinApi().getUploadFiles(RequestParam.build(upload()))
                    .map(new ResponseDataMapper<>()).blockingGet();
        } catch (RuntimeException e) {
            // The test takes the cause of the thrown RuntimeException to be the ApiException
            // raised by the mapper.
            refused = e.getCause();
        }
        // The refusal carries the backend's message code "401".
        assertEquals("401", ((ApiException) refused).responseMessage.getMessagE_CODE());

        WechatLoginParam login = new WechatLoginParam();
        login.setOpenid("o1");
        login.setUnionid("u1");
        UserVo user = ApiProvider.getBaipinApi().getFastRegisterLogin(RequestParam.build(login))
                .map(new ResponseDataMapper<>()).blockingGet();
        ApiProvider.setToken(user.getToken());
        CameraVo stored = ApiProvider.getBaipinApi().getUploadFiles(RequestParam.build(upload()))
                .map(new ResponseDataMapper<>()).blockingGet();
        // Stored files are returned as URLs that begin with the API base given in the
        // winecomment.api system property.
        assertTrue(stored.getUrls().get(0).startsWith(System.getProperty("winecomment.api")));
        // The token is cleared so that later tests start signed out.
        ApiProvider.setToken(null);
    }

    @Test
    public void errorConsumerBranches() {
        Application app = RuntimeEnvironment.getApplication();
        // Code "232" is handled silently, leaving no toast.
        ErrorConsumer.handlerError(app, new ApiException(new Response.Message("232", "静默")));
        assertNull(lastToast());

        ErrorConsumer.handlerError(app, new ApiException(new Response.Message("500", "库存不足")));
        assertEquals("库存不足", lastToast());
        // An empty message falls back to a generic toast text.
        ErrorConsumer.handlerError(app, new ApiException(new Response.Message("500", "")));
        assertEquals("有点问题", lastToast());
        // A socket timeout and a socket failure each get their own toast text.
        ErrorConsumer.handlerError(app, new SocketTimeoutException());
        assertEquals("连接超时", lastToast());
        ErrorConsumer.handlerError(app, new SocketException());
        assertEquals("连接失败", lastToast());

        // A subscribe without an error handler reaches ErrorConsumer through App's RxJava handler.
        ReactiveUser.write(new UserVo());
        // A user is written first so that its removal can be observed after the 401.
        Single.error(new ApiException(new Response.Message("401", ""))).subscribe(o -> { });
        assertEquals("登录失效，请重新登录", lastToast());
        assertFalse(ReactiveUser.exists());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK: the login screen starts from the
        // application context and replaces the open task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        ReactiveUser.write(new UserVo());
        // A null context is accepted for an HTTP 401; the user is still cleared and the login
        // screen still started through the application.
        ErrorConsumer.handlerError(null, new HttpException(retrofit2.Response.error(401,
                ResponseBody.create(null, ""))));
        assertFalse(ReactiveUser.exists());
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
