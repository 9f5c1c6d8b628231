/*
 * Tests push notifications under Robolectric in two ways: GeTui pass-through payloads handed to
 * GeTuiIntentService, and a chat message given to PushNotifier while the app is flagged as in the
 * background. The GeTui tests first run the push process's start task with the process name
 * temporarily switched, then clear all notifications, so the counts checked afterward come only
 * from the test's own messages. Payloads are JSON strings with a title, text and channel id, and
 * the resulting notifications are read through the shadow NotificationManager.
 */
package cn.talvafen.anotherworld.getuipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import app.chat.push.PushNotifier;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.quarolor.android.lib.dynamic.resources.executor.TransMsgTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.igexin.sdk.message.GTTransmitMessage;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A28: in the push process, a GeTui pass-through message is shown as a notification on its channel, with its title and text. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    @Test
    public void passThroughMessageIsNotified() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The real process name is saved so the finally block restores it even if the start task
        // throws. Later code, in this test and others, then sees the main process again.
        String mainProcess = Application.getProcessName();
        // The start task runs under the package name with the :pushservice suffix, and the name is
        // reset right after it.
        ShadowApplication.setProcessName(app.getPackageName() + ":pushservice");
        try {
            // the push process's start task
            new TransMsgTaskAction(false, app).invoke();
        } finally {
            ShadowApplication.setProcessName(mainProcess);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This clears anything posted during setup, so the notification counted below is the one
        // for this message.
        manager.cancelAll();

        GTTransmitMessage message = new GTTransmitMessage();
        message.setMessageId("gt-8842");
        message.setPayload("{\"title\":\"Ivy liked you\",\"text\":\"Say hi back\",\"channelId\":\"ixderia_interaction\"}"
                .getBytes(StandardCharsets.UTF_8));
        // Robolectric builds and creates the service, and its receive callback is then called
        // directly with the message.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(app, message);
        SignedInApp.idle(1);

        // The count must be exactly one, so a second notification for the same message fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("ixderia_interaction", shown.getChannelId());
        assertEquals("Ivy liked you", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Say hi back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("a tap opens the app", shown.contentIntent);
    }

    /** A visitor push that lists four other visitors is still shown. */
    @Test
    public void visitorPushWithFourOtherVisitorsIsNotified() throws Exception {
        NotificationManager manager = startPushProcess();

        // Each triple backslash in the source yields a backslash and a quote in the string.
        // pushStyleData is therefore a JSON string whose content is itself JSON, holding four
        // visitors with null avatars.
        String others = "[{\\\"avatarUrl\\\":null,\\\"signature\\\":\\\"Ann\\\"},{\\\"avatarUrl\\\":null,\\\"signature\\\":\\\"Bo\\\"},"
                + "{\\\"avatarUrl\\\":null,\\\"signature\\\":\\\"Cy\\\"},{\\\"avatarUrl\\\":null,\\\"signature\\\":\\\"Di\\\"}]";
        receive("gt-8843", "{\"title\":\"5 people visited you\",\"text\":\"See who came by\",\"channelId\":\"ixderia_interaction\","
                + "\"pushStyle\":3,\"pushStyleData\":\"{\\\"styleTitle\\\":\\\"Visitors today\\\",\\\"otherUserList\\\":" + others + "}\"}");

        // Only the count and title are checked: the styled payload must still lead to a posted
        // notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("5 people visited you", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** Two plain pass-through messages: tapping the older one opens its own message, not the newer one. */
    @Test
    public void olderNotificationOpensItsOwnMessage() throws Exception {
        NotificationManager manager = startPushProcess();

        receive("gt-8844", "{\"title\":\"Ivy liked you\",\"text\":\"Say hi back\",\"channelId\":\"ixderia_interaction\"}");
        receive("gt-8845", "{\"title\":\"Leo followed you\",\"text\":\"Follow back\",\"channelId\":\"ixderia_interaction\"}");

        // Two distinct message ids give two notifications, and neither replaces the other.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            // The saved intent's param extra holds what a tap opens. Requiring it to contain the
            // notification's own title ties each notification to its own payload rather than to
            // the newest one.
            String opens = shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("param");
            assertTrue(opens, opens.contains(shown.extras.getString(Notification.EXTRA_TITLE)));
        }
    }

    /** Signs in, runs the push process's start task and clears the shown notifications. */
    private static NotificationManager startPushProcess() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        String mainProcess = Application.getProcessName();
        ShadowApplication.setProcessName(app.getPackageName() + ":pushservice");
        try {
            new TransMsgTaskAction(false, app).invoke();
        } finally {
            ShadowApplication.setProcessName(mainProcess);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        return manager;
    }

    /** Hands a GeTui pass-through message with this payload to the push service. */
    private static void receive(String id, String payload) throws Exception {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setMessageId(id);
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
        // Idling after each message lets posted notification work finish before the next message
        // or the assertions.
        SignedInApp.idle(1);
    }

    @Test
    public void chatMessageInBackgroundAlertsOnItsChannel() throws Exception {
        // The push start task is not run here, so the chat channel checked below has to come from
        // PushNotifier's own handling.
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // Deleting the channel first makes the later lookup prove the notifier created it, not
        // that an earlier test left it behind.
        manager.deleteNotificationChannel(NotificationChannelHelper.getChannelId(0));

        ChatMessage body = ChatMessage.create("7");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("hi"));
        ImMessage message = ImMessage.createChatReceiveMsg(body, "12");
        // The static background flag is shared by every test, so it is set only around the call
        // and cleared in finally.
        AppListenerHelper.inBackground = true;
        try {
            PushNotifier.getInstance(app).init(app).onNewMessage(message, 0);
            SignedInApp.idle(1);
        } finally {
            AppListenerHelper.inBackground = false;
        }

        NotificationChannel channel = manager.getNotificationChannel(NotificationChannelHelper.getChannelId(0));
        assertNotNull("the chat channel is made", channel);
        // High importance is the level at which Android plays sound and may show the alert as a
        // heads-up.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }
}
