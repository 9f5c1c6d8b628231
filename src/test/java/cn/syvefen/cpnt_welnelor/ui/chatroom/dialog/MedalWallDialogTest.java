/*
 * Contains two tests of the room's medal wall. The first loads group medals into MedalHelper from
 * LocalApi answers through a room's DataBus, then shows MedalWallDialog in a bare
 * FragmentActivity. It checks the lit count, that wearing a medal sends its type and level, and
 * that a hall-of-fame medal opens an id card whose enter button starts HallFameActivity. The
 * second saves a medal config directly and checks that two petting medals of the same type keep
 * their own image and sender. SignedInApp.await repeats its supplier until it returns non-null and
 * hands back that value, so null always means "not yet".
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import cn.syvefen.cpnt_welnelor.bean.GroupMedalConfig;
import cn.syvefen.cpnt_welnelor.bean.MedalModel;
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameActivity;
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameIdCardDialog;
import cn.syvefen.cpnt_welnelor.util.MedalHelper;
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A24: the room's medal wall shows the lit and unlit medals, wears one; a hall-of-fame medal opens its id card and the hall. */
@RunWith(RobolectricTestRunner.class)
public class MedalWallDialogTest {

    @Test
    public void wallShowsMedalsWearsOneAndOpensTheHall() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // Two lit medals and one unlit give the "(2/3)" count below. The first lit medal carries
        // the type 7 and level 2 the wear request must send. The second has type 58 and period p3,
        // which the id card request must carry.
        LocalApi.answer("/chatroom/getGroupMedalList", "{\"lightUp\":[{\"type\":7,\"medalName\":\"Night owl\",\"medalLevel\":2},"
                + "{\"type\":58,\"medalName\":\"Hall star\",\"periodId\":\"p3\"}],\"noLightUp\":[{\"type\":9,\"medalName\":\"Early bird\"}]}");
        LocalApi.answer("/chatroom/wearOptMedal", "{\"result\":true,\"failedDesc\":\"ok\"}");
        LocalApi.answer("/live/queryUserCard", "{\"result\":true,\"data\":{\"signature\":\"Ada\",\"charmValue\":\"980\"}}");
        DataBus bus = InRoom.enter("r673");
        // Medals are fetched with the room's page driver from the bus. The wait that follows keeps
        // the dialog from being shown before MedalHelper holds any group medals.
        MedalHelper.fetchPersonalMedals(bus.get(AlleTorDataKeys.INSTANCE.getPageHouseDriver()), "r673", null);
        SignedInApp.await(() -> MedalHelper.getGroupMedals(null, 1).isEmpty() ? null : true);
        // A bare FragmentActivity is enough to host the dialog fragment and to record the activity
        // it starts.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MedalWallDialog wall = new MedalWallDialog();
        wall.show(screen.getSupportFragmentManager(), "wall");
        // Returns the dialog's view only once it exists and shows the first lit medal, so the
        // checks below see a filled wall.
        View view = SignedInApp.await(() -> wall.getView() != null && SignedInApp.shows(wall.getView(), "Night owl") ? wall.getView() : null);
        assertTrue(SignedInApp.shows(view, "Early bird"));
        assertEquals("(2/3)", ((TextView) view.findViewById(R.id.tvLightCount)).getText().toString());

        RecyclerView lit = view.findViewById(R.id.rvLightMedal);
        // The first child of the lit list is the type 7 medal, so its pick button is the one whose
        // request is checked.
        TextView pick = lit.getChildAt(0).findViewById(R.id.tvPick);
        pick.performClick();
        SignedInApp.await(() -> LocalApi.asked("/chatroom/wearOptMedal").isEmpty() ? null : true);
        String asked = LocalApi.asked("/chatroom/wearOptMedal").get(0);
        assertTrue(asked, asked.contains("medalType=7") && asked.contains("groupMedalLevel=2") && asked.contains("optType=0"));
        // The pick button turns selected only after the wear request has been answered, so this
        // also waits for that answer.
        SignedInApp.await(() -> pick.isSelected() ? true : null);

        // The second lit child is the type 58 medal; its card is added to the wall's child
        // fragment manager, not the activity's.
        lit.getChildAt(1).performClick();
        HallFameIdCardDialog card = SignedInApp.await(() -> {
            for (Fragment f : wall.getChildFragmentManager().getFragments()) if (f instanceof HallFameIdCardDialog && f.getView() != null) return (HallFameIdCardDialog) f;
            return null;
        });
        // The periodId from the medal entry is passed on to the user card query.
        assertTrue(LocalApi.awaitAsked("/live/queryUserCard").get(0).contains("periodId=p3"));
        assertTrue(SignedInApp.shows(card.getView(), "Ada"));
        card.getView().findViewById(R.id.tv_enter).performClick();
        // Robolectric records the started intent instead of launching it, so the hall screen is
        // checked by its class name.
        Intent hall = shadowOf(screen).getNextStartedActivity();
        assertNotNull(hall);
        assertEquals(HallFameActivity.class.getName(), hall.getComponent().getClassName());
    }

    @Test
    public void eachUsersPettingMedalKeepsItsOwnSender() throws Exception {
        SignedInApp.start();
        MedalModel petting = new MedalModel();
        petting.setGroupMedalType(30);
        petting.setBizType("petting");
        GroupMedalConfig config = new GroupMedalConfig();
        config.setGroupMedalConfigModels(new ArrayList<>(Collections.singletonList(petting)));
        // A config with one petting medal of type 30 is saved so collectGroupMedalModels can match
        // incoming medals of that type.
        MedalHelper.saveMedalConfig(config);
        // Clearing the cache keeps medals built by an earlier test from being reused here.
        MedalHelper.clearMedalCache();

        List<MedalModel> ada = MedalHelper.INSTANCE.collectGroupMedalModels(pettedBy("ada.png", "1"), null);
        List<MedalModel> bob = MedalHelper.INSTANCE.collectGroupMedalModels(pettedBy("bob.png", "2"), null);

        // Ada's model is checked after Bob's list was built, so a model shared between the two
        // calls would show Bob's image or sender here.
        assertEquals("ada.png", ada.get(0).getImgUrl());
        assertEquals("1", ada.get(0).getSendUserId());
        assertEquals("bob.png", bob.get(0).getImgUrl());
    }

    /**
     * Builds a one-item mutable list holding a type 30 medal with the given image and sender,
     * matching the saved petting config.
     */
    private static List<GroupMedalModel> pettedBy(String image, String sender) {
        GroupMedalModel medal = new GroupMedalModel();
        medal.setType(30);
        medal.setMedalUrl(image);
        medal.setSendUserId(sender);
        return new ArrayList<>(Collections.singletonList(medal));
    }
}
