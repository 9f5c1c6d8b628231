/*
 * Tests the member-removal screen for one group. Each test signs in, gives the local API canned
 * answers, resets the shared group driver and feeds it the group and the current user's role 1
 * before opening the screen with the group id. Rows arrive asynchronously, so tests poll the main
 * looper until a named row appears, then click rows, the confirm button and the warning dialog's
 * confirm. Afterwards they check the kick request, the count update sent to an open chat, or the
 * reload request after a new sort. The driver singleton is cleared before and after each test so
 * no state crosses tests.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.block.Container;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.bean.MyInfoInGroup;
import cn.syvefen.android.component.cg.groupChat.GroupChatBlockContainer;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.message.BizMessage;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A19: the owner picks a member, confirms in the warning dialog, the member is kicked out and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class GroupDelMemberActivityTest {

    @Test
    public void pickedMemberIsKickedOut() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // One page with two members of group 78, both role 3. hasMore false means no further page
        // is asked for.
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":41,\"userIdEcpt\":\"e41\",\"groupId\":78,\"role\":3,\"signature\":\"Heron\"},"
                + "{\"userId\":42,\"userIdEcpt\":\"e42\",\"groupId\":78,\"role\":3,\"signature\":\"Crane\"}]}}");
        LocalApi.answer("/message/kickOutUser", "{\"result\":true}");
        // Clears any driver left over from an earlier test, so getOrCreate below builds a fresh
        // one for this group id.
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 78;
            GroupChatDriver driver = GroupChatDriver.Companion.getOrCreate("78");
            driver.provide(group);
            MyInfoInGroup me = new MyInfoInGroup();
            // Role 1 is the role these tests treat as the owner. It is provided before the screen
            // opens, because the screen reads it on start.
            me.setRole(1);
            driver.provide(me);

            Intent open = new Intent(app, GroupDelMemberActivity.class).putExtra("groupId", "78");
            GroupDelMemberActivity activity = Robolectric.buildActivity(GroupDelMemberActivity.class, open).setup().get();
            View crane = null;
            // Up to 300 passes of idle plus a 20 ms sleep. The member list is fetched off the main
            // thread, so one idle is not enough.
            for (int i = 0; i < 300 && crane == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                crane = rowNamed(activity, "Crane");
            }
            assertNotNull("Crane is listed", crane);
            // Selecting a member is what enables the confirm button checked below.
            crane.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView confirm = activity.findViewById(R.id.tv_confirm);
            assertTrue(confirm.isEnabled());

            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog warning = ShadowDialog.getLatestDialog();
            // The warning names the picked member, which shows the selection reached the dialog.
            assertTrue(((TextView) warning.findViewById(R.id.tv_title)).getText().toString().contains("Crane"));
            warning.findViewById(R.id.tv_confirm).performClick();
            // idleFor moves the main looper's clock 100 ms forward each pass, so delayed posts
            // run. The loop ends early once the activity is finishing.
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            List<String> kicked = LocalApi.awaitAsked("/message/kickOutUser");
            // Exactly one removal request, carrying groupId=78 in its recorded text.
            assertEquals(1, kicked.size());
            assertTrue(kicked.get(0), kicked.get(0).contains("groupId=78"));
            assertTrue("the screen closes after the removal", activity.isFinishing());
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }

    @Test
    public void removingTwoMembersLowersTheOpenChatsCountOnceByBoth() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":41,\"userIdEcpt\":\"e41\",\"groupId\":78,\"role\":3,\"signature\":\"Heron\"},"
                + "{\"userId\":42,\"userIdEcpt\":\"e42\",\"groupId\":78,\"role\":3,\"signature\":\"Crane\"}]}}");
        LocalApi.answer("/message/kickOutUser", "{\"result\":true}");
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 78;
            GroupChatDriver driver = GroupChatDriver.Companion.getOrCreate("78");
            driver.provide(group);
            MyInfoInGroup me = new MyInfoInGroup();
            me.setRole(1);
            driver.provide(me);
            // The open chat's container: its messages are kept here instead of going to its blocks.
            List<UpdateGroupInfoEvent> reduced = new ArrayList<>();
            // A real container for the open chat, built on a throwaway FrameLayout.
            GroupChatBlockContainer chat = new GroupChatBlockContainer(app, new FrameLayout(app));
            // Swaps the container's private handler field for one on the main looper. It records
            // only UPDATE_REDUCE_GROUP_USER_SIZE events and returns true for every message, so no
            // message reaches the container's blocks.
            Field handler = Container.class.getDeclaredField("handler");
            handler.setAccessible(true);
            handler.set(chat, new Handler(Looper.getMainLooper(), msg -> {
                // Messages carry the enum's ordinal in what, so the comparison uses the ordinal.
                if (msg.what == BizMessage.UPDATE_REDUCE_GROUP_USER_SIZE.ordinal()) {
                    reduced.add((UpdateGroupInfoEvent) msg.obj);
                }
                return true;
            }));
            // Registering under a key makes this container one of the driver's receivers for group
            // 78.
            driver.registerContainer("chat", chat);

            Intent open = new Intent(app, GroupDelMemberActivity.class).putExtra("groupId", "78");
            GroupDelMemberActivity activity = Robolectric.buildActivity(GroupDelMemberActivity.class, open).setup().get();
            View crane = null;
            for (int i = 0; i < 300 && crane == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                crane = rowNamed(activity, "Crane");
            }
            assertNotNull("Crane is listed", crane);
            crane.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Heron came in the same page as Crane, so the row is looked up without waiting. A
            // missing row would end the test with a NullPointerException.
            rowNamed(activity, "Heron").performClick();
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue("the screen closes after the removal", activity.isFinishing());
            assertEquals("one count update for the removal", 1, reduced.size());
            // Both picked members come in one event: one update holding two user ids, not two
            // updates of one each.
            assertEquals(2, reduced.get(0).userIdList.size());
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }

    @Test
    public void newSortReloadsFromTheFirstPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // hasMore true makes the list offer a second page.
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":true,"
                + "\"userList\":[{\"userId\":51,\"userIdEcpt\":\"e51\",\"groupId\":79,\"role\":3,\"signature\":\"Heron\"}]}}");
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 79;
            GroupChatDriver driver = GroupChatDriver.Companion.getOrCreate("79");
            driver.provide(group);
            MyInfoInGroup me = new MyInfoInGroup();
            me.setRole(1);
            driver.provide(me);

            Intent open = new Intent(app, GroupDelMemberActivity.class).putExtra("groupId", "79");
            GroupDelMemberActivity activity = Robolectric.buildActivity(GroupDelMemberActivity.class, open).setup().get();
            awaitRow(activity, "Heron");

            // the user scrolls on to the second page
            LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":2,\"hasMore\":false,"
                    + "\"userList\":[{\"userId\":52,\"userIdEcpt\":\"e52\",\"groupId\":79,\"role\":3,\"signature\":\"Crane\"}]}}");
            RecyclerView list = activity.findViewById(R.id.normalFriendRv);
            ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
            awaitRow(activity, "Crane");

            // then picks another sort
            LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                    + "\"userList\":[{\"userId\":53,\"userIdEcpt\":\"e53\",\"groupId\":79,\"role\":3,\"signature\":\"Stork\"}]}}");
            // Setting the member count LiveData stands for picking another sort here. The 1 set is
            // expected back in the request as sortType=1.
            new ViewModelProvider(activity).get(GroupDeleteMemberViewModel.class).getMemberCountLiveData().setValue(1);
            String asked = LocalApi.awaitAsked("/message/getGroupUserList").get(0);
            assertTrue(asked, asked.contains("sortType=1"));
            // The new sort must start again at page 1, not carry on from page 2.
            assertTrue(asked, asked.contains("pageNum=1"));
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }

    /**
     * Fails with the member's name in the message when the row does not show within the poll
     * limit.
     */
    private static View awaitRow(GroupDelMemberActivity activity, String name) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            row = rowNamed(activity, name);
        }
        assertNotNull(name + " is listed", row);
        return row;
    }

    private static View rowNamed(GroupDelMemberActivity activity, String name) {
        // Returns null while the list view is not there yet, so polling callers can keep trying.
        RecyclerView list = activity.findViewById(R.id.normalFriendRv);
        if (list == null) {
            return null;
        }
        // Rows exist only after measure and layout. The 4000-pixel height leaves room for every
        // row of these small lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            // Matches by containment on each row's name text and returns the row's root view,
            // which is what a click selects.
            if (text != null && text.getText().toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
