/*
 * Opens a post's detail page whose single comment carries one picture, and taps that picture. It
 * then builds the started preview activity and checks the counter for a single picture and that
 * the comment's author and text show with it. The started intents are polled for with idle steps,
 * because each one may appear only after work finishes.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.square.post.base.detail.PostDetailActivity;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A06: tapping a comment's picture on a post's detail page opens it full screen (/imgpreview/commonImgPreActivity) with the comment. */
@RunWith(RobolectricTestRunner.class)
public class CommonImgPreActivityTest {

    @Test
    public void commentPictureOpensFullScreen() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Canned replies for the post and for its comment list. The one comment carries one image
        // file model, so the preview counts exactly one picture.
        LocalApi.answer("/post/get", "{\"id\":61701,\"content\":\"Harbour lights\",\"signature\":\"Noa\"}");
        LocalApi.answer("/posts/61701/comments", "[{\"id\":71701,\"authorIdEcpt\":\"c61701\",\"authorNickName\":\"Ezra Vale\","
                + "\"content\":\"Took this one too\",\"fileModels\":[{\"url\":\"http://127.0.0.1:9/harbour61701.png\",\"type\":\"IMAGE\",\"width\":40,\"height\":30}]}]");

        // The post id is passed in the route's query string.
        SoulRouter.instance().build("/post/postDetail?postId=61701").navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(open);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        // the rows know their post only once it has come in (a tap before that does nothing)
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "Took this one too") && SignedInApp.shows(root, "Harbour lights")); i++) SignedInApp.idle(1);
        // After both texts show, two more idle steps run, the picture must be visible, and only
        // then is it clicked.
        SignedInApp.idle(2);
        View picture = root.findViewById(R.id.comment_image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();

        // Polls up to 50 idle steps for the preview intent, then checks it targets
        // CommonImgPreActivity.
        Intent preview = null;
        for (int i = 0; i < 50 && preview == null; i++) {
            SignedInApp.idle(1);
            preview = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the picture opens its preview", preview);
        assertEquals(CommonImgPreActivity.class.getName(), preview.getComponent().getClassName());
        CommonImgPreActivity screen = Robolectric.buildActivity(CommonImgPreActivity.class, preview).setup().get();
        SignedInApp.idle(2);
        View shown = screen.getWindow().getDecorView();
        // 1/1 is the one-based counter for a single picture; the author's nickname and the comment
        // text show in the preview too.
        assertTrue(SignedInApp.shows(shown, "1/1"));
        assertTrue(SignedInApp.shows(shown, "Ezra Vale"));
        assertTrue(SignedInApp.shows(shown, "Took this one too"));
    }
}
