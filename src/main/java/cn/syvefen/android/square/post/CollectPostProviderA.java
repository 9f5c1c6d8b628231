package cn.syvefen.android.square.post;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import app.util2.DensityUtils2;
import app.util2.TimeFormatter;
import cn.jzvd.Jzvd;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.view.PostImageView;

/**
 * The post row of a user's own homepage list: the homepage post layout, pictures three to a row
 * when the post has small pictures or GIFs, videos at the list width, and the post time. It
 * follows the page's lifecycle: videos stop when the page pauses. The first row can hide its
 * action (the first-post mark), and the user's topics are kept for the topic picker.
 */
public class CollectPostProviderA extends CollectPostProvider implements LifecycleObserver {
    private final Context context;
    private final FragmentManager fragmentManager;
    /** Compact rows: smaller video corners and the duration mark on videos. */
    private final boolean compactMode;
    private boolean hideFirstAction;
    private List<UserTopic> userTopics = new ArrayList<>();
    private DialogInterface.OnDismissListener dismissListener;

    public CollectPostProviderA(Context context, boolean userHome, FragmentManager fragmentManager, boolean compactMode) {
        super(context, userHome);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.compactMode = compactMode;
    }

    public void setHideFirstAction(boolean hideFirstAction) {
        this.hideFirstAction = hideFirstAction;
    }

    public void setUserTopics(List<UserTopic> userTopics) {
        this.userTopics = userTopics == null ? new ArrayList<>() : userTopics;
        for (UserTopic topic : this.userTopics) {
            topic.inTopics = false;
        }
    }

    public List<UserTopic> getUserTopics() {
        return userTopics;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPagePause() {
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_user_home_post;
    }

    @Override
    protected void initHolder(PostVH postVH) {
        postVH.judgeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void bindExtra(PostVH postVH, Post post, int position) {
        // The first-post mark is hidden when the page asks for it (a topic is selected).
        if (hideFirstAction && position == 0 && postVH.postSpace != null) {
            postVH.postSpace.setVisibility(View.GONE);
        } else if (postVH.postSpace != null) {
            postVH.postSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTimeText(Post post) {
        return TimeFormatter.formatDateTime(post.createTime, "yyyy-MM-dd HH:mm");
    }

    @Override
    protected void bindImage(PostImageView postImageView, Attachment attachment, boolean smallOrGif, boolean first, boolean answerTag) {
        if (answerTag) {
            String fileUrl = attachment.fileUrl;
            if (fileUrl != null && (fileUrl.endsWith(".gif") || fileUrl.endsWith(".GIF"))) {
                postImageView.setAttachmentSquareAnswer(attachment);
                return;
            }
            postImageView.setAttachment2(attachment, first);
            return;
        }
        if (smallOrGif) {
            // Three square tiles to a row inside the 42 dp of row padding.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            postImageView.setAttachmentSquare(attachment, (screenWidth - DensityUtils2.dpToPxInt(42f)) / 3);
        } else {
            postImageView.setAttachment2(attachment, first);
        }
    }

    /**
     * A video row: as wide as the list (screen less 32 dp), as high as the video's ratio gives,
     * kept between 3/4 and 4/3 of the width; later videos get an 8 dp gap above.
     */
    @Override
    protected View createAttachmentView(Attachment attachment, boolean smallOrGif, boolean first) {
        View root = LayoutInflater.from(context).inflate(R.layout.c_sq_post_video_c, null);
        CSqPostVideoCBinding holder = CSqPostVideoCBinding.bind(root);
        holder.videoPlayMark.setVisibility(compactMode ? View.VISIBLE : View.GONE);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - DensityUtils2.dpToPxInt(32f);
        int height = attachment.fileWidth != 0 ? attachment.fileHeight * width / attachment.fileWidth : attachment.fileHeight;
        height = Math.max(width * 3 / 4, Math.min(width * 4 / 3, height));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        if (!first) {
            lp.topMargin = DensityUtils2.dpToPxInt(8f);
        }
        holder.videoPlayer.setLayoutParams(lp);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
