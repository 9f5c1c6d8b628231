/*
 * Navigates to /exhibition/hall with a canned museum answer and drives ExhibitionHallActivity. The
 * owner test expects one pager page per background url and the own-hall title. It also expects the
 * title bar's last child to open NftSelectShareExhibitDialog, whose share button starts
 * ExhibitShareActivity with the exhibit on show. The guest test answers with no backgrounds and no
 * exhibits, and expects a single placeholder page and a 1/1 indicator. Each test polls at most 100
 * idle passes for the adapter to fill, so a load that never arrives ends at the later assert
 * rather than hanging.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.quarolor.android.nawa.model.NftShareMo;
import cn.syvefen.android.camera.cpnt.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.nft.ui.fragment.NftSelectShareExhibitDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A38: the owner visits the own exhibition hall (/exhibition/hall) and shares the exhibit on show. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionHallActivityTest {

    /**
     * Two backgrounds should give two pager pages. The exhibits are listed out of display order,
     * showOrder 2 first. Because of that, getting p1 for the page on show proves the pick goes by
     * showOrder and not by position in the list.
     */
    private static final String HALL = "{\"level\":1,\"targetUserSignature\":\"Mia\",\"totalNum\":2,"
            + "\"bgUrlList\":[\"http://127.0.0.1/bg1.png\",\"http://127.0.0.1/bg2.png\"],"
            + "\"exhibitList\":[{\"propertyName\":\"p2\",\"seriesName\":\"Moon\",\"serialNumber\":\"7\",\"showOrder\":2},"
            + "{\"propertyName\":\"p1\",\"seriesName\":\"Star\",\"serialNumber\":\"\",\"showOrder\":1}]}";

    @Test
    public void ownerSeesHallAndSharesTheShownExhibit() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nft/museum/show", HALL);

        // targetUserIdEcpt "u7" is expected back on the share card as its target user.
        SoulRouter.instance().build("/exhibition/hall").withString("targetUserIdEcpt", "u7").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ExhibitionHallActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ExhibitionHallActivity> controller = Robolectric.buildActivity(ExhibitionHallActivity.class, open).setup();
        try {
            ExhibitionHallActivity activity = controller.get();
            ViewPager2 pager = activity.findViewById(R.id.vpAvatar);
            // A bounded wait: at most 100 single idle passes, stopping early once the adapter
            // exists and holds at least two items.
            for (int i = 0; i < 100 && (pager.getAdapter() == null || pager.getAdapter().getItemCount() < 2); i++) {
                SignedInApp.idle(1);
            }
            assertEquals("one page a background", 2, pager.getAdapter().getItemCount());
            assertTrue("own hall title", SignedInApp.shows(activity.getWindow().getDecorView(), "我的展品馆"));

            // the title bar's share button opens the share-style sheet
            Fragment hall = activity.getSupportFragmentManager().getFragments().get(0);
            android.view.ViewGroup bar = hall.requireView().findViewById(R.id.cnbTitle);
            // The share button is taken as the title bar's last child, whatever comes before it.
            bar.getChildAt(bar.getChildCount() - 1).performClick();
            SignedInApp.idle(2);
            NftSelectShareExhibitDialog sheet = (NftSelectShareExhibitDialog)
                    hall.getChildFragmentManager().findFragmentByTag("NftSelectShareExhibitDialog");
            assertNotNull("share sheet shown", sheet);
            assertTrue(SignedInApp.shows(sheet.requireView(), "确认分享"));

            // first style: the exhibit of the page on show (page 1 = showOrder 1)
            sheet.requireView().findViewById(R.id.tvShare).performClick();
            SignedInApp.idle(1);
            // Read from the activity's shadow, since the sheet starts the share page through its
            // host activity.
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ExhibitShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals(0, share.getIntExtra("shareType", -1));
            NftShareMo mo = (NftShareMo) share.getSerializableExtra("shareData");
            assertEquals("u7", mo.getTargetUserIdEcpt());
            // The page on show holds showOrder 1, which is p1, even though p2 comes first in the
            // answer.
            assertEquals("p1", mo.getExhibitList().get(0).getPropertyName());
            // Level 1 and signature Mia give this title, in the same form as the LV2 Iris title in
            // the asset test.
            assertEquals("LV1收藏家 Mia 的展馆", mo.getTitle());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void guestSeesAnEmptyHall() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nft/museum/show", "{\"level\":1,\"targetUserSignature\":\"Noor\",\"totalNum\":0,\"bgUrlList\":[],\"exhibitList\":[]}");

        SoulRouter.instance().build("/exhibition/hall").withString("targetUserIdEcpt", "u8").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ExhibitionHallActivity> controller = Robolectric.buildActivity(ExhibitionHallActivity.class, open).setup();
        try {
            ViewPager2 pager = controller.get().findViewById(R.id.vpAvatar);
            // Stops at one item, since an empty hall is still expected to get a placeholder page.
            for (int i = 0; i < 100 && (pager.getAdapter() == null || pager.getAdapter().getItemCount() < 1); i++) {
                SignedInApp.idle(1);
            }
            // Two further idle passes run after the adapter fills and before the indicator text is
            // read.
            SignedInApp.idle(2);
            assertEquals("one placeholder page", 1, pager.getAdapter().getItemCount());
            // One placeholder page out of one total gives the 1/1 indicator.
            assertTrue(SignedInApp.shows(controller.get().getWindow().getDecorView(), "1/1"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
