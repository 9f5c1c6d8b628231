/*
 * Opens the co-creation screen for a post's voice through the router, with a VoiceCreateInfo as
 * the intentData extra. It checks the heading built from that info, types the user's own text and
 * taps publish. The publish tap starts a service, not an activity, and the test reads that service
 * intent's extras: post type, audio chain and post.
 */
package cn.syvefen.android.square.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib_input.bean.Coauthor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A07: co-create over a post's voice (/voice/voiceCreateActivity): the audio post goes to a publish service. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCreateActivityTest {

    @Test
    public void coCreatedAudioPostIsHandedToThePublishService() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // VoiceCreateHelper.reset runs before the screen opens, so the helper starts this test
        // from its reset state.
        VoiceCreateHelper.reset();
        // The info names the voice file, its length, the original author and text, and a coauthor
        // whose parentPostId links the new post to post 9314.
        VoiceCreateInfo info = new VoiceCreateInfo();
        info.url = "/s14/voice.m4a";
        info.duration = 12;
        info.avatarName = "s14Ann";
        info.content = "s14song";
        info.coauthor = new Coauthor();
        info.coauthor.parentPostId = 9314L;

        SoulRouter.instance().build("/voice/voiceCreateActivity").withSerializable("intentData", info).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCreateActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VoiceCreateActivity> controller = Robolectric.buildActivity(VoiceCreateActivity.class, open).setup();
        try {
            VoiceCreateActivity activity = controller.get();
            // The heading joins the info's avatarName and content into one shown string.
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "和 s14Ann 共创：s14song"));
            ((EditText) activity.findViewById(R.id.etContent)).setText("s14mine");
            activity.findViewById(R.id.tvPublish).performClick();

            // Publishing hands off through a started service. The intent must carry post_type 2,
            // an audio chain whose srcFile is the info's url, and a Post holding the typed text
            // and the coauthor's parent post id.
            Intent send = shadowOf(app).getNextStartedService();
            assertEquals(2, send.getIntExtra("post_type", 0));
            PublishChain.AudioChain audio = send.getParcelableExtra("chain_audio");
            assertEquals("/s14/voice.m4a", audio.srcFile);
            Post post = (Post) send.getSerializableExtra("post");
            assertEquals("s14mine", post.content);
            assertEquals(9314L, post.coauthor.parentPostId);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
