package cn.syvefen.android.component.square.post.base.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.base.CommentMenuDialog;
import cn.syvefen.android.square.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import post.track.PostRouter;

/**
 * A06: a post's detail page (/post/postDetailActivity) shows the post and its comments from the server and sends a
 * comment on that post; the post's author deletes a comment from its menu; a reader likes and collects the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void showsPostAndCommentsAndSendsAComment() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/get", "{\"id\":61401,\"content\":\"Sunset over Lake Vell\",\"signature\":\"Rowan Pike\",\"likes\":3,\"comments\":1}");
        LocalApi.answer("/posts/61401/comments", "[{\"id\":71401,\"authorIdEcpt\":\"c61401\",\"authorNickName\":\"Ivy Marsh\",\"content\":\"What a view\"}]");
        LocalApi.answer("/comments/add", "{\"id\":71402,\"authorIdEcpt\":\"c61402\",\"authorNickName\":\"Tam\",\"content\":\"Wish I was there\"}");

        PostRouter.openPostDetail(61401L, "CHAT", "");
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens the detail page", open);
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "Sunset over Lake Vell") && SignedInApp.shows(root, "What a view")); i++) {
            SignedInApp.idle(1);
        }
        assertTrue("the post from the server", SignedInApp.shows(root, "Sunset over Lake Vell"));
        assertTrue("its comment", SignedInApp.shows(root, "What a view"));

        EditText input = screen.findViewById(R.id.post_detail_input);
        input.setText("Wish I was there");
        screen.findViewById(R.id.post_detail_send).performClick();
        for (int i = 0; i < 50 && input.length() > 0; i++) SignedInApp.idle(1);
        SignedInApp.idle(2);
        List<String> sent = LocalApi.asked("/comments/add");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"postId\":61401") && sent.get(0).contains("Wish I was there"));
        assertTrue("the sent comment joins the list", SignedInApp.shows(root, "Wish I was there"));
        assertTrue(SignedInApp.shows(root, "评论 2"));
    }

    @Test
    public void postAuthorDeletesAComment() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/get", "{\"id\":62001,\"authorIdEcpt\":\"" + UserSession.getCurrentUserIdEcpt()
                + "\",\"content\":\"My balcony garden\",\"comments\":1}");
        LocalApi.answer("/posts/62001/comments", "[{\"id\":72001,\"authorIdEcpt\":\"c72001\",\"authorNickName\":\"Remy\",\"content\":\"Lovely basil\"}]");
        LocalApi.answer("/comments/delete", "null");

        SoulRouter.instance().build("/post/postDetail").withLong("KEY_POST_ID", 62001L).navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "My balcony garden") && SignedInApp.shows(root, "Lovely basil")); i++) {
            SignedInApp.idle(1);
        }
        RecyclerView list = screen.findViewById(R.id.post_detail_comments);
        list.getChildAt(0).performLongClick();
        CommentMenuDialog menu = null;
        for (int i = 0; i < 50 && (menu == null || menu.getView() == null); i++) {
            SignedInApp.idle(1);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommentMenuDialog) menu = (CommentMenuDialog) f;
            }
        }
        RecyclerView items = menu.getView().findViewById(R.id.recycler);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            if (screen.getString(R.string.delete_only).equals(((TextView) item).getText().toString())) item.performClick();
        }
        TextView sure = null;
        for (int i = 0; i < 50 && sure == null; i++) {
            SignedInApp.idle(1);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof RingDialog && ((RingDialog) f).getDialog() != null) {
                    sure = SignedInApp.shownText(((RingDialog) f).getDialog().getWindow().getDecorView(), "确认删除");
                }
            }
        }
        sure.performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/comments/delete").isEmpty(); i++) SignedInApp.idle(1);
        String asked = LocalApi.asked("/comments/delete").get(0);
        assertTrue(asked, asked.contains("commentId=72001") && asked.contains("postId=62001"));
        for (int i = 0; i < 50 && SignedInApp.shows(root, "Lovely basil"); i++) SignedInApp.idle(1);
        assertTrue("the comment leaves the list", !SignedInApp.shows(root, "Lovely basil"));
    }

    @Test
    public void readerLikesAndCollectsThePost() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/get", "{\"id\":62101,\"authorIdEcpt\":\"a62101\",\"content\":\"Fog on the ridge\",\"likes\":6}");
        LocalApi.answer("/post/like", "null");
        LocalApi.answer("/post/collect", "null");

        SoulRouter.instance().build("/post/postDetailActivity").withLong("KEY_POST_ID", 62101L).withString("source", "CHAT").navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "赞 6"); i++) SignedInApp.idle(1);
        SignedInApp.shownText(root, "赞 6").performClick();
        SignedInApp.shownText(root, "收藏").performClick();
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "已赞 7") && SignedInApp.shows(root, "已收藏")); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "已赞 7"));
        assertTrue(SignedInApp.shows(root, "已收藏"));
        String liked = LocalApi.asked("/post/like").get(0);
        String collected = LocalApi.asked("/post/collect").get(0);
        assertTrue(liked, liked.contains("postId=62101"));
        assertTrue(collected, collected.contains("postId=62101") && collected.contains("collect=1"));
    }
}
