/*
 * Builds an audio post over another post's audio and hands it to the publish service. onCreate
 * reads the co-creation info, falling back to an empty one, and fills the source line from it. The
 * publish button picks an audio path, first the helper's current path and then the info's url. It
 * checks that publishing is free, copies the parent's co-author, tags and @users onto a new post,
 * and starts the service with that post and an audio chain. The page then closes.
 */
package cn.syvefen.android.square.music;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import app.util2.ToastUtils;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.PostPublishUtil;

/**
 * The voice co-creation page (route /voice/voiceCreateActivity): a new audio post over the audio
 * of another post ("intentData", a VoiceCreateInfo; VoiceCreateHelper downloaded the audio before
 * the page opens). It shows whose voice it builds on and the parent's text; "发布" hands the
 * audio post (the parent's co-author, tags and @users kept) to a free publish service.
 */
public class VoiceCreateActivity extends AppCompatActivity {

    private VoiceCreateInfo info;
    private EditText etContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sq_act_voice_create);
        Serializable data = getIntent().getSerializableExtra("intentData");
        // A missing or wrong-typed extra yields an empty info, so later field reads never meet a
        // null info.
        info = data instanceof VoiceCreateInfo ? (VoiceCreateInfo) data : new VoiceCreateInfo();
        etContent = findViewById(R.id.etContent);
        TextView tvSource = findViewById(R.id.tvSource);
        // Null name or content become empty strings, so the source line never shows the word null.
        tvSource.setText(getString(R.string.c_sq_voice_create_source,
                info.avatarName == null ? "" : info.avatarName, info.content == null ? "" : info.content));
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvPublish).setOnClickListener(v -> publish());
    }

    private void publish() {
        // The helper's path wins; info.url is used only when the helper returns null or an empty
        // path.
        String path = VoiceCreateHelper.getCurrentPath();
        if (TextUtils.isEmpty(path)) {
            path = info.url;
        }
        // With neither path the user gets a toast and nothing is sent; the page stays open.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showText(getString(R.string.c_sq_voice_create_no_audio));
            return;
        }
        // When busy the page also stays open, so the typed text is not lost.
        if (!PostPublishUtil.canPublish()) {
            ToastUtils.showText(getString(R.string.c_sq_publish_busy));
            return;
        }
        Post post = new Post();
        post.type = Media.AUDIO;
        post.content = etContent.getText().toString().trim();
        post.createTime = System.currentTimeMillis();
        post.coauthor = info.coauthor;
        post.officialTag = info.officialTag;
        post.officialTags = info.officialTags;
        post.atList = info.atList;
        post.innerTags = info.innerTags;
        post.tags = info.tags;
        // An empty position rather than null is attached to the post.
        post.geoPositionInfo = new PositionInfo();
        PublishChain.AudioChain audio = new PublishChain.AudioChain(path);
        // The chain carries the resolved path and the parent's duration.
        audio.duration = info.duration;

        Intent intent = PostPublishUtil.newPublishServiceIntent(this);
        intent.putExtra("post", post);
        // The cast selects the Parcelable overload of putExtra for the chain.
        intent.putExtra("chain_audio", (Parcelable) audio);
        intent.putExtra("post_type", 2);
        intent.putExtra("resend", false);
        intent.putExtra("from", "publish");
        // From Android 8 (API 26) the service is started as a foreground service, which Android
        // expects to call startForeground soon after; older versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        finish();
    }
}
