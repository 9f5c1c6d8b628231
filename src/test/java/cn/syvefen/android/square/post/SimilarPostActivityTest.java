/*
 * Builds the intent that a DISCOVERY_PAGE push opens and checks that it targets
 * SimilarPostActivity. It shows that screen and waits for both the similar post and the source
 * post's text. The similar-posts request must carry the source post id and the picture index from
 * the push, and the picture view must be visible.
 */
package cn.syvefen.android.square.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.utils.push.PushJumpHelper;
import cn.syvefen.android.component.chat.SignedInApp;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A05: a "DISCOVERY_PAGE" push opens the similar posts of a post's picture (/similar/SimilarPostActivity). */
@RunWith(RobolectricTestRunner.class)
public class SimilarPostActivityTest {

    @Test
    public void discoveryPushListsSimilarPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The source post has two image attachments, so the push's fileIndex of 1 names the second
        // one.
        LocalApi.answer("/post/get", "{\"id\":91601,\"authorIdEcpt\":\"a916\",\"content\":\"sunset pier 91601\",\"createTime\":1700000000000,"
                + "\"attachments\":[{\"type\":\"IMAGE\",\"fileUrl\":\"http://img.example/a.png\"},{\"type\":\"IMAGE\",\"fileUrl\":\"http://img.example/b.png\"}]}");
        // One similar post and hasMore false.
        LocalApi.answer("/post/similar", "{\"posts\":[{\"id\":91602,\"authorIdEcpt\":\"a917\",\"content\":\"another sunset 91602\",\"createTime\":1700000000000}],\"hasMore\":false}");

        // The push payload's fields are all strings, including postId and fileIndex.
        // createPushIntent returns the intent for the similar-posts screen directly, so no started
        // activity has to be polled for.
        Intent open = PushJumpHelper.createPushIntent(new JSONObject().put("from", "0").put("type", "DISCOVERY_PAGE")
                .put("postId", "91601").put("fileIndex", "1"), true);
        assertEquals(SimilarPostActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SimilarPostActivity> controller = Robolectric.buildActivity(SimilarPostActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            // The similar post and the source post's text are each awaited on the visible screen.
            SignedInApp.await(() -> SignedInApp.shownText(root, "another sunset 91602"));
            SignedInApp.await(() -> SignedInApp.shownText(root, "sunset pier 91601"));
            // postId=91601 and fileIndex=1 pass from the push into the request unchanged.
            String asked = LocalApi.awaitAsked("/post/similar").get(0);
            assertTrue(asked, asked.contains("fileIndex=1") && asked.contains("postId=91601"));
            assertEquals(View.VISIBLE, root.findViewById(cn.syvefen.android.square.R.id.similar_post_image).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
