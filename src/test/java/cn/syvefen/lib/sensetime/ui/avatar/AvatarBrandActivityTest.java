/*
 * Drives the brand avatar screen end to end under Robolectric. It registers LocalApi answers for
 * the image list, coin balance, brand ad and component endpoints, then navigates /meta/brandMain
 * with brand 907, part 2 and tab filter "2,30". The started intent must target
 * AvatarBrandActivity, and it is replayed into a real activity whose component list is polled
 * until both stubbed bundles appear. The test then checks the owned label, the brandId query sent
 * to the server, the two tabs from the filter, and the coin count taken from the coin answer.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14 see brand avatars: /meta/brandMain lists the brand's items of the asked part, with the user's coins. */
@RunWith(RobolectricTestRunner.class)
public class AvatarBrandActivityTest {

    @Test
    public void listsTheBrandItemsOfTheAskedPart() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Runs the router tasks so that the navigate call below can resolve /meta/brandMain to an
        // activity.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nawa/meta/imageList",
                "{\"avatarList\":[{\"metaId\":9071,\"status\":1,\"headAvatarModel\":{\"data\":[]},\"bodyAvatarModel\":{\"data\":[]}}]}");
        // soulCoin 88 here is the value the tvSoulCoin check expects at the end.
        LocalApi.answer("/nawa/assets/coin", "{\"soulShard\":6,\"soulCoin\":88,\"shardUrl\":\"\",\"flShardUrl\":\"\",\"dressUpShareFlag\":false}");
        LocalApi.answer("/nawa/meta/brand/ad", "{\"bannerAdList\":[]}");
        LocalApi.answer("/nawa/avatar/components",
                "{\"componentType\":2,\"dataType\":0,\"bundleInfos\":[{\"componentType\":2,\"bundleID\":\"brand-hair-907\",\"bundleName\":\"Hair\",\"hasOwned\":true,\"isSoul\":1},"
                        + "{\"componentType\":2,\"bundleID\":\"brand-hair-908\",\"bundleName\":\"Hair 2\",\"hasOwned\":true,\"isSoul\":1}]}");

        SoulRouter.instance().build("/meta/brandMain")
                .withString("brandId", "907").withString("componentType", "2").withString("tabFilter", "2,30").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AvatarBrandActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AvatarBrandActivity> controller = Robolectric.buildActivity(AvatarBrandActivity.class, open).setup();
        try {
            AvatarBrandActivity activity = controller.get();
            // Polls until the adapter reports exactly 2 items, one for each of the two bundleInfos
            // in the components answer; returning null keeps the wait going.
            RecyclerView items = SignedInApp.await(() -> {
                RecyclerView list = activity.findViewById(R.id.rvAvatarComponent);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null;
            });
            assertEquals(2, items.getAdapter().getItemCount());
            assertTrue("the owned items say so", SignedInApp.shows(items, "已拥有"));
            assertTrue(LocalApi.awaitAsked("/nawa/avatar/components").get(0).contains("brandId=907"));
            RecyclerView tabs = activity.findViewById(R.id.rvAvatarType);
            // The tabFilter "2,30" names two parts, hence two tabs.
            assertEquals("the two asked parts", 2, tabs.getAdapter().getItemCount());
            assertEquals("88", ((TextView) activity.findViewById(R.id.tvSoulCoin)).getText().toString());
        } finally {
            // Teardown sits in finally so it runs even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
