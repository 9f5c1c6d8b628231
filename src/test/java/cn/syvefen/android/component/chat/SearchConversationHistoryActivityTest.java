package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.TextMsg;
import app.profile.UserSession;
import cn.syvefen.imlib.IMManager;
import galravel.CommandDispatcher2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: searching a chat's history from the chat by keyword lists the stored texts that hold the keyword, and only those. */
@RunWith(RobolectricTestRunner.class)
public class SearchConversationHistoryActivityTest {

    @Test
    public void keywordFindsMatchingTextsOfTheChat() throws Exception {
        SignedInApp.start();
        // the user is in the chat with 4242 when the texts arrive
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userIdEcpt", UserSession.encryptUserIdValue("4242"));
        Robolectric.buildActivity(ConversationActivity.class, chat).setup();
        SignedInApp.idle(3);
        receive("search-1", "see you at the lake");
        receive("search-2", "bring the tea");
        receive("search-3", "the lake is cold");
        for (int i = 0; i < 50 && IMManager.getInstance().getChatManager().getConversationByTo("4242") == null; i++) {
            SignedInApp.idle(1);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchConversationHistoryActivity.class)
                .putExtra("userId", 4242L);
        SearchConversationHistoryActivity activity =
                Robolectric.buildActivity(SearchConversationHistoryActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("lake");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) SignedInApp.idle(1);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(SignedInApp.shows(list, "bring the tea"));
    }

    /** A text from user 4242 to me, as the IM socket's reader hands a packet to the dispatcher. */
    private static void receive(String id, String text) {
        MsgCommand msg = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom("4242").setTo("7").setTimestamp(System.currentTimeMillis())
                .setTextMsg(TextMsg.newBuilder().setText(text).build()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.MSG).setCmdId(id).setMsgCommand(msg)).build());
    }
}
