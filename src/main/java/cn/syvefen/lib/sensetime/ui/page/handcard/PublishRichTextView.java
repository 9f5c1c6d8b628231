/*
 * Shows a rich-text card: an editable text field laid over a background image, or over a muted
 * looping video with separate background music. `updateRichTextModel` is the entry point. It
 * stores the card bean and display model, then calls `updateBackground` and `updateContentLayout`
 * to size the views. For video cards it also creates both players and calls `playMedia`. A volume
 * broadcast receiver, the top view's buttons and `pause`/`resume`/`stop` keep `isMute`, `isPaused`
 * and `isAudioPathSet` in step with the `MediaPlayer`. `createBitmap` and `compositeVideo` rebuild
 * a detached copy of the card, render it to a PNG, fetch any uncached audio and video, and pass
 * the file paths to an external composer. `measureTextRange` tries three text styles to report how
 * much text fits.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import cn.melvono.lib.ring_entity.publish.PublishRichAudio;
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.android.square.view.MyEditText;
import cn.melvono.lib.ring_view.card.OnBitmapCreateListener;
import cn.melvono.lib.ring_view.card.OnCompositeVideoListener;
import cn.melvono.lib.ring_view.card.OnMediaActionListener;
import cn.melvono.lib.ring_view.card.OnViewCreateListener;
import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;
import cn.jzvd.SimpleVideoListener;
import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.utils.AppLogger;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soulface.utils.MiscUtil;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import task.NamedTask;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import storage.KeyValueStoreProvider;

import org.apache.commons.lang3.time.FastDateFormat;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * 富文本中间的简版卡片显示
 */
public class PublishRichTextView extends FrameLayout implements View.OnClickListener {
    /**
     * One shared formatter; `updateRichTextModel` uses it to stamp the current time into `tvDate`
     * as year, month and day separated by slashes.
     */
    private static final FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy / MM / dd");
    /**
     * Set once in the static block and always ends with a slash, so callers append bare file
     * names. It holds background images named by the MD5 of their URL, the rendered card PNG,
     * downloaded media and the merged video output.
     */
    public static String cacheDir;
    private String cardAnswerFontUrl;
    /**
     * Receives the level 1 to 4 computed by `measureTextRange`.
     */
    private OnRichTextRangeListener rangeListener;
    /**
     * Gets the top view's button events that this class does not handle itself, plus the new audio
     * id after `switchMusic`.
     */
    private OnRichTextMusicClickListener musicClickListener;
    private OnMusicStateChangedListener musicStateListener;
    private OnRichTextReverseRangeListener reverseRangeListener;
    private OnRichTextLargeReverseRangeListener largeReverseRangeListener;
    /**
     * Created lazily by `initMediaPlayer` only on the video-card path and set to loop. `release`
     * releases it and sets it to null, so later calls that need it do nothing until the next video
     * card.
     */
    private MediaPlayer mediaPlayer;
    /**
     * 是否被外部暂停，恢复时据此继续播放
     */
    private boolean isPaused;
    private AudioManager audioManager;
    /**
     * Id of the selected music track. `getSelectAudio` and `getSelectAudioIndex` match it against
     * `PublishRichAudio.id`. The caller sets it in `updateRichTextModel`, and it is overwritten
     * whenever a track actually starts.
     */
    private int audioId;
    private VolumeChangeReceiver volumeReceiver;
    /**
     * Guards `registerVolumeReceiver` so `updateRichTextModel` registers only once.
     * `unregisterVolumeReceiver` clears it, so the next non-plain model registers again.
     */
    private boolean receiverRegistered;
    /**
     * True once `setDataSource` and `prepareAsync` have run on the current player. `resume` and
     * `playMusic` then only call `start`; otherwise they must load a source first. `stop` and
     * `release` clear it because both leave the player without a source.
     */
    private boolean isAudioPathSet;
    /**
     * Created with the player in `initVideoPlayer`. `updateBackground` compares its height with
     * the target height to decide whether the player and its thumbnail need resizing.
     */
    private FrameLayout.LayoutParams videoLayoutParams;
    private PublishRichTopView topView;
    private MyJzvdStd jzVideo;
    private String titleText;
    private PublishRichTextBean richTextBean;
    private PublishRichVideoBean richVideoBean;
    private Typeface contentTypeface;
    private Typeface dateTypeface;
    private Typeface questionTypeface;
    private Typeface answerTypeface;
    private String cardQuestionFontUrl;
    /**
     * 1 is the plain editing state with no background and a wrap-content root. 2 uses the 4:3
     * landscape height. 3 and 4 use the 16:9 portrait height. In `createTempView`, 4 also
     * suppresses the background image.
     */
    private int displayModel = 1;
    /**
     * Maps each card bean id to the audio id last started for it. Every path that loads music
     * writes it, and `getRichCard` exposes the same map.
     */
    private HashMap<Integer, Integer> richCardMusicMap = new HashMap<>();
    /**
     * 0 shows only the content text. 1 also shows the title, drawn with the question font, and
     * uses the answer font and answer hint for the content.
     */
    private int richTextType = 0;
    private boolean maxTextForAnswer = false;
    /**
     * Holds the text typed for whichever type is not showing; `setRichTextType` swaps these on
     * each type change and `release` empties both.
     */
    private String normalText = "";
    private String answerText = "";
    /**
     * Seeded from the system music volume being zero. It is then toggled by the voice button, the
     * volume receiver and `switchMusic`. Player volume and whether music starts both read it.
     */
    private boolean isMute;
    private TextView tvLevel4;
    private TextView tvLevelReverse;
    private ImageView ivBg;
    private MyEditText tvContent;
    private TextView tvDate;
    private FrameLayout videoContainer;
    private View ivCover;
    private View ivPhotoBg;
    private ImageView ivCustomBg;
    private ConstraintLayout rootView;
    private TextView tvTitle;
    private ImageView ivTitleBg;
    private ViewGroup.LayoutParams rootLayoutParams;
    private ConstraintLayout.LayoutParams coverLayoutParams;
    private ConstraintLayout.LayoutParams bgLayoutParams;
    private ConstraintLayout.LayoutParams photoBgLayoutParams;
    /**
     * With a 1080 px screen width, `landscapeHeight` is (int)(1080 × 0.75) = 810 and
     * `portraitHeight` is (int)(17280 / 9.0) = 1920.
     */
    private int screenWidth;
    private int landscapeHeight;
    private int portraitHeight;
    private ConstraintLayout.LayoutParams contentLayoutParams;
    /**
     * Shared by the background loads in `updateBackground`: ARGB_8888 decoding, immediate
     * priority, disk caching of the decoded resource, the same drawable for placeholder and error,
     * and no animation.
     */
    private final RequestOptions imageRequestOptions;
    private String contentFontName;
    private String dateFontName;
    /**
     * 封面地址对应的渐变背景
     */
    private ConcurrentHashMap<String, GradientDrawable> coverGradientCache;

    static {
        // Defaults to the app's internal cache directory. `getExternalFilesDir` returns null when
        // external storage is unavailable, and the external path replaces the default only when it
        // is non-null.
        cacheDir = MartianApp.getContext().getCacheDir().getAbsolutePath() + "/appcache/richcard/";
        File externalFilesDir = MartianApp.getContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            cacheDir = externalFilesDir.getAbsolutePath() + "/appcache/richcard/";
        }
    }

    public PublishRichTextView(@NonNull Context context) {
        this(context, null);
    }

    public PublishRichTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRichTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this frame first; every `findViewById` below depends on it.
        View.inflate(context, R.layout.layout_publish_rich_text_view, this);
        // The initial mute state follows the system media volume: a volume of zero starts the card
        // muted.
        isMute = getVolume() == 0;
        tvLevel4 = findViewById(R.id.tv_level_4);
        tvLevelReverse = findViewById(R.id.tv_level_reverse);
        ivBg = findViewById(R.id.iv_bg);
        tvContent = findViewById(R.id.text_content);
        tvDate = findViewById(R.id.tv_date);
        videoContainer = findViewById(R.id.videoPlayer);
        ivCover = findViewById(R.id.iv_cover);
        ivPhotoBg = findViewById(R.id.iv_photo_bg);
        ivCustomBg = findViewById(R.id.iv_custom_bg);
        rootView = findViewById(R.id.rootView);
        tvTitle = findViewById(R.id.titleTextView);
        ivTitleBg = findViewById(R.id.iv_title_bg);
        // These parameter objects are kept and mutated in place later, then re-applied with
        // `setLayoutParams`; comparing their current values is how later code skips redundant
        // relayouts.
        rootLayoutParams = rootView.getLayoutParams();
        coverLayoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        bgLayoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        photoBgLayoutParams = (ConstraintLayout.LayoutParams) ivPhotoBg.getLayoutParams();
        screenWidth = DisplayUtils.getScreenWidth();
        landscapeHeight = (int) (screenWidth * 0.75F);
        portraitHeight = (int) (screenWidth * 16 / 9.0);
        // Starts the background, cover and gradient views at the landscape height;
        // `updateBackground` switches them to the portrait height for models 3 and 4.
        bgLayoutParams.height = landscapeHeight;
        coverLayoutParams.height = landscapeHeight;
        photoBgLayoutParams.height = landscapeHeight;
        ivBg.setLayoutParams(bgLayoutParams);
        ivCover.setLayoutParams(coverLayoutParams);
        ivPhotoBg.setLayoutParams(photoBgLayoutParams);
        // `updateContentLayout` mutates this object; its `topMargin` and height act as markers for
        // which layout is already applied.
        contentLayoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        imageRequestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.publish_rich_text_image_loading)
                .error(R.drawable.publish_rich_text_image_loading).dontAnimate();
        // Only the characters after the fixed index are kept, as a bare file name;
        // `getContentTypeface` and the date-font lookup look for that name under the app's `fonts`
        // directory.
        contentFontName = "https://images.example/app-source-prod/app-1/5/FZLanTYJW.TTF".substring(47);
        dateFontName = "https://static-files.example/ttf/date-number.ttf".substring(33);
        coverGradientCache = new ConcurrentHashMap<>();
        // Cover taps are routed to `onClick` on this view.
        ivCover.setOnClickListener(this);
    }

    /**
     * Keeps hue and saturation, lowers lightness by 0.2 and applies 50% alpha. For example, HSL
     * (200, 0.5, 0.6) becomes lightness 0.4 with alpha round(127.5) = 128.
     */
    private int getTopGradientColor(float[] hsl) {
        float[] result = new float[3];
        result[0] = hsl[0];
        result[1] = hsl[1];
        result[2] = hsl[2] - 0.2F;
        return applyAlpha(ColorUtils.HSLToColor(result), 0.5F);
    }

    /**
     * 根据封面平均色生成渐变背景
     */
    private void loadCoverGradient(PublishRichTextBean bean) {
        // On a cache miss, loads the cover as a bitmap center-cropped to a 34 dp square, which
        // keeps the pixel averaging cheap. It shows that bitmap in `ivCustomBg`, then builds the
        // gradient on a background task. On a hit, the stored drawable is reused without loading
        // anything.
        String coverUrl = bean.coverUrl;
        if (coverGradientCache.get(coverUrl) == null) {
            Glide.with(getContext()).asBitmap().load(coverUrl)
                    .centerCrop().override((int) DisplayUtils.dpToPx(34.0F)).dontAnimate().into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        ivCustomBg.setImageBitmap(bitmap);
                        LightExecutor.execute(new NamedTask("bg_color") {
                            @Override
                            public void execute() {
                                // Runs off the main thread, so only the pure color math and the
                                // cache write happen here; view changes are posted back below.
                                float[] hsl = getAverageHsl(bitmap);
                                int[] colors = {getTopGradientColor(hsl), getBottomGradientColor(hsl)};
                                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                        colors);
                                coverGradientCache.put(coverUrl, drawable);
                                // Views may only be touched on the main thread, so showing the
                                // gradient is posted there with no delay.
                                LightExecutor.runOnMainDelayed(0L, () -> {
                                    ivPhotoBg.setVisibility(VISIBLE);
                                    ivPhotoBg.setBackground(drawable);
                                });
                            }
                        });
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
            });
        } else {
            // Cache hit: the same `GradientDrawable` instance set earlier for this URL is reused.
            ivPhotoBg.setVisibility(VISIBLE);
            ivPhotoBg.setBackground(coverGradientCache.get(coverUrl));
        }
    }

    /**
     * Always reports `true`, whatever the player state; `updateRichTextModel` calls it before
     * stopping and reloading media.
     */
    private void notifyMusicStateChanged() {
        if (musicStateListener != null) {
            musicStateListener.onMusicStateChanged(true);
        }
    }

    /**
     * Builds the player once. Both channels get volume 0 when muted and 1 otherwise. The prepared
     * callback re-applies the volume because `isMute` can change during async preparation, then
     * starts playback. On error it shows a toast and returns false, which means the error is not
     * marked as handled.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(isMute ? 0.0F : 1.0F, !isMute ? 1.0F : 0.0F);
            mediaPlayer.setOnPreparedListener(player -> {
                if (player != null) {
                    player.setVolume(isMute ? 0.0F : 1.0F, !isMute ? 1.0F : 0.0F);
                    player.start();
                }
            });
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                ToastUtils.showText("\u97f3\u4e50\u64ad\u653e\u5931\u8d25");
                return false;
            });
        }
    }

    /**
     * Creates the video player once per card. The scale type and height come from `isVertical` at
     * creation time. `updateBackground` switches both later if the model changes. The listener
     * hides the start button, loading bar, thumbnail and retry layout in the states it handles.
     * When playback begins it makes `ivBg` invisible so the video shows through.
     */
    private void initVideoPlayer() {
        if (jzVideo == null) {
            jzVideo = new MyJzvdStd(getContext());
            jzVideo.setScaleType(isVertical() ? Jzvd.SCALE_TYPE.ROTATE_9_16 : Jzvd.SCALE_TYPE.ROTATE_4_3);
            jzVideo.thumbImageView.setVisibility(GONE);
            jzVideo.setVideoListener(new SimpleVideoListener() {
                @Override
                public void onNormal() {
                    super.onNormal();
                    if (jzVideo.startButton != null) {
                        jzVideo.startButton.setVisibility(GONE);
                    }
                }

                @Override
                public void onStatePlaying() {
                    super.onStatePlaying();
                    ivBg.setVisibility(INVISIBLE);
                }

                @Override
                public void onStatePreparing() {
                    super.onStatePreparing();
                    if (jzVideo != null && jzVideo.loadingProgressBar != null) {
                        jzVideo.loadingProgressBar.setVisibility(GONE);
                    }
                }

                @Override
                public void onUiError() {
                    super.onUiError();
                    if (jzVideo != null) {
                        if (jzVideo.thumbImageView != null) {
                            jzVideo.thumbImageView.setVisibility(GONE);
                        }
                        if (jzVideo.startButton != null) {
                            jzVideo.startButton.setVisibility(GONE);
                        }
                        if (jzVideo.mRetryLayout != null) {
                            jzVideo.mRetryLayout.setVisibility(GONE);
                        }
                    }
                }

                @Override
                public void onUiPauseShow() {
                    super.onUiPauseShow();
                    if (jzVideo != null && jzVideo.startButton != null) {
                        jzVideo.startButton.setVisibility(GONE);
                    }
                }
            });
            // Muting is queued on the player's message queue rather than applied at once. The
            // video is always muted here, so any sound the card plays comes from `mediaPlayer`;
            // `playMedia` repeats this after each `setUp`.
            jzVideo.post(() -> {
                if (jzVideo != null) {
                    jzVideo.setMute(true);
                }
            });
            // The player fills the container's width, and its height is the portrait or landscape
            // height chosen from the current model.
            if (isVertical()) {
                videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight);
            } else {
                videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, landscapeHeight);
            }
            videoContainer.addView(jzVideo, videoLayoutParams);
        }
    }

    /**
     * True when the bean carries its own music URL, or when the video bean's mapping has a
     * non-empty track list for this card's music subtype; `updateRichTextModel` uses it to show or
     * hide the music and voice buttons.
     */
    private boolean hasMusic() {
        if (richTextBean != null) {
            PublishRichAudio musicDTO = richTextBean.musicDTO;
            if (musicDTO != null && !TextUtils.isEmpty(musicDTO.url)) {
                return true;
            }
        }
        return !CollectionUtils2.isEmpty(getAudiosById());
    }

    /**
     * 生成用于合成的临时卡片视图
     */
    private void createTempView(boolean showBackground, PublishRichTextBean bean, OnViewCreateListener listener) {
        // Inflated with no parent so it never appears on screen. Its text styles are copied from
        // the live views so the rendered bitmap matches what the user sees.
        View tempView = LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_rich_text_view_temp, null, false);
        ImageView tempBg = tempView.findViewById(R.id.iv_bg);
        View tempPhotoBg = tempView.findViewById(R.id.iv_photo_bg);
        EditText tempContent = tempView.findViewById(R.id.text_content);
        TextView tempDate = tempView.findViewById(R.id.tv_date);
        // Only type 1 cards carry a title. Its pixel size and typeface are copied, and the text
        // comes from the last `setTitleText` call.
        if (richTextType == 1) {
            TextView tempTitle = tempView.findViewById(R.id.titleTextView);
            tempView.findViewById(R.id.iv_title_bg).setVisibility(VISIBLE);
            tempTitle.setVisibility(VISIBLE);
            tempTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitle.getTextSize());
            tempTitle.setText(titleText);
            tempTitle.setTypeface(tvTitle.getTypeface());
        }
        float density = tvContent.getResources().getDisplayMetrics().density;
        tempContent.setTextColor(tvContent.getTextColors());
        // getTextSize() is in pixels, so the size is applied in pixels as well. The copy then
        // matches the original whatever the density and system font scale.
        tempContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvContent.getTextSize());
        tempContent.setText(tvContent.getText());
        tempContent.setTypeface(tvContent.getTypeface());
        tempContent.setLetterSpacing(tvContent.getLetterSpacing());
        tempContent.setLineSpacing(tvContent.getLineSpacingExtra(), tvContent.getLineSpacingMultiplier());
        tempDate.setTextColor(tvDate.getTextColors());
        tempDate.setTypeface(tvDate.getTypeface());
        tempDate.setText(tvDate.getText());
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) tempContent.getLayoutParams();
        ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) tempBg.getLayoutParams();
        ConstraintLayout.LayoutParams photoBgParams = (ConstraintLayout.LayoutParams) tempPhotoBg.getLayoutParams();
        // Type 0 sizing with a 1080 px width and density 3. Landscape gives a content box of 1080
        // − 192 = 888 by 810 − 264 = 546 px with a 108 px top margin. The portrait content height
        // is 1920 − 429 = 1491 px.
        if (richTextType == 0) {
            if (displayModel != 3 && displayModel != 4) {
                contentParams.width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64.0F));
                contentParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F - DisplayUtils.dpToPx(88.0F));
                contentParams.topMargin = (int) DisplayUtils.dpToPx(36.0F);
                bgParams.width = DisplayUtils.getScreenWidth();
                bgParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F);
                photoBgParams.width = DisplayUtils.getScreenWidth();
                photoBgParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F);
            } else {
                contentParams.width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64.0F));
                contentParams.height = (int) (DisplayUtils.getScreenWidth() * 16 / 9.0 - DisplayUtils.dpToPx(143.0F));
                contentParams.topMargin = (int) DisplayUtils.dpToPx(56.0F);
                bgParams.width = DisplayUtils.getScreenWidth();
                bgParams.height = (int) (DisplayUtils.getScreenWidth() * 16 / 9.0);
                photoBgParams.width = DisplayUtils.getScreenWidth();
                photoBgParams.height = (int) (DisplayUtils.getScreenWidth() * 16 / 9.0);
            }
        } else {
            // Type 1 in landscape pins the title to the top and leaves the content height fixed.
            // In portrait the title sits 25 dp above the content, and the content wraps its text,
            // is left-aligned and is bottom-aligned to the background.
            View tempTitle = tempView.findViewById(R.id.titleTextView);
            if (displayModel != 3 && displayModel != 4) {
                ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tempTitle.getLayoutParams();
                titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                titleParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                titleParams.bottomMargin = 0;
                contentParams.width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64.0F));
                contentParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F - DisplayUtils.dpToPx(88.0F));
                contentParams.topMargin = (int) DisplayUtils.dpToPx(64.0F);
                contentParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                bgParams.width = DisplayUtils.getScreenWidth();
                bgParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F);
                photoBgParams.width = DisplayUtils.getScreenWidth();
                photoBgParams.height = (int) (DisplayUtils.getScreenWidth() * 0.75F);
            } else {
                ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tempTitle.getLayoutParams();
                titleParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                titleParams.bottomToTop = tempContent.getId();
                titleParams.bottomMargin = (int) DisplayUtils.dpToPx(25.0F);
                contentParams.width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64.0F));
                contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentParams.topMargin = (int) DisplayUtils.dpToPx(64.0F);
                contentParams.bottomToBottom = tempBg.getId();
                bgParams.width = DisplayUtils.getScreenWidth();
                bgParams.height = (int) (DisplayUtils.getScreenWidth() * 16 / 9.0);
                photoBgParams.width = DisplayUtils.getScreenWidth();
                photoBgParams.height = (int) (DisplayUtils.getScreenWidth() * 16 / 9.0);
                tempContent.setGravity(Gravity.LEFT);
            }
        }
        tempContent.setLayoutParams(contentParams);
        tempBg.setLayoutParams(bgParams);
        tempPhotoBg.setLayoutParams(photoBgParams);
        // The background image is drawn only when requested and the model is not 4. In both
        // branches the cover gradient appears only for type 50 beans whose gradient is already
        // cached; no gradient is built here.
        if (showBackground && displayModel != 4) {
            tempBg.setVisibility(VISIBLE);
            String coverUrl = bean.coverUrl;
            if (coverUrl != null && coverGradientCache.get(coverUrl) != null && bean.type.intValue() == 50) {
                tempPhotoBg.setVisibility(VISIBLE);
                tempPhotoBg.setBackground(coverGradientCache.get(bean.coverUrl));
            }
            // Model 3 stretches `verticalSourceUrl` to fill. Every other model center-crops
            // `sourceUrl`. The listener fires only from `onResourceReady`, so if the load never
            // delivers a resource, the listener is never called.
            if (displayModel == 3) {
                tempBg.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(bean.verticalSourceUrl).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            tempBg.setImageDrawable(resource);
                            if (listener != null) {
                                listener.onViewCreate(tempView);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
            } else {
                tempBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(bean.sourceUrl).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            tempBg.setImageDrawable(resource);
                            if (listener != null) {
                                listener.onViewCreate(tempView);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
            }
        } else {
            // `INVISIBLE` rather than `GONE` keeps the background's space in the layout, so the
            // sizes set above still apply; the listener is called synchronously here.
            tempBg.setVisibility(INVISIBLE);
            String coverUrl = bean.coverUrl;
            if (coverUrl != null && coverGradientCache.get(coverUrl) != null && bean.type.intValue() == 50) {
                tempPhotoBg.setVisibility(VISIBLE);
                tempPhotoBg.setBackground(coverGradientCache.get(bean.coverUrl));
            }
            if (listener != null) {
                listener.onViewCreate(tempView);
            }
        }
    }

    /**
     * Registers on the view's context for volume-change broadcasts. It must be balanced by
     * `unregisterVolumeReceiver`, which `release` calls.
     */
    private void registerVolumeReceiver() {
        volumeReceiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(volumeReceiver, filter);
    }

    /**
     * 根据卡片类型和显示模式调整输入框位置
     */
    private void updateContentLayout() {
        // Each branch first checks a marker: a specific `topMargin`, or a `WRAP_CONTENT` height or
        // unset bottom constraint. If the layout is already in place, it returns without calling
        // `setLayoutParams` again. The date's bottom margin is changed by mutating its parameters
        // without calling `setLayoutParams`.
        if (richTextType == 1) {
            if (displayModel == 2) {
                // A 78 dp top margin marks the type 1 landscape layout. The content box is screen
                // width minus 64 dp, by landscape height minus 120 dp, and the title is pinned to
                // the top.
                if (contentLayoutParams.topMargin != (int) DisplayUtils.dpToPx(78.0F)) {
                    contentLayoutParams.width = (int) (screenWidth - DisplayUtils.dpToPx(64.0F));
                    contentLayoutParams.height = (int) (landscapeHeight - DisplayUtils.dpToPx(120.0F));
                    contentLayoutParams.topMargin = (int) DisplayUtils.dpToPx(78.0F);
                    contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    tvContent.setLayoutParams(contentLayoutParams);
                    ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                    titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    titleParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    titleParams.bottomMargin = 0;
                    ((ConstraintLayout.LayoutParams) tvDate.getLayoutParams()).bottomMargin = (int) DisplayUtils.dpToPx(22.0F);
                }
            } else if (displayModel != 4 && displayModel != 3) {
                if (contentLayoutParams.bottomToBottom != ConstraintLayout.LayoutParams.UNSET
                        || contentLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentLayoutParams.topMargin = 0;
                    contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    tvContent.setLayoutParams(contentLayoutParams);
                }
            } else if (contentLayoutParams.topMargin != (int) DisplayUtils.dpToPx(64.0F)) {
                contentLayoutParams.width = (int) (screenWidth - DisplayUtils.dpToPx(64.0F));
                contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentLayoutParams.topMargin = (int) DisplayUtils.dpToPx(64.0F);
                contentLayoutParams.bottomToBottom = ivBg.getId();
                tvContent.setLayoutParams(contentLayoutParams);
                ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                titleParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                titleParams.bottomToTop = tvContent.getId();
                titleParams.bottomMargin = (int) DisplayUtils.dpToPx(25.0F);
                ((ConstraintLayout.LayoutParams) tvDate.getLayoutParams()).bottomMargin = (int) DisplayUtils.dpToPx(56.0F);
            }
        } else {
            // Type 0 landscape uses a 36 dp top margin as its marker, and type 0 portrait uses 56
            // dp; the portrait content height is the portrait height minus 143 dp.
            if (displayModel == 2) {
                if (contentLayoutParams.topMargin != (int) DisplayUtils.dpToPx(36.0F)) {
                    contentLayoutParams.width = (int) (screenWidth - DisplayUtils.dpToPx(64.0F));
                    contentLayoutParams.height = (int) (landscapeHeight - DisplayUtils.dpToPx(88.0F));
                    contentLayoutParams.topMargin = (int) DisplayUtils.dpToPx(36.0F);
                    contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    tvContent.setLayoutParams(contentLayoutParams);
                    ((ConstraintLayout.LayoutParams) tvDate.getLayoutParams()).bottomMargin = (int) DisplayUtils.dpToPx(22.0F);
                }
            } else if (displayModel != 4 && displayModel != 3) {
                if (contentLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentLayoutParams.topMargin = 0;
                    contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    tvContent.setLayoutParams(contentLayoutParams);
                }
            } else if (contentLayoutParams.topMargin != (int) DisplayUtils.dpToPx(56.0F)) {
                contentLayoutParams.width = (int) (screenWidth - DisplayUtils.dpToPx(64.0F));
                contentLayoutParams.height = (int) (portraitHeight - DisplayUtils.dpToPx(143.0F));
                contentLayoutParams.topMargin = (int) DisplayUtils.dpToPx(56.0F);
                contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                tvContent.setLayoutParams(contentLayoutParams);
                ((ConstraintLayout.LayoutParams) tvDate.getLayoutParams()).bottomMargin = (int) DisplayUtils.dpToPx(56.0F);
            }
        }
    }

    /**
     * Needs both players to exist, so it does nothing unless `initVideoPlayer` and
     * `initMediaPlayer` ran first. The video always plays muted through the player proxy's URL.
     * Music loads only when the system volume is above zero and the card is not muted. Any
     * exception from loading the source is caught and printed.
     */
    private void playMedia(PublishRichTextBean bean) {
        if (bean == null) {
            return;
        }
        if (jzVideo != null && mediaPlayer != null) {
            if (!TextUtils.isEmpty(bean.sourceUrl) || !TextUtils.isEmpty(bean.verticalSourceUrl)) {
                // Read as (not model 3 or 4) OR no vertical URL. For example, model 3 with an
                // empty `verticalSourceUrl` still plays `sourceUrl`.
                if (displayModel != 3 && displayModel != 4 || TextUtils.isEmpty(bean.verticalSourceUrl)) {
                    jzVideo.setUp(PlayerApp.getInstance().getProxy().getProxyUrl(bean.sourceUrl), "", 0, true);
                } else {
                    jzVideo.setUp(PlayerApp.getInstance().getProxy().getProxyUrl(bean.verticalSourceUrl), "", 0, true);
                }
                jzVideo.post(() -> {
                    if (jzVideo != null) {
                        jzVideo.setMute(true);
                    }
                });
                jzVideo.startVideo();
            }
            try {
                // Uses the caller-chosen track only if `audioId` is positive, sound is on, and
                // that id is found in the current list. For example, `audioId` 0, or an id missing
                // from the list, gives −1 and falls back to the bean's own `musicDTO`.
                if ((audioId > 0 && !isMute && getVolume() > 0 ? getSelectAudioIndex() : -1) != -1) {
                    PublishRichAudio selectAudio = getSelectAudio();
                    if (selectAudio != null && !TextUtils.isEmpty(selectAudio.url) && getVolume() > 0 && !isMute) {
                        audioId = selectAudio.id;
                        richCardMusicMap.put(bean.id, audioId);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().getProxyUrl(selectAudio.url));
                        mediaPlayer.prepareAsync();
                        isAudioPathSet = true;
                    }
                } else {
                    PublishRichAudio musicDTO = bean.musicDTO;
                    if (musicDTO != null && !TextUtils.isEmpty(musicDTO.url) && getVolume() > 0 && !isMute) {
                        audioId = bean.musicDTO.id;
                        richCardMusicMap.put(bean.id, audioId);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().getProxyUrl(bean.musicDTO.url));
                        mediaPlayer.prepareAsync();
                        isAudioPathSet = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换到下一首配乐
     */
    private void switchMusic() {
        // Moves to the next track and wraps around. For a 3-track list with the current index 2,
        // index 3 exceeds the last index 2, so it goes to 0. An unknown current track also starts
        // at 0. It unmutes first, then stops, resets and reloads the player, and reports the new
        // id.
        if (getVolume() == 0) {
            return;
        }
        if (CollectionUtils2.isEmpty(getAudiosById())) {
            return;
        }
        int selectAudioIndex = getSelectAudioIndex();
        int nextIndex;
        if (selectAudioIndex == -1 || (nextIndex = selectAudioIndex + 1) > getAudiosById().size() - 1) {
            nextIndex = 0;
        }
        PublishRichAudio audio = getAudiosById().get(nextIndex);
        if (audio != null && !TextUtils.isEmpty(audio.url)) {
            if (mediaPlayer != null) {
                try {
                    if (isMute) {
                        isMute = false;
                        mediaPlayer.setVolume(1.0F, 1.0F);
                        if (topView != null) {
                            topView.updateVoiceIcon(false);
                        }
                    }
                    audioId = audio.id;
                    // `richTextBean` is non-null here because a non-empty `getAudiosById` requires
                    // it.
                    richCardMusicMap.put(richTextBean.id, audioId);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().getProxyUrl(audio.url));
                    mediaPlayer.prepareAsync();
                    isAudioPathSet = true;
                    if (musicClickListener != null) {
                        musicClickListener.onSwitchMusic(audioId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only acts when a receiver exists. It resets `receiverRegistered` so the next non-plain
     * `updateRichTextModel` registers again.
     */
    private void unregisterVolumeReceiver() {
        if (volumeReceiver != null) {
            getContext().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
            receiverRegistered = false;
        }
    }

    /**
     * 按显示模式调整背景、视频和图片尺寸并加载资源
     */
    private void updateBackground(int model, PublishRichTextBean bean) {
        if (bean != null) {
            Integer type = bean.type;
            if (type != null) {
                if (model == 2) {
                    if (rootLayoutParams != null) {
                        if (rootLayoutParams.height != landscapeHeight) {
                            rootLayoutParams.height = landscapeHeight;
                            rootView.setLayoutParams(rootLayoutParams);
                        }
                    }
                    if (bgLayoutParams.height != landscapeHeight) {
                        bgLayoutParams.height = landscapeHeight;
                        ivBg.setLayoutParams(bgLayoutParams);
                    }
                    if (type.intValue() == 2) {
                        ivPhotoBg.setVisibility(GONE);
                        if (coverLayoutParams.height != landscapeHeight) {
                            coverLayoutParams.height = landscapeHeight;
                            ivCover.setLayoutParams(coverLayoutParams);
                        }
                        // The player and its thumbnail are resized, and the scale type is
                        // switched, only when the stored height differs, which avoids a relayout
                        // on repeated calls.
                        if (videoLayoutParams != null) {
                            if (jzVideo != null) {
                                if (videoLayoutParams.height != landscapeHeight) {
                                    ViewGroup.LayoutParams thumbParams = jzVideo.thumbImageView.getLayoutParams();
                                    thumbParams.height = landscapeHeight;
                                    jzVideo.thumbImageView.setLayoutParams(thumbParams);
                                    jzVideo.setScaleType(Jzvd.SCALE_TYPE.ROTATE_4_3);
                                    videoLayoutParams.height = landscapeHeight;
                                    jzVideo.setLayoutParams(videoLayoutParams);
                                }
                                Glide.with(getContext()).load(getVideoFrameUrl(bean.sourceUrl)).centerCrop()
                                        .into(jzVideo.thumbImageView);
                            }
                        }
                    } else {
                        if (type.intValue() == 50) {
                            if (photoBgLayoutParams.height != landscapeHeight) {
                                photoBgLayoutParams.height = landscapeHeight;
                                ivPhotoBg.setLayoutParams(photoBgLayoutParams);
                            }
                            loadCoverGradient(bean);
                        } else {
                            ivPhotoBg.setVisibility(GONE);
                        }
                        String sourceUrl = bean.sourceUrl;
                        // A source that does not start with `http` is treated as a local file path
                        // and loaded directly; that path is also recorded as the bean's local
                        // image.
                        if (!sourceUrl.startsWith("https") && !sourceUrl.startsWith("http")) {
                            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            bean.localImagePath = sourceUrl;
                            Glide.with(getContext()).load(sourceUrl).apply(imageRequestOptions).into(ivBg);
                        } else {
                            ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Remote images are cached under the MD5 of their URL plus `.png`, so
                            // the same URL reuses its file. On a miss the image is downloaded,
                            // shown, saved, and its saved path is recorded on the bean.
                            if (!FileHelper2.fileExists(cacheDir + Md5Utils.md5(sourceUrl) + ".png")) {
                                Glide.with(getContext()).asBitmap().load(sourceUrl).apply(imageRequestOptions).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap,
                                            @Nullable Transition<? super Bitmap> transition) {
                                        if (bitmap != null) {
                                            ivBg.setImageBitmap(bitmap);
                                            String localPath = MiscUtil.saveBitmap(bitmap, PublishRichTextView.cacheDir,
                                                    Md5Utils.md5(sourceUrl) + ".png");
                                            bean.localImagePath = localPath;
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                                });
                            } else {
                                bean.localImagePath = cacheDir + Md5Utils.md5(sourceUrl) + ".png";
                                Glide.with(getContext()).load(bean.localImagePath).apply(imageRequestOptions).into(ivBg);
                            }
                        }
                    }
                    updateContentLayout();
                    if (topView != null) {
                        topView.updateCardIcon(true);
                    }
                } else if (model == 3 || model == 4) {
                    if (rootLayoutParams != null) {
                        if (rootLayoutParams.height != portraitHeight) {
                            rootLayoutParams.height = portraitHeight;
                            rootView.setLayoutParams(rootLayoutParams);
                        }
                    }
                    if (bgLayoutParams.height != portraitHeight) {
                        bgLayoutParams.height = portraitHeight;
                        ivBg.setLayoutParams(bgLayoutParams);
                    }
                    if (type.intValue() == 2) {
                        ivPhotoBg.setVisibility(GONE);
                        if (coverLayoutParams.height != portraitHeight) {
                            coverLayoutParams.height = portraitHeight;
                            ivCover.setLayoutParams(coverLayoutParams);
                        }
                        if (videoLayoutParams != null) {
                            if (jzVideo != null) {
                                if (videoLayoutParams.height != portraitHeight) {
                                    ViewGroup.LayoutParams thumbParams = jzVideo.thumbImageView.getLayoutParams();
                                    thumbParams.height = portraitHeight;
                                    jzVideo.thumbImageView.setLayoutParams(thumbParams);
                                    jzVideo.setScaleType(Jzvd.SCALE_TYPE.ROTATE_9_16);
                                    videoLayoutParams.height = portraitHeight;
                                    jzVideo.setLayoutParams(videoLayoutParams);
                                }
                                Glide.with(getContext()).load(getVideoFrameUrl(bean.verticalSourceUrl)).centerCrop()
                                        .into(jzVideo.thumbImageView);
                            }
                        }
                    } else {
                        if (type.intValue() == 50) {
                            if (photoBgLayoutParams.height != portraitHeight) {
                                photoBgLayoutParams.height = portraitHeight;
                                ivPhotoBg.setLayoutParams(photoBgLayoutParams);
                            }
                            loadCoverGradient(bean);
                        } else {
                            ivPhotoBg.setVisibility(GONE);
                        }
                        // Portrait modes always stretch `verticalSourceUrl` to fill;
                        // `updateBackground` assumes it is non-null for these beans, just as the
                        // landscape branch assumes `sourceUrl` is.
                        String sourceUrl = bean.verticalSourceUrl;
                        ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                        if (!sourceUrl.startsWith("https") && !sourceUrl.startsWith("http")) {
                            bean.localImagePath = sourceUrl;
                            Glide.with(getContext()).load(sourceUrl).apply(imageRequestOptions).into(ivBg);
                        } else if (!FileHelper2.fileExists(cacheDir + Md5Utils.md5(sourceUrl) + ".png")) {
                            Glide.with(getContext()).asBitmap().load(sourceUrl).apply(imageRequestOptions).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    if (bitmap != null) {
                                        ivBg.setImageBitmap(bitmap);
                                        String localPath = MiscUtil.saveBitmap(bitmap, PublishRichTextView.cacheDir,
                                                Md5Utils.md5(sourceUrl) + ".png");
                                        bean.localImagePath = localPath;
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {}
                            });
                        } else {
                            bean.localImagePath = cacheDir + Md5Utils.md5(sourceUrl) + ".png";
                            Glide.with(getContext()).load(bean.localImagePath).apply(imageRequestOptions).into(ivBg);
                        }
                    }
                    updateContentLayout();
                    if (topView != null) {
                        topView.updateCardIcon(false);
                    }
                }
            }
        }
    }

    /**
     * Fetches the `AudioManager` on first use. The result is the music stream's current index, and
     * 0 means the system media volume is off.
     */
    private int getVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Replaces the alpha byte and keeps the RGB bytes. For example, alpha 0.85 gives round(216.75)
     * = 217.
     */
    private int applyAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255.0F), color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff);
    }

    /**
     * 计算图片平均色的 HSL 值
     */
    private float[] getAverageHsl(Bitmap bitmap) {
        float[] hsl = new float[3];
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int redSum = 0;
        int greenSum = 0;
        int blueSum = 0;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int pixel = bitmap.getPixel(row, column);
                redSum += Color.red(pixel);
                greenSum += Color.green(pixel);
                blueSum += Color.blue(pixel);
            }
        }
        int count = width * height;
        ColorUtils.colorToHSL(Color.rgb(redSum / count, greenSum / count, blueSum / count), hsl);
        return hsl;
    }

    /**
     * Keeps the hue, raises saturation by 0.4, lowers lightness by 0.5 and applies 85% alpha. For
     * example, HSL (200, 0.5, 0.6) becomes roughly (200, 0.9, 0.1) with alpha 217, a darker and
     * more saturated bottom color.
     */
    private int getBottomGradientColor(float[] hsl) {
        float[] result = new float[3];
        result[0] = hsl[0];
        float saturation = result[1] = hsl[1];
        float lightness = result[2] = hsl[2];
        result[1] = saturation + 0.4F;
        result[2] = lightness - 0.5F;
        return applyAlpha(ColorUtils.HSLToColor(result), 0.85F);
    }

    /**
     * Returns null for an empty path, a missing file, or a file that fails to load; the font
     * getters fall back to `Typeface.DEFAULT` in those cases.
     */
    public Typeface loadTypeface(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                return Typeface.createFromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * An empty URL gives an empty string, and a non-http value passes through unchanged as a local
     * path; only remote URLs go through `CDNSwitchUtils` to obtain a frame image.
     */
    public String getVideoFrameUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            return url;
        }
        return CDNSwitchUtils.getVideoFrameUrl(url, 1);
    }

    public boolean isVertical() {
        return displayModel == 4 || displayModel == 3;
    }

    /**
     * The detached copy is measured and laid out at exactly this view's current measured size, so
     * this view must already have been measured. `Bitmap.createBitmap` rejects a zero width or
     * height. The bitmap callback can arrive after the background image loads, not during this
     * call.
     */
    public void createBitmap(boolean showBackground, OnBitmapCreateListener listener) {
        createTempView(showBackground, richTextBean, view -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            if (listener != null) {
                listener.onBitmapCreate(bitmap);
            }
        });
    }

    /**
     * Always records the flag. It touches the players only on a video card whose container is
     * visible. It calls `goOnPlayOnPause` only when the player state equals 4, and it pauses music
     * only if music is playing.
     */
    public void pause(boolean paused) {
        isPaused = paused;
        if (jzVideo != null && mediaPlayer != null && videoContainer.getVisibility() == VISIBLE) {
            if (jzVideo.state == 4) {
                Jzvd.goOnPlayOnPause();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Unlike `pause`, it does not need the video player. It still requires a visible video
     * container, so cards without video never pause music here.
     */
    public void pauseMusic(boolean paused) {
        isPaused = paused;
        if (mediaPlayer != null && videoContainer.getVisibility() == VISIBLE && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Clears both saved texts and optionally removes the player view. It releases all videos and
     * drops the player reference, so the next video card builds a new one. The music player is
     * released and nulled, and the receiver is unregistered.
     */
    public void release(boolean removeViews) {
        normalText = "";
        answerText = "";
        if (jzVideo != null) {
            if (removeViews) {
                videoContainer.removeAllViews();
            }
            Jzvd.releaseAllVideos();
            jzVideo.startButton.setVisibility(GONE);
            jzVideo = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            isAudioPathSet = false;
        }
        unregisterVolumeReceiver();
    }

    /**
     * Acts only after an external pause and always clears the flag afterwards. It resumes video
     * only when the player state equals 5. Music either restarts the loaded source or, when none
     * is loaded, loads the bean's own track if the system volume is above zero.
     */
    public void resume() {
        if (isPaused) {
            if (jzVideo != null && mediaPlayer != null && videoContainer.getVisibility() == VISIBLE) {
                if (jzVideo.state == 5) {
                    Jzvd.goOnPlayOnResume();
                }
                if (isAudioPathSet) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } else {
                    PublishRichAudio musicDTO = richTextBean.musicDTO;
                    if (musicDTO != null && !TextUtils.isEmpty(musicDTO.url) && getVolume() > 0) {
                        audioId = richTextBean.musicDTO.id;
                        richCardMusicMap.put(richTextBean.id, audioId);
                        try {
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().getProxyUrl(richTextBean.musicDTO.url));
                            mediaPlayer.prepareAsync();
                            isAudioPathSet = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            isPaused = false;
        }
    }

    /**
     * Uses a fixed file name, so each call overwrites the previous card image.
     */
    public String saveCardBitmap(Bitmap bitmap) {
        return MiscUtil.saveBitmap(bitmap, cacheDir, "rich_card_image.png");
    }

    /**
     * Needs a visible video container. It restarts an already-loaded source, or loads the bean's
     * own `musicDTO` when the volume is above zero. The prepared callback set in `initMediaPlayer`
     * starts playback with the current mute volume.
     */
    public void playMusic() {
        if (mediaPlayer != null && videoContainer.getVisibility() == VISIBLE) {
            if (isAudioPathSet) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else {
                try {
                    if (richTextBean != null) {
                        PublishRichAudio musicDTO = richTextBean.musicDTO;
                        if (musicDTO != null && !TextUtils.isEmpty(musicDTO.url) && getVolume() > 0) {
                            audioId = richTextBean.musicDTO.id;
                            richCardMusicMap.put(richTextBean.id, audioId);
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setDataSource(PlayerApp.getInstance().getProxy().getProxyUrl(richTextBean.musicDTO.url));
                            mediaPlayer.prepareAsync();
                            isAudioPathSet = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets both players. `MediaPlayer.reset` returns the player to the idle state, which is
     * required before another `setDataSource`, and clearing `isAudioPathSet` makes the next play
     * load a source again.
     */
    public void stop(boolean paused) {
        isPaused = paused;
        if (jzVideo != null && mediaPlayer != null && videoContainer.getVisibility() == VISIBLE) {
            if (jzVideo.state == 4) {
                Jzvd.goOnPlayOnPause();
            }
            jzVideo.reset();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            isAudioPathSet = false;
        }
    }

    /**
     * Model 1 returns the view to plain editing and stops media. Any other model stores the bean
     * and audio id and resizes the background before the top view lays itself out for the model.
     * It then stops the current media and either starts the video-plus-music path for type 2 or
     * shows the image. The date is restamped and the bean's text color is applied. The volume
     * receiver is registered on the first non-plain call.
     */
    public void updateRichTextModel(int displayModel, PublishRichTextBean bean, int audioId) {
        AppLogger.log("updateRichTextModel====" + displayModel);
        this.displayModel = displayModel;
        if (displayModel == 1) {
            if (topView != null) {
                topView.setVisibility(INVISIBLE);
            }
            // Stops media while keeping the current paused flag, so a later `resume` still knows
            // whether playback was interrupted.
            stop(isPaused);
            videoContainer.setVisibility(GONE);
            ivCover.setVisibility(GONE);
            ivBg.setVisibility(INVISIBLE);
            tvDate.setVisibility(GONE);
            // These values are sp (the default unit for `setTextSize`) and pixels for the line
            // spacing, and they undo the card styling that other models apply.
            tvContent.setTextSize(15.0F);
            tvContent.setTextColor(getResources().getColor(R.color.color_s_02));
            tvContent.setHintTextColor(getResources().getColor(R.color.color_s_06));
            tvContent.setLineSpacing(5.0F, 1.0F);
            tvContent.setLetterSpacing(0.05F);
            tvContent.setIncludeFontPadding(true);
            tvContent.setPadding(0, (int) DisplayUtils.dpToPx(10.0F), 0, (int) DisplayUtils.dpToPx(10.0F));
            tvContent.setTypeface(Typeface.DEFAULT);
            if (rootLayoutParams != null) {
                rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootView.setLayoutParams(rootLayoutParams);
            }
            updateContentLayout();
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setHint("\u8bb0\u5f55\u8fd9\u4e00\u523b\uff0c\u6652\u7ed9\u61c2\u4f60\u7684\u4eba...");
        } else {
            this.richTextBean = bean;
            this.audioId = audioId;
            tvDate.setVisibility(VISIBLE);
            tvContent.setPadding(0, 0, 0, 0);
            tvContent.setIncludeFontPadding(false);
            updateBackground(displayModel, bean);
            if (topView != null) {
                topView.setVisibility(VISIBLE);
                topView.applyLayoutForType(displayModel, bean);
            }
            if (richTextType == 0) {
                tvContent.setHint("\u8bb0\u5f55\u8fd9\u4e00\u523b\uff0c\u6652\u7ed9\u61c2\u4f60\u7684\u4eba...");
                tvContent.setGravity(Gravity.CENTER);
            } else {
                tvContent.setHint("\u5199\u4e0b\u4f60\u7684\u7b54\u6848");
                tvContent.setGravity(displayModel == 2 ? Gravity.CENTER : Gravity.LEFT);
            }
            if (bean != null) {
                notifyMusicStateChanged();
                // Stopping resets `mediaPlayer` before `playMedia` sets a new data source; without
                // the reset, `setDataSource` on a prepared player would throw and be swallowed by
                // `playMedia`'s catch.
                stop(false);
                Integer type = bean.type;
                if (type != null && type.intValue() == 2) {
                    if (topView != null) {
                        topView.setSwitchMusicVisibility(hasMusic() ? VISIBLE : GONE);
                        topView.setSwitchVoiceVisibility(hasMusic() ? VISIBLE : GONE);
                        topView.updateVoiceIcon(isMute);
                    }
                    videoContainer.setVisibility(VISIBLE);
                    ivCover.setVisibility(VISIBLE);
                    ivBg.setVisibility(INVISIBLE);
                    initVideoPlayer();
                    initMediaPlayer();
                    playMedia(bean);
                } else {
                    if (topView != null) {
                        topView.setSwitchMusicVisibility(GONE);
                        topView.setSwitchVoiceVisibility(GONE);
                    }
                    videoContainer.setVisibility(GONE);
                    ivCover.setVisibility(GONE);
                    ivBg.setVisibility(VISIBLE);
                }
                tvDate.setText(dateFormat.format(System.currentTimeMillis()));
                // Prepends a hash when missing. For example, `FF0000` becomes `#FF0000`, and the
                // hint color becomes `#B2FF0000`, the same color at alpha 0xB2 = 178 (about 70%).
                // This expects six hex digits after the hash, so the hint prefix yields a valid
                // eight-digit color.
                if (!TextUtils.isEmpty(bean.colorValue)) {
                    if (!bean.colorValue.startsWith("#")) {
                        bean.colorValue = "#" + bean.colorValue;
                    }
                    tvContent.setTextColor(Color.parseColor(bean.colorValue));
                    if (bean.colorValue.startsWith("#")) {
                        String colorHex = bean.colorValue.substring(1);
                        tvContent.setHintTextColor(Color.parseColor("#B2" + colorHex));
                    }
                    tvDate.setTextColor(Color.parseColor(bean.colorValue));
                    // The date font loads once per view, and only when the preference flag is set
                    // and the font file exists; otherwise the date uses the default typeface.
                    if (this.dateTypeface == null && SharedPrefs.getBoolean("publish_date_font1")) {
                        File file = new File(MartianApp.getContext().getFilesDir() + "/fonts/", dateFontName);
                        if (file.exists()) {
                            try {
                                this.dateTypeface = Typeface.createFromFile(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    tvDate.setTypeface(dateTypeface == null ? Typeface.DEFAULT : dateTypeface);
                }
            }
            if (!receiverRegistered) {
                registerVolumeReceiver();
                receiverRegistered = true;
            }
        }
    }

    public int getAudioId() {
        return audioId;
    }

    /**
     * Returns a track list only for a type 2 bean with a positive id, a video bean set through
     * `setRichVideoBean`, and a non-empty mapping entry for the bean's `musicSubtype`. Every other
     * case returns null, never an empty list.
     */
    public List<PublishRichAudio> getAudiosById() {
        if (richTextBean != null) {
            Integer type = richTextBean.type;
            if (type != null && type.intValue() == 2) {
                if (richTextBean.id > 0) {
                    if (richVideoBean != null) {
                        Map<Integer, List<PublishRichAudio>> musicMapping = richVideoBean.musicMapping;
                        if (musicMapping != null && !CollectionUtils2.isEmpty(musicMapping.get(richTextBean.musicSubtype))) {
                            return richVideoBean.musicMapping.get(richTextBean.musicSubtype);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The font file's path is looked up in the key-value store under the MD5 of the URL given to
     * `setCardFontUrl`. The typeface is kept after the first successful load. The result falls
     * back to `DEFAULT` and is never null; `getCardQuestionFont` works the same way.
     */
    public Typeface getCardAnswerFont() {
        String path = KeyValueStoreProvider.get().getString(Md5Utils.md5(cardAnswerFontUrl), "");
        if (this.answerTypeface == null && !TextUtils.isEmpty(path)) {
            this.answerTypeface = loadTypeface(path);
        }
        return answerTypeface == null ? Typeface.DEFAULT : answerTypeface;
    }

    public Typeface getCardQuestionFont() {
        String path = KeyValueStoreProvider.get().getString(Md5Utils.md5(cardQuestionFontUrl), "");
        if (this.questionTypeface == null && !TextUtils.isEmpty(path)) {
            this.questionTypeface = loadTypeface(path);
        }
        return questionTypeface == null ? Typeface.DEFAULT : questionTypeface;
    }

    /**
     * Type 0 returns the custom content font only when the preference flag is set and the file
     * exists, and otherwise returns null, so callers check for null. Type 1 returns the answer
     * font, which is never null.
     */
    public Typeface getContentTypeface() {
        if (richTextType == 0) {
            if (contentTypeface == null && SharedPrefs.getBoolean("publish_text_font1")) {
                File file = new File(MartianApp.getContext().getFilesDir() + "/fonts/", contentFontName);
                if (file.exists()) {
                    try {
                        contentTypeface = Typeface.createFromFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return contentTypeface;
        }
        return getCardAnswerFont();
    }

    public int getDisplayModel() {
        return displayModel;
    }

    /**
     * Style values for the first trial in `measureTextRange`. `setTextSize` treats the sizes as
     * sp, while `setLineSpacing` adds the spacing values as raw pixels. Type 0 uses wider letter
     * spacing and larger line gaps than type 1.
     */
    public float getLevel4LetterSpacing() {
        return richTextType == 0 ? 0.06F : 0.0F;
    }

    public int getLevel4TLineSpacing() {
        return richTextType == 0 ? 15 : 4;
    }

    public int getLevel4Textsize() {
        return richTextType == 0 ? 23 : 22;
    }

    /**
     * Second-trial style: type 0 gets 20 sp, 0.1 letter spacing and 15 px extra line spacing; type
     * 1 gets 19 sp with no extra spacing.
     */
    public float getLevel6LetterSpacing() {
        return richTextType == 0 ? 0.1F : 0.0F;
    }

    public int getLevel6TLineSpacing() {
        return richTextType == 0 ? 15 : 0;
    }

    public int getLevel6Textsize() {
        return richTextType == 0 ? 20 : 19;
    }

    public float getLevelMore6LetterSpacing() {
        return richTextType == 0 ? 0.1F : 0.0F;
    }

    public int getLevelMore6TLineSpacing() {
        return richTextType == 0 ? 12 : 0;
    }

    /**
     * Returns the live map rather than a copy, so changes by the caller affect what later music
     * choices record.
     */
    public HashMap<Integer, Integer> getRichCard() {
        return richCardMusicMap;
    }

    public int getRichTextType() {
        return richTextType;
    }

    /**
     * A linear search of the current track list for `audioId`; it returns null when the list is
     * empty or null or has no match.
     */
    public PublishRichAudio getSelectAudio() {
        List<PublishRichAudio> audiosById = getAudiosById();
        if (!CollectionUtils2.isEmpty(audiosById)) {
            for (int i = 0; i < audiosById.size(); i++) {
                PublishRichAudio audio = audiosById.get(i);
                if (audio.id == audioId) {
                    return audio;
                }
            }
        }
        return null;
    }

    /**
     * Same search as `getSelectAudio` but returns the position, or −1; `switchMusic` treats −1 as
     * "start from the first track".
     */
    public int getSelectAudioIndex() {
        List<PublishRichAudio> audiosById = getAudiosById();
        if (!CollectionUtils2.isEmpty(audiosById)) {
            for (int i = 0; i < audiosById.size(); i++) {
                if (audiosById.get(i).id == audioId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public PublishRichTextBean getSelectRichText() {
        return richTextBean;
    }

    /**
     * Chooses the vertical source for models 3 and 4 and the normal source otherwise, matching
     * what `updateBackground` displays.
     */
    public String getSelectSource() {
        if (richTextBean != null) {
            return isVertical() ? richTextBean.verticalSourceUrl : richTextBean.sourceUrl;
        }
        return "";
    }

    public MyEditText getTextContent() {
        return tvContent;
    }

    public String getTitleText() {
        return titleText;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    /**
     * Returns −1 when no player exists, so callers can tell "no video" apart from any player
     * state.
     */
    public int getVideoState() {
        if (jzVideo != null) {
            return jzVideo.state;
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Must be called before the font getters; they look up font paths by the MD5 of these URLs.
     */
    public void setCardFontUrl(String answerFontUrl, String questionFontUrl) {
        cardAnswerFontUrl = answerFontUrl;
        this.cardQuestionFontUrl = questionFontUrl;
    }

    public void setCustomBgVisibility(int visibility) {
        if (ivPhotoBg != null) {
            ivPhotoBg.setVisibility(visibility);
        }
    }

    public void setMaxTextForAnswer(boolean maxTextForAnswer) {
        this.maxTextForAnswer = maxTextForAnswer;
    }

    public void setOnMusicStateChangedListener(OnMusicStateChangedListener listener) {
        musicStateListener = listener;
    }

    public void setOnRichTextLargeReverseRangeListener(OnRichTextLargeReverseRangeListener listener) {
        largeReverseRangeListener = listener;
    }

    public void setOnRichTextMusicClickListener(OnRichTextMusicClickListener listener) {
        musicClickListener = listener;
    }

    public void setOnRichTextRangeListener(OnRichTextRangeListener listener) {
        rangeListener = listener;
    }

    public void setOnRichTextReverseRangeListener(OnRichTextReverseRangeListener listener) {
        reverseRangeListener = listener;
    }

    /**
     * 切换卡片类型时分别保存两种类型下输入的文字
     */
    public void setRichTextType(int richTextType) {
        boolean changed = this.richTextType != richTextType;
        this.richTextType = richTextType;
        Editable text = tvContent.getText();
        if (richTextType == 1) {
            if (changed) {
                normalText = text != null ? text.toString() : "";
                tvContent.setText(answerText);
                tvContent.setSelection(answerText.length());
                tvContent.requestFocus();
            }
            tvTitle.setVisibility(VISIBLE);
            ivTitleBg.setVisibility(VISIBLE);
            tvTitle.setTypeface(getCardQuestionFont());
        } else {
            if (changed) {
                answerText = text != null ? text.toString() : "";
                tvContent.setText(normalText);
                tvContent.setSelection(normalText.length());
                tvContent.requestFocus();
            }
            tvTitle.setVisibility(GONE);
            ivTitleBg.setVisibility(GONE);
        }
    }

    /**
     * Lets the caller override whether a source counts as loaded, which decides whether
     * `playMusic` and `resume` call `start` or load a new source.
     */
    public void setAudioPathSet(boolean audioPathSet) {
        isAudioPathSet = audioPathSet;
    }

    /**
     * Visibility is set only when it differs from the current value, which avoids needless
     * invalidation.
     */
    public void setTempViewState(int visibility) {
        if (tvLevel4.getVisibility() != visibility) {
            tvLevel4.setVisibility(visibility);
        }
        if (tvLevelReverse.getVisibility() != visibility) {
            tvLevelReverse.setVisibility(visibility);
        }
    }

    /**
     * With no selection (−1), the cursor moves to the end of the text; otherwise it stays where it
     * was. The field also takes focus.
     */
    public void setTextContentSelection() {
        if (tvContent != null) {
            int selectionStart = tvContent.getSelectionStart();
            tvContent.setSelection(selectionStart == -1 ? tvContent.getText().length() : selectionStart);
            tvContent.requestFocus();
        }
    }

    /**
     * 设置标题，文字过长时逐步缩小字号直到放得下
     */
    public void setTitleText(String titleText) {
        if (titleText == null) {
            titleText = "";
        }
        this.titleText = titleText;
        float textSize = DisplayUtils.dpToPx(22.0F);
        Paint paint = new Paint();
        paint.set(tvTitle.getPaint());
        paint.setTextSize(textSize);
        int availableWidth = tvTitle.getWidth() - tvTitle.getPaddingLeft() - tvTitle.getPaddingRight();
        if (availableWidth <= 0) {
            availableWidth = (int) (screenWidth - DisplayUtils.dpToPx(64.0F));
        }
        for (float measureText = paint.measureText(titleText); measureText > availableWidth; measureText = paint.measureText(titleText)) {
            textSize -= 1.0F;
            paint.setTextSize(textSize);
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTitle.setText(titleText);
    }

    /**
     * Forwards most top-view buttons to `musicClickListener` and handles music switching locally.
     * The voice toggle works only when the system volume is above zero: it unmutes and plays, or
     * mutes and pauses, then updates the icon and notifies the listener.
     */
    public void setTopView(PublishRichTopView topView) {
        this.topView = topView;
        if (topView != null) {
            topView.setOnRichTextMusicClickListener(new PublishRichTopView.OnRichTextMusicClickListener() {
                @Override
                public void onBackClick() {
                    if (musicClickListener != null) {
                        musicClickListener.onBackClick();
                    }
                }

                @Override
                public void onNext() {
                    if (musicClickListener != null) {
                        musicClickListener.onNext();
                    }
                }

                @Override
                public void onSwitchCard() {
                    if (musicClickListener != null) {
                        musicClickListener.onSwitchCard();
                    }
                }

                @Override
                public void onSwitchMusic() {
                    switchMusic();
                }

                @Override
                public void onSwitchQuestion() {
                    if (musicClickListener != null) {
                        musicClickListener.onSwitchQuestion();
                    }
                }

                @Override
                public void onSwitchVoice() {
                    if (getVolume() > 0) {
                        if (isMute) {
                            isMute = false;
                            playMusic();
                        } else {
                            isMute = true;
                            pauseMusic(false);
                        }
                        topView.updateVoiceIcon(isMute);
                        if (musicClickListener != null) {
                            musicClickListener.onSwitchVoice();
                        }
                    }
                }
            });
        }
    }

    /**
     * Supplies the subtype-to-tracks mapping that `getAudiosById` reads; without it, video cards
     * report no track list.
     */
    public void setRichVideoBean(PublishRichVideoBean richVideoBean) {
        this.richVideoBean = richVideoBean;
    }

    /**
     * 生成卡片图片，准备好音频和视频文件后交给外部合成
     */
    public void compositeVideo(boolean showBackground, String content, String audioUrl, String videoUrl,
            OnCompositeVideoListener compositeListener, OnMediaActionListener mediaActionListener) {
        createBitmap(showBackground, new OnBitmapCreateListener() {
            @Override
            public void onBitmapCreate(Bitmap bitmap) {
                if (bitmap != null) {
                    String imagePath = saveCardBitmap(bitmap);
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Names the download after the MD5 of the URL plus everything from its
                        // last dot, so a URL ending in `.mp4` keeps that extension. A URL with no
                        // dot gives `lastIndexOf` −1, and `substring(-1)` throws.
                        String videoFileName = Md5Utils.md5(videoUrl) + videoUrl.substring(videoUrl.lastIndexOf("."));
                        // A fixed output path, so every composition overwrites the previous merged
                        // video.
                        String outputPath = PublishRichTextView.cacheDir + "rich_card_merge_video.mp4";
                        if (!TextUtils.isEmpty(audioUrl)) {
                            if (PlayerApp.getInstance().getProxy().isCached(audioUrl)) {
                                if (PlayerApp.getInstance().getProxy().isCached(videoUrl)) {
                                    if (mediaActionListener != null) {
                                        mediaActionListener.doMediaAction(imagePath, content,
                                                PlayerApp.getInstance().getProxy().getProxyUrl(audioUrl),
                                                PlayerApp.getInstance().getProxy().getProxyUrl(videoUrl), outputPath,
                                                compositeListener);
                                    }
                                } else {
                                    NetWorkUtils.downloadWithFailureCallback(videoUrl, PublishRichTextView.cacheDir, videoFileName,
                                            new ProgressUIListener() {
                                                @Override
                                                public void onUIProgressFinish() {
                                                    super.onUIProgressFinish();
                                                    if (mediaActionListener != null) {
                                                        mediaActionListener.doMediaAction(imagePath, content,
                                                                PlayerApp.getInstance().getProxy().getProxyUrl(audioUrl),
                                                                PublishRichTextView.cacheDir + videoFileName, outputPath,
                                                                compositeListener);
                                                    }
                                                }

                                                @Override
                                                public void onUIProgressChanged(long numBytes, long totalBytes,
                                                        float percent, float speed) {}
                                            }, () -> {
                                                if (compositeListener != null) {
                                                    compositeListener.onCompositeVideoFail();
                                                }
                                            });
                                }
                            } else {
                                String audioFileName = Md5Utils.md5(audioUrl) + audioUrl.substring(audioUrl.lastIndexOf("."));
                                NetWorkUtils.downloadWithFailureCallback(audioUrl, PublishRichTextView.cacheDir, audioFileName,
                                        new ProgressUIListener() {
                                            @Override
                                            public void onUIProgressFinish() {
                                                super.onUIProgressFinish();
                                                if (PlayerApp.getInstance().getProxy().isCached(videoUrl)) {
                                                    if (mediaActionListener != null) {
                                                        mediaActionListener.doMediaAction(imagePath, content,
                                                                PublishRichTextView.cacheDir + audioFileName,
                                                                PlayerApp.getInstance().getProxy().getProxyUrl(videoUrl),
                                                                outputPath, compositeListener);
                                                    }
                                                } else {
                                                    NetWorkUtils.downloadWithFailureCallback(videoUrl, PublishRichTextView.cacheDir,
                                                            videoFileName, new ProgressUIListener() {
                                                                @Override
                                                                public void onUIProgressFinish() {
                                                                    super.onUIProgressFinish();
                                                                    if (mediaActionListener != null) {
                                                                        mediaActionListener.doMediaAction(imagePath,
                                                                                content,
                                                                                PublishRichTextView.cacheDir + audioFileName,
                                                                                PublishRichTextView.cacheDir + videoFileName,
                                                                                outputPath, compositeListener);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onUIProgressChanged(long numBytes,
                                                                        long totalBytes, float percent, float speed) {}
                                                            }, () -> {
                                                                if (compositeListener != null) {
                                                                    compositeListener.onCompositeVideoFail();
                                                                }
                                                            });
                                                }
                                            }

                                            @Override
                                            public void onUIProgressChanged(long numBytes, long totalBytes,
                                                    float percent, float speed) {}
                                        }, () -> {
                                            if (compositeListener != null) {
                                                compositeListener.onCompositeVideoFail();
                                            }
                                        });
                            }
                        } else if (PlayerApp.getInstance().getProxy().isCached(videoUrl)) {
                            if (mediaActionListener != null) {
                                mediaActionListener.doMediaAction(imagePath, content, null,
                                        PlayerApp.getInstance().getProxy().getProxyUrl(videoUrl), outputPath,
                                        compositeListener);
                            }
                        } else {
                            NetWorkUtils.downloadWithFailureCallback(videoUrl, PublishRichTextView.cacheDir, videoFileName,
                                    new ProgressUIListener() {
                                        @Override
                                        public void onUIProgressFinish() {
                                            super.onUIProgressFinish();
                                            if (mediaActionListener != null) {
                                                mediaActionListener.doMediaAction(imagePath, content, null,
                                                        PublishRichTextView.cacheDir + videoFileName, outputPath,
                                                        compositeListener);
                                            }
                                        }

                                        @Override
                                        public void onUIProgressChanged(long numBytes, long totalBytes, float percent,
                                                float speed) {}
                                    }, () -> {
                                        if (compositeListener != null) {
                                            compositeListener.onCompositeVideoFail();
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /**
     * 依次用不同字号测量文字高度，回调能放下文字的等级
     */
    public void measureTextRange(String text) {
        float height;
        float margin;
        if (richTextType == 0) {
            height = this.portraitHeight;
            margin = 143.0F;
        } else {
            height = this.portraitHeight;
            margin = 175.0F;
        }
        int maxHeight = (int) (height - DisplayUtils.dpToPx(margin));
        maxTextForAnswer = false;
        // Keeps the measuring views hidden; `measure` works on them regardless of visibility.
        setTempViewState(INVISIBLE);
        tvLevel4.setText(text);
        tvLevel4.setTextSize(getLevel4Textsize());
        tvLevel4.setLetterSpacing(getLevel4LetterSpacing());
        tvLevel4.setLineSpacing(getLevel4TLineSpacing(), 1.0F);
        tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
        tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - DisplayUtils.dpToPx(64.0F)), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (tvLevel4.getMeasuredHeight() <= maxHeight) {
            if (rangeListener != null) {
                rangeListener.onRichTextRange(1);
            }
        } else {
            tvLevel4.setTextSize(getLevel6Textsize());
            tvLevel4.setLetterSpacing(getLevel6LetterSpacing());
            tvLevel4.setLineSpacing(getLevel6TLineSpacing(), 1.0F);
            tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
            tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - DisplayUtils.dpToPx(64.0F)), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (tvLevel4.getMeasuredHeight() <= maxHeight) {
                if (rangeListener != null) {
                    rangeListener.onRichTextRange(2);
                }
            } else {
                tvLevel4.setTextSize(getLevelMore6Textsize());
                tvLevel4.setLetterSpacing(getLevelMore6LetterSpacing());
                tvLevel4.setLineSpacing(getLevelMore6TLineSpacing(), 1.0F);
                tvLevel4.setTypeface(getContentTypeface() != null ? getContentTypeface() : Typeface.DEFAULT);
                tvLevel4.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - DisplayUtils.dpToPx(64.0F)), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                if (tvLevel4.getMeasuredHeight() <= maxHeight) {
                    if (rangeListener != null) {
                        rangeListener.onRichTextRange(3);
                    }
                } else {
                    if (rangeListener != null) {
                        rangeListener.onRichTextRange(4);
                    }
                }
            }
        }
    }

    /**
     * The smallest, last-tried size is 17 sp for both card types.
     */
    public int getLevelMore6Textsize() {
        return 17;
    }

    /**
     * 监听媒体音量变化，音量为 0 时静音
     */
    private class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                if (getVolume() == 0) {
                    isMute = true;
                    pauseMusic(false);
                } else {
                    isMute = false;
                    if (!isPaused) {
                        playMusic();
                    }
                }
                if (topView != null) {
                    topView.updateVoiceIcon(isMute);
                }
            }
        }
    }

    public interface OnMusicStateChangedListener {
        void onMusicStateChanged(boolean playing);
    }

    /**
     * `onSwitchMusic` carries the id of the track just loaded by `switchMusic`; the other
     * callbacks are forwarded unchanged from the top view.
     */
    public interface OnRichTextMusicClickListener {
        void onBackClick();

        void onNext();

        void onSwitchCard();

        void onSwitchMusic(int audioId);

        void onSwitchQuestion();

        void onSwitchVoice();
    }

    public interface OnRichTextLargeReverseRangeListener {
        void onRichTextLargeReverseRange(int level);
    }

    public interface OnRichTextReverseRangeListener {
        void onRichTextReverseRange(int level);
    }

    /**
     * Receives the level from `measureTextRange`: 1 to 3 name the first style that fits, and 4
     * means none fit.
     */
    public interface OnRichTextRangeListener {
        void onRichTextRange(int level);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextLevel {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextDisplayModel {}
}
