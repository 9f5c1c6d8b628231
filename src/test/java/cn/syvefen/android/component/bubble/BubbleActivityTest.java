/*
 * Opens BubbleActivity against a local API that returns one bubble and a skin count of 150, then
 * waits for the count label. It checks the single list request, the publish button's for-result
 * start of the blow screen, and the prick request after three avatar taps. The click sounds are
 * registered with ShadowMediaPlayer first, giving the shadow player their durations. Real sleeps
 * are mixed with looper idling because tap counting uses the wall clock.
 */
package cn.syvefen.android.component.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A26: the bubble pond asks the server for its first page, shows the skin count, and the send button opens the blow screen;
 * tapping another's bubble three times plays the click sounds and pricks it.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleActivityTest {

    @Test
    public void pondLoadsAndSendOpensBlowScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        LocalApi.start(app);
        // pageEnd is true, so there is no further page. A skin count of 150 is over 99, so the
        // label must read 99+.
        LocalApi.answer("/bubbling/list", "{\"bubblingList\":[{\"userIdEcpt\":\"u9\",\"signature\":\"Moon\",\"stateTip\":\"Reading\"}],"
                + "\"pageEnd\":true,\"skinCnt\":150}");
        // The prick answer asks for no popup after the bubble is pricked.
        LocalApi.answer("/bubbling/prick", "{\"showPopup\":false}");
        // The two click sounds get durations from their own samples so the shadow player can play
        // them when the bubble is tapped.
        playable(app, R.raw.c_ct_bubble_music_click_1, R.raw.c_ct_bubble_music_click_2);

        BubbleActivity activity = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        TextView skins = activity.findViewById(R.id.skipCountTv);
        // Polls up to 300 times, 20 ms apart (about six seconds in all), idling the main looper
        // each time until the label shows the expected text.
        for (int i = 0; i < 300 && !"99+个泡泡皮肤".contentEquals(skins.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> asked = LocalApi.awaitAsked("/bubbling/list");
        // Exactly one list request is expected, for the first page: pageIndex 1 with listType 2.
        assertEquals(asked.toString(), 1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("pageIndex=1") && asked.get(0).contains("listType=2"));
        assertEquals("99+个泡泡皮肤", skins.getText().toString());

        activity.findViewById(R.id.publishLottieView).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(BubblePublishedActivity.class.getName(), next.intent.getComponent().getClassName());
        // The blow screen is started for a result with request code 2000.
        assertEquals(2000, next.requestCode);

        // Waits until the avatar of the listed bubble is on screen.
        View avatar = SignedInApp.await(() -> {
            View shown = activity.findViewById(R.id.avatarView);
            return shown != null && shown.isShown() ? shown : null;
        });
        for (int tap = 0; tap < 3; tap++) {
            // taps closer than 300 ms (on the wall clock) count as one
            avatar.performClick();
            // 350 ms of real sleep puts each tap past the 300 ms window. Idling 400 ms of looper
            // time then runs any delayed work the tap posted.
            Thread.sleep(350);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // The third tap pricks the bubble, sending its owner's encrypted id u9 as the target.
        assertTrue(LocalApi.awaitAsked("/bubbling/prick").get(0).contains("targetUserIdEcpt=u9"));
    }

    /** The device's decoder: a sound resource plays for as long as its samples last (one that holds no sound does not play). */
    private static void playable(Application app, int... sounds) throws Exception {
        for (int id : sounds) {
            try (InputStream in = new BufferedInputStream(app.getResources().openRawResource(id))) {
                // AudioSystem parses the resource's audio header to get the frame count and frame
                // rate.
                AudioInputStream sound = AudioSystem.getAudioInputStream(in);
                // Duration in ms is frames * 1000 / frame rate, so 22050 frames at 44100 frames
                // per second give 500 ms. The source is keyed by the android.resource URI built
                // from the package name and resource id.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                        new ShadowMediaPlayer.MediaInfo((int) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate()), 0));
            }
        }
    }
}
