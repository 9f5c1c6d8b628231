/*
 * Opens the avatar body page on component type 30 for a model whose head and body parts are empty,
 * while a local server offers one outfit, top-2, for that type. Once the outfit list holds that
 * single item and the request is seen to name type 30, the item is tapped. The pick is then
 * checked on the fragment's model, on the scene and on the back button. Tapping back clears the
 * pick, disables back and leaves next enabled. The activity is torn down in finally, so a failed
 * check still destroys it.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14 dress up the avatar body: the page opens on the asked part, lists the outfits the server offers, wears a pick and undoes it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarBodyActivityTest {

    @Test
    public void wearsAPickedTopAndUndoesIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/nawa/meta/body/components",
                "{\"componentType\":30,\"dressUpInfos\":[{\"componentType\":30,\"bundleID\":\"top-2\",\"bundleName\":\"Top 2\"}]}");
        // Both parts get empty data lists, so nothing is worn before the tap.
        MetaHumanMo avatar = new MetaHumanMo();
        avatar.setMetaId(41L);
        RingCustomAvatarData head = new RingCustomAvatarData();
        head.setData(new ArrayList<>());
        avatar.setHeadAvatarModel(head);
        RingCustomAvatarData body = new RingCustomAvatarData();
        body.setData(new ArrayList<AvatarBundleMo>());
        avatar.setBodyAvatarModel(body);
        Intent open = new Intent(app, AvatarBodyActivity.class)
                .putExtra("MODEL_DATA", avatar)
                .putExtra("componentType", 30);
        ActivityController<AvatarBodyActivity> controller = Robolectric.buildActivity(AvatarBodyActivity.class, open).setup();
        try {
            AvatarBodyActivity activity = controller.get();
            // The outfits load from the server after setup, so the list is polled until its
            // adapter holds exactly the one offered outfit.
            RecyclerView outfits = SignedInApp.await(() -> {
                RecyclerView list = activity.findViewById(R.id.rvAvatarComponent);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? list : null;
            });
            assertTrue(LocalApi.awaitAsked("/nawa/meta/body/components").get(0).contains("componentType=30"));

            // RecyclerView creates holders only during layout; without measuring and laying it
            // out, the holder lookup below would give null.
            outfits.measure(1080, 400);
            outfits.layout(0, 0, 1080, 400);
            outfits.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Drains the main looper so the tap's effects reach the model and the scene before
            // they are read.
            shadowOf(Looper.getMainLooper()).idle();
            AvatarBodyFragment panel = (AvatarBodyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
            assertEquals("top-2", panel.getCurrentMetaHuman().getBodyAvatarModel().getAvatarBundle(30).getBundleInfo().getBundleID());
            assertEquals("top-2", activity.scene().getComponentBundle(30).getBundleID());
            assertTrue(activity.findViewById(R.id.ivAvatarSelectBack).isEnabled());

            activity.findViewById(R.id.ivAvatarSelectBack).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After undo, the type-30 bundle and its info are still present, but the bundle id is
            // null.
            assertNull(panel.getCurrentMetaHuman().getBodyAvatarModel().getAvatarBundle(30).getBundleInfo().getBundleID());
            assertFalse(activity.findViewById(R.id.ivAvatarSelectBack).isEnabled());
            assertTrue(activity.findViewById(R.id.ivAvatarSelectNext).isEnabled());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
