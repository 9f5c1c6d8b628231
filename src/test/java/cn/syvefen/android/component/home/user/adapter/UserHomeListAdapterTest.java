/*
 * Builds a UserHomeListAdapter row and binds a post with an image attachment followed by a text
 * attachment. It checks that the attachment container then holds a single child view.
 * SignedInApp.start runs first, and the row comes from the adapter's own OnCreateViewHolder with a
 * bare FrameLayout as parent.
 */
package cn.syvefen.android.component.home.user.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.post.bean.Post;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user home list shows a post's attachments, one view each. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeListAdapterTest {

    @Test
    public void textAfterImageShowsTheImageOnce() throws Exception {
        SignedInApp.start();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHomeListAdapter adapter = new UserHomeListAdapter(activity, null, null, null);
        // View type 0 and a FrameLayout parent are enough for the cast to ViewHolder, which
        // exposes setData and itemView.
        UserHomeListAdapter.ViewHolder row = (UserHomeListAdapter.ViewHolder) adapter.OnCreateViewHolder(new FrameLayout(activity), 0);
        Attachment image = new Attachment();
        image.type = Media.IMAGE;
        Attachment text = new Attachment();
        text.type = Media.TEXT;
        Post post = new Post();
        // The order is image first, then text, which is the case named by the test.
        post.attachments = Arrays.asList(image, text);

        row.setData(post);

        // Two attachments give one child: the image shows once and the trailing text adds no view
        // to post_attachment.
        assertEquals(1, ((LinearLayout) row.itemView.findViewById(R.id.post_attachment)).getChildCount());
    }
}
