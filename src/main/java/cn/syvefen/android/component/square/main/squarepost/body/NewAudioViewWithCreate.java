/*
 * Horizontal row that pairs a 180dp NewAudioView with a 38dp "create together" icon, aligned to
 * the bottom. bind passes the post to the audio view, makes a tap on the whole card toggle
 * playback, and shows the icon only for posts whose coauthor is waiting and whose priv is not 1.
 * Tapping the icon builds a VoiceCreateInfo from the post, refetching sent posts first, then
 * downloads the http audio and opens the voice-create route only after the download callback
 * fires. setPageParams must be called to give both views their analytics params.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.cynevel.android.component.SoulRouter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.DisplayUtils;

import square.analytics.PostEvents;

public class NewAudioViewWithCreate extends LinearLayout {
    public NewAudioView audioView;
    private ImageView createIcon;
    private IPageParams pageParams;

    public NewAudioViewWithCreate(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        audioView = new NewAudioView(getContext());
        // Fixed 180dp by 180dp audio card. DisplayUtils returns a float, which is truncated to
        // whole pixels.
        addView(audioView, new LayoutParams((int) DisplayUtils.dpToPx(180), (int) DisplayUtils.dpToPx(180)));

        createIcon = new ImageView(getContext());
        createIcon.setImageResource(R.drawable.audio_icon_together);
        LayoutParams layoutParams = new LayoutParams((int) DisplayUtils.dpToPx(38), (int) DisplayUtils.dpToPx(38));
        layoutParams.leftMargin = (int) DisplayUtils.dpToPx(10);
        addView(createIcon, layoutParams);
    }

    private void onAudioClick(Post post, View v) {
        audioView.onPlayToggle();
        PostEvents.reportPostAudioClick(post, pageParams);
    }

    /**
     * Passes the whole VoiceCreateInfo as one serializable extra under the "intentData" key.
     */
    private static void openVoiceCreate(VoiceCreateInfo voiceCreateInfo) {
        SoulRouter.instance().build("/voice/voiceCreateActivity").withSerializable("intentData", voiceCreateInfo).navigate();
    }

    /**
     * Copies the post's first attachment and metadata, so the post needs at least one attachment.
     * The info is built before the call check, but nothing happens during a voice call.
     */
    private void startVoiceCreate(Post post) {
        VoiceCreateInfo voiceCreateInfo = new VoiceCreateInfo();
        voiceCreateInfo.url = post.attachments.get(0).getUrl();
        voiceCreateInfo.coauthor = post.coauthor;
        voiceCreateInfo.avatarColor = post.avatarColor;
        voiceCreateInfo.avatarName = post.avatarName;
        voiceCreateInfo.musicSign = post.signature;
        voiceCreateInfo.parentAuthorIdEcpt = post.authorIdEcpt;
        voiceCreateInfo.officialTag = post.officialTag;
        voiceCreateInfo.officialTags = post.officialTags;
        voiceCreateInfo.atList = post.atList;
        voiceCreateInfo.innerTags = post.innerTags;
        voiceCreateInfo.from = 1;
        voiceCreateInfo.duration = post.attachments.get(0).fileDuration;
        voiceCreateInfo.tags = post.tags;
        voiceCreateInfo.content = post.content;

        if (VoiceRtcEngine.getInstance().isInCall()) {
            return;
        }

        // Only URLs starting with "http" (which includes https) are downloaded and opened. Any
        // other URL leaves the tap with no effect.
        if (!TextUtils.isEmpty(voiceCreateInfo.url) && voiceCreateInfo.url.startsWith("http")) {

            VoiceCreateHelper.download(getContext(), voiceCreateInfo.url, () -> openVoiceCreate(voiceCreateInfo));
        }
    }

    public void bind(Post post, String source) {
        audioView.bind(post, source);
        // Card-level click also toggles playback. In the speech layout, playButton keeps its own
        // listener as well.
        audioView.setOnClickListener(v -> onAudioClick(post, v));
        Coauthor coauthor = post.coauthor;
        boolean isWaitAudio = coauthor != null && coauthor.isWaitMake();
        if (post.coauthor != null) {
            // Example: a waiting coauthor with priv 0 shows the icon, while a coauthor that is not
            // waiting, or has priv 1, hides it.
            createIcon.setVisibility(!isWaitAudio || post.coauthor.priv == 1 ? GONE : VISIBLE);
            createIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post.isSend) {
                        // Sent posts are fetched again by id, and the callback's Post shadows the
                        // outer one, so create uses the server copy.
                        PostApiService.getPost(post.id, source, new SimpleHttpCallback<Post>() {
                            @Override
                            public void onNext(Post post) {
                                startVoiceCreate(post);
                            }
                        });
                    } else {
                        startVoiceCreate(post);
                    }
                }
            });
        } else {
            createIcon.setVisibility(GONE);
        }
    }

    /**
     * Stores the params here for onAudioClick and also sets them on audioView, where
     * onPlayToggle's analytics read them.
     */
    public void setPageParams(IPageParams pageParams) {
        this.pageParams = pageParams;
        this.audioView.pageParams = pageParams;
    }
}
