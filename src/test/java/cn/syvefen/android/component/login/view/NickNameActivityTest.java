/*
 * Runs the last registration step through the router. NickNameActivity gets a Params extra, a
 * typed nickname and a click on complete, with canned answers for /v6/user/register, /user/login,
 * /teenager/config and /notice/list. The test then waits until /notice/list has been asked and
 * until the bell notice table counts an unread notice. Both the sign-in and the notice pull
 * therefore happen outside the test's direct call chain.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.utils.user.Params;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.login.R;
import java.util.List;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A02: the nickname step ends registration: the new user is signed in, and the Flutter service pulls and stores their newest notices. */
@RunWith(RobolectricTestRunner.class)
public class NickNameActivityTest {

    @Test
    public void finishedRegistrationPullsTheNewUsersNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/v6/user/register", "{}");
        LocalApi.answer("/user/login", "{\"userId\":1717,\"userIdEcpt\":\"u1717\",\"signature\":\"Nick17\"}");
        LocalApi.answer("/teenager/config", "{}");
        LocalApi.answer("/notice/list", "{\"notices\":[{\"id\":171717,\"type\":\"LIKE_POST\",\"createTime\":1717}]}");

        SoulRouter.instance().build("/login/NickName")
                .withSerializable("param", new Params("a17", null, null, "1990-03-07", 1)).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Nick17");
        activity.findViewById(R.id.tv_complete).performClick();

        // The lambda gives null until /notice/list has been asked and gives the recorded queries
        // after that, so await returns the list once the pull has gone out.
        List<String> pulled = SignedInApp.await(() -> LocalApi.asked("/notice/list").isEmpty() ? null : LocalApi.asked("/notice/list"));
        assertEquals("u1717", UserSession.getCurrentUserIdEcpt());
        // The first pull asks for page 0.
        assertTrue(pulled.toString(), pulled.get(0).contains("pageIndex=0"));
        Integer stored = SignedInApp.await(() -> {
            try {
                // Counts the stored bell notices. A RuntimeException while reading turns into
                // null, so await tries again.
                int n = ImSessionHelper.getInstance().getDatabase().bellNoticeDao().getUnreadCount(false);
                return n > 0 ? n : null;
            } catch (RuntimeException tableNotYetMade) {
                return null;
            }
        });
        // One unread notice, matching the single notice (id 171717) in the canned /notice/list
        // answer.
        assertEquals(1, stored.intValue());
    }
}
