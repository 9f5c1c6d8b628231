/*
 * Tests the group member grid and its adapter. The first test opens the grid as owner, with role 1
 * on the driver, and checks that both members and the invite and remove tiles show, and that the
 * remove tile opens member removal. The second binds one adapter row to a member and then to one
 * without an avatar, and checks the old name is not left visible. The third saves an alias for a
 * member before opening, and expects the alias in place of the server's name. The driver singleton
 * is cleared around the tests that open the screen.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.bean.MyInfoInGroup;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.db.GroupChatDbManager;
import cn.syvefen.android.component.group.adapter.SettingUserHeadProAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: the group's member grid lists the members; the owner gets the remove tile, which opens member removal. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {

    @Test
    public void ownerSeesMembersAndRemoveTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Two members of group 77, Lark and Wren, each with an avatar name.
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":31,\"userIdEcpt\":\"e31\",\"groupId\":77,\"avatarName\":\"a\",\"signature\":\"Lark\"},"
                + "{\"userId\":32,\"userIdEcpt\":\"e32\",\"groupId\":77,\"avatarName\":\"b\",\"signature\":\"Wren\"}]}}");
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 77;
            group.groupName = "Birds";
            GroupChatDriver driver = GroupChatDriver.Companion.getOrCreate("77");
            driver.provide(group);
            MyInfoInGroup me = new MyInfoInGroup();
            // Role 1 is the owner role that should add the remove tile.
            me.setRole(1);
            driver.provide(me);

            SoulRouter.instance().build("/chat/groupMember").withString("groupId", "77").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupMemberActivity.class.getName(), open.getComponent().getClassName());
            GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, open).setup().get();

            RecyclerView grid = activity.findViewById(R.id.rv_group_member);
            // Waits until at least 3 items exist: the two members plus at least one owner tile.
            for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 3); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Lays out the grid so its rows exist as child views for rowNamed and the tile click.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            assertNotNull("Lark is listed", rowNamed(grid, "Lark"));
            assertNotNull("Wren is listed", rowNamed(grid, "Wren"));

            // members, then the owner's invite and remove tiles
            assertEquals(4, grid.getAdapter().getItemCount());
            // The click goes to the tile's fl_item child, which is the view that must handle the
            // tap.
            grid.getChildAt(3).findViewById(R.id.fl_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent removal = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupDelMemberActivity.class.getName(), removal.getComponent().getClassName());
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }

    @Test
    public void memberWithoutAvatarDoesNotKeepTheEarlierName() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        GroupChatDriver.Companion.setInstance(null);
        RecyclerView grid = new RecyclerView(app);
        // Five columns, as the adapter runs here without any activity.
        grid.setLayoutManager(new GridLayoutManager(app, 5));
        SettingUserHeadProAdapter adapter = new SettingUserHeadProAdapter();
        grid.setAdapter(adapter);
        adapter.setList(Arrays.asList(member(31, "a", "Lark"), member(33, null, "Finch")));

        // One holder, created with view type 0, is bound twice to act like a recycled row.
        BaseViewHolder row = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(row, 0);
        TextView name = row.getView(R.id.tvName);
        assertEquals("Lark", name.getText().toString());

        // the same row is used again for a member who has no avatar
        adapter.onBindViewHolder(row, 1);
        // Passes if the name is hidden or no longer says Lark. It fails only if the second bind
        // leaves Lark visible.
        assertFalse("the row still shows Lark", name.getVisibility() == View.VISIBLE && name.getText().toString().contains("Lark"));
    }

    @Test
    public void savedAliasIsShownAsMemberName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":41,\"userIdEcpt\":\"e41\",\"groupId\":78,\"avatarName\":\"a\",\"signature\":\"Lark\"}]}}");
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 78;
            group.groupName = "Birds";
            GroupChatDriver.Companion.getOrCreate("78").provide(group);
            // Saves "Kite" for user 41 in group 78 before the screen opens, while the server still
            // calls that member "Lark".
            GroupChatDbManager.saveAlias("41", "78", "Kite");

            SoulRouter.instance().build("/chat/groupMember").withString("groupId", "78").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, open).setup().get();

            RecyclerView grid = activity.findViewById(R.id.rv_group_member);
            // One member means waiting for at least one item.
            for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 1); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            // Finding "Kite" shows the saved alias is used in place of the server's name.
            assertNotNull("the member shows under the alias saved for him", rowNamed(grid, "Kite"));
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }

    /**
     * Builds a member of group 77, with the encrypted id made as "e" plus the user id. avatarName
     * may be null to test a member with no avatar.
     */
    private static GroupUserModel member(long userId, String avatarName, String signature) {
        GroupUserModel member = new GroupUserModel();
        member.userId = userId;
        member.userIdEcpt = "e" + userId;
        member.groupId = 77;
        member.avatarName = avatarName;
        member.signature = signature;
        return member;
    }

    private static View rowNamed(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matches by containment on each row's tvName and returns the row's root view. It
            // returns null when no laid-out row matches.
            TextView text = grid.getChildAt(i).findViewById(R.id.tvName);
            if (text != null && text.getText().toString().contains(name)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }
}
