package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.context.AppHolder;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A40: the scan screen opens from its route; a scanned app link opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyCaptureActivityTest {

    @Test
    public void scannedAppLinkOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/user/myCaptureActivity").withString("source", "msg").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), open.getComponent().getClassName());
        MyCaptureActivity activity = Robolectric.buildActivity(MyCaptureActivity.class, open).setup().get();
        assertEquals("msg", activity.params().get("source"));

        activity.handleResult("scangame://links.example/chat/groupChatImage?groupId=5", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("groupId"));
    }
}
