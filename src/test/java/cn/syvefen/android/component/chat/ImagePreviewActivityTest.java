/*
 * Checks that tapping a picture in a chat's media history opens the picture preview, with the
 * pager holding that chat's pictures and opened on the tapped one. The test stores a chat with two
 * picture messages and opens the history screen for it. It forces layout on the grid until three
 * cells exist, then taps the last cell. It builds the preview from the intent the tap started and
 * checks the pager against the shared preview list.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a picture tapped in a chat's media history opens in the preview (/image/preview), which pages through the chat's pictures from it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void tappedHistoryPictureOpensInPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        // The chat is stored before the history screen is built, so the screen finds both pictures
        // when it loads.
        SignedInApp.storedChat("9521", image("https://img.example/9521-a.png"), image("https://img.example/9521-b.png"));

        Intent history = new Intent(app, MediaHistoryActivity.class).putExtra("toUserId", "9521");
        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class, history).setup().get();
        RecyclerView grid = ((SuperRecyclerView) activity.findViewById(R.id.list_media)).getRecyclerView();
        // Up to 100 rounds of idling one step and forcing a 1080 by 4000 measure and layout, so
        // the grid attaches real cells to click. If three cells never appear, getChildAt(2)
        // returns null and the click throws instead of failing an assertion.
        for (int i = 0; i < 100 && grid.getChildCount() < 3; i++) {
            SignedInApp.idle(1);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
        }
        // the day title first, then the pictures; the last one is tapped
        grid.getChildAt(2).findViewById(R.id.imageview_photo).performClick();

        // This takes the next start recorded for the application, so it must be the start the tap
        // caused.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
        ViewPager2 pager = preview.findViewById(R.id.vp_preview);
        // Two pages means the preview got exactly the chat's two picture messages, not only the
        // tapped one.
        assertEquals("the chat's two pictures", 2, pager.getAdapter().getItemCount());
        // The page index is looked up in the static FileSizeUtils.previewMediaList, so this holds
        // only if the preview filled that list in the same order as its pages. It then checks that
        // the current page's url equals the KEY_URL extra the tap sent.
        assertEquals("opened at the tapped one", open.getStringExtra("KEY_URL"), FileSizeUtils.previewMediaList.get(pager.getCurrentItem()).url);
    }

    /**
     * Builds a message of type 2 with an ImgMsg holding the url. It is always addressed to "9521",
     * the chat this test stores.
     */
    private static ChatMessage image(String url) {
        ChatMessage body = ChatMessage.create("9521");
        body.setMsgType(2);
        ImgMsg img = new ImgMsg();
        img.imageUrl = url;
        body.setMsgContent(img);
        return body;
    }
}
