/*
 * Drives a post's detail page through a long press on a comment's picture. It checks that choosing
 * the add-to-expressions entry uploads the picture once and registers its url with the picture's
 * size. The test signs in, sets up routing, starts LocalApi and gives it a canned reply for each
 * path the flow calls, then opens the page through the router and builds the activity that was
 * started. It waits for the post and its comment to show, long-presses the comment image, picks
 * the entry from the dialog's list, and waits for the expression request to be recorded.
 */
package cn.syvefen.android.square.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.square.post.base.detail.PostDetailActivity;
import cn.syvefen.android.square.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A06/A12: a long press on a comment's picture offers "添加到表情"; the picture is added to my expressions through the
 * square's share service (SquareShareService): uploaded, and its url added as mine.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentImageLongClickTest {

    @Test
    public void commentPictureIsAddedToMyExpressions() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Routing is set up before any navigate call, because the detail page is reached only
        // through SoulRouter below.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The comment's picture is a real 40 by 30 PNG in the cache directory, and its path
        // becomes the comment's picture url. The imageW and imageH sent at the end can therefore
        // be matched against these same numbers.
        File picture = new File(app.getCacheDir(), "comment-61717.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 90, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Canned replies, one per path: the post, its single comment carrying the picture, the
        // upload token, the upload result and the new expression. The fileUrl inside the token
        // reply is the value later checked as packUrl.
        LocalApi.answer("/post/get", "{\"id\":61717,\"content\":\"Night market\",\"signature\":\"Noa\"}");
        LocalApi.answer("/posts/61717/comments", "[{\"id\":71717,\"authorIdEcpt\":\"c61717\",\"authorNickName\":\"Ada Lark\","
                + "\"content\":\"Stall number nine\",\"fileModels\":[{\"url\":\"" + picture.getPath() + "\",\"type\":\"IMAGE\",\"width\":40,\"height\":30}]}]");
        LocalApi.answer("/upload/token", "{\"aliOss\":true,\"data\":{\"key\":\"exp-key\",\"fileUrl\":\"http://127.0.0.1/comment-exp.png\"}}");
        LocalApi.answer("/upload/file", "true");
        LocalApi.answer("/user/custom/expression/new", "{\"id\":1717,\"packUrl\":\"http://127.0.0.1/comment-exp.png\"}");
        // Both the older storage permissions and the newer media permissions are granted before
        // the page opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        // The detail activity's intent may be recorded only after some idling, so the loop polls
        // up to 50 times and stops at the first intent it gets.
        SoulRouter.instance().build("/post/postDetail?postId=61717").navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(open);
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, open).setup();
        try {
            View root = controller.get().getWindow().getDecorView();
            // the rows know their post only once it has come in
            for (int i = 0; i < 50 && !(SignedInApp.shows(root, "Stall number nine") && SignedInApp.shows(root, "Night market")); i++) SignedInApp.idle(1);
            SignedInApp.idle(2);
            // The long press is sent only once both the comment text and the post text are shown
            // and two more idle steps have run. The first view carrying the comment_image id is
            // the one pressed.
            root.findViewById(R.id.comment_image).performLongClick();

            // The long press shows a dialog whose list holds the menu entries. The entry is found
            // by its text rather than by a fixed position, and if the text appears more than once,
            // the last match wins.
            Dialog picker = ShadowDialog.getLatestDialog();
            ListView items = findList(picker.getWindow().getDecorView());
            int position = -1;
            for (int i = 0; i < items.getCount(); i++) {
                if ("添加到表情".equals(items.getItemAtPosition(i))) position = i;
            }
            assertTrue("the picture can be added to my expressions", position >= 0);
            // The click passes the found position as both the position and the id, with no row
            // view.
            items.performItemClick(null, position, position);

            // The lambda returns null while no expression request is recorded, so the result is
            // the list of recorded requests once at least one exists.
            List<String> added = SignedInApp.await(() -> {
                List<String> asked = LocalApi.asked("/user/custom/expression/new");
                return asked.isEmpty() ? null : asked;
            });
            // Exactly one upload is made. The first expression request must carry the token's
            // fileUrl as packUrl and the bitmap's 40 by 30 size.
            assertEquals(1, LocalApi.asked("/upload/file").size());
            assertTrue(added.get(0), added.get(0).contains("packUrl=http://127.0.0.1/comment-exp.png"));
            assertTrue(added.get(0), added.get(0).contains("imageW=40") && added.get(0).contains("imageH=30"));
        } finally {
            // The activity is torn down in finally, so it is paused, stopped and destroyed even
            // when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Depth-first search of the view tree for the first ListView, checking a view before its
     * children and the children in index order. It returns null when the tree holds no ListView.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
