/*
 * Checks what a chat's media history screen lists for the stored messages of that chat. One test
 * mixes a text, a png and a gif, and expects one day title plus the two pictures, with exactly one
 * gif mark shown. The other stores a single multi-picture message and expects its pictures, less
 * the one with an empty url, to be listed. Both tests open the screen for the stored chat. They
 * force layout on the grid until three cells exist, then read the adapter count and the laid-out
 * cells.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a chat's media history (opened from the chat menu) shows the chat's pictures under their day, gifs marked, and no texts. */
@RunWith(RobolectricTestRunner.class)
public class MediaHistoryActivityTest {

    @Test
    public void chatPicturesAreListedUnderTheirDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        // The text message (type 1) is stored with the pictures, so the count below shows that
        // texts are left out.
        SignedInApp.storedChat("9302", body(1, new TextMsg("just words")),
                body(2, image("https://img.example/p1.png")), body(2, image("https://img.example/p2.gif")));

        Intent open = new Intent(app, MediaHistoryActivity.class).putExtra("toUserId", "9302");
        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class, open).setup().get();
        RecyclerView grid = ((SuperRecyclerView) activity.findViewById(R.id.list_media)).getRecyclerView();
        int gifs = 0;
        // Forces measure and layout for up to 100 idle rounds until three cells are attached.
        // Without this the grid has no child views for the gif check to read.
        for (int i = 0; i < 100 && grid.getChildCount() < 3; i++) {
            SignedInApp.idle(1);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
        }
        // Three items means one title and two pictures, so the text message added no item.
        assertEquals("one day title and the two pictures", 3, grid.getAdapter().getItemCount());
        // Only attached cells are checked, so this count depends on the loop above having laid out
        // all three.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // isShown needs the view and every ancestor to be visible. A cell counts only when
            // both its media area and its gif mark show.
            if (cell.findViewById(R.id.media_layout).isShown() && cell.findViewById(R.id.gif_mark).isShown()) gifs++;
        }
        // Of p1.png and p2.gif, only the gif should carry the mark.
        assertEquals("the gif is marked", 1, gifs);
    }

    @Test
    public void everyPictureOfAMultiPictureMessageIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        ChatMessage pictures = ChatMessage.create("9303");
        // Type 3 carries an ImgMsgs wrapping several ImgMsg entries in one message.
        pictures.setMsgType(3);
        // Three pictures go in, and the first has an empty url.
        pictures.setMsgContent(new ImgMsgs(Arrays.asList(image(""), image("https://img.example/p3.png"), image("https://img.example/p4.png"))));
        SignedInApp.storedChat("9303", pictures);

        Intent open = new Intent(app, MediaHistoryActivity.class).putExtra("toUserId", "9303");
        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class, open).setup().get();
        RecyclerView grid = ((SuperRecyclerView) activity.findViewById(R.id.list_media)).getRecyclerView();
        for (int i = 0; i < 100 && grid.getChildCount() < 3; i++) {
            SignedInApp.idle(1);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
        }
        // Three items is one title and two pictures, so the entry with the empty url is expected
        // to stay out of the list.
        assertEquals("one day title and the two pictures", 3, grid.getAdapter().getItemCount());
    }

    /**
     * Wraps any content in a message of the given type. It is always addressed to "9302", so it
     * only fits the first test's chat.
     */
    private static ChatMessage body(int type, Object content) {
        ChatMessage body = ChatMessage.create("9302");
        body.setMsgType(type);
        body.setMsgContent(content);
        return body;
    }

    /**
     * Returns a bare ImgMsg, unlike the other test's helper of the same name, so the caller
     * chooses the message type around it.
     */
    private static ImgMsg image(String url) {
        ImgMsg img = new ImgMsg();
        img.imageUrl = url;
        return img;
    }
}
