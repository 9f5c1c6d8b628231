/*
 * Plays a post's video full screen. init uses a passed Post at once, or else fetches the post by
 * "postId" and shows it when it arrives. show fills in the author and text, picks the video with
 * videoUrl, and puts a VideoFragment into the player container. The close button finishes the
 * activity.
 */
package cn.syvefen.android.component.square.videoplay;

import android.os.Bundle;
import android.widget.TextView;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.List;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.VideoFragment;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * A post's video full screen (route /square/videoPlayPreviewActivity): extras "post" (else the post
 * is fetched by "postId") and "targetIndex" (the tapped attachment). The video plays in a
 * {@link VideoFragment} (tap to play, with its progress bar); the post's author and text show below.
 */
@Router(path = "/square/videoPlayPreviewActivity")
public class VideoPlayPreviewActivity extends BaseActivity<BasePresenter> {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_video_play_preview);
        Serializable given = getIntent().getSerializableExtra("post");
        // A passed post is used as it is; the server is not asked in that case.
        if (given instanceof Post) {
            show((Post) given);
            return;
        }
        // A missing "postId" extra gives 0.
        PostApiService.getPost(getIntent().getLongExtra("postId", 0L), "", new SimpleHttpCallback<Post>() {
            @Override
            public void onNext(Post post) {
                // A response that arrives while the activity is finishing is ignored.
                if (post != null && !isFinishing()) {
                    show(post);
                }
            }
        });
    }

    private void show(Post post) {
        ((TextView) findViewById(R.id.video_preview_author)).setText(post.signature);
        ((TextView) findViewById(R.id.video_preview_content)).setText(post.content);
        String url = videoUrl(post.attachments, getIntent().getIntExtra("targetIndex", 0));
        // commitNow throws once state has been saved, and the fetched post can arrive after that.
        // In that case the text is shown but no player is added.
        if (url == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // replace, not add, so a second show call swaps the player instead of stacking two.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_preview_player, VideoFragment.newInstance(url, true, false))
                .commitNow();
    }

    /** The tapped attachment's file when it is a video, else the post's first video. */
    private static String videoUrl(List<Attachment> attachments, int index) {
        if (attachments == null || attachments.isEmpty()) {
            return null;
        }
        // An index out of range or on a picture falls through to the search. For example, with
        // [video, picture] and index 1, the first video is returned.
        if (index >= 0 && index < attachments.size() && attachments.get(index).type == Media.VIDEO) {
            return attachments.get(index).fileUrl;
        }
        for (Attachment attachment : attachments) {
            if (attachment.type == Media.VIDEO) {
                return attachment.fileUrl;
            }
        }
        return null;
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.video_preview_close).setOnClickListener(v -> finish());
    }
}
