/*
 * Renders a single post's text header in a recycler list. onCreateViewHolder inflates
 * post_img_header into an ImgStoryHolder, and onBindViewHolder saves the context and post, then
 * hands the post to the holder. The holder's setData stores the post and calls bindContent, which
 * shows the text when it is not blank. bindContent also shows or hides the no-comments block
 * according to emptyMode, which is set from outside through setEmptyMode.
 */
package cn.syvefen.android.square.base;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.bumptech.glide.Glide;

import app.util2.DisplayUtils;

import app.emoji2.EmojiTextWatcher;

import recycler.BaseRecyclerAdapter;

/**
 * 帖子卡片
 */
public class PostImgStoryProvider extends BaseRecyclerAdapter<Post, PostImgStoryProvider.ImgStoryHolder> {

    //页面没有评论的情况
    private int emptyMode = 0;
    private boolean visible = true;
    private Post post;

    /**
     * Set on every bind and read by the inner holder for Glide and for building the post text, so
     * it holds the context of the latest bind.
     */
    private Context context;

    public PostImgStoryProvider() {
    }

    @Override
    public void onBindViewHolder(Context context, final Post post, ImgStoryHolder holder, int position) {
        // Must come before holder.setData, because bindContent reads this context.
        this.context = context;
        this.post = post;

        holder.setData(post);
        holder.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ImgStoryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImgStoryHolder(parent, R.layout.post_img_header);
    }

    class ImgStoryHolder extends MartianAdapterViewHolder<Post> {

        private LinearLayout contentLayout;
        private TextView contentView;
        private View dividerView;
        private RelativeLayout noMoreLayout;
        private ImageView noMoreEmptyView;

        ImgStoryHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            contentLayout = getView(R.id.fl_content);
            contentView = getView(R.id.tv_content);
            // Added once when the holder is built, so rebinding a recycled holder does not stack
            // more watchers on the same view.
            contentView.addTextChangedListener(new EmojiTextWatcher(contentView, (int) DisplayUtils.dpToPx(1.0F), 255));
            dividerView = getView(R.id.segmentingLine);
            noMoreLayout = getView(R.id.detail_nomore);
            noMoreEmptyView = getView(R.id.detail_nomore_empty);
        }

        private void bindContent() {
            Post post = getData();
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // emptyMode 0 shows the no-more block; any other value hides it.
            noMoreLayout.setVisibility((emptyMode == 0) ? View.VISIBLE : View.GONE);
            Glide.with(context).asBitmap().load(R.drawable.pic_comment_empty).into(noMoreEmptyView);
            // Whitespace-only text counts as empty; setting null clears text left from an earlier
            // post in a recycled holder.
            if (post.content != null && !post.content.isEmpty() && !post.content.trim().equals("")) {
                contentView.setText(RingSmileUtils.buildPostText(post, context, ""));
            } else {
                contentView.setText(null);
            }
        }

        @Override
        public void setData(Post post) {
            // Runs first so that getData in bindContent returns this post.
            super.setData(post);
            bindContent();
        }
    }

    public void setEmptyMode(int emptyMode) {
        this.emptyMode = emptyMode;
    }
}
