/*
 * Shows one post and its comments and sends new comments or replies. The post's id comes from
 * readPostId, with a passed post as fallback. init shows any passed post at once, fetches a fresh
 * copy from the server, and asks the presenter for the comments. Taps in the menu end in send,
 * which hands a RequestComment to the presenter as a reply or a top-level comment. The presenter
 * answers through the ICommentView callbacks: updateComment inserts the result and
 * cleanCommentEdit resets the input. The fields post, postId and replyTarget are shared by all
 * these steps and by the CommentAdapter rows.
 */
package cn.syvefen.android.component.square.post.base.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import app.bean.PhotoSelection;
import app.profile.UserSession;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.android.square.base.CommentGroupViewHolder;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.net.CollectPostNet;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.presenter.ICommentView;
import cn.syvefen.android.square.share.ShareManager;
import cn.syvefen.android.square.ui.PostDetailCommentMenu;
import cn.syvefen.android.square.view.VoteOperateView;

/**
 * A post's detail page (routes /post/postDetail and /post/postDetailActivity): the post (author,
 * text, its pictures or video (opening the picture browser or the video preview), like and comment counts,
 * collect, its poll, who may comment for its author), its comments as {@link CommentGroupViewHolder} rows, and the
 * square's {@link PostDetailCommentMenu} (text, emoji, album) that sends a comment with its picked picture or
 * expression, or a reply to the comment whose reply entry was tapped, through
 * {@link PostDetailPresenter}. The post id comes as "KEY_POST_ID" or "postId" (a long, or text from
 * a "?postId=" link); a "post" extra is shown at once and then refreshed from the server.
 */
@Router(path = "/post/postDetail")
public class PostDetailActivity extends BaseCommentActivity<PostDetailPresenter> implements ICommentView {

    /**
     * Zero or negative means no id is known yet; send does nothing while it stays so.
     */
    protected long postId;
    /**
     * Null until a passed post or a server copy arrives; like, collect and media taps are ignored
     * while null. Each setPost replaces it, so a later server copy overwrites counts changed
     * locally.
     */
    private Post post;
    /**
     * The comment a reply goes to; null means the next send is a top-level comment. startReply
     * sets it and cleanCommentEdit clears it.
     */
    private CommentInfo replyTarget;
    private TextView authorView;
    private TextView contentView;
    private TextView mediaView;
    private TextView likeView;
    private TextView collectView;
    private TextView commentCountView;
    private EditText inputView;
    private PostDetailCommentMenu menu;
    private VoteOperateView voteView;
    private TextView votedCountView;
    private TextView commentAccessView;
    protected CommentAdapter adapter;

    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_post_detail);
        authorView = findViewById(R.id.post_detail_author);
        contentView = findViewById(R.id.post_detail_content);
        mediaView = findViewById(R.id.post_detail_media);
        likeView = findViewById(R.id.post_detail_like);
        collectView = findViewById(R.id.post_detail_collect);
        commentCountView = findViewById(R.id.post_detail_comment_count);
        menu = findViewById(R.id.post_detail_menu);
        menu.setGiftVisibility(false);
        menu.directEmojiInsert = true;
        // The menu's own edit text, so send reads exactly what was typed in the menu.
        inputView = menu.getEditText();
        voteView = findViewById(R.id.post_detail_vote);
        votedCountView = findViewById(R.id.post_detail_voted_count);
        commentAccessView = findViewById(R.id.post_detail_comment_access);
        RecyclerView list = findViewById(R.id.post_detail_comments);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Created before any setPost call, because setPost ends with adapter.notifyDataSetChanged.
        adapter = new CommentAdapter();
        list.setAdapter(adapter);

        // A passed post is shown before the network answers. postId falls back to its id only when
        // no id extra was given.
        Serializable given = getIntent().getSerializableExtra("post");
        postId = readPostId();
        if (given instanceof Post) {
            setPost((Post) given);
            if (postId <= 0) {
                postId = post.id;
            }
        }
        // Only focuses the field; the caller asks for this with "openKeyboard".
        if (getIntent().getBooleanExtra("openKeyboard", false)) {
            inputView.requestFocus();
        }
        // The server copy replaces the passed one. The author id is sent only when a post was
        // passed, else an empty string. A result that arrives once the activity is finishing is
        // dropped.
        PostApiService.getPost(postId, post == null ? "" : post.authorIdEcpt, new SimpleHttpCallback<Post>() {
            @Override
            public void onNext(Post result) {
                if (result != null && !isFinishing()) {
                    setPost(result);
                }
            }
        });
        // Runs alongside the post fetch, not after it; comments do not wait for the post.
        loadComments();
    }

    /** Asks for the post's comments; they come back in {@link #loadComments(List)}. */
    protected void loadComments() {
        // Called again after a comment's pin state changes, through onMakeTopChangeSuccess.
        presenter.loadComments2(postId, 0, 0);
    }

    /** "KEY_POST_ID" or "postId" as a long, else "postId" as text (a "/post/postDetail?postId=" link). */
    private long readPostId() {
        // A "postId" given as text makes the getLongExtra call below return its default 0. The
        // string read then applies. For example, "123" gives 123.
        long id = getIntent().getLongExtra("KEY_POST_ID", 0L);
        if (id <= 0) {
            id = getIntent().getLongExtra("postId", 0L);
        }
        String text = getIntent().getStringExtra("postId");
        // isDigitsOnly turns away text such as "-5" or "12a", so those leave the id at 0.
        if (id <= 0 && !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            id = Long.parseLong(text);
        }
        return id;
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.post_detail_back).setOnClickListener(v -> finish());
        // onSend ignores its argument and calls send, which reads inputView itself.
        // isCommentAllowed returns true, so the menu is never told to block input here.
        // onPermissionGranted loads the album, which comes back in getPhotosSuccess.
        menu.setOnInputMenuListener(new PostDetailCommentMenu.OnInputMenuListener() {
            @Override
            public boolean isCommentAllowed() {
                return true;
            }

            @Override
            public void onSend(String inputText) {
                send();
            }

            @Override
            public void onPermissionGranted() {
                presenter.loadPhotos();
            }

            @Override
            public void onAnonymousClick(ImageView ivImage) {
            }

            @Override
            public void onGiftClick() {
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {
            }

            @Override
            public void onEditClick() {
            }
        });
        likeView.setOnClickListener(v -> toggleLike());
        collectView.setOnClickListener(v -> toggleCollect());
        mediaView.setOnClickListener(v -> openMedia());
        // Uses the post's current value when tapped; the button is shown only to the post's author
        // (see setPost).
        commentAccessView.setOnClickListener(v -> ShareManager.obtain().showCommentAuthorityDialog(this, post));
    }

    private void send() {
        String text = inputView.getText().toString().trim();
        // Copied, so clearing the menu's selection after sending does not change the list handed
        // to the presenter.
        ArrayList<Photo> photos = new ArrayList<>(menu.selectedPhotos);
        // A picture-only comment is sent with empty text; only a send with neither text nor
        // pictures is dropped.
        if ((text.isEmpty() && photos.isEmpty()) || postId <= 0) {
            return;
        }
        RequestComment comment = new RequestComment();
        comment.content = text;
        comment.state = "NORMAL";
        comment.postId = postId;
        // replyTarget alone decides between reply and comment. It stays set until
        // cleanCommentEdit, so a reply failure keeps the next send a reply.
        if (replyTarget != null) {
            presenter.publishReply(photos, replyTarget.id, comment, replyTarget);
        } else {
            presenter.publishComment(photos, comment, null);
        }
    }

    private void toggleLike() {
        if (post == null) {
            return;
        }
        // likeCount is added to post.likes, not assigned, so it is applied as a change. For
        // example, 10 likes and a count of 1 give 11.
        LikePostNet.updateLikeById(post.liked, post.id, "POST_DETAIL", (isLiked, likeCount) -> {
            post.liked = isLiked;
            post.likes += likeCount;
            showCounts();
        });
    }

    /** A video post opens its video preview, a picture post the picture browser at the first picture. */
    private void openMedia() {
        if (post == null || post.attachments == null || post.attachments.isEmpty()) {
            return;
        }
        // Only the first attachment decides whether this is a video post.
        if (post.attachments.get(0).type == Media.VIDEO) {
            // Index 0 is safe for a video post: the preview falls back to the first video when the
            // given index is not one.
            SoulRouter.instance().build("/square/videoPlayPreviewActivity").withLong("postId", post.id)
                    .withSerializable("post", post).withInt("targetIndex", 0).navigate(this);
        } else {
            SoulRouter.instance().build("/square/BrowseActivity")
                    .withParcelable("param", new BrowseParams(post, 0, "POST_DETAIL", new ArrayList<>(), new ArrayList<>())).navigate(this);
        }
    }

    private void toggleCollect() {
        if (post == null) {
            return;
        }
        // The current state goes out with the request. collected is flipped only on success, so a
        // failed call leaves the label as it was.
        CollectPostNet.updateCollect(post.collected, post.id, success -> {
            if (success) {
                post.collected = !post.collected;
                showCounts();
            }
        });
    }

    private void startReply(CommentInfo comment) {
        replyTarget = comment;
        // The hint names the comment's author so the user sees whom they answer.
        inputView.setHint(getString(R.string.c_sq_post_detail_reply_hint, comment.authorNickName));
        inputView.requestFocus();
    }

    /**
     * Needs a non-null post; every caller either checks it or runs right after setPost.
     */
    private void showCounts() {
        likeView.setText(getString(post.liked ? R.string.c_sq_post_detail_liked : R.string.c_sq_post_detail_like, post.likes));
        commentCountView.setText(getString(R.string.c_sq_post_detail_comments, post.comments));
        collectView.setText(post.collected ? R.string.c_sq_post_detail_collected : R.string.c_sq_post_detail_collect);
    }

    @Override
    public void setPost(Post post) {
        this.post = post;
        authorView.setText(post.signature);
        contentView.setText(post.content);
        // Null and empty attachments are treated alike, and the media button is hidden for both.
        boolean hasMedia = post.attachments != null && !post.attachments.isEmpty();
        mediaView.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            // A video post shows a fixed label; a picture post shows its picture count, for
            // example 3 for three attachments.
            mediaView.setText(post.attachments.get(0).type == Media.VIDEO ? getString(R.string.c_sq_post_detail_video)
                    : getString(R.string.c_sq_post_detail_pictures, post.attachments.size()));
        }
        showCounts();
        showVote();
        // Shown only when the post's author is the signed-in user; a null author id hides it.
        commentAccessView.setVisibility(post.authorIdEcpt != null && post.authorIdEcpt.equals(UserSession.getCurrentUserIdEcpt())
                ? View.VISIBLE : View.GONE);
        // Rebinds every row, so each holder gets the new post through convert.
        adapter.notifyDataSetChanged();
    }

    /** A poll in the post: its options in the tree's {@link VoteOperateView}, which sends the vote itself. */
    private void showVote() {
        boolean hasVote = post.voteItemListModel != null && post.voteItemListModel.getVoteItemModels() != null
                && !post.voteItemListModel.getVoteItemModels().isEmpty();
        voteView.setVisibility(hasVote ? View.VISIBLE : View.GONE);
        votedCountView.setVisibility(hasVote ? View.VISIBLE : View.GONE);
        if (hasVote) {
            // extraData is created when missing, then flagged before setParams reads the post.
            if (post.extraData == null) {
                post.extraData = new Post.ExtraData();
            }
            post.extraData.isDetailHeader = true;
            // The count view is handed over before setParams, so the vote view can fill it.
            voteView.setVotedNumberOfPeopleTv(votedCountView);
            voteView.setParams(post, true, "POST_DETAIL", -1);
        }
    }

    @Override
    public void setAnonymousTimes(int times) {
    }

    @Override
    public void replySuccess(CommentInfo comment, long replyToId) {
    }

    @Override
    public void commentSuccess(CommentInfo commentInfo) {
    }

    /** A sent comment goes on top of the list; a sent reply joins its comment's replies. */
    @Override
    public void updateComment(CommentInfo comment) {
        // Must run before cleanCommentEdit at the end, which clears replyTarget.
        if (replyTarget != null) {
            if (replyTarget.subComments == null) {
                replyTarget.subComments = new ArrayList<>();
            }
            replyTarget.subComments.add(comment);
            replyTarget.subCommentCount++;
            // Found only when the target is itself a top-level row; otherwise the reply is stored
            // but no row is redrawn.
            int index = adapter.getData().indexOf(replyTarget);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        } else {
            // Position 0, so the newest comment of this session shows first.
            adapter.addData(0, comment);
        }
        if (post != null) {
            // Counted locally without asking the server, so each sent comment or reply adds one.
            post.comments++;
            showCounts();
        }
        cleanCommentEdit();
    }

    @Override
    public void loadComments(List<CommentInfo> result) {
        // Replaces every row; nothing from earlier loads is kept.
        adapter.setList(result);
    }

    @Override
    public void loadHotComments(HotComment hotComment) {
    }

    @Override
    public void commentFailed(CommentInfo commentInfo) {
    }

    @Override
    public void cleanCommentEdit() {
        // Every successful send ends here, so the next send starts as a top-level comment with an
        // empty field and the default hint.
        replyTarget = null;
        inputView.setText("");
        inputView.setHint(R.string.c_sq_post_detail_hint);
        menu.handleEvent(new PhotoSelection(new ArrayList<>()));
    }

    @Override
    public void onCommendFail(int pageMode, String error, boolean canContinueToSend) {
    }

    @Override
    public void onReplyFail(int pageMode, String error, boolean canContinueToSend) {
    }

    @Override
    public void getPhotosSuccess(Map<String, PhotoFolder> folders) {
        // Delivers the album that onPermissionGranted asked for.
        menu.setData(folders);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void keyboardChange(boolean keyboardShow, int keybnoardHeight) {
    }

    /** The comment rows; each holder removes its own row on delete through this adapter. */
    protected class CommentAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements CommentGroupViewHolder.Callback {

        CommentAdapter() {
            // The layout id is not used by this adapter's own holder creation, since
            // onCreateDefViewHolder inflates the binding itself.
            super(0);
        }

        @NonNull
        @Override
        protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The adapter passes itself as the holder's Callback, so row events arrive in the
            // methods below.
            CommentGroupViewHolder holder = new CommentGroupViewHolder(
                    ItemCommentGroupBinding.inflate(getLayoutInflater(), parent, false), this);
            holder.onCreate();
            holder.setDetailComment(true);
            holder.setDetailCommentAdapter(this);
            return holder;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Object item) {
            // This cast holds because onCreateDefViewHolder makes only this holder type. Items
            // must also be CommentInfo.
            CommentGroupViewHolder row = (CommentGroupViewHolder) holder;
            // The post is set before onBind, so the row binds against the current post.
            row.setPost(post);
            row.onBind(PostDetailActivity.this, (CommentInfo) item);
        }

        @Override
        public void onCommentReport(long commentId) {
        }

        @Override
        public void onCommentDelete(@NonNull CommentInfo commentInfo) {
            // Only the labels are refreshed; the guard covers a delete before any post has
            // arrived.
            if (post != null) {
                showCounts();
            }
        }

        @Override
        public void onSubCommentClick(@NonNull CommentInfo commentInfo, @NonNull CommentInfo rootComment) {
            // A tap on a sub-comment replies to its root comment. The new reply then joins the
            // root's subComments, and updateComment can find the root's row.
            startReply(rootComment);
        }

        @Override
        public void onSubAllReplyComment(@NonNull CommentInfo root) {
        }

        @Override
        public void onCommentLikeClick(CommentInfo replyComment) {
        }

        @Override
        public void onMakeTopChangeSuccess() {
            // Reloads all comments, so the pinned order comes from the server.
            loadComments();
        }

        @Override
        public void onCommentAvatarClick(@NonNull String authorIdEcpt) {
        }

        @Override
        public void onReplayClick(@NonNull CommentInfo comment) {
            startReply(comment);
        }
    }
}
