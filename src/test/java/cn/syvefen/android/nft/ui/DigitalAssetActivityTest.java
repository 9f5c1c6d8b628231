/*
 * Opens DigitalAssetActivity with a level-2 hall owned by Iris and a canned property list holding
 * one item. It finds that item's row, clicks it and checks the select count. It then clicks share
 * and reads the ExhibitShareActivity intent. The intent should carry share type 0, the item's
 * series name, and a title built from the hall's level and signature.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.quarolor.android.nawa.model.NftShareMo;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.nft.model.ExhibitionMo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A38: my digital assets (opened from the hall's share sheet to pick exhibits): my items are listed; a picked one is counted and shared on the exhibit card. */
@RunWith(RobolectricTestRunner.class)
public class DigitalAssetActivityTest {

    @Test
    public void pickedAssetIsShared() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/nft/museum/property/list", "{\"totalNum\":1,\"propertyList\":[{\"propertyId\":\"p3801\",\"propertyName\":\"p3801\","
                + "\"seriesName\":\"Moon rabbit\",\"serialNumber\":\"12\",\"showStatus\":\"1\"}]}");
        ExhibitionMo hall = new ExhibitionMo();
        hall.setLevel(2);
        hall.setTargetUserSignature("Iris");
        // exhibitionData carries the hall. Its level 2 and signature Iris are expected to produce
        // the title LV2收藏家 Iris 的展馆 on the share card.
        Intent intent = new Intent(app, DigitalAssetActivity.class).putExtra("userIdEcpt", "u3801").putExtra("exhibitionData", hall);
        ActivityController<DigitalAssetActivity> page = Robolectric.buildActivity(DigitalAssetActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        View item = SignedInApp.await(() -> {
            // Each poll measures and lays out the root at a fixed 1080 by 2200, so freshly bound
            // rows get bounds before the text is searched for.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            return SignedInApp.shownText(root, "Moon rabbit");
        });
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        // After one pick the count text reads （1/5）, with one selected against the 5 shown.
        assertEquals("（1/5）", ((TextView) page.get().findViewById(cn.syvefen.android.camera.cpnt.R.id.tvSelectCount)).getText().toString());

        // The share button is looked up on the activity by id from the camera component's
        // resources.
        page.get().findViewById(cn.syvefen.android.camera.cpnt.R.id.tvShare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ExhibitShareActivity.class.getName(), share.getComponent().getClassName());
        // Share type 0 is the same value the hall's share sheet sends in the hall test.
        assertEquals(0, share.getIntExtra("shareType", -1));
        NftShareMo card = (NftShareMo) share.getSerializableExtra("shareData");
        assertEquals("Moon rabbit", card.getExhibitList().get(0).getSeriesName());
        assertEquals("LV2收藏家 Iris 的展馆", card.getTitle());
        page.pause().stop().destroy();
    }
}
