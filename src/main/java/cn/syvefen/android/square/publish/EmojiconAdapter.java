/*
 * Shows a list of EaseEmojicon items as a grid of expression cells in a RecyclerView. The
 * adapter's type picks the row layout, and each item's icon resource or URL picks how its cell
 * looks. An item with a nonzero icon is a built-in emoji; a URL is either a reserved action entry
 * (add, dice, finger, doodle add) or a remote image loaded with Glide. Each bind stores the item
 * as a tag on the image and on the custom layout, and the view holder's click handlers read that
 * tag to open the doodle screen, post the item on the event bus or show long-press actions. The
 * ISubEmotionAdapter setters control a shadow overlay on every cell; tapping it shows a toast in
 * music-story mode.
 */
package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.analytics.events.ChatPostAnalytics;
import app.context.AppHolder;
import audio.AudioServiceHolder;
import app.eventbus.EventBusHelper;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class EmojiconAdapter extends RecyclerView.Adapter<EmojiconAdapter.EmojiconViewHolder>
        implements ISubEmotionAdapter<List<EaseEmojicon>> {

    /**
     * Backing list, kept by reference as passed in; getData hands back the same object, so outside
     * changes and insertItem edits are shared until setData or insertItem replaces it.
     */
    private List<EaseEmojicon> emojicons;

    /**
     * When false, each bound cell shows selectedShadow, whose click runs showMixWarning; setEnable
     * is the only writer.
     */
    private boolean enabled = true;

    /**
     * Copied onto the clicked item's isSendImage just before it is posted.
     */
    private boolean sendFlag;
    /**
     * Chooses which analytics event fires, the router's source value (2 when true, 3 otherwise)
     * and whether doodle cells hide their state layout.
     */
    private boolean fromChat;
    private EaseEmojicon.Type type;
    /**
     * Quarter of the screen width less 20dp; e.g. a 1080px screen at density 3 gives (1080 - 60) /
     * 4 = 255px per cell. A TUYA bind overwrites it with 75dp, and nothing sets it back.
     */
    private int itemSize = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20.0f)) / 4.0f);
    /** The side of a built-in emoji in px, centred in its cell; 0 fills the cell. */
    private int emojiSize;
    public Activity activity;

    private LayoutInflater inflater;

    /**
     * Attached to the activity once here; only the long-press path on custom expressions uses it.
     */
    private ExpressionActionHelper actionHelper;

    // 是否相互关注
    private boolean mutualFollow = true;

    private boolean musicStoryMode = false;


    /**
     * Leaves mutualFollow at its default of true; the inflater comes from the application context,
     * not from the activity.
     */
    EmojiconAdapter(Activity activity, List<EaseEmojicon> emojicons, EaseEmojicon.Type type) {
        this.type = type;
        this.emojicons = emojicons;
        this.activity = activity;
        inflater = LayoutInflater.from(AppHolder.getContext());
        actionHelper = new ExpressionActionHelper().attach(activity);
    }

    EmojiconAdapter(Activity activity, List<EaseEmojicon> emojicons, EaseEmojicon.Type type, boolean mutualFollow) {
        this.type = type;
        this.emojicons = emojicons;
        this.activity = activity;
        this.mutualFollow = mutualFollow;
        inflater = LayoutInflater.from(AppHolder.getContext());
        actionHelper = new ExpressionActionHelper().attach(activity);
    }

    /**
     * Its signature fits View.OnClickListener so it can be a method reference; the view argument
     * is not read.
     */
    private void showMixWarning(View view) {
        if (musicStoryMode)
            ToastUtils.showText("不支持音乐和其他媒体同时上传哦~");
    }

    /**
     * pos must be in 0..size, or add throws IndexOutOfBoundsException. When CollectionUtils2
     * reports the list empty it is swapped for a fresh ArrayList, so a caller holding the old
     * empty list no longer sees inserts.
     */
    public void insertItem(EaseEmojicon emojicon, int pos) {
        if (CollectionUtils2.isEmpty(emojicons)) {
            emojicons = new ArrayList<>();
        }
        emojicons.add(pos, emojicon);
        notifyItemInserted(pos);
    }

    @Override
    public int getItemCount() {
        // Throws if emojicons is null; only insertItem and setData can replace a null list.
        return emojicons.size();
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }

    public List<EaseEmojicon> getData() {
        return emojicons;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    /**
     * URLs already reported to ExpressionNet after a file-not-found load, so each one is reported
     * at most once for the life of this adapter.
     */
    private Set<String> failedUrls = new HashSet<>();

    @Override
    public void onBindViewHolder(EmojiconViewHolder holder, int position) {
        EaseEmojicon emojicon = emojicons.get(position);
        holder.selectedShadow.setVisibility(enabled ? View.GONE : View.VISIBLE);
        holder.selectedShadow.setOnClickListener(this::showMixWarning);
        // Writes the shared field, so after any TUYA bind every later bind of this adapter sizes
        // its cells at 75dp.
        if (type == EaseEmojicon.Type.TUYA) {
            itemSize = (int) DisplayUtils.dpToPx(75.0f);
        }
        // Two separate square LayoutParams of itemSize, one for the image and one for its shadow;
        // paramsFrame (94dp) is used only for the shadow of doodle images.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);
        FrameLayout.LayoutParams paramsShadow = new FrameLayout.LayoutParams(itemSize, itemSize);
        FrameLayout.LayoutParams paramsFrame = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(94.0f), (int) DisplayUtils.dpToPx(94.0f));
        // A nonzero icon means a built-in emoji: with emojiSize 90 the image is a 90x90 square
        // centred in the cell, and with 0 it fills the cell. The shadow always fills the cell.
        if (emojicon.getIcon() != 0) {
            holder.expressionImage.setLayoutParams(emojiSize > 0 ? new FrameLayout.LayoutParams(emojiSize, emojiSize, Gravity.CENTER) : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            holder.selectedShadow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            holder.expressionImage.setImageResource(emojicon.getIcon());
        } else if (emojicon.getUrl() != null) {
            // Only these four reserved strings are actions; any other URL is treated as an image
            // address in the default branch.
            switch (emojicon.getUrl()) {
                // Add entry: the image is hidden and the Lottie animation plays inside
                // customLayout. The night-mode flag picks both the animation and the background.
                case "custom_expression_add":
                    holder.expressionImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.expressionImage.setImageResource(R.drawable.chat_icon_photo_emoji);
                    holder.customAnimation.setAnimation(!SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.raw.publish_board_custom_expression : R.raw.publish_board_custom_expression_night);
                    holder.customAnimation.playAnimation();
                    holder.customLayout.setVisibility(View.VISIBLE);
                    holder.gifMark.setVisibility(View.GONE);
                    holder.expressionImage.setVisibility(View.GONE);
                    holder.customLayout.setLayoutParams(params);
                    holder.customLayout.setBackgroundResource(!SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.shape_retangle_custom_expression : R.drawable.shape_retangle_custom_expression_night);
                    holder.selectedShadow.setLayoutParams(paramsShadow);
                    break;
                // Dice and finger entries differ only in their drawable: the resource is set
                // directly, then loaded again through Glide, fit-centred and capped at itemSize on
                // both sides.
                case "custom_expression_dice":
                    holder.customLayout.setVisibility(View.GONE);
                    holder.expressionImage.setVisibility(View.VISIBLE);
                    holder.expressionImage.setScaleType(ImageView.ScaleType.CENTER);
                    holder.expressionImage.setImageResource(R.drawable.dice_cover);
                    holder.expressionImage.setLayoutParams(params);
                    holder.selectedShadow.setLayoutParams(paramsShadow);
                    RequestBuilder<Drawable> dice = Glide
                            .with(holder.expressionImage)
                            .asDrawable()
                            .load(Integer.valueOf(R.drawable.dice_cover))
                            .fitCenter();
                    dice.override(itemSize, itemSize).into(holder.expressionImage);
                    break;
                case "custom_expression_finger":
                    holder.customLayout.setVisibility(View.GONE);
                    holder.expressionImage.setVisibility(View.VISIBLE);
                    holder.expressionImage.setScaleType(ImageView.ScaleType.CENTER);
                    holder.expressionImage.setImageResource(R.drawable.finger_cover);
                    holder.expressionImage.setLayoutParams(params);
                    holder.selectedShadow.setLayoutParams(paramsShadow);
                    RequestBuilder<Drawable> finger1 = Glide
                            .with(holder.expressionImage)
                            .asDrawable()
                            .load(Integer.valueOf(R.drawable.finger_cover))
                            .fitCenter();
                    finger1.override(itemSize, itemSize).into(holder.expressionImage);
                    break;
                // Doodle add entry: the night-mode flag sets the frame background and text colour,
                // and the state layout is hidden. No layout params are set here, so the sizes come
                // from the row layout.
                case "tuya_expression_add":
                    boolean nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode);
                    holder.frameLayout.setBackground(activity.getDrawable(!nightMode ? R.drawable.bg_tuya_frame : R.drawable.bg_tuya_frame_night));
                    holder.tuyaText.setTextColor(Color.parseColor(!nightMode ? "#BABABA" : "#686881"));
                    holder.customLayout.setVisibility(View.VISIBLE);
                    holder.expressionImage.setVisibility(View.GONE);
                    holder.stateLayout.setVisibility(View.GONE);
                    holder.expressionImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.expressionImage.setImageResource(R.drawable.chat_icon_photo_emoji);
                    holder.customAnimation.setAnimation(!SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.raw.publish_board_tuya_expression : R.raw.publish_board_tuya_expression_night);
                    holder.customAnimation.playAnimation();
                    holder.customLayout.setBackgroundResource(!SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.shape_retangle_custom_expression : R.drawable.shape_retangle_custom_expression_night);
                    break;
                default:
                    holder.customLayout.setVisibility(View.GONE);
                    holder.expressionImage.setVisibility(View.VISIBLE);
                    // Non-doodle images get itemSize squares. Doodle images keep the layout's size
                    // with a 94dp shadow, and their state layout shows only when getState() is 0
                    // and the adapter is not in chat.
                    if (type != EaseEmojicon.Type.TUYA) {
                        holder.expressionImage.setLayoutParams(params);
                        holder.selectedShadow.setLayoutParams(paramsShadow);
                    } else {
                        holder.selectedShadow.setLayoutParams(paramsFrame);
                        if (fromChat) {
                            holder.stateLayout.setVisibility(View.GONE);
                        } else {
                            holder.stateLayout.setVisibility(emojicon.getState() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                    // The URL goes through CDNSwitchUtils.preHandleUrl before loading. Both
                    // listener callbacks return false, so Glide still delivers results and
                    // failures to the target as usual.
                    Glide.with(holder.expressionImage).asBitmap().load(CDNSwitchUtils.preHandleUrl(emojicon.getUrl())).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Reports only when the single root cause is a FileNotFoundException
                            // and the URL has not been reported yet. The key is the raw URL, not
                            // the pre-handled one.
                            if (!failedUrls.contains(emojicon.getUrl()) && e != null) {
                                if (e.getRootCauses().size() == 1 && e.getRootCauses().get(0) instanceof FileNotFoundException) {
                                    failedUrls.add(emojicon.getUrl());
                                    ExpressionNet.addExpressionUrl(emojicon.getUrl());
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).centerCrop().into(holder.expressionImage);
                    // Case-sensitive suffix test: "a.gif" shows the mark, "a.GIF" does not.
                    holder.gifMark.setVisibility(emojicon.getUrl().endsWith("gif") ? View.VISIBLE : View.GONE);
                    break;
            }
        }
        // Set on every bind so a recycled view's click and long-press handlers read the item at
        // its current position.
        holder.expressionImage.setTag(R.id.key_data, emojicon);
        holder.customLayout.setTag(R.id.key_data, emojicon);
    }

    @Override
    public EmojiconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // CUSTOM_EXPRESSION, NORMAL and TUYA each have a row layout; any other type falls back to
        // the normal one. Inflating with a null parent drops the root's layout_* attributes.
        if (type == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            return new EmojiconViewHolder(inflater.inflate(R.layout.ease_row_custom_expression, null, false));
        } else if (type == EaseEmojicon.Type.NORMAL) {
            return new EmojiconViewHolder(inflater.inflate(R.layout.ease_row_expression, null, false));
        } else if (type == EaseEmojicon.Type.TUYA) {
            return new EmojiconViewHolder(inflater.inflate(R.layout.ease_row_tuya_expression, null, false));
        }
        return new EmojiconViewHolder(inflater.inflate(R.layout.ease_row_expression, null, false));
    }

    public void setSendFlag(boolean sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    /**
     * Non-static so its handlers can read the adapter's type, fromChat, sendFlag and actionHelper.
     */
    class EmojiconViewHolder extends RecyclerView.ViewHolder {

        ImageView expressionImage;
        private TextView gifMark;
        private FrameLayout frameLayout;
        private TextView tuyaText;

        RelativeLayout customLayout;

        LottieAnimationView customAnimation;
        private FrameLayout stateLayout;
        ImageView selectedShadow;
        private final String resourcePrefix = "android.resource://";

        EmojiconViewHolder(View itemView) {
            super(itemView);
            // Every field is assigned again by findViewById below. Each row layout must contain
            // iv_expression and cd_custome_expression, because listeners are set on them without
            // null checks.
            ButterKnife.bind(this, itemView);
            gifMark = (TextView) itemView.findViewById(R.id.gif_mark);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_frame);
            tuyaText = (TextView) itemView.findViewById(R.id.tv_tuya);
            stateLayout = (FrameLayout) itemView.findViewById(R.id.fl_state);
            expressionImage = (ImageView) itemView.findViewById(R.id.iv_expression);
            customAnimation = itemView.findViewById(R.id.iv_custom_expression);
            customLayout = (RelativeLayout) itemView.findViewById(R.id.cd_custome_expression);
            selectedShadow = (ImageView) itemView.findViewById(R.id.selected_shadow);
            expressionImage.setOnClickListener(this::onItemClick);
            customLayout.setOnClickListener(this::onItemClick);
            // Only the image has a long-press handler; customLayout has none.
            expressionImage.setOnLongClickListener(view -> onItemLongClick(view));
        }

        /**
         * The tag must already be set by onBindViewHolder, or getUrl throws. Returning true
         * consumes the press, so no click follows it.
         */
        private boolean onItemLongClick(View view) {
            EaseEmojicon emojicon = (EaseEmojicon) view.getTag(R.id.key_data);
            String url = emojicon.getUrl();
            if ("custom_expression_add".equals(url)) {
                // the add entry has no long-press action
            } else {
                if (emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                    // 自定义表情
                    actionHelper.showActions(view, Uri.parse(url));
                }
            }
            return true;
        }

        /**
         * A tap on customLayout in a TUYA adapter logs analytics, opens the doodle route and
         * returns without posting. Other customLayout taps are refused while a running audio
         * service is held by the chat room. Every other path logs analytics and posts the tagged
         * item.
         */
        void onItemClick(View view) {
            if (customLayout == view) {
                if (type == EaseEmojicon.Type.TUYA) {
                    if (fromChat) {
                        ChatPostAnalytics.postPublishEmojiRecordDoodleClick();
                    } else {
                        ChatPostAnalytics.chatEmojiRecordDoodleClick();
                    }
                    SoulRouter.instance().build("/tool/tuyaActivity").withInt("source", fromChat ? 2 : 3).navigate();
                    return;
                }
                IAudioService audioService = AudioServiceHolder.getAudioService();
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.showText("正在聊天室中，无法使用该功能");
                    return;
                }
            }
            if (fromChat) {
                ChatPostAnalytics.postPublishEmojiSelectDoodleClick();
            } else {
                ChatPostAnalytics.chatEmojiSendDoodleClick();
            }
            EaseEmojicon emojicon = (EaseEmojicon) view.getTag(R.id.key_data);
            // Changes the item object inside the backing list, so the flag stays on it after the
            // post.
            emojicon.isSendImage = sendFlag;
            EventBusHelper.post(emojicon);
        }
    }

    @Override
    public void setData(@NotNull List<?> list) {
        // Unchecked cast: wrong element types are only found later, as a ClassCastException when
        // onBindViewHolder reads the item.
        emojicons = (List<EaseEmojicon>) list;
        notifyDataSetChanged();
    }

    @Override
    public void setEnable(boolean enable) {
        // Skips the full rebind when the state is unchanged.
        if (enabled == enable) return;
        enabled = enable;
        notifyDataSetChanged();
    }

    @Override
    public void setMutualFollow(boolean isFollow) {
        this.mutualFollow = isFollow;
    }

    public void setMusicStoryMode(boolean musicStoryMode) {
        this.musicStoryMode = musicStoryMode;
    }

    @Override
    public void trySetEnable(boolean enable) {
        // Adapters of type NORMAL ignore both try-setters, so built-in emoji cells are never
        // shadowed or put in music-story mode this way.
        if (getType() != EaseEmojicon.Type.NORMAL) {
            setEnable(enable);
        }
    }

    @Override
    public void trySetMusicStoryMode(boolean musicStoryMode) {
        if (getType() != EaseEmojicon.Type.NORMAL) {
            setMusicStoryMode(musicStoryMode);
        }
    }
}
