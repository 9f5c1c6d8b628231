/*
 * Covers the /account/superCompound route, whose interceptor opens the merge page or the sample
 * page depending on a stored flag. Each test runs RouterTaskAction before navigating, stubs server
 * replies through LocalApi where the page needs them, and builds the activity from the intent the
 * router started. The first test picks an avatar and checks that merging does not start with one
 * slot of three filled. The second shows a result for a GIF file that does not exist and checks
 * that the loading layer clears after the failed upload. The third leaves the flag unset and
 * follows the sample page's entry to the merge page.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.quarolor.android.nawa.model.GifMustSelectMo;
import cn.quarolor.android.nawa.model.GifSelectMo;
import cn.quarolor.android.nawa.util.NawaCacheManager;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.sensetime.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: make a GIF avatar from three avatars (/account/superCompound). */
@RunWith(RobolectricTestRunner.class)
public class GifAvatarMergeActivityTest {

    /**
     * This URL appears in the stubbed source and also names the cached file created below, which
     * ties the listed item to a local picture.
     */
    private static final String REQUIRED = "http://127.0.0.1/s15gif/required1.gif";
    /**
     * One required avatar and two optional ones; the tests expect the lists to hold 1 and 2 items.
     */
    private static final String SOURCE = "{\"requiredList\":[{\"avatarUrl\":\"" + REQUIRED + "\",\"avatarName\":\"r1\",\"availableDays\":7}],"
            + "\"optionalList\":[{\"avatarUrl\":\"http://127.0.0.1/s15gif/o1.gif\"},{\"avatarUrl\":\"http://127.0.0.1/s15gif/o2.gif\"}]}";

    /** The merge page lists the required and optional avatars; a picked one fills the first slot, and unlocking wants three. */
    @Test
    public void pickedAvatarFillsTheFirstSlot() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router setup runs before any SoulRouter navigation in each test.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nawa/gif/source", SOURCE);
        // the picture is on the device already, so picking it needs no download
        File picture = new File(NawaCacheManager.INSTANCE.getLocalPath(NawaCacheManager.INSTANCE.getGifDir(), REQUIRED));
        // The parent folders are created first so createNewFile does not fail; an empty file is
        // enough to exist at that path.
        picture.getParentFile().mkdirs();
        picture.createNewFile();

        // merged before: the route's interceptor lets the merge page open
        SKV.single().putBoolean("key_already_enter_gif_merge", true);
        // The flag is true only around this navigate call and is cleared right after, so the
        // stored value does not make firstVisitShowsTheSamplePage take the merge branch.
        SoulRouter.instance().build("/account/superCompound").navigate();
        SKV.single().putBoolean("key_already_enter_gif_merge", false);
        // The router's started intent is captured and used to build the activity, so the page
        // receives whatever extras the route attached.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GifAvatarMergeActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GifAvatarMergeActivity> controller = Robolectric.buildActivity(GifAvatarMergeActivity.class, open).setup();
        try {
            GifAvatarMergeActivity activity = controller.get();
            RecyclerView must = activity.findViewById(R.id.rvMust);
            RecyclerView optional = activity.findViewById(R.id.rvNotMust);
            // The list fills after the source reply arrives, so the wait polls until the adapter
            // exists and holds the one required item; returning null keeps waiting.
            SignedInApp.await(() -> must.getAdapter() != null && must.getAdapter().getItemCount() == 1 ? true : null);
            assertEquals(2, optional.getAdapter().getItemCount());

            SignedInApp.idle(1);
            // Tapping the required item should show the first slot's image, ivHole1.
            must.findViewHolderForAdapterPosition(0).itemView.performClick();
            View hole = activity.findViewById(R.id.ivHole1);
            SignedInApp.await(() -> hole.getVisibility() == View.VISIBLE ? true : null);

            // one slot of three: unlocking does not start
            activity.findViewById(R.id.tvMerge).performClick();
            SignedInApp.idle(1);
            // lavMerging staying GONE shows that unlocking did not start with fewer than three
            // picks.
            assertEquals(View.GONE, activity.findViewById(R.id.lavMerging).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The merged GIF cannot be sent: the loading layer goes away, so the result can be closed or set again. */
    @Test
    public void failedUploadLeavesTheResultClosable() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nawa/gif/source", SOURCE);

        SKV.single().putBoolean("key_already_enter_gif_merge", true);
        SoulRouter.instance().build("/account/superCompound").navigate();
        SKV.single().putBoolean("key_already_enter_gif_merge", false);
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<GifAvatarMergeActivity> controller = Robolectric.buildActivity(GifAvatarMergeActivity.class, open).setup();
        try {
            GifAvatarMergeActivity activity = controller.get();
            GifMustSelectMo required = new GifMustSelectMo();
            required.setAvatarName("r1");
            required.setAvailableDays(7);
            // Three picks to match the three slots: one required avatar with a name and days, and
            // two blank entries.
            GifSelectMo[] picked = {required, new GifSelectMo(), new GifSelectMo()};
            // no merged GIF at this path, so the upload fails
            new GifAvatarResultView().show(activity, "/sdcard/gif/s15-merged-gone.gif", picked);
            View loading = activity.findViewById(R.id.flLoading);

            // Tapping tvSite shows the loading layer at once; the wait then needs it to hide after
            // the upload fails.
            activity.findViewById(R.id.tvSite).performClick();
            assertEquals(View.VISIBLE, loading.getVisibility());
            SignedInApp.await(() -> loading.getVisibility() == View.GONE ? true : null);
            activity.findViewById(R.id.ivClose).performClick();
            // After close, ivResultGif is no longer in the activity's views.
            assertNull(activity.findViewById(R.id.ivResultGif));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Before the first merge the route's interceptor shows the sample page, whose entries lead to the merge page. */
    @Test
    public void firstVisitShowsTheSamplePage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        // No flag was set, so the interceptor should send this navigation to
        // GifAvatarPreviewActivity.
        SoulRouter.instance().build("/account/superCompound").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GifAvatarPreviewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GifAvatarPreviewActivity> controller = Robolectric.buildActivity(GifAvatarPreviewActivity.class, open).setup();
        try {
            GifAvatarPreviewActivity activity = controller.get();
            // shows() searches the decor view's tree for the given text.
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "去合成"));
            activity.findViewById(R.id.secondMergeEntry).performClick();
            Intent merge = shadowOf(app).getNextStartedActivity();
            assertEquals(GifAvatarMergeActivity.class.getName(), merge.getComponent().getClassName());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
