/*
 * Tests the post detail screen against canned LocalApi answers. The screen is reached through
 * PostRouter.openPostDetail or through the /post/postDetailActivity and /post/postDetail routes.
 * Each test signs in, prepares routing, registers answers, navigates, polls for the started intent
 * and builds PostDetailActivity from it, then polls until the expected text shows; openPost
 * bundles those steps. The tests then act through the screen's views, dialogs found in its
 * fragment manager, or events posted with EventBusHelper. They check the request strings LocalApi
 * recorded and the text shown afterwards. Each poll stops after at most 50 rounds.
 */
package cn.syvefen.android.component.square.post.base.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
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
import cn.syvefen.android.square.post.PostCommentAuthorityDialogFragment;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.ui.PostDetailCommentMenu;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean;
import cn.syvefen.android.square.view.FriendlyCommentAgreementDialog;
import app.square.permission.PermissionState;
import app.bean.PhotoSelection;
import app.eventbus.EventBusHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import post.track.PostRouter;

/**
 * A06: a post's detail page (/post/postDetailActivity) shows the post and its comments from the server and sends a
 * comment on that post; the post's author deletes a comment from its menu; a reader likes and collects the post;
 * a reader votes in its poll; its author sets who may comment; the comment menu sends emoji and an expression picture,
 * and holds typing until the friendly-comment agreement is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void showsPostAndCommentsAndSendsAComment() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The post reports comments:1, matching the one comment served below; after one more is
        // sent, the count label must read 2.
        LocalApi.answer("/post/get", "{\"id\":61401,\"content\":\"Sunset over Lake Vell\",\"signature\":\"Rowan Pike\",\"likes\":3,\"comments\":1}");
        LocalApi.answer("/posts/61401/comments", "[{\"id\":71401,\"authorIdEcpt\":\"c61401\",\"authorNickName\":\"Ivy Marsh\",\"content\":\"What a view\"}]");
        LocalApi.answer("/comments/add", "{\"id\":71402,\"authorIdEcpt\":\"c61402\",\"authorNickName\":\"Tam\",\"content\":\"Wish I was there\"}");

        // The screen is opened through PostRouter rather than a route string, yet it is still
        // found as the next started intent.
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
        // The post body and its comment come from two separate answers, so the loop waits until
        // both show, whichever arrives first.
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "Sunset over Lake Vell") && SignedInApp.shows(root, "What a view")); i++) {
            SignedInApp.idle(1);
        }
        assertTrue("the post from the server", SignedInApp.shows(root, "Sunset over Lake Vell"));
        assertTrue("its comment", SignedInApp.shows(root, "What a view"));

        // The comment is typed into the EditText the comment menu exposes, and then the send view
        // is clicked.
        EditText input = ((PostDetailCommentMenu) screen.findViewById(R.id.post_detail_menu)).getEditText();
        input.setText("Wish I was there");
        screen.findViewById(R.id.tvSend).performClick();
        // The input emptying is taken as the sign that the send went through; the two idles after
        // it let the list and counts update.
        for (int i = 0; i < 50 && input.length() > 0; i++) SignedInApp.idle(1);
        SignedInApp.idle(2);
        List<String> sent = LocalApi.awaitAsked("/comments/add");
        assertEquals(1, sent.size());
        // The add request's body is JSON, hence the quoted "postId":61401 form, unlike the
        // key=value queries of the other requests.
        assertTrue(sent.get(0), sent.get(0).contains("\"postId\":61401") && sent.get(0).contains("Wish I was there"));
        assertTrue("the sent comment joins the list", SignedInApp.shows(root, "Wish I was there"));
        // One comment from the server plus the one just sent moves the count label from 1 to 2.
        assertTrue(SignedInApp.shows(root, "评论 2"));
    }

    @Test
    public void postAuthorDeletesAComment() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The post's authorIdEcpt is the signed-in user's own, so the reader is the post's author,
        // and the comment menu is expected to offer deletion.
        LocalApi.answer("/post/get", "{\"id\":62001,\"authorIdEcpt\":\"" + UserSession.getCurrentUserIdEcpt()
                + "\",\"content\":\"My balcony garden\",\"comments\":1}");
        LocalApi.answer("/posts/62001/comments", "[{\"id\":72001,\"authorIdEcpt\":\"c72001\",\"authorNickName\":\"Remy\",\"content\":\"Lovely basil\"}]");
        // The delete answer is a JSON null body; the like, collect, vote, access and sign answers
        // use the same form.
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
        // A long press on the first comment row opens its CommentMenuDialog.
        list.getChildAt(0).performLongClick();
        CommentMenuDialog menu = null;
        // The loop waits for both the fragment and its view, because the menu's list is looked up
        // inside that view.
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
        // This walks every adapter position and clicks the row whose text equals the delete_only
        // string. Each itemView is cast to TextView, so every row here must be a plain text view.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            if (screen.getString(R.string.delete_only).equals(((TextView) item).getText().toString())) item.performClick();
        }
        TextView sure = null;
        // The confirmation is a RingDialog. The loop waits for one whose Dialog exists and shows
        // the confirm label.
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
        // The delete query must carry both ids, comment 72001 and post 62001.
        assertTrue(asked, asked.contains("commentId=72001") && asked.contains("postId=62001"));
        // This waits for the comment text to leave the screen; the assertion after the loop
        // reports if it stays.
        for (int i = 0; i < 50 && SignedInApp.shows(root, "Lovely basil"); i++) SignedInApp.idle(1);
        assertTrue("the comment leaves the list", !SignedInApp.shows(root, "Lovely basil"));
    }

    @Test
    public void readerLikesAndCollectsThePost() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // likes:6 appears in the like label as 6; after one click the label must read 7 in its
        // liked form.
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
        // Like and collect are clicked back to back, without waiting for the like request, so both
        // must be handled while one is in flight.
        SignedInApp.shownText(root, "赞 6").performClick();
        SignedInApp.shownText(root, "收藏").performClick();
        for (int i = 0; i < 50 && !(SignedInApp.shows(root, "已赞 7") && SignedInApp.shows(root, "已收藏")); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "已赞 7"));
        assertTrue(SignedInApp.shows(root, "已收藏"));
        String liked = LocalApi.awaitAsked("/post/like").get(0);
        String collected = LocalApi.awaitAsked("/post/collect").get(0);
        assertTrue(liked, liked.contains("postId=62101"));
        // The collect request must carry collect=1 as well as the post id.
        assertTrue(collected, collected.contains("postId=62101") && collected.contains("collect=1"));
    }

    /** Opens the detail page of a post the server answers with the given JSON and waits until its text shows. */
    private static PostDetailActivity openPost(long id, String json, String text) throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/get", json);
        // Uses the /post/postDetail route with the same KEY_POST_ID extra the other tests pass.
        SoulRouter.instance().build("/post/postDetail").withLong("KEY_POST_ID", id).navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        // The helper returns after 50 rounds even if the text never showed, so each caller checks
        // the screen on its own.
        for (int i = 0; i < 50 && !SignedInApp.shows(screen.getWindow().getDecorView(), text); i++) SignedInApp.idle(1);
        return screen;
    }

    /** Lays out a list that the test window leaves unmeasured, so its rows exist. */
    private static void layOut(RecyclerView list) {
        // The width is fixed at 1080 and the height may grow up to 1920, enough for every row of
        // these short lists to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void readerVotesInThePostPoll() throws Exception {
        // The poll has two options with 2 and 1 votes, so the screen starts with 3 taking part.
        PostDetailActivity screen = openPost(62201L, "{\"id\":62201,\"authorIdEcpt\":\"a62201\",\"content\":\"Tea or coffee?\","
                + "\"voteItemListModel\":{\"voteOptionType\":1,\"canVote\":true,\"voteItemModels\":["
                + "{\"id\":\"v62201\",\"content\":\"Green tea\",\"selectNum\":2},{\"id\":\"v62202\",\"content\":\"Flat white\",\"selectNum\":1}]}}",
                "Tea or coffee?");
        LocalApi.answer("/v3/post/vote", "null");
        View root = screen.getWindow().getDecorView();
        // 2 + 1 = 3 people have taken part; after this reader's vote the label must reach 4.
        assertTrue(SignedInApp.shows(root, "3人参与"));
        RecyclerView options = screen.findViewById(R.id.post_detail_vote).findViewById(R.id.rv_vote_option_list);
        layOut(options);
        // Position 1 is the second option, id v62202; the click goes to its cl_container rather
        // than to the row view itself.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_container).performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/v3/post/vote").isEmpty(); i++) SignedInApp.idle(1);
        String asked = LocalApi.asked("/v3/post/vote").get(0);
        // The vote query names the post and the chosen option's id, not its position or text.
        assertTrue(asked, asked.contains("postId=62201") && asked.contains("voteSelect=v62202"));
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "4人参与"); i++) SignedInApp.idle(1);
        assertTrue("the vote is counted", SignedInApp.shows(root, "4人参与"));
    }

    @Test
    public void authorSetsWhoMayComment() throws Exception {
        SignedInApp.start();
        // authorIdEcpt is the current user's, so the comment-access control is shown. The post
        // starts at commentAccessType 0, and the chosen row must send 1.
        PostDetailActivity screen = openPost(62301L, "{\"id\":62301,\"postIdEcpt\":\"p62301\",\"authorIdEcpt\":\""
                + UserSession.getCurrentUserIdEcpt() + "\",\"content\":\"Quiet morning\",\"commentAccessType\":0}", "Quiet morning");
        LocalApi.answer("/post/updateCommentAccess", "null");
        View access = screen.findViewById(R.id.post_detail_comment_access);
        assertEquals(View.VISIBLE, access.getVisibility());
        access.performClick();
        RecyclerView items = null;
        for (int i = 0; i < 50 && items == null; i++) {
            SignedInApp.idle(1);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The dialog's list lives in its view, so the fragment is used only once getView
                // returns non-null.
                if (f instanceof PostCommentAuthorityDialogFragment && f.getView() != null) items = f.getView().findViewById(R.id.recyclerView);
            }
        }
        layOut(items);
        // The option is found by its shown label and clicked through its containing row.
        items.findContainingItemView(SignedInApp.shownText(items, "我关注的人可评")).performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/post/updateCommentAccess").isEmpty(); i++) SignedInApp.idle(1);
        String asked = LocalApi.asked("/post/updateCommentAccess").get(0);
        // The update is keyed by the encoded id p62301, not the numeric 62301.
        assertTrue(asked, asked.contains("postIdEcpt=p62301") && asked.contains("commentAccessType=1"));
    }

    @Test
    public void commentMenuHidesAndShowsItsPictureButton() throws Exception {
        PostDetailActivity screen = openPost(62501L, "{\"id\":62501,\"authorIdEcpt\":\"a62501\",\"content\":\"Frost on the window\",\"comments\":0}",
                "Frost on the window");
        PostDetailCommentMenu menu = screen.findViewById(R.id.post_detail_menu);
        View picture = menu.findViewById(R.id.ivPhoto);
        // Both directions are checked on the same view: false gives GONE and true gives VISIBLE.
        menu.setImageVisible(false);
        assertEquals(View.GONE, picture.getVisibility());
        menu.setImageVisible(true);
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    @Test
    public void commentMenuSendsEmojiAndAnExpressionPicture() throws Exception {
        PostDetailActivity screen = openPost(62401L, "{\"id\":62401,\"authorIdEcpt\":\"a62401\",\"content\":\"Rain on the tin roof\",\"comments\":0}",
                "Rain on the tin roof");
        LocalApi.answer("/comments/add", "{\"id\":72401,\"authorIdEcpt\":\"c72401\",\"authorNickName\":\"Noor\",\"content\":\"Cosy\"}");
        PostDetailCommentMenu menu = screen.findViewById(R.id.post_detail_menu);
        // The text ends in a space and the cursor sits at 5, the end of the text, so the emoji is
        // inserted at the end.
        menu.getEditText().setText("Cosy ");
        menu.getEditText().setSelection(5);
        // what the emoji board posts for a tapped emoji, then for a tapped saved expression
        EventBusHelper.post(new EaseEmojicon(0x1F600, 0));
        // The custom expression carries a URL, an id and a 120 by 90 size; it becomes one selected
        // picture rather than text in the input.
        EventBusHelper.post(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, "https://cdn.example.net/e62401.gif", 62401L, 120, 90));
        SignedInApp.idle(2);
        assertEquals("Cosy \ud83d\ude00", menu.getEditText().getText().toString());
        // Exactly one selected photo is expected, the posted expression.
        assertEquals(1, menu.selectedPhotos.size());
        screen.findViewById(R.id.tvSend).performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/comments/add").isEmpty(); i++) SignedInApp.idle(1);
        String sent = LocalApi.asked("/comments/add").get(0);
        // The sent body must hold the post id, the text with its emoji, and the expression's URL.
        assertTrue(sent, sent.contains("\"postId\":62401") && sent.contains("Cosy \ud83d\ude00") && sent.contains("https://cdn.example.net/e62401.gif"));
        for (int i = 0; i < 50 && menu.getEditText().length() > 0; i++) SignedInApp.idle(1);
        // Once the input has emptied, the selected photos must be empty too, so the expression
        // does not go out again with the next comment.
        assertTrue("the menu is cleared for the next comment", menu.selectedPhotos.isEmpty());
    }

    @Test
    public void readerAcceptsTheFriendlyCommentAgreementBeforeCommenting() throws Exception {
        PostDetailActivity screen = openPost(62501L, "{\"id\":62501,\"authorIdEcpt\":\"a62501\",\"content\":\"Harbour lights\"}", "Harbour lights");
        LocalApi.answer("/comments/agreement/sign", "null");
        FriendlyCommentProtocolBean protocol = new FriendlyCommentProtocolBean();
        protocol.setProtocolCode("kind62501");
        protocol.setTitle("Please comment kindly");
        protocol.setContent("I will be kind");
        FriendlyCommentAgreementBean agreement = new FriendlyCommentAgreementBean();
        agreement.setNeedSign(true);
        agreement.setProtocol(protocol);
        // The agreement is installed before the keyboard is touched, and it is reset to null in
        // finally so later tests run without it.
        PermissionState.setAgreement(agreement);
        try {
            View board = screen.findViewById(R.id.commonKeyBoardView);
            // A single ACTION_DOWN at (10, 10) on the keyboard view is the touch that must bring
            // up the agreement dialog instead of letting typing start.
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            FriendlyCommentAgreementDialog dialog = null;
            for (int i = 0; i < 50 && dialog == null; i++) {
                SignedInApp.idle(1);
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (f instanceof FriendlyCommentAgreementDialog && f.getView() != null) dialog = (FriendlyCommentAgreementDialog) f;
                }
            }
            assertNotNull("typing is held until the agreement is signed", dialog);
            // oneKeyInput is clicked and then confirm; after that, the sign request must carry the
            // protocol code kind62501.
            dialog.getMBinding().oneKeyInput.performClick();
            dialog.getMBinding().confirm.performClick();
            for (int i = 0; i < 50 && LocalApi.asked("/comments/agreement/sign").isEmpty(); i++) SignedInApp.idle(1);
            String asked = LocalApi.asked("/comments/agreement/sign").get(0);
            assertTrue(asked, asked.contains("kind62501"));
            // Signing must change needSign on this same agreement object from true to false.
            for (int i = 0; i < 50 && Boolean.TRUE.equals(agreement.getNeedSign()); i++) SignedInApp.idle(1);
            assertEquals(Boolean.FALSE, agreement.getNeedSign());
        } finally {
            PermissionState.setAgreement(null);
        }
    }

    @Test
    public void commentWithAPickedVideoIsSentAsAVideo() throws Exception {
        PostDetailActivity screen = openPost(62601L, "{\"id\":62601,\"authorIdEcpt\":\"a62601\",\"content\":\"Waves at dusk\",\"comments\":0}",
                "Waves at dusk");
        LocalApi.answer("/comments/add", "{\"id\":72601,\"authorIdEcpt\":\"c72601\",\"authorNickName\":\"Lee\",\"content\":\"Listen\"}");
        PostDetailCommentMenu menu = screen.findViewById(R.id.post_detail_menu);
        // Only the file name waves.mp4 and the VIDEO type are checked in the request; the width
        // and height are set as the board would set them.
        Photo video = new Photo("/sdcard/DCIM/Camera/waves.mp4");
        video.setType(MediaType.VIDEO);
        video.setWidth(720);
        video.setHeight(1280);
        // what the media board posts for a picked video
        EventBusHelper.post(new PhotoSelection(Collections.singletonList(video)));
        // The text is set after the selection is posted, and the idle lets the event reach the
        // menu before send is clicked.
        menu.getEditText().setText("Listen");
        SignedInApp.idle(1);
        screen.findViewById(R.id.tvSend).performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/comments/add").isEmpty(); i++) SignedInApp.idle(1);
        String sent = LocalApi.asked("/comments/add").get(0);
        // The body must name the file and carry the type as the JSON string VIDEO.
        assertTrue(sent, sent.contains("waves.mp4") && sent.contains("\"type\":\"VIDEO\""));
    }
}
