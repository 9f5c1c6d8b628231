/*
 * Drives the publish activity through its routes and checks what a publish hands to the publish
 * service and the server. Each test starts the app and runs the router task, navigates a publish
 * path and builds the activity from the recorded intent. It fills in the page through its views,
 * picker results, board touches or event-bus posts, then clicks publish. The service intent the
 * page starts is then either checked for its extras or run by reflection, with the local API's
 * recorded request bodies polled. Every test tears its activity down in a finally block.
 */
package cn.syvefen.android.component.publish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import app.eventbus.EventBusHelper;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.MutualConcernListActivity;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** A07: open the publish page by its route, type a text and publish: the post reaches the server through a publish service. */
@RunWith(RobolectricTestRunner.class)
public class NewPublishActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void typedTextIsPublishedThroughThePublishService() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // An empty JSON answer is enough for the add-post call the service makes.
        LocalApi.answer("/v4/post/add", "{}");

        SoulRouter.instance().build("/post/postMoment").withString("tags", "s14tagA").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPublishActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so that the finally block can pause, stop and destroy the
        // activity.
        ActivityController<NewPublishActivity> controller = Robolectric.buildActivity(NewPublishActivity.class, open).setup();
        try {
            NewPublishActivity activity = controller.get();
            // The tags extra from the route must be shown as a tag with a leading '#'.
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "#s14tagA"));
            ((EditText) activity.findViewById(R.id.etContent)).setText("s14publishText7193 ");

            // @: the mutual-follow picker's choice lands in the text and the post's @ list
            activity.findViewById(R.id.tvAt).performClick();
            // The @ button starts the picker from the activity, so the start is read from the
            // activity's shadow rather than the application's.
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(MutualConcernListActivity.class.getName(), pick.getComponent().getClassName());
            AtInfo at = new AtInfo();
            at.userIdEcpt = "s14atUser";
            at.signature = "s14Ann";
            // receiveResult delivers the picked user as the result for that picker intent, just as
            // a real picker return would.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putExtra("selectedList", new AtUserNewList(new ArrayList<>(Collections.singletonList(at)))));
            // The picked user is appended after the typed text as "@" plus their signature and a
            // trailing space.
            assertEquals("s14publishText7193 @s14Ann ", ((EditText) activity.findViewById(R.id.etContent)).getText().toString());
            activity.findViewById(R.id.tvPublish).performClick();
            assertTrue("page closes", activity.isFinishing());

            Intent send = shadowOf(app).getNextStartedService();
            // The service class is loaded from the intent's component name, so the test runs
            // whatever service the page chose.
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(send.getComponent().getClassName());
            // startCommand(0, 1) starts it with no flags and start id 1.
            Robolectric.buildService(cls, send).create().startCommand(0, 1);
            // At most 100 idle rounds, stopping as soon as the add-post request is recorded.
            for (int i = 0; i < 100 && LocalApi.asked("/v4/post/add").isEmpty(); i++) {
                SignedInApp.idle(1);
            }
            List<String> asked = LocalApi.asked("/v4/post/add");
            assertEquals(1, asked.size());
            // The one request body must carry the typed text, the route's tag and the picked
            // user's id.
            assertTrue(asked.get(0), asked.get(0).contains("s14publishText7193") && asked.get(0).contains("s14tagA")
                    && asked.get(0).contains("s14atUser"));
        } finally {
            // The teardown runs even when an assertion fails, so the activity does not outlive the
            // test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void albumPicksGoToTheServiceAsMedia() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/publish/NewPublishActivity").navigate();
        ActivityController<NewPublishActivity> controller =
                Robolectric.buildActivity(NewPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewPublishActivity activity = controller.get();
            activity.findViewById(R.id.tvAlbum).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
            Photo video = new Photo("/s14/pick.mp4");
            video.type = MediaType.VIDEO;
            // The picker returns one image and one video under key_all_photo, in that order.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key_all_photo",
                    new ArrayList<>(Arrays.asList(new Photo("/s14/pick.png"), video))));
            // The page's counter must show both picks.
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "已选 2 个"));
            activity.findViewById(R.id.tvPublish).performClick();

            // This service is not run: only the extras the page put on its intent are checked.
            Intent send = shadowOf(app).getNextStartedService();
            List<PublishChain.MediaChain> media = send.getParcelableArrayListExtra("chain_media_list");
            assertEquals(2, media.size());
            // The order is kept, so the second media entry is the video; one image and one video
            // give a mixed post type.
            assertEquals(Media.VIDEO, media.get(1).type);
            assertEquals(Media.IMG_VDO_MIX, ((Post) send.getSerializableExtra("post")).type);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filledVoteOptionsGoOutAsAVotePost() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/v4/post/add", "{}");

        SoulRouter.instance().build("/publish/NewPublishActivity").navigate();
        ActivityController<NewPublishActivity> controller =
                Robolectric.buildActivity(NewPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewPublishActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.etContent)).setText("s14voteTitle5521");
            // The vote button must make the two option fields available before they are filled.
            activity.findViewById(R.id.tvVote).performClick();
            ((EditText) activity.findViewById(R.id.etVoteA)).setText("s14optCat");
            ((EditText) activity.findViewById(R.id.etVoteB)).setText("s14optDog");
            activity.findViewById(R.id.tvPublish).performClick();

            Intent send = shadowOf(app).getNextStartedService();
            // The page must set post_type to 1555; getIntExtra's default of 0 makes a missing
            // extra fail.
            assertEquals(1555, send.getIntExtra("post_type", 0));
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(send.getComponent().getClassName());
            Robolectric.buildService(cls, send).create().startCommand(0, 1);
            String body = null;
            // Each round scans every recorded add-post body and keeps the last one holding the
            // title, for at most 100 rounds.
            for (int i = 0; i < 100 && body == null; i++) {
                SignedInApp.idle(1);
                for (String asked : LocalApi.asked("/v4/post/add")) {
                    body = asked.contains("s14voteTitle5521") ? asked : body;
                }
            }
            // String.valueOf puts "null" in the failure message when no body was found.
            assertTrue(String.valueOf(body), body != null && body.contains("s14optCat") && body.contains("s14optDog"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void voiceRecordedOnTheBoardGoesOutAsAnAudioPost() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // The audio permission is granted up front so the board can start recording.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        SoulRouter.instance().build("/friendMoment/publish").navigate();
        ActivityController<NewPublishActivity> controller =
                Robolectric.buildActivity(NewPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewPublishActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.etContent)).setText("s14voice8830");
            activity.findViewById(R.id.tvAudio).performClick();
            // shownText searches only the board container for the view showing the hold-to-record
            // label.
            View record = SignedInApp.shownText(activity.findViewById(R.id.flBoard), "按住录音");
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // Advancing the shadow clock by 3 seconds between the down and up touches makes a
            // 3-second recording, which the page labels "语音 3″".
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "语音 3″"));
            activity.findViewById(R.id.tvPublish).performClick();

            Intent send = shadowOf(app).getNextStartedService();
            // An audio publish sets post_type 2 and passes the recording as an audio chain with a
            // 3-second duration.
            assertEquals(2, send.getIntExtra("post_type", 0));
            PublishChain.AudioChain audio = send.getParcelableExtra("chain_audio");
            assertTrue(audio.srcFile, audio.srcFile.endsWith(".m4a"));
            assertEquals(3, audio.duration);
            Post post = (Post) send.getSerializableExtra("post");
            assertEquals(Media.AUDIO, post.type);
            // The typed text goes out as the post content alongside the audio.
            assertEquals("s14voice8830", post.content);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void emojiPickedOnTheBoardIsPublishedInTheText() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/publish/NewPublishActivity").navigate();
        ActivityController<NewPublishActivity> controller =
                Robolectric.buildActivity(NewPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewPublishActivity activity = controller.get();
            EditText text = activity.findViewById(R.id.etContent);
            text.setText("s14emoji6402 ");
            // The caret is placed at the end, so the emoji is inserted after the typed text.
            text.setSelection(text.length());
            activity.findViewById(R.id.tvEmoji).performClick();
            // Two idle rounds let the emoji board fragment attach before it is checked.
            SignedInApp.idle(2);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flBoard) instanceof BoardEmoji);
            assertNotNull(activity.findViewById(R.id.pager_view));
            // what the board's emoji grid posts for a tapped emoji
            EventBusHelper.post(new EaseEmojicon(0x1F600, 0));
            SignedInApp.idle(2);
            assertEquals("s14emoji6402 \ud83d\ude00", text.getText().toString());
            activity.findViewById(R.id.tvPublish).performClick();

            // The text with the emoji must reach the service's post extra unchanged.
            Post post = (Post) shadowOf(app).getNextStartedService().getSerializableExtra("post");
            assertEquals("s14emoji6402 \ud83d\ude00", post.content);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postOfType1556WithImagesAlreadyOnlineIsSent() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/v4/post/add", "{}");

        SoulRouter.instance().build("/publish/NewPublishActivity").navigate();
        ActivityController<NewPublishActivity> controller =
                Robolectric.buildActivity(NewPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewPublishActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.etContent)).setText("s14online1556");
            activity.findViewById(R.id.tvPublish).performClick();

            Intent send = shadowOf(app).getNextStartedService();
            // The recorded intent is changed before the service runs: post_type becomes 1556, and
            // the only media item is a URL on the image CDN domain that CDNSwitchUtils returns.
            send.putExtra("post_type", 1556);
            send.putParcelableArrayListExtra("chain_media_list", new ArrayList<>(Collections.singletonList(
                    new PublishChain.MediaChain(CDNSwitchUtils.getQiniuImgDomainHttps() + "s14/online.jpg"))));
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(send.getComponent().getClassName());
            Robolectric.buildService(cls, send).create().startCommand(0, 1);
            String body = null;
            // Up to 50 rounds, keeping the last recorded body that holds the typed text.
            for (int i = 0; i < 50 && body == null; i++) {
                SignedInApp.idle(1);
                for (String asked : LocalApi.asked("/v4/post/add")) {
                    body = asked.contains("s14online1556") ? asked : body;
                }
            }
            assertNotNull("the post reaches the server", body);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
