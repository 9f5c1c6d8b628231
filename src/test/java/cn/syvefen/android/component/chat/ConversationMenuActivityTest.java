package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A15: the settings menu of a private chat shows the other user (remark, follow, block) and pins the chat for the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ConversationMenuActivityTest {

    @Test
    public void menuShowsTheUserAndPinsTheChat() throws Exception {
        SignedInApp.start();
        ChatMessage body = ChatMessage.create("9411");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("hello"));
        SignedInApp.storedChat("9411", body);
        ImUserBean ann = new ImUserBean();
        ann.userIdEcpt = UserSession.encryptUserIdValue("9411");
        ann.alias = "Ann";
        ann.signature = "a signature";
        ann.avatarName = "avatar-9411";
        ann.followed = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConversationMenuActivity.class)
                .putExtra("userIdEcpt", ann.userIdEcpt).putExtra("followed", true).putExtra("toUser", ann);
        ActivityController<ConversationMenuActivity> menu = Robolectric.buildActivity(ConversationMenuActivity.class, open).setup();
        ConversationMenuActivity activity = menu.get();
        SignedInApp.idle(2);

        assertEquals("the remark shows", "Ann", ((TextView) activity.findViewById(R.id.sign)).getText().toString());
        assertEquals("取消关注", ((TextView) activity.findViewById(R.id.item_follow)).getText().toString());
        assertEquals("拉黑", ((TextView) activity.findViewById(R.id.item_block)).getText().toString());

        activity.findViewById(R.id.set_topped_chat).performClick();
        SignedInApp.idle(1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue("the chat screen is told the chat was pinned", result.getBooleanExtra("hasClickTopped", false));
        assertTrue(result.getBooleanExtra("isTopped", false));
        menu.pause().stop().destroy();
    }
}
