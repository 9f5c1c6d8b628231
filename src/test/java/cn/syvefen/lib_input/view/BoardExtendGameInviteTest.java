/*
 * Opens a stored chat while a local server answers the game query, then finds the input board
 * fragment in the conversation's fragment tree and gives its pager a click on a team game item.
 * The game menu dialog must list the one served game. A click on its icon must leave, as the
 * conversation's last message, a JSON message whose content names that game. Each stage waits with
 * SignedInApp.await, because the dialog, its list and its rows appear only after posted work and
 * layout.
 */
package cn.syvefen.lib_input.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.BoardExtendData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A15: the chat board's team game entry (type 9; the board lists it from no setting, so the test hands it to the
 * board's item click) asks the planet for the user's games, shows them, and a tapped game goes to the partner as an
 * invite.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardExtendGameInviteTest {

    @Test
    public void gameEntryListsTheGamesAndSendsTheInvite() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The served list holds one game, and its id g3191 is what the sent invite must contain.
        LocalApi.answer("/game/query", "[{\"gameId\":\"g3191\",\"gameName\":\"Team Game 3191\",\"gameIconUrl\":\"https://cdn.example/g3191.png\",\"gameAccount\":\"acc-3191\"}]");
        SignedInApp.storedChat("3191");
        // The chat is opened with the encrypted form of the same user id stored above. The later
        // message lookup uses the plain id.
        Intent chat = new Intent(app, ConversationActivity.class).putExtra("userIdEcpt", UserSession.encryptUserIdValue("3191"));
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, chat).setup();
        try {
            // The board is searched for rather than looked up by id, because it may sit inside
            // nested child fragment managers.
            BoardExtend board = SignedInApp.await(() -> boardIn(controller.get().getSupportFragmentManager()));
            ExtendPagerView pager = board.getView().findViewById(R.id.pager_view);
            // The listener is called directly with a built item, and the pager and position 0 are
            // passed as the click source.
            pager.itemClickListener.onItemClick(new BoardExtendData(0, "开黑", false, 9), pager, 0);

            DialogFragment menu = SignedInApp.await(() -> (DialogFragment) board.getChildFragmentManager().findFragmentByTag("gameMenuDialog"));
            // getDialog is null until the DialogFragment has created its dialog. The supplier
            // returns null until then, so await keeps polling.
            RecyclerView games = SignedInApp.await(() -> menu.getDialog() == null ? null : menu.getDialog().findViewById(R.id.rv));
            View row = SignedInApp.await(() -> {
                // A RecyclerView binds rows only once it is measured and laid out. Nothing does
                // that in the test, so each poll forces an exact pass of 1080 by 600.
                games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                games.layout(0, 0, 1080, 600);
                return games.getChildCount() > 0 ? games.getChildAt(0) : null;
            });
            assertEquals("one game, with its account set", 1, games.getAdapter().getItemCount());
            row.findViewById(R.id.icon).performClick();
            SignedInApp.idle(3);

            ImMessage sent = IMManager.getInstance().getChatManager().getConversationByTo("3191").getLastMessage();
            // The last message must have type 35 and carry a JsonMsg. Otherwise the cast on the
            // next line fails.
            assertEquals(35, sent.getChatMessage().getMsgType());
            JsonMsg invite = (JsonMsg) sent.getChatMessage().getMsgContent();
            assertEquals("match_teamgame", invite.messageType);
            // The content is passed as the failure message, so a mismatch shows what was sent.
            assertTrue(invite.content, invite.content.contains("g3191"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs a depth-first search and returns the first BoardExtend that already has a view. It
     * descends only into the child managers of added fragments. It returns null when none is
     * found, which makes await try again.
     */
    private static BoardExtend boardIn(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof BoardExtend && fragment.getView() != null) return (BoardExtend) fragment;
            BoardExtend inner = fragment.isAdded() ? boardIn(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
