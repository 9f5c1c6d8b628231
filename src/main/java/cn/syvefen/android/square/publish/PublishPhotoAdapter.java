/*
 * Backs a photo-picker grid on the publish board, in chat and in rooms: it shows placeholder tiles
 * (camera, custom expression, graffiti) ahead of the real photos, tracks which photos are picked,
 * and routes taps to selection, preview, editor or capture screens. setPhotos builds the displayed
 * list and records which placeholders it prepended. getView binds each cell and wires its
 * listeners to toggleSelect, onPhotoClick, checkVideoThenClick and openEditor. Every selection
 * change is broadcast over EventBus and PublishMediaManager, and the adapter subscribes to
 * CameraMessage to stop the graffiti tip. The graffiti tip is scheduled from getView and shown
 * only after a run of rebinds settles.
 */
package cn.syvefen.android.square.publish;

import android.text.TextUtils;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import analytics.PublishBoardAnalytics;
import audio.AudioServiceHolder;
import bean.OpenCameraEvent;
import app.bean.PhotoBatch;
import app.bean.PhotoSelection;
import app.ui.click.DebounceClickListener;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.emoji.MediaScanner;
import app.model3.CameraMessage;
import app.profile.UserSession;
import app.share.ShareImageUtils;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.StartChatLaunchBean;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.square.photopicker.bean.PhotoList;
import cn.syvefen.android.square.publish.event.CancelSelectedMedia;
import cn.syvefen.android.square.publish.event.MediaPostListEvent;
import cn.syvefen.android.square.publish.manager.PublishMediaManager;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.utils.ExpressionSwitch;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.utils.ext.DimensionExtensionsKt;
import cn.syvefen.lib.widget.zenravik.viewer.DurationFloatWindow;
import cn.syvefen.lib.widget.zenravik.viewer.TipFloatWindow;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.utils.MediaFileUtils;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * Photo gridView adapter
 */
@RegisterEventBus
public class PublishPhotoAdapter extends BaseAdapter {
    /**
     * Id sent to the camera, editor and preview screens; where a Photo carries its own non-empty
     * publishId, that value is parsed and sent instead.
     */
    private long publishId;
    /**
     * Displayed list: the placeholder tiles chosen in setPhotos at the front, then the real photos
     * in the order given.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Picked photos in pick order; a photo's index here plus one is the number drawn on its
     * checkmark.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>(9);
    private Activity activity;
    private boolean showCamera;
    private boolean allowDelete = true;
    public boolean fromChat, fromEditor, isMultiPublish;
    private boolean anonymous;
    public boolean fromGroupChat;
    /**
     * Time of the last accepted toggleSelect; taps within 500 ms of it are dropped.
     */
    private long lastClickTime;
    private boolean fromRoom;

    /**
     * Most photos that may be picked. It also picks the dimming rules in getView, where 9 takes a
     * branch of its own, and sets the preview "source" value.
     */
    private int maxCount = 4;
    /**
     * Cell edge for four columns after 20 dp of margin; on a 1080 px wide screen at density 3 this
     * is (1080 - 60) / 4 = 255 px.
     */
    private int itemSize = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20.0F)) / 4.0F);
    /**
     * These three flags record which placeholders setPhotos put at the front; onPhotoClick
     * subtracts one from the grid position for each that is set.
     */
    private boolean hasTuyaItem = false;
    private boolean hasCustomExpression = false;
    private boolean hasCameraItem = false;
    private boolean hideFlash = true;
    private boolean allowExpression = true;
    private String chatId;
    private boolean mutualFollow = true;
    private boolean fromVote = false;
    public boolean hideEdit = false;
    /**
     * Count of pending graffiti-tip callbacks: scheduleGraffitiTip adds one per post and
     * showGraffitiTip subtracts one per run, so only the last callback still pending goes on.
     */
    private int tipDelayCount = 0;
    /**
     * Set to 1 by handleEvent; at that value both scheduleGraffitiTip and showGraffitiTip return
     * early.
     */
    private int pageState = -1;
    private boolean pageVisible = true;
    /**
     * Highest position getView has bound so far; it only grows.
     */
    private int maxVisiblePosition = -1;

    /**
     * The Context must be an Activity or the cast throws ClassCastException. Registration here
     * must be paired with unregisterEvents, or the bus keeps a reference to the adapter and its
     * activity.
     */
    PublishPhotoAdapter(Context context) {
        activity = ((Activity) context);
        EventBus.getDefault().register(this);
    }

    public void setChatInfo(boolean fromChat, String chatId) {
        this.fromChat = fromChat;
        this.chatId = chatId;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setFromGroupChat(boolean fromGroupChat) {
        this.fromGroupChat = fromGroupChat;
    }

    public void setFromEditor(boolean fromEditor) {
        this.fromEditor = fromEditor;
    }

    public void setFromRoom(boolean fromRoom) {
        this.fromRoom = fromRoom;
    }

    void setHideFlash(boolean hideFlash) {
        this.hideFlash = hideFlash;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Unlike the other flag setters here, this one redraws at once, since getView's dimming of
     * unpicked cells reads allowDelete.
     */
    void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
        notifyDataSetChanged();
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
    }

    /** The graffiti tip shows only while the board page is visible; hiding the page hides it. */
    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
        if (!pageVisible && durationWindow != null) {
            durationWindow.hide();
        }
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the grid.
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        notifyDataSetChanged();
    }

    void setAllowExpression(boolean allowExpression) {
        this.allowExpression = allowExpression;
    }

    /**
     * Rebuilds the displayed list from the given photos and the current flags, so setFromRoom,
     * setAllowExpression and setChatInfo must be called before this for them to shape the
     * placeholders.
     */
    public void setPhotos(List<Photo> photos, boolean showCamera) {
        this.showCamera = showCamera;
        // The static list on PhotoAdapter is shared with other screens and gets only the real
        // photos, never the placeholder tiles.
        if (PhotoAdapter.photoList == null) {
            PhotoAdapter.photoList = new ArrayList<>();
        }
        PhotoAdapter.photoList.clear();
        if (!CollectionUtils2.isEmpty(photos)) {
            PhotoAdapter.photoList.addAll(photos);
        }
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }

        // Each placeholder is inserted at index 0, so the last one added ends up first: with all
        // three on, the order is camera, custom expression, graffiti, then the photos.
        if (ExpressionSwitch.Companion.isCustomEnabled()) {
            if (this.photos != null && !fromRoom && allowExpression && !fromVote) {
                // The graffiti tile is left out in rooms and when expressions are not allowed.
                Photo item = new Photo("custom_open_tuya");
                item.setType(MediaType.IMAGE);
                this.photos.add(0, item);
                hasTuyaItem = true;
            } else {
                hasTuyaItem = false;
            }
            if (this.photos != null && allowExpression) {
                Photo item = new Photo("custom_expression_add");
                item.setType(MediaType.IMAGE);
                this.photos.add(0, item);
                hasCustomExpression = true;
            } else {
                hasCustomExpression = false;
            }
        }
        // The camera tile is inserted last, so it is always at position 0 when shown, whether or
        // not the expression switch is on.
        if (this.photos != null && showCamera) {
            Photo item = new Photo("custom_open_camera");
            item.setType(MediaType.IMAGE);
            this.photos.add(0, item);
            hasCameraItem = true;
        } else {
            hasCameraItem = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Posts OpenCameraEvent every time; in chat the launch is left to whoever receives
     * StartChatLaunchBean, otherwise the publish camera opens directly.
     */
    private void openCamera() {
        EventBusHelper.post(new OpenCameraEvent());
        if (fromEditor) {
            PublishBoardAnalytics.postPublishTakePhotoClick();
        }
        // The count of picked photos goes to the camera as "index", e.g. with two picked the
        // capture is launched with index 2.
        int count = CollectionUtils2.isEmpty(selectedPhotos) ? 0 : selectedPhotos.size();
        if (fromChat) {
            EventBusHelper.post(new StartChatLaunchBean());
        } else {
            SoulRouter.instance().build("/camera/publishCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", count)
                    .withInt("fromFunction", CameraUtils.type1)
                    .navigate();
        }
    }

    /**
     * Builds a per-user preference key so one user's count does not count for another; with no
     * signed-in user a shared key is used.
     */
    private String openTimeKey() {
        Mine mine = UserSession.getCurrentUser();
        if (mine == null) {
            return "pubOpenTime";
        }

        return mine.userId + "-pubOpenTime";
    }

    /**
     * Per-user key for the flag that records the graffiti tip as already shown.
     */
    private String graffitiTipKey() {
        Mine mine = UserSession.getCurrentUser();
        if (mine == null) {
            return "pubGraffitiKey";
        }

        return mine.userId + "-pubGraffitiKey";
    }

    /**
     * 涂鸦tip
     */
    private DurationFloatWindow<View> durationWindow;

    /**
     * Expects durationWindow to be set; it is only reached from the dismiss listener of that
     * window.
     */
    private void destroyWindow() {
        durationWindow.destroy();
    }

    /**
     * Destroys the tip window one second after it is dismissed, giving the dismissal a moment to
     * run before teardown.
     */
    private void destroyWindowDelayed(View anchor, int index) {
        anchor.postDelayed(() -> destroyWindow(), 1000L);
    }

    /**
     * Runs 500 ms after scheduleGraffitiTip posts it. The counter goes down first, even if this
     * run returns early, so it stays balanced with the increments.
     */
    private void showGraffitiTip(View anchor) {
        tipDelayCount--;
        if (pageState == 1 || !pageVisible) {
            return;
        }
        // Drops all but the last pending run: three quick rebinds raise the count to 3, the runs
        // take it to 2, 1 and 0, and only the run that reaches 0 goes on.
        if (tipDelayCount > 0) {
            return;
        }
        // The shown flag is written before the window is built, so scheduleGraffitiTip posts no
        // further runs for this user afterwards.
        if (durationWindow == null) {
            MMKV.defaultMMKV().putBoolean(graffitiTipKey(), true);
            durationWindow = new TipFloatWindow.Builder<View>(anchor, "graffiti_tip")
                    .setGravity(4)
                    .withArrow()
                    .setOnDismissListener(it -> destroyWindowDelayed(anchor, it))
                    .autoDismiss()
                    .setArrowGravity(1)
                    .setOutsideTouchable(false)
                    .setDismissOnClick(true)
                    .setText(R.string.soul_graffiti_tip)
                    .setTextColor(android.R.color.white)
                    .setBackgroundColor(-953669592)
                    .setTextSize(16.0F)
                    .setYOffset(-DimensionExtensionsKt.dpToPx(40))
                    .build();
            durationWindow.show(5);
        } else {
            // A second run after the window already exists tears it down instead of showing it
            // again.
            durationWindow.hide();
            durationWindow.destroy();
        }
    }

    /**
     * Posts a tip attempt only when the stored open count for this user is at least 3, the page
     * state does not block it and the tip has not been shown yet.
     */
    private void scheduleGraffitiTip(@Nullable View anchor) {
        if (anchor == null) {
            return;
        }
        int openTime = MMKV.defaultMMKV().getInt(openTimeKey(), 0);
        if (openTime < 3) {
            return;
        }
        if (pageState == 1) {
            return;
        }
        if (MMKV.defaultMMKV().getBoolean(graffitiTipKey(), false)) {
            return;
        }
        // Raised before posting so showGraffitiTip can tell whether a newer attempt is still
        // waiting.
        tipDelayCount += 1;
        anchor.postDelayed(() -> showGraffitiTip(anchor), 500L);
    }

    /**
     * True for the three placeholder paths written by setPhotos; real photos never match.
     */
    private boolean isCustomItem(String path) {
        return "custom_expression_add".equals(path)
                || "custom_open_camera".equals(path)
                || "custom_open_tuya".equals(path);
    }

    /**
     * Keeps the highest position bound so far, e.g. binding 3 and then 1 leaves 3.
     */
    private void updateMaxPosition(View convertView, int position) {
        if (position > maxVisiblePosition) {
            maxVisiblePosition = position;
        }
    }

    /**
     * Opens the video clip editor for videos and the common image editor otherwise; "source" is 1
     * outside chat and 0 inside. A non-empty photo.publishId that is not a number makes
     * Long.parseLong throw NumberFormatException.
     */
    private void openEditor(Photo photo, View v) {
        if (fromChat) {
            PublishBoardAnalytics.chatImageVideoEditClick(chatId);
        }
        if (fromEditor || isMultiPublish) {
            PublishBoardAnalytics.postPublishImageVideoEditClick();
        }
        if (photo.getType() == MediaType.VIDEO) {
            SoulRouter.instance().build("/edit/videoClipActivity")
                    .withString("videoFilePath", photo.getPath())
                    .withInt("source", !fromChat ? 1 : 0)
                    .withInt("index", selectedPhotos.indexOf(photo))
                    .withLong("publicId", TextUtils.isEmpty(photo.publishId) ? publishId : Long.parseLong(photo.publishId))
                    .navigate();
        } else {
            SoulRouter.instance().build("/edit/commonEditActivity")
                    .withString("path", photo.getPath())
                    .withString("type", "image")
                    .withInt("source", !fromChat ? 1 : 0)
                    .withBoolean("fromVote", false)
                    .withBoolean("fromChat", fromChat)
                    .withBoolean("fromGroupChat", fromGroupChat)
                    .withBoolean("fromPreview", true)
                    .navigate();
        }
    }

    /**
     * Selects or deselects one photo from its checkmark. Both paths update the holder's checkmark,
     * change selectedPhotos, redraw and then post the new selection. Returns at once if the
     * activity is destroyed or the tap came within 500 ms of the last accepted one.
     */
    private void toggleSelect(Photo photo, PhotoViewHolder holder, int position, View bounds) {
        if (GlideUtils.isContextDestroyed(activity)) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            // Deselect path: the cancel event is posted before the photo is removed from
            // selectedPhotos.
            if (selectedPhotos.contains(photo)) {
                EventBusHelper.post(new CancelSelectedMedia(photo));
                AnimUtil.clickAnim(holder.imageView, () -> {

                });
                holder.editLayout.setVisibility(View.GONE);
                holder.checkmark.setSelected(false);
                holder.checkmark.setText("");
                selectedPhotos.remove(photo);
                // In multi-publish a PhotoSelection is posted here, and the shared code below then
                // posts a PhotoBatch as well, so a deselect sends both.
                if (isMultiPublish) {
                    if (1 == selectedPhotos.size() && (selectedPhotos.get(0).getPath().equals("custom_expression_add") || "custom_open_camera".equals(photo.getPath()))) {
                        selectedPhotos.clear();
                    }
                    PhotoSelection selection = new PhotoSelection(selectedPhotos);
                    selection.original = this.anonymous;
                    PublishMediaManager.getInstance().notifyMediaSelected(selectedPhotos);
                    EventBusHelper.post(selection);
                }
                if (photo.getType() == MediaType.VIDEO) {
                    holder.videoPlayMark.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            } else {
                // 如果已选择长视频，则不能选择其他媒体
                if (selectedPhotos.size() == 1 && PhotoUtils.isLongVideo(selectedPhotos.get(0))) {
                    // A single long video stays the only pick, so further taps do nothing and show
                    // no message.
                    return;
                }

                // 选中视频
                if (photo.getType() == MediaType.VIDEO) {
                    // Checked in this order: the chat limit, the general limit, the minimum
                    // length, mixing a long video with other picks (allowed when maxCount is 9),
                    // then the length that needs a higher tier. The first failing check shows its
                    // toast and stops.
                    if (fromChat && photo.getVideoEntity().duration > 300999) {
                        ToastUtils.showText("不支持超过5分钟的视频");
                        return;
                    }
                    if (photo.getVideoEntity().duration > 600999) {
                        ToastUtils.showText("不支持超过10分钟的视频");
                        return;
                    }
                    if (photo.getVideoEntity().duration < 1000) {
                        ToastUtils.showText("不支持分享小于1s的视频");
                        return;
                    }
                    if (selectedPhotos.size() > 0 && PhotoUtils.isLongVideo(photo) && maxCount != 9) {
                        ToastUtils.showText("不支持长视频和其他媒体同时上传哦～");
                        return;
                    }
                    // Users who are neither super VIP nor ssr get a dialog instead of a pick;
                    // confirming opens the camera service preview for this video, and the photo
                    // stays unpicked either way.
                    if (!fromChat && photo.getVideoEntity().duration > 300000 && !UserSession.isSuperVip() && !UserSession.getCurrentUser().ssr) {
                        DialogUtils.showConfirmDialog(activity,
                                ResourceUtils.getFormattedString(R.string.video_too_long_opening_super_star_tips, 5), new DialogUtils.OnBtnClick() {
                                    @Override
                                    public void sure() {
                                        CameraUtils.INSTANCE.getCameraService().launchFromPreview(activity, photo.getPath(), 1, position,
                                                TextUtils.isEmpty(photo.publishId) ? publishId : Long.parseLong(photo.publishId));
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                        return;
                    }
                }
                // The count limit is checked only after the video checks, so a video that fails
                // those shows that message rather than the count message.
                if (selectedPhotos.size() >= maxCount) {
                    ToastUtils.showText("超过最大数量限制啦~");
                    return;
                }
                // GIFs over 1 MiB (1048576 bytes) are refused only when a single photo may be
                // picked.
                if (photo.getType() == MediaType.IMAGE && photo.getPath().contains(".gif") && maxCount == 1) {
                    if (new File(photo.getPath()).length() > 1048576L) {
                        ToastUtils.showText("图片过大");
                        return;
                    }
                }
                AnimUtil.clickAnim(holder.imageView, () -> {


                });
                // The number is set before the add, so size + 1 is the position the photo takes:
                // with two already picked it shows "3".
                holder.checkmark.setSelected(true);
                holder.checkmark.setText(String.valueOf(selectedPhotos.size() + 1));
                selectedPhotos.add(photo);
                notifyDataSetChanged();
                if (fromVote) {
                    PublishBoardAnalytics.postPublishSelectPicClick();
                }
            }

            // If the only remaining pick is the custom-expression placeholder, or the tapped photo
            // is the camera placeholder, the selection is emptied before it is posted.
            if (1 == selectedPhotos.size() && (selectedPhotos.get(0).getPath().equals("custom_expression_add") || "custom_open_camera".equals(photo.getPath()))) {
                selectedPhotos.clear();
            }
            // Single-mode listeners get a PhotoSelection plus the PublishMediaManager notice;
            // multi-publish gets a PhotoBatch.
            if (!isMultiPublish) {
                PhotoSelection selection = new PhotoSelection(selectedPhotos);
                selection.original = this.anonymous;
                PublishMediaManager.getInstance().notifyMediaSelected(selectedPhotos);
                EventBusHelper.post(selection);
            } else {
                PhotoBatch selection = new PhotoBatch(selectedPhotos);
                selection.original = this.anonymous;
                EventBusHelper.post(selection);
            }
        }
    }

    /**
     * Taps on the custom-expression tile come through here and go straight on to onPhotoClick.
     */
    private void onItemClick(Photo photo, int position, View bounds) {
        onPhotoClick(photo, position, bounds);
    }

    /**
     * Handles taps on placeholder tiles and on photos. Outside rooms, tapping an audio or video
     * item or one of the camera and custom-expression tiles stops when a voice call is in
     * conflict.
     */
    private void onPhotoClick(Photo photo, int position, View bounds) {
        if (!fromRoom) {
            if ((photo.getType() == MediaType.AUDIO || photo.getType() == MediaType.VIDEO ||
                    photo.getType() == MediaType.IMAGE && ("custom_expression_add".equals(photo.getPath())
                            || "custom_open_camera".equals(photo.getPath())))
                    && VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {

                return;
            }
        }

        // The count limit does not apply in chat; a long video already picked blocks the capture
        // in every mode.
        if ("custom_expression_add".equals(photo.getPath())) {
            if (selectedPhotos.size() >= maxCount && !fromChat) {
                ToastUtils.showText("超过最大数量限制啦~");
                return;
            } else if (!selectedPhotos.isEmpty() && PhotoUtils.isLongVideo(selectedPhotos.get(0))) {
                ToastUtils.showText("最多添加1个长视频");
                return;
            }
            // Both camera tiles go through openCameraWithDialog before their launch method runs.
            StableSolibUtils.openCameraWithDialog(activity, true, this::launchVoteCamera);
        } else if ("custom_open_camera".equals(photo.getPath())) {
            if (fromChat) {
                PublishBoardAnalytics.chatPhotoClick();
            }
            if (selectedPhotos.size() >= maxCount && !fromChat) {
                ToastUtils.showText("超过最大数量限制啦~");
                return;
            } else if (!selectedPhotos.isEmpty() && PhotoUtils.isLongVideo(selectedPhotos.get(0))) {
                ToastUtils.showText("最多添加1个长视频");
                return;
            }
            StableSolibUtils.openCameraWithDialog(activity, true, this::openCamera);
        } else if ("custom_open_tuya".equals(photo.getPath())) {
            if (!fromChat) {
                PublishBoardAnalytics.postPublishRecordDoodleClick();
            } else {
                PublishBoardAnalytics.chatRecordDoodleClick();
            }
            // "source" is 1 in chat and 0 elsewhere.
            SoulRouter.instance().route("/tool/tuyaActivity")
                    .withInt("source", fromChat ? 1 : 0)
                    .navigate();
        } else {

            // Turns a grid position into a position among the real photos: with all three
            // placeholders shown, grid position 5 becomes 2.
            if (hasCameraItem) {
                position--;
            }
            if (hasCustomExpression) {
                position--;
            }
            if (hasTuyaItem) {
                position--;
            }
            // Outside multi-publish the picked list is posted before the preview opens.
            if (!isMultiPublish) {
                EventBusHelper.post(new MediaPostListEvent(selectedPhotos));
            }
            if (fromVote) {
                PublishBoardAnalytics.postPublishPhotoIconClick(); // 打开预览页
            }
            // The preview "source" is the integer square root of maxCount minus one: 4 gives 1, 9
            // gives 2 and 1 gives 0. The picked list, not the whole grid, is passed as "photos".
            SoulRouter.instance().route("/publish/imPreviewActivity")
                    .withSerializable("photos", new PhotoList(selectedPhotos))
                    .withInt("index", position)
                    .withBoolean("fromVote", fromVote)
                    .withBoolean("isVideo", photo.getType() == MediaType.VIDEO)
                    .withParcelable("startRect", ShareImageUtils.getVisibleRect(bounds))
                    .withInt("source", (int) Math.sqrt(maxCount) - 1)
                    .withBoolean("mutualFollow", mutualFollow)
                    .withBoolean("isHideFlash", hideFlash)
                    .withBoolean("fromRoom", fromRoom)
                    .withLong("publishId", publishId)
                    .withBoolean("hide_edit", hideEdit)
                    .navigate();
        }
    }

    /**
     * Entry for taps on the photo image itself: videos are checked first, and anything that
     * passes, and every non-video, continues to onPhotoClick.
     */
    private void checkVideoThenClick(Photo photo, int position, View bounds) {
        if (photo.getType() == MediaType.VIDEO) {
            IAudioService audioService = AudioServiceHolder.getAudioService();
            // A running audio service held by a chat room blocks opening any video.
            if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                ToastUtils.showText("正在聊天室中");
                return;
            }
            // In chat only the 5-minute limit applies; elsewhere the 10-minute limit applies to
            // everyone and the dialog path applies only to users who are neither ssr nor super
            // VIP.
            if (fromChat) {
                if (photo.getVideoEntity().duration > 300999) {
                    ToastUtils.showText("不支持超过5分钟的视频");
                    return;
                }
            } else {
                if (UserSession.getCurrentUser().ssr || UserSession.isSuperVip()) {
                    if (photo.getVideoEntity().duration > 600999) {
                        ToastUtils.showText("不支持超过10分钟的视频");
                        return;
                    }
                } else {
                    if (photo.getVideoEntity().duration > 600999) {
                        ToastUtils.showText("不支持超过10分钟的视频");
                        return;
                    } else if (photo.getVideoEntity().duration > 300999) {
                        // As in toggleSelect, confirming opens the camera service preview for this
                        // video, and the tap does not reach onPhotoClick.
                        DialogUtils.showConfirmDialog(activity,
                                AppHolder.getContext().getString(R.string.video_too_long_opening_super_star_tips,
                                        5), new DialogUtils.OnBtnClick() {
                                    @Override
                                    public void sure() {
                                        CameraUtils.INSTANCE.getCameraService().launchFromPreview(activity, photo.getPath(), 1, position,
                                                TextUtils.isEmpty(photo.publishId) ? publishId : Long.parseLong(photo.publishId));
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                        return;
                    }
                }
            }
        }
        onPhotoClick(photo, position, bounds);
    }

    /**
     * Launches the camera service with the chat or publish photo type depending on fromChat.
     */
    private void launchVoteCamera() {
        PublishBoardAnalytics.postPublishRecordEmotionClick(); // 录制表情
        CameraUtils.INSTANCE.getCameraService().launchFromVote(activity, fromChat ? CameraUtils.chatPhoto : CameraUtils.publishPhoto, fromVote);
    }

    /**
     * Must be called when the adapter is done, to undo the registration made in the constructor.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getCount() {
        // Counts placeholder tiles too, since they live in the same list.
        return CollectionUtils2.isEmpty(photos) ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null entry reports id 0.
        return photos.get(position) == null ? 0 : photos.get(position).getId();
    }

    /**
     * Binds one grid cell. Shown views and listeners are reset on every call, since a recycled
     * view may come from a different kind of tile. Click listeners are recreated each time so they
     * capture this cell's photo and position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // View-holder pattern: child views are looked up once per inflated view and kept in its
        // tag.
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_publish_photo_layout, null);
            holder.rlCamera = convertView.findViewById(R.id.rlCamera);
            holder.imageView = convertView.findViewById(R.id.imageview_photo);
            holder.customExpressionAnim = convertView.findViewById(R.id.iv_custom_expression);
            holder.tuyaExpressionAnim = convertView.findViewById(R.id.iv_tuya_expression);
            holder.newMark = convertView.findViewById(R.id.iv_new);
            holder.customExpressionLayout = convertView.findViewById(R.id.cd_custome_expression);
            holder.tuyaExpressionLayout = convertView.findViewById(R.id.cd_tuya_expression);
            holder.checkmarkLayout = convertView.findViewById(R.id.checkmarkLayout);
            holder.editLayout = convertView.findViewById(R.id.fl_edit);
            holder.shadowLayout = convertView.findViewById(R.id.fl_shaddow);
            holder.selectedShadow = convertView.findViewById(R.id.selected_shadow);
            holder.checkmark = convertView.findViewById(R.id.checkmark);
            holder.videoMark = convertView.findViewById(R.id.videoMark);
            holder.videoPlayMark = convertView.findViewById(R.id.video_play_mark);
            holder.gifMark = convertView.findViewById(R.id.gif_mark);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        updateMaxPosition(convertView, position);
        // With an empty list the view is returned unbound.
        if (CollectionUtils2.isEmpty(photos)) {
            return convertView;
        }
        Photo photo = photos.get(position);
        holder.videoMark.setVisibility(photo.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);

        if (photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null) {
            // A duration of 0 is filled from the file and written back into the Photo, so the file
            // is read only once per photo.
            if (photo.getVideoEntity().duration == 0) {
                photo.getVideoEntity().duration = (int) MediaFileUtils.getVideoDuration(photo.getPath()) / 1000;
            }
            holder.videoMark.setText(DateUtils.formatDuration(photo.getVideoEntity().duration));
        } else {
            holder.videoMark.setText("00:00");
        }
        holder.editLayout.setOnClickListener(v -> {
            openEditor(photo, v);
        });
        boolean isGif = MediaScanner.isGif(photo);
        holder.videoPlayMark.setVisibility(photo.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);
        // The edit button shows only for picked, non-GIF items in chat, editor or multi-publish
        // mode, and replaces the play mark there.
        if ((fromChat || fromEditor || isMultiPublish) && selectedPhotos.contains(photo) && !isGif) {
            holder.videoPlayMark.setVisibility(View.GONE);
            holder.editLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the block above, so unpicked items, GIFs and expression items always hide the
        // edit button.
        if (!selectedPhotos.contains(photo) || isGif || photo.getType() == MediaType.EXPRESSION) {
            holder.editLayout.setVisibility(View.GONE);
        }

        holder.gifMark.setVisibility(photo.getType() == MediaType.IMAGE && isGif ? View.VISIBLE : View.GONE);

        // GIF images and videos get the shadow overlay; plain images do not.
        boolean showShadow = photo.getType() == MediaType.IMAGE && isGif ||
                photo.getType() == MediaType.VIDEO;
        holder.shadowLayout.setVisibility(showShadow ? View.VISIBLE : View.GONE);
        holder.selectedShadow.setOnClickListener(v -> onSelectedShadowClick(v));

        // When the pick is full, every unpicked real photo is dimmed and the placeholders and
        // picks stay clear.
        if ((!CollectionUtils2.isEmpty(selectedPhotos) && selectedPhotos.size() >= maxCount)) {
            holder.selectedShadow.setVisibility("custom_expression_add".equals(photo.getPath())
                    || "custom_open_tuya".equals(photo.getPath())
                    || "custom_open_camera".equals(photo.getPath())
                    || selectedPhotos.contains(photo) ? View.GONE : View.VISIBLE);
        } else if (maxCount != 9) {
            // With maxCount other than 9: when a long video is picked first, everything else
            // except the camera and expression tiles is dimmed; otherwise only long videos are
            // dimmed. With nothing picked, all cells are dimmed when deletion is off.
            if (!CollectionUtils2.isEmpty(selectedPhotos)) {
                if (PhotoUtils.isLongVideo(selectedPhotos.get(0))) {
                    holder.selectedShadow.setVisibility("custom_expression_add".equals(photo.getPath())
                            || "custom_open_camera".equals(photo.getPath())
                            || selectedPhotos.contains(photo) ? View.GONE : View.VISIBLE);
                } else {
                    boolean isLongVideo = PhotoUtils.isLongVideo(photo);
                    holder.selectedShadow.setVisibility("custom_expression_add".equals(photo.getPath())
                            || "custom_open_camera".equals(photo.getPath())
                            || !isLongVideo ? View.GONE : View.VISIBLE);
                }
            } else {
                holder.selectedShadow.setVisibility(allowDelete ? View.GONE : View.VISIBLE);
            }
        } else {
            // With maxCount 9 and room left, unpicked real photos are dimmed only when deletion is
            // off.
            holder.selectedShadow.setVisibility("custom_expression_add".equals(photo.getPath())
                    || "custom_open_camera".equals(photo.getPath())
                    || allowDelete
                    || selectedPhotos.contains(photo)
                    || isCustomItem(photo.getPath()) ? View.GONE : View.VISIBLE);
        }

        // Placeholders get no checkmark.
        holder.checkmark.setVisibility(isCustomItem(photo.getPath()) ? View.GONE : View.VISIBLE);
        boolean isSelected = selectedPhotos.contains(photo);
        holder.checkmark.setSelected(isSelected);
        // Number from pick order: the second picked photo shows "2".
        holder.checkmark.setText(selectedPhotos.contains(photo) ? String.valueOf(selectedPhotos.indexOf(photo) + 1) : "");

        PhotoViewHolder finalHolder = holder;
        holder.checkmarkLayout.setOnClickListener(v -> {
            toggleSelect(photo, finalHolder, position, v);
        });

        // The tag marks that the Lottie source is loaded, so a recycled view loads it once; the
        // night or day file is chosen from the stored night-mode flag at that first load.
        if ("custom_expression_add".equals(photo.getPath())) {
            if (holder.customExpressionAnim.getTag() == null) {
                holder.customExpressionAnim.setTag("animationsource");
                holder.customExpressionAnim.setAnimation(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.raw.publish_board_custom_expression_night : R.raw.publish_board_custom_expression);
            }
            if (!holder.customExpressionAnim.isAnimating()) {
                holder.customExpressionAnim.playAnimation();
            }
            holder.tuyaExpressionAnim.cancelAnimation();
            holder.customExpressionLayout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.tuyaExpressionLayout.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            holder.newMark.setVisibility(View.GONE);
        } else if ("custom_open_camera".equals(photo.getPath())) {
            holder.customExpressionAnim.clearAnimation();
            holder.tuyaExpressionAnim.clearAnimation();
            holder.customExpressionLayout.setVisibility(View.GONE);
            holder.tuyaExpressionLayout.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.VISIBLE);
            holder.newMark.setVisibility(View.GONE);
        } else if ("custom_open_tuya".equals(photo.getPath())) {
            if (holder.tuyaExpressionAnim.getTag() == null) {
                holder.tuyaExpressionAnim.setTag("animationsource");
                holder.tuyaExpressionAnim.setAnimation(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.raw.publish_board_tuya_expression_night : R.raw.publish_board_tuya_expression);
            }
            if (!holder.tuyaExpressionAnim.isAnimating()) {
                holder.tuyaExpressionAnim.playAnimation();
            }
            holder.customExpressionAnim.clearAnimation();
            holder.customExpressionLayout.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            holder.tuyaExpressionLayout.setVisibility(View.VISIBLE);
            // The "new" badge stays until the user taps the graffiti tile, which stores the
            // per-user flag.
            if (!SharedPrefs.getBooleanOr("TUYA_NEW" + UserSession.getCurrentUserIdEcpt(), false)) {
                holder.newMark.setVisibility(View.VISIBLE);
            } else {
                holder.newMark.setVisibility(View.GONE);
            }
            // Each bind of the graffiti tile queues one tip attempt; the counter in
            // showGraffitiTip lets only the last of a burst through.
            scheduleGraffitiTip(holder.tuyaExpressionLayout);
        } else {
            if (photo.getType() == MediaType.VIDEO) {
                holder.imageView.setContentDescription("视频");
                // Accessibility text uses the grid position, which counts placeholder tiles ahead
                // of the photo.
                if (isSelected) {
                    holder.checkmarkLayout.setContentDescription("视频第" + position + "个已选中");
                } else {
                    holder.checkmarkLayout.setContentDescription("视频第" + position + "个未选中");
                }
            } else {
                holder.imageView.setContentDescription("图片");
                if (isSelected) {
                    holder.checkmarkLayout.setContentDescription("图片第" + position + "个已选中");
                } else {
                    holder.checkmarkLayout.setContentDescription("图片第" + position + "个未选中");
                }
            }

            holder.newMark.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.customExpressionAnim.clearAnimation();
            holder.tuyaExpressionAnim.clearAnimation();
            holder.customExpressionLayout.setVisibility(View.GONE);
            holder.tuyaExpressionLayout.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            // Loading stops once the activity is destroyed. Images decode as RGB_565, two bytes a
            // pixel instead of four, and are center-cropped into the cell.
            if (!GlideUtils.isContextDestroyed(activity)) {
                if (StorageDirs.isContentUri(photo.getPath())) {
                    Glide.with(activity)
                            .asDrawable()
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .load(photo.getPath())
                            .apply(new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.drawable.placeholder_loading_corner8)
                                    .error(R.drawable.placeholder_loading_corner8)
                                    .centerCrop()
                                    .dontAnimate()
                            )
                            .into(holder.imageView);
                } else {
                    Glide.with(activity)
                            .asDrawable()
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .load(photo.getPath())
                            .apply(new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.drawable.placeholder_loading_corner8)
                                    .error(R.drawable.placeholder_loading_corner8)
                                    .centerCrop()
                                    .dontAnimate()
                            )
                            .into(holder.imageView);
                }
            }
        }
        holder.customExpressionLayout.setOnClickListener(v -> {
            onItemClick(photo, position, v);
        });
        // The camera and graffiti tiles ignore repeat taps within 1500 ms.
        holder.rlCamera.setOnClickListener(new DebounceClickListener(1500) {
            @Override
            public void onSafeClick(View v) {
                onPhotoClick(photo, position, v);
            }
        });

        PhotoViewHolder f2Holder = holder;
        holder.tuyaExpressionLayout.setOnClickListener(new DebounceClickListener(1500) {
            @Override
            public void onSafeClick(View v) {
                // Hides the badge at once and stores the flag so later binds keep it hidden.
                f2Holder.newMark.setVisibility(View.GONE);
                SharedPrefs.putBoolean("TUYA_NEW" + UserSession.getCurrentUserIdEcpt(), Boolean.TRUE);
                onPhotoClick(photo, position, v);
            }
        });

        // Image taps go through the video checks; checkmark taps go to toggleSelect instead.
        holder.imageView.setOnClickListener(v -> checkVideoThenClick(photo, position, v));

        return convertView;
    }

    /**
     * Holds the child views of one cell so getView can rebind them without searching the layout
     * again.
     */
    private class PhotoViewHolder {
        private ImageView imageView;
        private LottieAnimationView customExpressionAnim;
        private LottieAnimationView tuyaExpressionAnim;
        private ImageView newMark;
        private TextView checkmark;
        private TextView videoPlayMark;
        private TextView videoMark;
        private TextView gifMark;
        private ImageView selectedShadow;
        private RelativeLayout customExpressionLayout;
        private RelativeLayout tuyaExpressionLayout;
        private RelativeLayout checkmarkLayout;
        private FrameLayout editLayout;
        private FrameLayout shadowLayout;
        private RelativeLayout rlCamera;
    }

    /**
     * Does nothing; setting it as the shadow's listener makes that view clickable, so it takes the
     * taps that land on it.
     */
    private static void onSelectedShadowClick(View it) {
    }

    /**
     * On this action the tip is hidden and pageState is set to 1, after which both
     * scheduleGraffitiTip and showGraffitiTip return early for the rest of the adapter's life.
     */
    @Subscribe
    public void handleEvent(CameraMessage event) {
        if (event.action == 410) {
            if (durationWindow != null) {
                durationWindow.hide();
            }
            // keeps the graffiti tip from being shown again
            pageState = 1;
        }
    }
}
