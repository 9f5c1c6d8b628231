/*
 * Shows the random-topic dialog for a room entered on a data bus, with two topics from the server.
 * It waits for both topics to show with a leading hash sign, then confirms without picking one.
 * The test checks that the confirm request names the first topic by id and name, and that the room
 * model read back from the bus now holds that topic as its hot topic title.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A21: random topics in a room: the server's topics are offered with the first one picked; confirming sets it as the room's hot topic. */
@RunWith(RobolectricTestRunner.class)
public class RoomRandomTopicDialogTest {

    @Test
    public void pickedTopicBecomesTheRoomsTopic() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getRandomTopics", "{\"recommendTopics\":[{\"id\":11,\"name\":\"Travel stories\"},{\"id\":12,\"name\":\"First concerts\"}]}");
        // This confirm reply is the one after which the test expects the topic to be stored on the
        // room model.
        LocalApi.answer("/chatroom/confirmRoomRandomTopic", "{\"resultCode\":1001}");
        DataBus bus = InRoom.enter("r671");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RoomRandomTopicDialog topics = RoomRandomTopicDialog.Companion.create(bus);
        topics.show(screen.getSupportFragmentManager(), "topics");
        // Topics are shown with a # prefix, so the waits and checks match "#First concerts" rather
        // than the plain name.
        for (int i = 0; i < 50 && (topics.getView() == null || !SignedInApp.shows(topics.getView(), "#First concerts")); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(topics.getView(), "#Travel stories"));
        assertTrue(LocalApi.awaitAsked("/chatroom/getRandomTopics").get(0).contains("roomId=r671"));

        // No topic is tapped, so confirming uses the first topic, id 11, which the dialog picks at
        // open.
        topics.getView().findViewById(R.id.confirmTopic).performClick();
        // Waits until the dialog is no longer added, meaning it has dismissed itself after
        // confirming.
        for (int i = 0; i < 50 && topics.isAdded(); i++) SignedInApp.idle(1);
        String asked = LocalApi.awaitAsked("/chatroom/confirmRoomRandomTopic").get(0);
        assertTrue(asked, asked.contains("roomId=r671") && asked.contains("topicId=11") && asked.contains("topicName=Travel stories"));
        // Reads the room model from the bus entry stored under the page driver key. Its hot topic
        // title must equal the confirmed topic name.
        assertEquals("Travel stories", AlleTorExtKt.getChatRoomModel(bus.get(AlleTorDataKeys.INSTANCE.getPageHouseDriver())).getHotTopicTitle());
    }
}
