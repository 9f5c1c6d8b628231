/*
 * Opens the meta-human share card directly, with an intent holding a hand-built human model, while
 * a canned reply is served for the share-texts endpoint. The first test puts one worn item in the
 * body model. It then checks that the card shows the reply's title and description, and that the
 * request sent to the endpoint carries the item's bundle id. The second test forces the avatar
 * snapshot view visible, cycles the page through pause and resume, and checks that the snapshot is
 * hidden again. Both tests wait for the reply's title to appear before checking anything else.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.quarolor.android.nawa.model.AspectPropMo;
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

/** A14 share my meta human (/meta/humanShare): the card asks the server for the worn outfit's share texts and shows them. */
@RunWith(RobolectricTestRunner.class)
public class MuHumanShareActivityTest {

    @Test
    public void showsTheShareCardOfTheWornOutfit() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // Served before the page exists, so whatever request the page makes for share texts is
        // answered with these values.
        LocalApi.answer("/nawa/human/share", "{\"title\":\"今日穿搭\",\"subTitle\":\"sub\",\"desc\":\"desc\",\"textColor\":\"#FFFFFF\","
                + "\"titleColor\":[\"#FF0000\"],\"qrCodeUrl\":\"\",\"percent\":\"\",\"shareBgUrl\":\"\",\"serialNumber\":\"\","
                + "\"activityTopic\":\"\",\"actionUrl\":\"\",\"popFrame\":1.0}");
        MetaHumanMo human = new MetaHumanMo();
        // The head gets an empty item list, and the body below holds the only worn item.
        RingCustomAvatarData head = new RingCustomAvatarData();
        head.setData(new ArrayList<>());
        human.setHeadAvatarModel(head);
        RingCustomAvatarData body = new RingCustomAvatarData();
        AvatarBundleMo top = new AvatarBundleMo();
        top.setComponentType(30);
        AspectPropMo topInfo = new AspectPropMo();
        // This bundle id is what the last assertion looks for in the request the page sends.
        topInfo.setBundleID("top-7");
        top.setBundleInfo(topInfo);
        ArrayList<AvatarBundleMo> worn = new ArrayList<>();
        worn.add(top);
        body.setData(worn);
        human.setBodyAvatarModel(body);
        // Built directly rather than through the router, with the human model and share type as
        // extras.
        Intent open = new Intent(app, MuHumanShareActivity.class)
                .putExtra("key_human", human)
                .putExtra("key_share_type", 1);
        ActivityController<MuHumanShareActivity> controller = Robolectric.buildActivity(MuHumanShareActivity.class, open).setup();
        try {
            MuHumanShareActivity activity = controller.get();
            TextView title = activity.findViewById(R.id.tvTitle);
            // Blocks until the title matches the reply's; the lambda returns null while it does
            // not, which keeps await polling.
            SignedInApp.await(() -> "今日穿搭".contentEquals(title.getText()) ? true : null);
            assertEquals("desc", ((TextView) activity.findViewById(R.id.tvDesc)).getText().toString());
            // awaitAsked gives the requests recorded for the path, and the first one must name the
            // worn item's bundle id.
            assertTrue(LocalApi.awaitAsked("/nawa/human/share").get(0).contains("top-7"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Back from sharing the own avatar, the live render shows again instead of the frame copied for the picture. */
    @Test
    public void returningAfterSharingTheOwnAvatarHidesTheSnapshot() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/nawa/human/share", "{\"title\":\"今日穿搭\",\"subTitle\":\"sub\",\"desc\":\"desc\",\"textColor\":\"#FFFFFF\","
                + "\"titleColor\":[\"#FF0000\"],\"qrCodeUrl\":\"\",\"percent\":\"\",\"shareBgUrl\":\"\",\"serialNumber\":\"\","
                + "\"activityTopic\":\"\",\"actionUrl\":\"\",\"popFrame\":1.0}");
        MetaHumanMo human = new MetaHumanMo();
        RingCustomAvatarData head = new RingCustomAvatarData();
        head.setData(new ArrayList<>());
        human.setHeadAvatarModel(head);
        RingCustomAvatarData body = new RingCustomAvatarData();
        // No worn items here; this test only needs the page to reach its loaded state.
        body.setData(new ArrayList<>());
        human.setBodyAvatarModel(body);
        Intent open = new Intent(app, MuHumanShareActivity.class)
                .putExtra("key_human", human)
                .putExtra("key_share_type", 1);
        ActivityController<MuHumanShareActivity> controller = Robolectric.buildActivity(MuHumanShareActivity.class, open).setup();
        try {
            MuHumanShareActivity activity = controller.get();
            TextView title = activity.findViewById(R.id.tvTitle);
            SignedInApp.await(() -> "今日穿搭".contentEquals(title.getText()) ? true : null);
            // the share copied the avatar's frame over the render, as getShareBitmap does with a drawn frame
            View snapshot = activity.findViewById(R.id.ivAvatarSnapshot);
            // Forced by hand, since this test performs no share of its own.
            snapshot.setVisibility(View.VISIBLE);
            // Pause then resume is how the test models coming back from the share; the snapshot
            // must be gone afterwards.
            controller.pause().resume();
            assertEquals(View.GONE, snapshot.getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
