/*
 * Robolectric test that inflates one comment row, binds a comment that has a single reply, and
 * checks the text, author, relative time and reply lines shown. It then long-presses the row and
 * polls the fragment manager until the CommentMenuDialog has a view. Next it lays out the menu's
 * list and compares its labels, in order, with the five expected strings. Finally it clicks the
 * copy item and reads the clipboard's first item.
 */
package cn.syvefen.android.square.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding;
import cn.syvefen.android.square.post.bean.Post;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A06: a post's comment row shows the comment, its author and its first reply; a long press opens the comment menu
 * (for the post's author: reply, pin, copy, report, delete) and "copy" puts the comment's text on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentGroupViewHolderTest {

    @Test
    public void rowShowsCommentAndReplyAndMenuCopies() throws Exception {
        SignedInApp.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        // Inflating with attach true puts the row inside the FrameLayout that forms the activity's
        // content, so the row is part of the window's hierarchy.
        ItemCommentGroupBinding row = ItemCommentGroupBinding.inflate(LayoutInflater.from(activity), list, true);
        CommentGroupViewHolder holder = new CommentGroupViewHolder(row, null);
        // onCreate runs before setPost and onBind, the order used throughout this test.
        holder.onCreate();
        Post post = new Post();
        post.id = 9;
        post.authorIdEcpt = "u7";
        holder.setPost(post);

        // The reply points at comment 1 both as its root and as its reply target.
        CommentInfo reply = new CommentInfo();
        reply.id = 2;
        reply.rootCommentId = 1;
        reply.replyToId = 1;
        reply.authorIdEcpt = "u2";
        reply.authorNickName = "Bo";
        reply.content = "Agreed";
        CommentInfo comment = new CommentInfo();
        comment.id = 1;
        comment.authorIdEcpt = "u1";
        comment.authorNickName = "Amy";
        comment.content = "Lovely photo";
        // 2 × 3600 × 1000 = 7,200,000 ms plus 60,000 ms sets the comment 2 hours and 1 minute
        // back. The extra minute keeps it past the two-hour mark, so the time text reads "2小时前".
        comment.createTime = System.currentTimeMillis() - 2 * 3600 * 1000L - 60_000L;
        List<CommentInfo> replies = new ArrayList<>();
        replies.add(reply);
        comment.subComments = replies;
        // With a single sub-comment, only the first reply line is filled and the second is hidden.
        comment.subCommentCount = 1;
        holder.onBind(activity, comment);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lovely photo", row.commentTvDesc.getText().toString());
        assertEquals("Amy", row.commentName.getText().toString());
        assertEquals("2小时前", row.commentTime.getText().toString());
        assertEquals(View.VISIBLE, row.commentSubGroup.getVisibility());
        // The reply line joins the nickname and the content with a full-width colon.
        assertEquals("Bo：Agreed", ((TextView) row.commentSubGroup.findViewById(R.id.comment_sub_one)).getText().toString());
        assertEquals(View.GONE, ((View) row.commentSubGroup.findViewById(R.id.comment_sub_two)).getVisibility());

        row.getRoot().performLongClick();
        CommentMenuDialog menu = null;
        // Polls up to 100 looper drains, keeping the last CommentMenuDialog found, until it exists
        // and has its view.
        for (int i = 0; i < 100 && (menu == null || menu.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommentMenuDialog) menu = (CommentMenuDialog) f;
            }
        }
        assertNotNull(menu);
        RecyclerView items = menu.getView().findViewById(R.id.recycler);
        // An exact width with an AT_MOST height lets the RecyclerView bind its rows; the layout
        // then uses the height it measured.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        List<String> labels = new ArrayList<>();
        View copy = null;
        // Each menu row is a TextView. The row whose label matches the copy string is kept for the
        // click below.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            String label = ((TextView) item).getText().toString();
            labels.add(label);
            if (label.equals(activity.getString(R.string.copy_only))) copy = item;
        }
        List<String> expected = new ArrayList<>();
        expected.add(activity.getString(R.string.music_reply));
        expected.add(activity.getString(R.string.top_make));
        expected.add(activity.getString(R.string.copy_only));
        expected.add(activity.getString(R.string.square_report));
        expected.add(activity.getString(R.string.delete_only));
        // The list comparison checks both which items appear and their order.
        assertEquals(expected, labels);

        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action must put the comment's text, not the reply's, as the clip's first item.
        assertEquals("Lovely photo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
