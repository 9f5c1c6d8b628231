/*
 * Builds a post from this page's inputs and hands it to the publish service. onCreate reads the
 * intent extras and wires each button. The album and @ pickers answer through onActivityResult
 * with request codes 204 and 203. The hosted voice and emoji boards answer through EventBus, so
 * the page registers in onCreate and unregisters in onDestroy. These callbacks only change fields
 * and the text; publish reads all of them at once to choose the post type and which service entry
 * to start.
 */
package cn.syvefen.android.component.publish.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;
import app.util2.ToastUtils;
import bean.ItemInfo;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.lib.location.model.LocationData;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.bean.AddPostVoteInfoBody;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionEditItem;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib_input.fragment.BoardAudioFragment;

/**
 * The publish page (routes /publish/NewPublishActivity and /post/postMoment): the text of the
 * post, the media file the caller hands in ("path"; "postType" 3 is a video) or the photos and
 * videos picked from the album (up to nine), its tags ("tags" as
 * one string, a list, or "tag"), a starting text ("postContent"/"goodVoice"), the users it @s
 * (picked from the mutual follows), the place (the location service's last fix) and who may see it.
 * "发布" hands the post to a free publish service (PostPublishUtil), which uploads the media and
 * sends the post; "from" (else "publish") tells the service where the post came from.
 * "投票" opens two option fields: with both filled the post goes out as a text vote (post type 1555).
 * "语音" hosts the input board's voice page below; a recording made there makes the post an audio
 * post (post type 2, its chain handed to the service as "chain_audio").
 * "表情" hosts the square's emoji board there instead; an emoji picked on it goes into the text at the cursor.
 */
public class NewPublishActivity extends AppCompatActivity {

    /**
     * Given to the voice board as its chat id, and checked in onRecorded so that only recordings
     * made under this key count.
     */
    private static final String AUDIO_KEY = "newPublish";

    private EditText etContent;
    private TextView tvVisibility;
    /**
     * Starts as public; each tap on the visibility text moves to the next value.
     */
    private PostVisibility visibility = PostVisibility.PUBLIC;
    private final ArrayList<String> tags = new ArrayList<>();
    /**
     * The caller's media file; an album pick clears it.
     */
    private String path;
    /**
     * Read from the intent with a default of 1; it is the type handed to startPublish unless a
     * vote goes out.
     */
    private int postType;
    /**
     * Replaced as a whole by each @ pick; publish keeps only the users still named in the text.
     */
    private List<AtInfo> atList = new ArrayList<>();
    private LocationData location;
    private final ArrayList<Photo> photos = new ArrayList<>();
    private TextView tvMedia;
    private View llVote;
    /**
     * Null until a recording arrives; once it is set, the post goes out as audio unless it carries
     * a vote.
     */
    private String audioPath;
    private int audioSeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sq_act_new_publish);
        etContent = findViewById(R.id.etContent);
        tvVisibility = findViewById(R.id.tvVisibility);
        tvMedia = findViewById(R.id.tvMedia);
        TextView tvTags = findViewById(R.id.tvTags);

        path = getIntent().getStringExtra("path");
        postType = getIntent().getIntExtra("postType", 1);
        readTags(getIntent().getExtras());
        String content = getIntent().getStringExtra("postContent");
        if (TextUtils.isEmpty(content)) {
            // goodVoice is read only when postContent is missing or empty.
            content = getIntent().getStringExtra("goodVoice");
        }
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // The cursor goes after the given text.
            etContent.setSelection(content.length());
        }
        tvMedia.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        tvMedia.setText(path);
        StringBuilder shown = new StringBuilder();
        for (String tag : tags) {
            shown.append('#').append(tag).append(' ');
        }
        // Example: the tags music and night show as "#music #night"; trim drops the last space.
        tvTags.setText(shown.toString().trim());
        tvVisibility.setText(visibility.showText);
        tvVisibility.setOnClickListener(v -> {
            PostVisibility[] all = PostVisibility.values();
            // The modulo wraps the last value back to the first.
            visibility = all[(visibility.ordinal() + 1) % all.length];
            tvVisibility.setText(visibility.showText);
        });
        findViewById(R.id.tvAlbum).setOnClickListener(v -> {
            AlbumConfig config = new AlbumConfig();
            // Up to nine items per pick, and a new pick replaces the earlier one.
            config.setMaxSelectNum(9);
            // Request code 204 comes back in onActivityResult.
            SoulRouter.instance().build("/album/mediaPicker")
                    .withSerializable("album_config", config)
                    .navigateForResult(204, this);
        });
        llVote = findViewById(R.id.llVote);
        // This only toggles the fields; readVote reads them only while they show.
        findViewById(R.id.tvVote).setOnClickListener(v -> llVote.setVisibility(llVote.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.tvAudio).setOnClickListener(v -> {
            BoardAudioFragment board = BoardAudioFragment.newInstance();
            board.setChatId(AUDIO_KEY);
            // commitNow attaches the board at once, replacing the emoji board if it was there.
            getSupportFragmentManager().beginTransaction().replace(R.id.flBoard, board).commitNow();
        });
        // This replaces the voice board the same way; picks come back through onEmoji.
        findViewById(R.id.tvEmoji).setOnClickListener(v ->
                getSupportFragmentManager().beginTransaction().replace(R.id.flBoard, new BoardEmoji(true, 1, "Publish")).commitNow());
        // Registered here and unregistered in onDestroy, so onRecorded and onEmoji get events only
        // while the page lives.
        EventBusHelper.register(this);
        // The current picks go to the picker as a copy under selectedList, and the answer comes
        // back with request code 203.
        findViewById(R.id.tvAt).setOnClickListener(v -> SoulRouter.instance().build("/publish/mutualConcernListActivity")
                .withSerializable("selectedList", new AtUserNewList(new ArrayList<>(atList)))
                .navigateForResult(203, this));
        TextView tvLocation = findViewById(R.id.tvLocation);
        tvLocation.setOnClickListener(v -> {
            // A tap while a place is set clears it instead of reading a new one.
            if (location != null) {
                location = null;
                tvLocation.setText(R.string.c_sq_publish_location);
                return;
            }
            ILocationService service = SoulRouter.instance().service(ILocationService.class);
            // A missing service reads as no fix, so the failure toast shows.
            LocationData last = service == null ? null : service.getLastLocation();
            if (last == null || !last.isSuccess()) {
                ToastUtils.showText(getString(R.string.c_sq_publish_location_failed));
                return;
            }
            location = last;
            // A fix without a city name shows the generic location-on text.
            tvLocation.setText(TextUtils.isEmpty(last.getCity()) ? getString(R.string.c_sq_publish_location_on) : last.getCity());
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvPublish).setOnClickListener(v -> publish());
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /** A recording finished on the hosted voice page (its key is this page's). */
    @Subscribe
    public void onRecorded(ItemInfo recorded) {
        // Recordings with another key are ignored.
        if (!AUDIO_KEY.equals(recorded.key)) {
            return;
        }
        // The event's name is taken as the file path, and its count as the length in seconds.
        audioPath = recorded.name;
        audioSeconds = recorded.count;
        tvMedia.setVisibility(View.VISIBLE);
        tvMedia.setText(getString(R.string.c_sq_publish_audio_done, audioSeconds));
    }

    /**
     * An emoji picked on the hosted emoji board: its delete key removes the character before the
     * cursor, any other plain emoji is inserted at the cursor. Saved expressions (pictures) are not taken here.
     */
    @Subscribe
    public void onEmoji(EaseEmojicon emoji) {
        if ("em_delete_delete_expression".equals(emoji.getEmojiText())) {
            // The delete key is sent as a DEL key press, so the field removes the character before
            // the cursor as a keyboard would.
            etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (emoji.getType() != EaseEmojicon.Type.CUSTOM_EXPRESSION && emoji.getEmojiText() != null) {
            // getSelectionStart is -1 when the field has no cursor, so Math.max inserts at the
            // start then; the emoji is drawn at the field's text size.
            etContent.getEditableText().insert(Math.max(0, etContent.getSelectionStart()),
                    RingSmileUtils.getSmiledTextAlpha(this, emoji.getEmojiText(), (int) etContent.getTextSize(), 1, 255));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album pick replaces the photo list, drops the caller's path and resets postType to 1,
        // keeping only Photo items. This branch returns for request 204 whatever the result, so
        // the @ branch below never sees it.
        if (requestCode == 204 && resultCode == RESULT_OK && data != null) {
            Serializable all = data.getSerializableExtra("key_all_photo");
            if (all instanceof List) {
                photos.clear();
                for (Object item : (List<?>) all) {
                    if (item instanceof Photo) {
                        photos.add((Photo) item);
                    }
                }
                path = null;
                postType = 1;
                tvMedia.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
                // The media line shows how many items were picked, and it hides when none were.
                tvMedia.setText(getString(R.string.c_sq_publish_picked, photos.size()));
            }
            return;
        }
        // Only a successful @ pick gets past here.
        if (requestCode != 203 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Serializable picked = data.getSerializableExtra("selectedList");
        // A result without a list leaves the earlier picks in place.
        if (!(picked instanceof AtUserNewList) || ((AtUserNewList) picked).atUserNews == null) {
            return;
        }
        atList = new ArrayList<>(((AtUserNewList) picked).atUserNews);
        SpannableStringBuilder text = new SpannableStringBuilder(etContent.getText());
        for (AtInfo at : atList) {
            // Names already in the text are not added twice; e.g. the text "hi @Ann" with picks
            // Ann and Bo becomes "hi @Ann@Bo ".
            if (text.toString().indexOf("@" + at.signature) < 0) {
                text.append('@').append(at.signature).append(' ');
            }
        }
        etContent.setText(text);
        // The cursor moves to the end, after the names.
        etContent.setSelection(text.length());
    }

    /** A text vote (option type 1, one choice) when the vote fields show and both are filled; else null. */
    @Nullable
    private AddPostVoteInfoBody readVote(String title) {
        // Hidden fields mean no vote, even if they hold text.
        if (llVote.getVisibility() != View.VISIBLE) {
            return null;
        }
        ArrayList<VoteOptionEditItem> options = new ArrayList<>();
        for (int id : new int[]{R.id.etVoteA, R.id.etVoteB}) {
            String text = ((EditText) findViewById(id)).getText().toString().trim();
            // One empty option drops the whole vote; e.g. with A filled and B blank, no vote is
            // returned and the post goes out without one.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            VoteOptionEditItem option = new VoteOptionEditItem();
            option.setType(1);
            option.setContent(text);
            options.add(option);
        }
        // The post text becomes the vote title.
        AddPostVoteInfoBody body = AddPostVoteInfoBody.build(1, title);
        body.setVoteItemModels(options);
        return body;
    }

    private void readTags(@Nullable Bundle extras) {
        if (extras == null) {
            return;
        }
        Object given = extras.get("tags");
        if (given instanceof String) {
            // Splits on runs of #, commas (ASCII or full-width) and whitespace; e.g. "#a, b#c"
            // gives an empty first piece, then a, b and c, and addTag skips the empty piece.
            for (String name : ((String) given).split("[#,，\\s]+")) {
                addTag(name);
            }
        } else if (given instanceof List) {
            for (Object name : (List<?>) given) {
                // Null items are passed as null and then skipped.
                addTag(name == null ? null : name.toString());
            }
        }
        // The single tag is added after the others, again only if it is new.
        addTag(extras.getString("tag"));
    }

    private void addTag(@Nullable String name) {
        // Keeps the order in which names first appear and drops empty and repeated names.
        if (!TextUtils.isEmpty(name) && !tags.contains(name)) {
            tags.add(name);
        }
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        // Refuses only when there is no text, no file, no photo and no recording; a post with only
        // a recording passes.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(path) && photos.isEmpty() && audioPath == null) {
            ToastUtils.showText(getString(R.string.c_sq_publish_empty));
            return;
        }
        // When PostPublishUtil says no, the busy toast shows and the page stays open.
        if (!PostPublishUtil.canPublish()) {
            ToastUtils.showText(getString(R.string.c_sq_publish_busy));
            return;
        }
        Post post = new Post();
        post.content = content;
        post.visibility = visibility;
        post.createTime = System.currentTimeMillis();
        post.pageFrom = getIntent().getStringExtra("pageFrom");
        // geoPositionInfo is always set, but it is filled and shown only when a place was picked.
        post.geoPositionInfo = new PositionInfo();
        if (location != null) {
            post.geoPositionInfo.showPosition = true;
            post.geoPositionInfo.cityName = location.getCity();
            post.geoPositionInfo.position = location.getCity();
            // The coordinates go both into geoPositionInfo and onto the post itself.
            post.geoPositionInfo.latitude = post.latitude = location.getDoubleLatitude();
            post.geoPositionInfo.longitude = post.longitude = location.getDoubleLongitude();
            post.position = location.getCity();
        }
        post.atList = new ArrayList<>();
        for (AtInfo at : atList) {
            // Each pick is matched by its first "@signature" in the trimmed text, and picks no
            // longer found are dropped. Example: the content "hi @Ann x" with Ann gives begin 3
            // and end 7 (3, plus 3 letters, plus 1 for the @).
            int begin = content.indexOf("@" + at.signature);
            if (begin >= 0) {
                at.begin = begin;
                at.end = begin + at.signature.length() + 1;
                // order counts only the picks that were kept.
                at.order = post.atList.size();
                post.atList.add(at);
            }
        }
        post.tags = new ArrayList<>();
        for (String name : tags) {
            Tag tag = new Tag();
            tag.name = name;
            post.tags.add(tag);
        }
        ArrayList<PublishChain.MediaChain> media = new ArrayList<>();
        if (!photos.isEmpty()) {
            boolean mixed = false;
            for (Photo photo : photos) {
                PublishChain.MediaChain chain = new PublishChain.MediaChain(photo.path);
                chain.type = photo.type == MediaType.VIDEO ? Media.VIDEO : Media.IMAGE;
                // The post is mixed once any item's type differs from the first one; e.g. image,
                // image, video gives IMG_VDO_MIX, while all images give IMAGE.
                mixed |= !media.isEmpty() && media.get(0).type != chain.type;
                media.add(chain);
            }
            post.type = mixed ? Media.IMG_VDO_MIX : media.get(0).type;
        } else if (TextUtils.isEmpty(path)) {
            // No photos and no file make a text post.
            post.type = Media.TEXT;
        } else {
            PublishChain.MediaChain chain = new PublishChain.MediaChain(path);
            // Any postType other than 3 makes the caller's file an image.
            chain.type = postType == 3 ? Media.VIDEO : Media.IMAGE;
            media.add(chain);
            post.type = chain.type;
        }
        // A vote is read only when there is no media, with the post text as its title.
        AddPostVoteInfoBody vote = media.isEmpty() ? readVote(content) : null;
        if (vote != null) {
            post.voteItemListModel = PostVoteInfo.convert(vote);
            // A vote turns the post back into a text post.
            post.type = Media.TEXT;
        }
        String from = getIntent().getStringExtra("from");
        // A recording wins over any photos or file unless a vote was read. This branch starts the
        // service directly with only the audio chain, so the media list is not passed on.
        if (audioPath != null && vote == null) {
            post.type = Media.AUDIO;
            PublishChain.AudioChain audio = new PublishChain.AudioChain(audioPath);
            audio.duration = audioSeconds;
            Intent intent = PostPublishUtil.newPublishServiceIntent(this);
            intent.putExtra("post", post);
            intent.putExtra("chain_audio", (Parcelable) audio);
            intent.putExtra("post_type", 2);
            intent.putExtra("resend", false);
            intent.putExtra("from", TextUtils.isEmpty(from) ? "publish" : from);
            // On Android O and later, startForegroundService is used, which expects the service to
            // call startForeground soon after it starts; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            finish();
            return;
        }
        // A vote goes out as post type 1555; otherwise the page's postType is used, which is 1
        // after an album pick.
        PostPublishUtil.startPublish(this, post, media, vote != null ? 1555 : postType, TextUtils.isEmpty(from) ? "publish" : from, false);
        finish();
    }
}
