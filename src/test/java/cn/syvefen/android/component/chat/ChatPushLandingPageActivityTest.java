package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A28: the landing page a chat push opens shows nothing of its own and closes at once. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushLandingPageActivityTest {

    @Test
    public void landingPageClosesAtOnce() {
        ChatPushLandingPageActivity activity = Robolectric.buildActivity(ChatPushLandingPageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.findViewById(android.R.id.content) == null
                || ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0);
    }
}
