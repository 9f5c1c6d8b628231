/*
 * One Robolectric test on the @-member picker for group 88. A public Input subscriber on the
 * default EventBus stands in for the chat input and collects each ChatGroupAtInfo posted. The
 * member reply lists userIds 7 ("Me"), 41 and 42. The test waits for three adapter items, lays the
 * list out, and checks that Lark and Owl are shown and Me is not. It then taps position 2 and
 * expects one mention "@Owl " with userIdEcpt e42, with the picker finishing. The finally block
 * resets the subscriber and the GroupChatDriver.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.http.LocalApi;
import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: picking a member to @: the group's members (not me) are listed after "all", and a tapped member goes back as "@name ". */
@RunWith(RobolectricTestRunner.class)
public class GroupChatAtUserActivityTest {

    /** What the chat input would receive. */
    public static class Input {
        /**
         * With EventBus's default posting thread mode, onAt runs on the posting thread, so the
         * entry is in the list before post returns.
         */
        final List<ChatGroupAtInfo> mentions = new ArrayList<>();

        /**
         * EventBus only finds public methods carrying this annotation, so onAt must stay public.
         */
        @Subscribe
        public void onAt(ChatGroupAtInfo info) {
            mentions.add(info);
        }
    }

    @Test
    public void tappedMemberIsMentioned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        LocalApi.start(app);
        LocalApi.answer("/message/showAtOthers", "false");
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":7,\"userIdEcpt\":\"u7\",\"groupId\":88,\"signature\":\"Me\"},"
                + "{\"userId\":41,\"userIdEcpt\":\"e41\",\"groupId\":88,\"signature\":\"Lark\",\"showName\":\"Lark\"},"
                + "{\"userId\":42,\"userIdEcpt\":\"e42\",\"groupId\":88,\"signature\":\"Owl\",\"showName\":\"Owl\"}]}}");
        GroupChatDriver.Companion.setInstance(null);
        Input input = new Input();
        // Registered before the screen opens so no mention posted during the test is missed; it is
        // unregistered in finally.
        EventBus.getDefault().register(input);
        try {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            Intent intent = new Intent(app, GroupChatAtUserActivity.class).putExtra("groupID", 88L);
            GroupChatAtUserActivity activity = Robolectric.buildActivity(GroupChatAtUserActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_member);
            // The three items are "all" plus Lark and Owl; the loop waits up to 300 rounds for
            // them to arrive.
            for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(LocalApi.awaitAsked("/message/getGroupUserList").get(0).contains("groupId=88"));
            // The explicit measure and layout give the list its child views, which both the text
            // checks and findViewHolderForAdapterPosition need.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // "all" first, then the two others; I am not offered
            assertTrue(SignedInApp.shows(list, "Lark"));
            assertTrue(SignedInApp.shows(list, "Owl"));
            assertTrue(!SignedInApp.shows(list, "Me"));

            // Position 2 is Owl: 0 is "all", 1 is Lark and 2 is Owl, with Me left out.
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, input.mentions.size());
            // The mention text is "@" plus the shown name plus a trailing space.
            assertEquals("@Owl ", input.mentions.get(0).atName);
            assertEquals("e42", input.mentions.get(0).userIdEcpt);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(input);
            GroupChatDriver.Companion.setInstance(null);
        }
    }
}
