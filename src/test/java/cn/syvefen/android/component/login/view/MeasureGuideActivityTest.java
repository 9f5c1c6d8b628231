/*
 * Builds MeasureGuideActivity directly rather than through its route, which only leads home. After
 * SignedInApp.idle(3) it looks for the start button's label 开始测试 in the window's decor view, then
 * takes the activity through pause, stop and destroy.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertTrue;

import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The personality test's guide (/login/MeasureGuideActivity; its route only leads home) opens and shows its start button. */
@RunWith(RobolectricTestRunner.class)
public class MeasureGuideActivityTest {

    @Test
    public void guideShowsItsStartButton() throws Exception {
        SignedInApp.start();
        ActivityController<MeasureGuideActivity> guide = Robolectric.buildActivity(MeasureGuideActivity.class).setup();
        SignedInApp.idle(3);
        assertTrue(SignedInApp.shows(guide.get().getWindow().getDecorView(), "开始测试"));
        guide.pause().stop().destroy();
    }
}
