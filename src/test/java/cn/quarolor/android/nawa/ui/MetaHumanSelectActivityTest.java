/*
 * Opens /meta/prefab with a female current user and two stubbed templates. It checks that the
 * first template starts picked and that a tap moves the pick to the second. Confirming must send a
 * save request that names tpl-b, after which the page finishes.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: picking a preset avatar (/meta/prefab, as the plaza demo opens it): the server's templates are offered, and the picked one is saved as my avatar. */
@RunWith(RobolectricTestRunner.class)
public class MetaHumanSelectActivityTest {

    @Test
    public void pickedTemplateIsSavedAsMyAvatar() throws Exception {
        SignedInApp.start();
        // The current user's gender is set before the page opens.
        UserSession.getCurrentUser().gender = Gender.FEMALE;
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The list order sets which child is which: tpl-a is child 0 and tpl-b is child 1.
        LocalApi.answer("/meta/template/list", "[{\"templateId\":\"tpl-a\",\"avatarIcon\":\"http://127.0.0.1/a.png\"},"
                + "{\"templateId\":\"tpl-b\",\"avatarIcon\":\"http://127.0.0.1/b.png\"}]");
        // A save reply is stubbed so that confirming can complete and the page can finish.
        LocalApi.answer("/meta/template/save", "{\"avatarName\":\"avatar-one\"}");

        SoulRouter.instance().build("/meta/prefab").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MetaHumanSelectActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MetaHumanSelectActivity> controller = Robolectric.buildActivity(MetaHumanSelectActivity.class, open).setup();
        try {
            MetaHumanSelectActivity activity = controller.get();
            RecyclerView templates = activity.findViewById(R.id.recyclerView);
            // RecyclerView creates its child views only during layout, so each poll lays the list
            // out before counting children.
            View second = SignedInApp.await(() -> {
                layout(templates);
                return templates.getChildCount() == 2 ? templates.getChildAt(1) : null;
            });
            // A visible vBg on an item marks it as the picked template.
            assertEquals("the first template comes picked", View.VISIBLE, templates.getChildAt(0).findViewById(R.id.vBg).getVisibility());
            second.performClick();
            SignedInApp.idle(1);
            // The list is laid out again so the rebound items show the new pick.
            layout(templates);
            assertEquals("the tapped template is picked", View.VISIBLE, templates.getChildAt(1).findViewById(R.id.vBg).getVisibility());

            activity.findViewById(R.id.confirmButton).performClick();
            List<String> saved = SignedInApp.await(() -> {
                // asked returns the recorded requests to the save path; an empty list keeps the
                // wait going.
                List<String> asked = LocalApi.asked("/meta/template/save");
                return asked.isEmpty() ? null : asked;
            });
            // The recorded request text is the failure message, so a failing run shows what was
            // actually sent.
            assertTrue(saved.get(0), saved.get(0).contains("templateId=tpl-b"));
            SignedInApp.await(() -> activity.isFinishing() ? true : null);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Measures and lays out at a fixed 1080 by 2400 with EXACTLY specs, so the list has a size to
     * place its children in.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }
}
