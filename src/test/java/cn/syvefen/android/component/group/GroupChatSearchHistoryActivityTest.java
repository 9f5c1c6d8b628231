package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.group.adapter.GroupHistoryAdapter;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import galravel.CommandDispatcher2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A19: the group's history search (/chat/groupSearchHistory, from the group settings) finds the stored message with the key and opens it in the history. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSearchHistoryActivityTest {

    @Test
    public void keyFindsGroupMessageAndOpensHistory() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        received("915301", "meet at the harbour");
        received("915302", "bring snacks");
        SignedInApp.await(() -> IMManager.getInstance().getChatManager().loadOrGetConversation("915300", 1)
                .getMessagesCopy().size() >= 2 ? true : null);
        SignedInApp.idle(5);

        SoulRouter.instance().build("/chat/groupSearchHistory").withString("groupId", "915300").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatSearchHistoryActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupChatSearchHistoryActivity> controller = Robolectric.buildActivity(GroupChatSearchHistoryActivity.class, open).setup();
        try {
            GroupChatSearchHistoryActivity activity = controller.get();
            EditText input = ((CommonSearchView) activity.findViewById(R.id.searchView)).getEtSearch();
            input.setText("harbour");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView rows = activity.findViewById(R.id.historyRecyclerView);
            SignedInApp.await(() -> {
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 1920);
                return ((GroupHistoryAdapter) rows.getAdapter()).getData().isEmpty() ? null : rows.findViewHolderForAdapterPosition(0);
            });
            assertEquals("only the message with the key", 1, ((GroupHistoryAdapter) rows.getAdapter()).getData().size());

            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent history = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupChatHistoryActivity.class.getName(), history.getComponent().getClassName());
            assertEquals(915300L, history.getLongExtra("groupID", -1));
            assertEquals("meet at the harbour", ((ImMessage) history.getSerializableExtra("fromHistorySearch")).getGroupMsg().text);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A member's text in group 915300, as the IM socket's reader hands a packet to the dispatcher. */
    private static void received(String cmdId, String words) {
        GroupCommand text = GroupCommand.newBuilder().setType(1).setGroupId("915300").setUserId("42").setText(words)
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId(cmdId).setGroupCommand(text)).build());
    }
}
