/*
 * Checks that searching a group's stored history by keyword lists only the matching texts. The
 * test first feeds two group texts through the command dispatcher and waits on the serial executor
 * for them to be handled. Only then does it open the search screen through the router, type a
 * lowercase keyword and poll the result list. Three helpers support it: groupText builds each
 * incoming command, holding searches a view tree for visible text, and layout forces the list to
 * create its rows.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import galravel.CommandDispatcher2;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A19: searching a group's history (/chat/groupSearchHistory, as the group settings open it) lists the group's texts holding the words, not the others. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSearchHistoryActivityTest {

    @Test
    public void keywordListsOnlyTheMatchingTexts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // two texts in group 5537, as the IM socket's reader hands them to the dispatcher
        long now = System.currentTimeMillis();
        // The two texts are one second apart and share group 5537. Only the first holds the word
        // searched for later.
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder()
                .addCommands(groupText("gsh-1", "Picnic at the lake on Sunday", now - 2000))
                .addCommands(groupText("gsh-2", "see you later", now - 1000))
                .build());
        // Runs pending main-thread work before waiting on the background queue.
        SignedInApp.idle(5);
        // The latch counts down when the serial executor reaches this task, so waiting on it lets
        // tasks queued there earlier finish first. The boolean from await is not checked, so a
        // 60-second timeout just lets the test go on.
        CountDownLatch stored = new CountDownLatch(1);
        ThreadHelper.submitSerial(new SafeRunnable(stored::countDown));
        stored.await(60, TimeUnit.SECONDS);

        // The groupId is passed as a string and must match the group of the dispatched texts.
        SoulRouter.instance().build("/chat/groupSearchHistory").withString("groupId", "5537").navigate();
        // The router starts the screen on the shadow application. Its intent is read back here so
        // the activity built below gets the same extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatSearchHistoryActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupChatSearchHistoryActivity> controller =
                Robolectric.buildActivity(GroupChatSearchHistoryActivity.class, open).setup();
        try {
            GroupChatSearchHistoryActivity activity = controller.get();
            EditText box = ((CommonSearchView) activity.findViewById(R.id.searchView)).getEtSearch();
            // The keyword is lowercase while the stored text says "Picnic", so the search has to
            // match regardless of case for this test to pass.
            box.setText("picnic");
            // Fires the keyboard's search action, which is what starts the search, rather than
            // relying on text changes alone.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
            // Polls until the lambda returns a view. Each pass lays out the list again so rows
            // added since the last pass exist as child views.
            SignedInApp.await(() -> {
                layout(list);
                return holding(list, "Picnic at the lake");
            });
            // This is checked only after the match has appeared, so an empty list cannot pass it
            // by accident.
            assertFalse("a text without the words is left out", holding(list, "see you later") != null);
        } finally {
            // Runs in finally so the activity is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    private static CommandMessage groupText(String cmdId, String text, long time) {
        // Type 1 with saveDb true, sent by user 42 to group 5537, with the caller's timestamp.
        GroupCommand body = GroupCommand.newBuilder().setType(1).setGroupId("5537").setUserId("42").setText(text)
                .setSaveDb(true).setTimestamp(time).build();
        return CommandMessage.newBuilder().setType(CommandMessage.Type.GROUP).setCmdId(cmdId).setGroupCommand(body).build();
    }

    /** The shown text view under view whose text holds text, or null (a row marks the searched words in its text). */
    private static TextView holding(View view, String text) {
        // Only shown views count, and the match is by containment because a row's text can hold
        // more than the searched words.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Depth-first, returning the first match, so with two matches the earlier child wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = holding(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(View view) {
        // A RecyclerView creates child rows only after measure and layout, which nothing triggers
        // on its own here. The fixed 1080 by 2000 size leaves room for both texts.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }
}
