/*
 * Opens group 7731's chat, feeds it a member's picture through CommandDispatcher2 as a received
 * packet, waits for the picture row, taps it, and checks the intent started on the application.
 * pictureRow searches the window depth-first for that row.
 */
package cn.syvefen.android.component.cg.groupChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.ImagePreviewActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import galravel.CommandDispatcher2;

/** A member's picture in the open group chat (group 7731) opens in the picture preview when tapped. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPicPreviewTest {

    @Test
    public void tappedPictureOpensPreview() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Intent intent = new Intent(app, GroupChatActivity.class).putExtra("groupID", "7731");
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
        GroupChatActivity activity = chat.get();
        SignedInApp.idle(15);
        // a picture of member 43 in group 7731, as the IM socket's reader hands a packet to the dispatcher
        GroupCommand pic = GroupCommand.newBuilder().setType(2).setGroupId("7731").setUserId("43")
                .putDataMap("url", "/sdcard/DCIM/group-7731.png").setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        // The path given under url is what the preview must receive as KEY_URL at the end.
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId("g-7731").setGroupCommand(pic)).build());
        View row = SignedInApp.await(() -> pictureRow(activity.getWindow().getDecorView()));
        // Clearing earlier starts makes the next started activity the one the tap causes.
        shadowOf(app).clearNextStartedActivities();

        row.performClick();
        SignedInApp.idle(1);
        // Read from the application's shadow, so a start made through the app context is seen.
        Intent open = shadowOf(app).getNextStartedActivity();
        // The chat is torn down before the asserts, so it is destroyed whether they pass or fail.
        chat.pause().stop().destroy();
        assertNotNull("the preview opens", open);
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/group-7731.png", open.getStringExtra("KEY_URL"));
    }

    /** The shown row container that holds a picture, or null. */
    private static View pictureRow(View view) {
        // A match needs the container id, a shown view and an image inside, so hidden rows and
        // rows without a picture are passed over; the first match in depth-first order wins.
        if (view.getId() == R.id.container && view.isShown() && view.findViewById(R.id.image) != null) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = pictureRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // null tells the caller no such row is there yet.
        return null;
    }
}
