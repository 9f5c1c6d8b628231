/*
 * Checks the empty state of the fans page. The test first leaves the store with no fans by writing
 * every stored fan back as followed. It opens the page through its route and waits for the shown
 * empty header to carry a clickable span over 灵魂匹配. Clicking the span must start the main screen
 * on tab index 0. A finally block closes the page and writes the same users back as fans whatever
 * the outcome. All database reads and writes run through onDbThread.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.chat.db.ImChatDatabaseProvider;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.db.ImChatUserDao;
import cn.syvefen.android.component.startup.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A25: with no fans, the fans page's empty text links "灵魂匹配", which launches the planet's soul match: the home frame on its match tab. */
@RunWith(RobolectricTestRunner.class)
public class FansSoulMatchLinkTest {

    @Test
    public void emptyFansPageLinksToSoulMatch() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        ImChatUserDao users = ImChatDatabaseProvider.getInstance().getDatabase().chatUserDao();
        // no fans: the ones earlier tests in this JVM stored count as followed for this test only
        List<ChatUser> fans = new ArrayList<>();
        // The fans are first collected into a list so the same users can be restored later.
        onDbThread(() -> fans.addAll(users.loadAllFans(0, 10000)));
        // Each fan is written back with follow set to true; the restore in finally writes the same
        // objects with false.
        onDbThread(() -> fans.forEach(fan -> { fan.follow = true; users.insert(fan); }));
        SoulRouter.instance().route("/im/FansActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<FansActivity> controller = Robolectric.buildActivity(FansActivity.class, open).setup();
        try {
            TextView empty = controller.get().findViewById(R.id.header_empty);
            // The span is polled for because the empty header is filled in later; the check
            // returns the first clickable span only once the header is shown, and null keeps
            // waiting.
            ClickableSpan link = SignedInApp.await(() -> {
                CharSequence text = empty.getText();
                ClickableSpan[] spans = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
                return empty.isShown() && spans.length > 0 ? spans[0] : null;
            });
            Spanned text = (Spanned) empty.getText();
            assertEquals("灵魂匹配", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            // Starts recorded while the page opened are cleared, so the next read returns only the
            // intent the link starts.
            shadowOf(app).clearNextStartedActivities();

            link.onClick(empty);

            Intent match = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), match.getComponent().getClassName());
            // The tab is read from the home_idex extra, and -1 as the default makes a missing
            // extra fail the check.
            assertEquals("the match tab", 0, match.getIntExtra("home_idex", -1));
        } finally {
            controller.pause().stop().destroy();
            // This runs even when an assertion fails, so later tests in the same JVM see these
            // users as fans again.
            onDbThread(() -> fans.forEach(fan -> { fan.follow = false; users.insert(fan); }));
        }
    }

    /**
     * The work runs on a new thread and the caller blocks in join until it ends.
     */
    private static void onDbThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
