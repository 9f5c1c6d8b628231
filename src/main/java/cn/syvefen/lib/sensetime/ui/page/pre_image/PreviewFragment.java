/*
 * Shows a captured, album or edited image, or a GIF, under a bottom action bar, and sends each
 * button to the presenter to save, watermark, export or hand the result back. initViewsAndEvents
 * reads the Bundle into fields, gives the presenter the output and preview paths, asks it to fill
 * content, binds the click handlers and plays the entrance animation. fillContent loads the image
 * with Glide or BitmapFactory; for images not from the album or editor it also sizes the view and
 * recolours the bar by aspect ratio. The decoded bitmap and flags such as fromEdit are shared by
 * the handlers, and path is replaced by an edit result in onActivityResult or by an
 * ACTION_RESET_PATH event. GIF saves continue through SaveCallback and then UploadCallback.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import textanim.AlphaAnimation2;
import textanim.AnimationSet2;
import textanim.DateUtils;
import android.animation.AnimatorListenerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.io.InputStream;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.CloseEvent;
import cn.syvefen.lib.sensetime.bean.PathSavedEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import logging.Logger;

import io.reactivex.annotations.Nullable;

import avatar.CommonUtils;

import app.debug.AnimSurfaceBuilder;


import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import app.flags2.BitFlags;

import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import cn.syvefen.lib.sensetime.event.ActionEvent;

import cn.syvefen.lib.sensetime.track.VideoChatTracker;

/**
 * 预览图片页面
 */
@RegisterEventBus
public class PreviewFragment extends BasePlatformFragment<PreImagePresenter> implements EventHandler<ActionEvent>, IView {
    /**
     * Set from the "isLongPhone" argument; in the camera-image path it selects which top-margin
     * rule positions the image.
     */
    private boolean isLongPhone;
    private String path;
    private boolean isFromAlbum;
    /**
     * Set only from the "from_edit" extra of an edit result; when true, publish and share treat
     * the image as already saved and skip saveBitmapToFile, and the theme uses the edited-image
     * icons.
     */
    private boolean fromEdit;
    /**
     * Image written by the publish, share and download handlers; it comes from the decoder in
     * fillContent or from the Glide result, and stays null while nothing has loaded or when
     * decoding failed.
     */
    private Bitmap bitmap;
    private boolean isMainHome;
    private boolean soulCamera;
    private boolean fromChat;
    private boolean fromGroupChat;
    /**
     * 2 for type "gif", 1 for "video" and 0 for anything else, including a missing type; it is
     * passed only to share tracking.
     */
    private int mediaType;
    private String filterName;
    private String punchName;
    private String stickerId;
    /**
     * Filled only from the "userPath" extra of an edit result and used only for share tracking.
     */
    private String userPath;
    /**
     * Package-private, like stickerTag and stickerParams, so that UploadCallback can pass them to
     * scheduleMediaEvent.
     */
    int sourceFrom;
    String stickerTag;
    StickerParams stickerParams;
    private String content;
    private ConstraintLayout resultLayout;
    private ImageView backView;
    private boolean fromVote;


    /**
     * Fades the bottom bar from opaque to transparent over 300 ms and only then calls the
     * activity's onBackPressed, skipping that call if the fragment has been detached in the
     * meantime. Close, back, retake, download and the end of a GIF save all leave the page through
     * here.
     */
    final void exitWithAnimation() {
        //动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim).with(anim2);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Recolours the bottom buttons and the close icon for the image shape, where ratio is height
     * divided by width. Outside the album-and-edited case, a ratio above 1.4 counts as long and
     * gets white text with _w icons, and a ratio from 1 to 1.4 counts as square. For example, 16:9
     * gives about 1.78 (long, white), while 4:3 gives about 1.33 and 1:1 gives 1.0 (both square,
     * light gray with dark icons). The ratio 0 that onActivityResult passes is neither long nor
     * square.
     */
    private void updateThemeByRatio(float ratio) {
        boolean isLongPhoneNew = ratio > 1.4;
        //老的近方图
        boolean isSquare = ratio >= 1 && ratio <= 1.4;
        //只有来自图片编辑的情况需要改变主题，否则统一 isSquare
        if (isFromAlbum && fromEdit) {
            // Album images returned from the editor get the light gray text and dark icon set
            // whatever the ratio.
            vh.setTextColorRes(R.id.download_to_col, R.color.light_gray);
            vh.setTextColorRes(R.id.share_to_souler, R.color.light_gray);

            vh.setTextColorRes(R.id.to_publish, R.color.light_gray);

            Drawable drawableSave = getResources().getDrawable(R.drawable.icon_camera_download_b);
            drawableSave.setBounds(0, 0, drawableSave.getIntrinsicWidth(), drawableSave.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.download_to_col)).setCompoundDrawables(null, drawableSave, null, null);

            Drawable drawableShare = getResources().getDrawable(R.drawable.icon_camera_share_b);
            drawableShare.setBounds(0, 0, drawableShare.getIntrinsicWidth(), drawableShare.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.share_to_souler)).setCompoundDrawables(null, drawableShare, null, null);

            if (isFromAlbum) {
                vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
            } else {
                vh.setImageResource(R.id.close, R.drawable.icon_camera_close_b);
            }
        } else {
            vh.setTextColorRes(R.id.download_to_col, isLongPhoneNew ? R.color.white : R.color.light_gray);
            vh.setTextColorRes(R.id.share_to_souler, isLongPhoneNew ? R.color.white : R.color.light_gray);

            vh.setTextColorRes(R.id.to_publish, isLongPhoneNew ? R.color.white : R.color.light_gray);

            Drawable drawableSave = getResources().getDrawable(isLongPhoneNew ? R.drawable.icon_camera_download_w : R.drawable.icon_camera_download_b);
            drawableSave.setBounds(0, 0, drawableSave.getIntrinsicWidth(), drawableSave.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.download_to_col)).setCompoundDrawables(null, drawableSave, null, null);


            Drawable drawableShare = getResources().getDrawable(isLongPhoneNew ? R.drawable.icon_camera_share_w : R.drawable.icon_camera_share_b);
            drawableShare.setBounds(0, 0, drawableShare.getIntrinsicWidth(), drawableShare.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.share_to_souler)).setCompoundDrawables(null, drawableShare, null, null);

            // On the main home page the close button uses a back2 icon; elsewhere it uses the
            // close icon and the share slot is turned into a retake button. Edited or album images
            // force the dark variants; otherwise the square check picks dark and anything else
            // picks light.
            if (isMainHome) {
                if (fromEdit) {
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
                } else {
                    vh.setImageResource(R.id.close, isSquare ? R.drawable.icon_camera_back2_b : R.drawable.icon_camera_back2_w);
                }
            } else {
                if (fromEdit || isFromAlbum) {
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_close_b);
                } else {
                    vh.setImageResource(R.id.close, isSquare ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);
                }
                Drawable cameraAgainDrawable = getResources().getDrawable(isLongPhoneNew ? R.drawable.icon_camera_again_w : R.drawable.icon_camera_again_b);
                cameraAgainDrawable.setBounds(0, 0, cameraAgainDrawable.getIntrinsicWidth(), cameraAgainDrawable.getIntrinsicHeight());
                ((TextView) vh.getView(R.id.share_to_souler)).setCompoundDrawables(null, cameraAgainDrawable, null, null);

                vh.setText(R.id.share_to_souler, getString(R.string.square_retakepic));
                // On a conversation page the publish slot becomes a send button, whose label and
                // icon depend on SharedState.isForeground.
                if (StApp.getInstance().isConversationPage()) {
                    vh.setText(R.id.to_publish, getString(SharedState.isForeground ? R.string.square_send_photo : R.string.square_send));
                    vh.setImageResource(R.id.iv_to_publish, SharedState.isForeground ? R.drawable.icon_camera_sendjf : R.drawable.icon_camera_finish);

                }
            }
        }
    }

    /**
     * Sets the publish button to publish on the main home page and to confirm elsewhere. Off the
     * home page the share slot is relabelled as retake, with an RTL layout direction and the dark
     * retake icon. updateThemeByRatio may later replace these icons.
     */
    private void updateBottomButtons() {
        if (!isMainHome) {
            vh.getView(R.id.share_to_souler).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_camera_again_b);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            TextView textView = (TextView) vh.getView(R.id.share_to_souler);
            textView.setCompoundDrawables(null, drawable, null, null);
            vh.setText(R.id.share_to_souler, getString(R.string.square_retakepic));
        }
        vh.setImageResource(R.id.iv_to_publish, isMainHome ? R.drawable.icon_camera_release : R.drawable.icon_camera_finish);
        vh.setText(R.id.to_publish, getString(isMainHome ? R.string.square_publish : R.string.square_confirm1));
    }

    /**
     * Inside LaunchActivity the close button posts a CloseEvent and finishes at once, without
     * animation; in any other activity it plays the exit fade first.
     */
    private void onCloseClick(Object object) throws Exception {
        if (getActivity() instanceof LaunchActivity) {
            EventBusHelper.post(new CloseEvent());
            finish();
        } else if (getActivity() != null) {
            exitWithAnimation();
        }
    }

    /**
     * Opens the editor on path, which may already have been replaced by an edit result or by a
     * reset event.
     */
    private void onEditClick(Object object) throws Exception {
        PlatformTrackRecorder.recordEventWithPairs("clk", "CameraMain_EditButton");
        NewEditActivity.startEdit(path, "image", 0, false);
    }

    /**
     * Switches the GIF caption from its read-only label to the editable field over a gray overlay,
     * and requests the keyboard 300 ms later through the fragment's handler. onGrayAreaClick
     * undoes this.
     */
    private void onAddTextClick(Object object) throws Exception {
        ((FrameLayout) vh.getView(R.id.flGray)).setVisibility(View.VISIBLE);
        vh.setVisible(R.id.etGifAddText, true);
        vh.setVisible(R.id.tvGifAddText, false);
        EditText editText = (EditText) vh.getView(R.id.etGifAddText);
        getHandler().postDelayed(() -> showKeyboard(editText), 300);
    }

    /**
     * Acts only for type "gif"; other types just record the tracking event. With a typed caption,
     * the presenter re-exports the GIF at the original "path" argument, not the path field, with
     * the text added. With an empty caption the export is skipped, and the current path goes
     * straight to watermarking and upload through onGifSaveSuccess.
     */
    private void onConfirmClick(Object object) throws Exception {
        String type = "gif".equals(getArguments().getString("type")) ? "Expression" : "Image";
        VideoChatTracker.trackConfirmClick(stickerId, filterName, fromGroupChat ? "1" : "0", type);
        if ("gif".equals(getArguments().getString("type"))) {
            EditText editText = (EditText) vh.getView(R.id.etGifAddText);
            if (editText.getText().length() > 0) {
                presenter.exportGif(getArguments().getString("path"), editText.getText().toString(), false, true);
            } else {
                onGifSaveSuccess(path, fromChat, true);
            }
        }
    }

    /**
     * An image that did not come from the editor is written first, with the download flag false.
     * An edited image was already saved, so its saved path is handed to FileUtil2.handleSavedFile
     * instead. The saved path is read only after this step, and it is then scheduled as the
     * publish event together with stickerTag.
     */
    private void onPublishClick(Object object) throws Exception {
        VideoChatTracker.trackPublishClick(stickerId, filterName);
        //如果是从图片编辑界面返回的话，图片已经保存过了
        if (!fromEdit) {
            presenter.saveBitmapToFile(bitmap, false);
        } else {
            FileUtil2.handleSavedFile(presenter.getSavedPath());
        }
        presenter.scheduleSimpleEvent(presenter.getSavedPath(), StApp.getInstance().isPublishPage(), stickerTag);

    }

    /**
     * GIF download: with a caption, the presenter exports the GIF with the text through
     * exportGifAsImage. Without one, the current path is watermarked and exported, and a "saved
     * successfully" toast appears when the callback fires. Other types only record tracking.
     */
    private void onDownloadGifClick(Object object) throws Exception {
        String type = "gif".equals(getArguments().getString("type")) ? "Expression" : "Image";
        VideoChatTracker.trackGifDownloadClick(stickerId, filterName, fromGroupChat ? "1" : "0", type);
        if ("gif".equals(getArguments().getString("type"))) {
            EditText editText = (EditText) vh.getView(R.id.etGifAddText);
            if (editText.getText().length() > 0) {
                presenter.exportGifAsImage(getArguments().getString("path"), editText.getText().toString(), false, false);
            } else {
                presenter.addWatermarkAndExport(path, BitmapFactory.decodeResource(getResources(), R.drawable.watermark), new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T t) {
                        ToastUtils.showText("保存成功");
                    }
                });
            }
        }
    }

    /**
     * Saves the bitmap with the download flag set, posts the returned path in a PathSavedEvent,
     * then fades out.
     */
    private void onDownloadClick(Object object) throws Exception {
        VideoChatTracker.trackDownloadClick(stickerId, filterName);
        String savedImg = presenter.saveBitmapToFile(bitmap, true);
        EventBusHelper.post(new PathSavedEvent(savedImg));
        if (getActivity() != null) {
            exitWithAnimation();
        }
    }

    /**
     * Reverses onAddTextClick: it hides the overlay as INVISIBLE, so the overlay keeps its layout
     * space, copies the typed text into the label and hides the keyboard.
     */
    private void onGrayAreaClick(Object object) throws Exception {
        ((FrameLayout) vh.getView(R.id.flGray)).setVisibility(View.INVISIBLE);
        vh.setVisible(R.id.etGifAddText, false);
        vh.setVisible(R.id.tvGifAddText, true);
        EditText editText = (EditText) vh.getView(R.id.etGifAddText);
        vh.setText(R.id.tvGifAddText, editText.getText().toString());
        CommonUtils.toggleEditTextKeyboard(editText, false);
    }

    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        CommonUtils.toggleActivityKeyboard(getActivity(), true);
    }

    /**
     * Applies the animator's current value as both width and height, so the view stays square. The
     * int cast needs an ofInt animator, and the cast of the params needs a LinearLayout parent.
     */
    private static void setCircleSize(View view, ValueAnimator animation) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) animation.getAnimatedValue();
        params.height = (int) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }

    /**
     * initViewsAndEvents returns early without arguments and fillContent does nothing without
     * them, so the Bundle must carry at least "path", and "type" for GIF or video.
     */
    public static PreviewFragment newInstance(Bundle args) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fades the top and bottom bars in together over 200 ms. Unless the "isArriveTop" argument is
     * true, the circle view also shrinks from 71 dp to 54 dp over 300 ms in the same set, and its
     * circleLayout container is hidden when that animation ends; otherwise the container is hidden
     * at once.
     */
    private void startEntranceAnimation() {
        View topLayout = vh.getView(R.id.topLayout);
        View bottomLayout = vh.getView(R.id.bottomLayout);
        View circleLayout = vh.getView(R.id.circle);
        ObjectAnimator topAlpha = ObjectAnimator.ofFloat(topLayout, "alpha", 0, 1).setDuration(200);
        ObjectAnimator bottomAlpha = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0, 1).setDuration(200);
        AnimatorSet topBottomAlphaSet = new AnimatorSet();
        AnimatorSet.Builder builder = topBottomAlphaSet.play(topAlpha).with(bottomAlpha);

        if (!getArguments().getBoolean("isArriveTop")) {
            ValueAnimator shrinkCircleAnim = ValueAnimator
                    .ofInt((int) DisplayUtils.dpToPx(71), (int) DisplayUtils.dpToPx(54))
                    .setDuration(300);
            shrinkCircleAnim.addUpdateListener((animation) -> setCircleSize(circleLayout, animation));
            shrinkCircleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    vh.setVisible(R.id.circleLayout, false);
                }
            });
            builder.with(shrinkCircleAnim);
        } else {
            vh.setVisible(R.id.circleLayout, false);
        }
        topBottomAlphaSet.start();
    }

    @Override
    protected PreImagePresenter createPresenter() {
        return new PreImagePresenter(this);
    }

    /** The page's presenter, for the save callbacks that finish the page's work. */
    PreImagePresenter getPresenter() {
        return presenter;
    }

    /**
     * Moves the page to a new image path. It recomputes the presenter's output path as the MD5 of
     * the new path, updates the preview path and asks the presenter to fill content again. Unlike
     * an edit result in onActivityResult, this leaves flags such as fromEdit unchanged.
     */
    public void resetPath(String path) {
        this.path = path;
        presenter.outputPath = Md5Utils.md5(path);
        presenter.setPreviewPath(path);
        presenter.fillContent(path);
    }

    /**
     * Without arguments nothing is shown. A saved "content" caption is first restored into both
     * the label and the edit field. Album or edited images go into iv_abnormal; any other
     * non-empty path is loaded into gLSurfaceView, and an empty path shows no image.
     */
    @Override
    public void fillContent(String path) {
        if (getArguments() == null) {
            return;
        }
        content = getArguments().getString("content");
        if (!StringUtils.isEmpty(content)) {
            vh.setText(R.id.tvGifAddText, content);
            vh.setText(R.id.etGifAddText, content);
        }
        if (fromEdit || isFromAlbum) {
            // 直接处理图片
            vh.setVisible(R.id.iv_abnormal, true);
            vh.setVisible(R.id.gLSurfaceView, false);
            boolean isGif = false;
            // Under scoped storage, a content URI is classified by its MIME type; any other path
            // is classified by whether it ends in "gif". An empty path stays non-GIF.
            if (!TextUtils.isEmpty(path)) {
                if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(path)) {
                    isGif = MediaStoreHelper.queryMimeType(getActivity(), Uri.parse(path)).contains("gif");
                } else {
                    isGif = path.endsWith("gif");
                }
            }
            if (!TextUtils.isEmpty(path)) {
                if (isGif) {
                    // A GIF hides the edit button. Glide delivers a GifDrawable, which is posted
                    // to the handler with zero delay and then set on the view, looped forever and
                    // started.
                    vh.setVisible(R.id.edit, false);
                    ImageView imageView = (ImageView) vh.getView(R.id.iv_abnormal);
                    Glide.with(this).asGif().load(path).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            getHandler().postDelayed(() -> showGifDrawable(resource, imageView),0);
                        }

                        private void showGifDrawable(GifDrawable resource, ImageView imageView) {
                            if (null == resource) {
                                return;
                            }
                            imageView.setImageDrawable(resource);
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();
                        }
                    });
                } else {
                    Bitmap bitmap;
                    // Content URIs are read through the ContentResolver. An IOException leaves the
                    // bitmap null, and so does any stream or file that BitmapFactory cannot
                    // decode.
                    if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(path)) {
                        try (InputStream in = getActivity().getContentResolver().openInputStream(Uri.parse(path))) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            bitmap = null;
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                    vh.setImageBitmap(R.id.iv_abnormal, bitmap);
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
                    // Kept in the field because publish, share and download save this bitmap
                    // rather than reloading path.
                    this.bitmap = bitmap;
                }
            }

        } else if (!TextUtils.isEmpty(path)) {
            //处理拍照之后的的图 直接MAT填充
            vh.setVisible(R.id.iv_abnormal, false);
            vh.setVisible(R.id.gLSurfaceView, true);
            // Camera images are scaled to fit within the screen size and loaded at high priority
            // without a crossfade.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .override(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())
                    .priority(Priority.HIGH)
                    .dontAnimate();

            Glide.with(this).asBitmap().apply(options).load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    Logger.d("screen size = " + DisplayUtils.getScreenHeight() + "*" + DisplayUtils.getScreenWidth());
                    bitmap = resource;
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // For example, a 1080 by 1440 bitmap gives 1.333 and a 1080 by 1080 bitmap
                    // gives 1.0. The branches below compare with ==, so only ratios of exactly
                    // 1.0, 4/3 or 16/9 get the special layouts; any other ratio gets zero margin
                    // and default scaling.
                    float ratio = (float) bitmapHeight / bitmapWidth;
                    Logger.d("aspect ratio = " + ratio);
                    updateThemeByRatio(ratio);
                    ImageView imageView = (ImageView) vh.getView(R.id.gLSurfaceView);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    // On long phones a 1:1 image sits below 64 dp plus the status bar plus a sixth
                    // of the screen width, which is 180 px extra on a 1080 px wide screen. A 4:3
                    // image sits below 64 dp plus the status bar. Other phones offset only 1:1
                    // images, by 85 dp.
                    if (isLongPhone) {
                        if (ratio == 1.0f) { // 1:1
                            layoutParams.topMargin = (int) (DisplayUtils.dpToPx(64) + DisplayUtils.getStatusBarHeight() + DisplayUtils.getScreenWidth() / 6);
                        } else if (ratio == 4.0f / 3) { // 4:3
                            layoutParams.topMargin = (int) (DisplayUtils.dpToPx(64) + DisplayUtils.getStatusBarHeight());
                        } else {
                            layoutParams.topMargin = 0;
                        }
                    } else {
                        layoutParams.topMargin = ratio == 1.0f ? (int) DisplayUtils.dpToPx(85.0f) : 0;
                    }
                    // A tall image with ratio 16/9 fills the full screen width and the real screen
                    // height with center crop.
                    if (ratio == 16.0f / 9) { // 9:16
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        layoutParams.width = DisplayUtils.getScreenWidth();
                        layoutParams.height = DisplayUtils.getRealScreenHeight();
                        // 另外设置阴影背景
                        ImageView shadow = (ImageView) vh.getView(R.id.shadow);
                        shadow.setImageResource(R.drawable.bg_camera_black);
                        shadow.setVisibility(View.VISIBLE);
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(bitmap);
                    // The bottom bar is white for 1:1 images and for 4:3 images on non-long
                    // phones, and transparent in every other case.
                    if (ratio == 1.0f || ratio == 4.0f / 3) {
                        vh.setBackgroundColorInt(R.id.rlBottomNormal, ratio == 4.0f / 3 && isLongPhone ? 0 : 0xffffffff);
                    } else {
                        vh.setBackgroundColorInt(R.id.rlBottomNormal, 0);
                    }
                }
            });
        }
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_prev_image;
    }

    /**
     * Sets the bottom button labels and passes the "is_from_face_match" value (default 0) to the
     * presenter as the proportion. For GIFs it swaps the image views for the gif layout and has
     * Glide play the "path" argument there.
     */
    @Override
    protected void initData() {
        updateBottomButtons();
        if (getArguments() != null) {

            presenter.setProportion(getArguments().getInt("is_from_face_match", 0));
            if ("gif".equals(getArguments().getString("type"))) {
                vh.setVisible(R.id.gifLayout, true);
                vh.setVisible(R.id.gLSurfaceView, false);
                vh.setVisible(R.id.edit, false);
                vh.setVisible(R.id.iv_abnormal, false);
                Glide.with(this).asGif().load(getArguments().getString("path")).into((ImageView) vh.getView(R.id.gif));
            }
        }
    }

    /**
     * Without arguments the page stays unbound: no fields are set, no clicks are bound and no
     * animation plays. Otherwise every argument is read into fields before the presenter is told
     * the path, so fillContent and the handlers see the flags.
     */
    @Override
    protected void initViewsAndEvents(View view) {
        if (getArguments() == null) {
            return;
        }
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        // The bottom layout is pushed down by the status bar height.
        bottomLayoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLayoutParams);
        resultLayout = (ConstraintLayout) vh.getView(R.id.result_layout);
        backView = (ImageView) vh.getView(R.id.back);
        Bundle bundle = getArguments();
        path = bundle.getString("path");
        // The presenter's output name is the MD5 of the input path; resetPath recomputes it the
        // same way.
        presenter.outputPath = Md5Utils.md5(path);
        isFromAlbum = bundle.getBoolean("isFromAlbum", false);
        isMainHome = bundle.getBoolean("isMainHome", false);
        stickerTag = bundle.getString("stickerTag");
        isLongPhone = bundle.getBoolean("isLongPhone", false);
        soulCamera = bundle.getBoolean("SoulCamera", false);
        fromChat = bundle.getBoolean("fromChat", false);
        fromGroupChat = bundle.getBoolean("fromGroupChat", false);
        fromVote = bundle.getBoolean("fromVote", false);
        presenter.setFromVote(fromVote);

        if (bundle.getSerializable("stickerParams") != null) {
            stickerParams = (StickerParams) bundle.getSerializable("stickerParams");
        }
        String type = bundle.getString("type");
        // GIF mode hides the normal bottom bar, shows the GIF download button and replaces close
        // with back. It also sets a black background, labels confirm "send" in chats and "done"
        // elsewhere, and sets the back button's top margin to 18 dp plus the status bar.
        if (TextUtils.equals(type, "gif")) {
            mediaType = 2;
            vh.setVisible(R.id.rlBottomNormal, false);
            vh.setVisible(R.id.tv_down_gif, true);
            vh.setVisible(R.id.back, true);
            vh.setVisible(R.id.close, false);

            resultLayout.setBackgroundColor(Color.BLACK);
            vh.setText(R.id.tv_confirm, fromChat? "发送" : "完成");
            ConstraintLayout.LayoutParams backLP = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
            backLP.topMargin = (int) DisplayUtils.dpToPx(18) + DisplayUtils.getStatusBarHeight();
        } else if (TextUtils.equals(type, "video")) {
            mediaType = 1;
        } else {
            mediaType = 0;
        }

        filterName = bundle.getString("filterName");
        punchName = bundle.getString("punchName");
        stickerId = bundle.getString("stickerId");
        sourceFrom = bundle.getInt("sourceFrom");
        fromGroupChat = bundle.getBoolean("fromGroupChat", false);
        presenter.setLegacyEvent(fromGroupChat);
        presenter.setPreviewPath(path);
        presenter.fillContent(path);
        $clicks(R.id.close, this::onCloseClick);
        $clicks(R.id.edit, this::onEditClick);
        $clicks(R.id.back, o -> {
            if (getActivity() != null) {
                exitWithAnimation();
            }
        });
        // On the main home page this button is share: the bitmap is saved unless it came from the
        // editor, then the presenter finishes with the saved path. Elsewhere it is the retake
        // button and just fades the page out.
        $clicks(R.id.share_to_souler, o -> {
            if (isMainHome) {
                if (!fromEdit) {
                    presenter.saveBitmapToFile(bitmap, false);
                }
                presenter.finishWithPhotoEvent(presenter.getSavedPath());
                VideoChatTracker.trackShareClick(mediaType, stickerId, filterName, punchName, userPath);
            } else {
                if (getActivity() != null) {
                    exitWithAnimation();
                }
                VideoChatTracker.trackRetakeClick();
            }
        });
        $clicks(R.id.tv_confirm, this::onConfirmClick);
        $clicks(R.id.iv_to_publish, this::onPublishClick);
        $clicks(R.id.tv_down_gif, this::onDownloadGifClick);
        $clicks(R.id.download_to_col, this::onDownloadClick);
        $clicks(R.id.flGray, this::onGrayAreaClick);
        $clicks(R.id.tvGifAddText, this::onAddTextClick);

        startEntranceAnimation();
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 200 carries an edit result: path,
     * fromEdit, userPath and the filter name are taken from it, and the theme is redrawn with
     * ratio 0. Any other code only refreshes the presenter from "PHOTO_PATH" and leaves the path
     * field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 200) {
            presenter.setPreviewPath(data.getStringExtra("PHOTO_PATH"));
            presenter.fillContent(data.getStringExtra("PHOTO_PATH"));
        } else {
            path = data.getStringExtra("path");
            fromEdit = data.getBooleanExtra("from_edit", false);
            presenter.setPreviewPath(path);
            presenter.fillContent(path);
            updateThemeByRatio(0.0f);
            userPath = data.getStringExtra("userPath");
            filterName = data.getStringExtra("useFilterName");
        }
    }

    /**
     * Shows the app-level loading, then watermarks and exports the GIF at path. SaveCallback
     * uploads the result, and UploadCallback dismisses the loading on both success and error.
     */
    @Override
    public void onGifSaveSuccess(String path, boolean scheduleEvent, boolean finishPhoto) {
        StApp.getInstance().getCall().showLoading(getActivity());
        presenter.addWatermarkAndExport(path, BitmapFactory.decodeResource(getResources(), R.drawable.watermark), new SaveCallback(this, path, finishPhoto, scheduleEvent));
    }

    @Override
    public void onFilterComplete(Bitmap bitmap) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(getClass().getSimpleName() + "onHiddenChanged");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs only when both title and subtitle are non-empty. Both start white and fully
     * transparent, and the subtitle is smaller and offset by 2 dp at the top. After reset, the
     * sequence plays in order: title entrance (500), subtitle entrance (800), then a 1500 fade-out
     * for each.
     */
    @Override
    public void showStyleTip(String title, String subtitle) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
            SurfaceText titleStyle = AnimSurfaceBuilder.create(title)
                    .setTextSize(26)
                    .setAlpha(0)
                    .setColor(0xffffffff)
                    .setRadius(BitFlags.FLAG_2)
                    .build();
            SurfaceText subtitleStyle = AnimSurfaceBuilder.create(subtitle)
                    .setTextSize(21)
                    .setAlpha(0)
                    .setBounds(0, DisplayUtils.dpToPx(2), 0, 0)
                    .setColor(0xffffffff)
                    .setShape(BitFlags.FLAG_128 | BitFlags.FLAG_32, titleStyle)
                    .build();
            TextSurface tips = (TextSurface) vh.getView(R.id.textSurface);
            int showSubTitleDelay = 800;
            int wordDuration = 1500;
            tips.reset();

            tips.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL, DateUtils.createEntrance(16, titleStyle, 500),
                    DateUtils.createEntrance(16, subtitleStyle, showSubTitleDelay),
                    AlphaAnimation2.createFadeOut(titleStyle, wordDuration),
                    AlphaAnimation2.createFadeOut(subtitleStyle, wordDuration)));
        }
    }

    /**
     * Only ACTION_RESET_PATH is handled, using the event data as the new path; other actions are
     * ignored.
     */
    @Override
    @Subscribe
    public void handleEvent(ActionEvent event) {
        switch (event.getAction()) {
            case "ACTION_RESET_PATH":
                resetPath(event.getData());
                break;
        }
    }
}
