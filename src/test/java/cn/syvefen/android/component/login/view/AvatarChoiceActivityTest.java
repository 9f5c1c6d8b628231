/*
 * Checks the avatar registration step against a canned /avatar/register/list answer. The
 * /login/AvatarChoice route with sex 1 and a birthday opens AvatarChoiceActivity, and its list is
 * polled until rows appear. A pick followed by next must start NickNameActivity. Both the Params
 * extra and RegisterInfoStore must carry the picked avatar name, and the birthday and sex given to
 * the route must travel along unchanged.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.RegisterInfoStore;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.utils.user.Params;
import cn.syvefen.android.component.login.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A02: the avatar step offers the preset avatars of the chosen gender; the picked one goes on to the nickname step. */
@RunWith(RobolectricTestRunner.class)
public class AvatarChoiceActivityTest {

    @Test
    public void pickedAvatarGoesToNicknameStep() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
        LocalApi.answer("/avatar/register/list", "{\"maleAvatars\":[{\"avatarName\":\"m1\"},{\"avatarName\":\"m2\"}],"
                + "\"femaleAvatars\":[{\"avatarName\":\"f1\"}]}");
        // With sex 1 the list must hold two rows, which matches the two maleAvatars (m1, m2) and
        // not the single female one.
        SoulRouter.instance().build("/login/AvatarChoice").withInt("sex", 1).withString("birthday", "1990-03-07").navigate();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AvatarChoiceActivity activity = Robolectric.buildActivity(AvatarChoiceActivity.class, intent).setup().get();
        RecyclerView avatars = activity.findViewById(R.id.rv_avatar);
        // The list fills from an asynchronous response, so the main looper is idled in a loop of
        // at most 250 passes with 20 ms sleeps, about five seconds, stopping as soon as two rows
        // exist.
        for (int i = 0; i < 250 && avatars.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, avatars.getChildCount());
        activity.findViewById(R.id.tv_next).performClick();
        // Next with no row picked must start nothing.
        assertNull("nothing picked yet", shadowOf(activity).getNextStartedActivity());

        // Row 1 is the second male avatar, m2, which is the name asserted on the Params and in the
        // store.
        avatars.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());
        Params params = (Params) next.getSerializableExtra("param");
        assertEquals("m2", params.avatarName);
        assertEquals("1990-03-07", params.birthday);
        assertEquals(1, params.sex);
        assertEquals("m2", RegisterInfoStore.getRegisterInfo().avatarName);
    }
}
