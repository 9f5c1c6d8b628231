/*
 * Shows the captured image from the "path" argument with an optional text caption, and lets the
 * user confirm it or download it with a watermark. initViewsAndEvents reads the path, caption,
 * source, filter name, vote flag and sticker parameters from the arguments and wires the click
 * handlers. Confirming with no caption goes straight to onGifSaveSuccess. With a caption, the
 * presenter's startGifSave gets the text instead. onGifSaveSuccess shows a loading dialog and has
 * the presenter add the watermark, then hands off to UploadCallbackAction and UploadCallback,
 * which read the package-visible fields source, fromVote, stickerParams, expressionId and
 * saveDialog.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import avatar.CommonUtils;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.view.LoadingDialog2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import org.apache.commons.lang3.StringUtils;
import cn.syvefen.lib.sensetime.track.VideoChatTracker;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

public class EditExpressionFragment extends BasePlatformFragment<GifSavePresenter> implements IView {

    StickerParams stickerParams;
    private String filterName;
    private int mode = 2;
    private TextView tvContent;
    private FrameLayout flGray;
    private final int requestCode = 2002;
    String source;
    /**
     * 是否来自邀请投票页面
     */
    boolean fromVote;
    /**
     * Caption from the "content" argument, or empty when it is absent.
     */
    private String contentText;

    /**
     * Created and shown only when still null in onGifSaveSuccess, so later calls reuse the same
     * instance. UploadCallback dismisses it after the upload succeeds or fails.
     */
    LoadingDialog2 saveDialog;

    private String placeholder = "";
    /**
     * Passed to the tracking calls and, through UploadCallback, into the chat-photo event.
     */
    String expressionId = "";

    @Override
    protected void initData() {

    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.act_edit_expression;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // getArguments() must be non-null here, since every argument read below calls it directly.
        contentText = getArguments().getString("content", "");
        // Gives bottomLayout a top margin equal to the status bar height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        params.setMargins(0, DisplayUtils.loadStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(params);

        tvContent = vh.getView(R.id.tvGifAddText);
        flGray = vh.getView(R.id.flGray);

        // A non-empty caption goes into both the display label and the edit field, so the two
        // start out with the same text.
        if (!StringUtils.isEmpty(contentText)) {  //更新文字
            tvContent.setText(contentText);
            vh.setText(R.id.etGifAddText, contentText);
        }
        vh.setVisible(R.id.gifLayout, true);
        source = getArguments().getString("source", "");
        vh.setText(R.id.tv_confirm, "CHAT_PHOTO".equals(source) ? "" : "");
        String path = getArguments().getString("path", "");
        filterName = getArguments().getString("filterName", "-100");
        fromVote = getArguments().getBoolean("fromVote", false);
        // stickerParams stays null unless the argument is present. UploadCallback forwards it as
        // is.
        if (getArguments().getSerializable("stickerParams") != null) {
            stickerParams = (StickerParams) getArguments().getSerializable("stickerParams");
        }

        // Glide loads the local path into the preview view with a cross-fade.
        Glide.with(this)
                .asDrawable()
                .transition(new DrawableTransitionOptions().crossFade())
                .load(path)
                .into((ImageView) vh.getView(R.id.gif));
        $clicks(R.id.back, unused -> onBackClick(unused));
        // Both confirm and download capture this path value once, when the views are set up.
        $clicks(R.id.tv_confirm, unused -> onConfirmClick(path, unused));
        // Tapping the label swaps it for the edit field under a gray overlay. Focus and the
        // keyboard are requested 300 ms later through postDelayed on the field.
        $clicks(R.id.tvGifAddText, unused -> {
            flGray.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.etGifAddText, true);
            vh.setVisible(R.id.tvGifAddText, false);
            EditText etText = vh.getView(R.id.etGifAddText);
            etText.postDelayed(() -> focusAndShowKeyboard(etText), 300);
        });
        // Tapping the overlay commits the edit through onGrayClick.
        $clicks(R.id.flGray, unused -> onGrayClick(unused));
        $clicks(R.id.download_to_col, unused -> onDownloadClick(path, unused));
        playEntranceAnimation();
    }

    /**
     * 播放入场动画
     */
    private void playEntranceAnimation() {
        View topLayout = vh.getView(R.id.topLayout);
        View bottomLayout = vh.getView(R.id.bottomLayout);
        // Both layouts fade from alpha 0 to 1 over 200 ms, started together by play().with().
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(topLayout, "alpha", 0, 1).setDuration(200);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0, 1).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.start();
    }

    /**
     * With a caption, startGifWatermark gets the raw "path" argument and the text, with both flags
     * false. Without one, the bundled watermark drawable is decoded and stamped onto path, and a
     * toast shows when the presenter reports completion.
     */
    private void onDownloadClick(String path, Object v) throws Exception {
        VideoChatTracker.trackDownload(expressionId, filterName);
        EditText etText = vh.getView(R.id.etGifAddText);
        if (etText.getText().length() > 0) {
            presenter.startGifWatermark(getArguments().getString("path"), etText.getText().toString(), false, false);
        } else {
            Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
            presenter.startAddWatermark(path, watermarkBitmap, new CallBackAction() {
                @Override
                public <T> void actionFinish(T t) {
                    ToastUtils.showText("");
                }
            });
        }
    }

    /**
     * Also the IView callback the presenter reports to. Note the constructor order:
     * UploadCallbackAction takes saveToAlbum before needEvent, the reverse of this method's
     * parameters. The action receives the watermark result and starts the upload.
     */
    @Override
    public void onGifSaveSuccess(String path, boolean needEvent, boolean saveToAlbum) {
        if (saveDialog == null) {
            saveDialog = new LoadingDialog2(getActivity());
            saveDialog.show();
        }
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
        presenter.startAddWatermark(path, watermarkBitmap, new UploadCallbackAction(this, path, saveToAlbum, needEvent));
    }

    /**
     * Undoes the tap-to-edit swap. It hides the overlay and the field, copies the typed text onto
     * the label and hides the keyboard.
     */
    private void onGrayClick(Object v) throws Exception {
        flGray.setVisibility(View.INVISIBLE);
        vh.setVisible(R.id.etGifAddText, false);
        vh.setVisible(R.id.tvGifAddText, true);
        EditText editText = vh.getView(R.id.etGifAddText);
        tvContent.setText(editText.getText().toString());
        CommonUtils.toggleEditTextKeyboard(editText, false);
    }

    /**
     * 弹起软键盘
     *
     * @param textView 获取到焦点的输入框
     */
    private void focusAndShowKeyboard(EditText textView) {
        textView.requestFocus();
        CommonUtils.toggleActivityKeyboard(getActivity(), true);
    }

    @Override
    protected GifSavePresenter createPresenter() {
        return new GifSavePresenter(this);
    }

    /**
     * The back tap is tracked even when no activity is attached, but the fade-out runs only when
     * one is.
     */
    private void onBackClick(Object unused) throws Exception {
        VideoChatTracker.trackBack();
        if (getActivity() == null) {
            return;
        }
        fadeOutAndExit();
    }

    /**
     * 淡出并退出界面
     */
    final void fadeOutAndExit() {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        // Only onAnimationEnd acts: it calls onBackPressed on the base class's activity field, if
        // that is set. Android's Animator also calls onAnimationEnd after a cancel, so a cancelled
        // fade still exits.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * If the field is empty (length 0), the image goes straight to watermark and upload. Otherwise
     * startGifSave gets the text plus the needEvent and saveToAlbum flags held by StApp.
     */
    private void onConfirmClick(String path, Object v) throws Exception {
        VideoChatTracker.trackConfirm(expressionId, filterName);
        EditText editText = vh.getView(R.id.etGifAddText);
        if (editText.getText().length() <= 0) {
            onGifSaveSuccess(path, StApp.getInstance().isNeedEvent(), StApp.getInstance().isSaveToAlbum());
        } else {
            presenter.startGifSave(path, editText.getText().toString(), StApp.getInstance().isNeedEvent(), StApp.getInstance().isSaveToAlbum());
        }
    }
}
