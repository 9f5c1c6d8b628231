/*
 * Collects a text description, an optional email and either up to four images or one recorded
 * video, then sends the result as general feedback, a post or expression-pack report, or a
 * complaint about a target user. init reads the mode from Intent extras, and views are then built
 * from the current media selection. Picked media come back through onActivityResult. submit gates
 * on the selected state of the submit button and uploads any media first. Images are compressed on
 * a background thread, an upload token is fetched per file, and each file is uploaded. Every
 * finished upload checks isMediaReady, so submitFeedback runs once the last URL is set, and it
 * picks the request by targetUserIdEcpt, then isReport.
 */
package cn.syvefen.android.component.setting.more;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.context.AppConfig2;
import app.context.AppHolder;

import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.Feedback;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.video.PlayerActivity;
import cn.syvefen.android.component.setting.video.RecorderVideoActivity;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.complaint.ComplaintApi;
import cn.melvono.lib.ring_entity.Complaint;
import cn.melvono.lib.ring_entity.ComplaintType;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import picker.ItemPickerDialog;

import app.profile.UserSession;

import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import app.rxutil.RxUtils2;

import app.thumbnail.ThumbnailHelper;

/**
 * 意见反馈
 */
@Router(path = "/setting/feedbackActivity")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /** The upload business type of feedback media (a guess). */
    private static final String FEEDBACK_UPLOAD_TYPE = "feedback";

    /**
     * Hidden in both report modes; its text is sent only as Feedback.email on the general-feedback
     * path.
     */
    private EditText emailEdit;
    private EditText contentEdit;
    private TextView countText;
    private TextView sureView;
    private ViewGroup mediaContainer;

    /**
     * Null until the user chooses a media kind. Choosing the image option sets IMAGE, and a
     * recorded video sets VIDEO. Once it is set, the add tile reopens the same kind, and
     * isMediaReady, the uploads and the URL builders all branch on it.
     */
    private Media mediaType;
    /**
     * Replaced wholesale on each image pick. Each chain carries its source path, compressed file,
     * upload token and final URL through the upload pipeline.
     */
    private List<PublishChain.ImgChain> imgChains;
    private PublishChain.VideoChain videoChain;
    /**
     * Pixel sizes filled by computeSizes, which must run before any tile is laid out.
     */
    private int imageMargin;
    private int imageSize, thumbSize;

    /**
     * Set once any image or video result arrives, so the submit button can be enabled without any
     * text.
     */
    private boolean mediaAdded;
    private boolean uploading;

    /**
     * Shared by both text fields, so typing an email also refreshes the counter and the submit
     * state; only afterTextChanged does work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Always counts contentEdit, whichever field changed; for example 12 typed characters
            // show "12/300".
            int length = contentEdit.length();
            countText.setText(length + "/" + 300);
            updateSubmitState();
        }
    };

    /**
     * Pool of tile ImageViews taken out of mediaContainer, reused by refreshMediaViews before new
     * ones are created.
     */
    private List<ImageView> recycledViews = new ArrayList<>();
    /**
     * Image URLs handed in by start(); only the expression-pack report path uses them.
     */
    private List<String> urls;
    private boolean isReport = false;
    private String reason;
    private long packId;
    private String authorIdEcpt;
    private boolean fillInReason;
    private String targetType;
    private String targetUserIdEcpt;
    private Post post;

    /**
     * Fills only the urls, isReport, packId, authorIdEcpt and reason extras; init reads the others
     * with their defaults (fillInReason true, the rest null).
     */
    public static void start(ArrayList<String> reportImgUrls, boolean isReport, long packId, String authorIdEcpt, String reason) {
        ActivityUtils.jump(FeedbackActivity.class, data -> {
            data.putStringArrayListExtra("urls", reportImgUrls);
            data.putExtra("isReport", isReport);
            data.putExtra("packId", packId);
            data.putExtra("authorIdEcpt", authorIdEcpt);
            data.putExtra("reason", reason);
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every network call below is made directly from the activity.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_activity_setting_suggestions);

        urls = getIntent().getStringArrayListExtra("urls");
        isReport = getIntent().getBooleanExtra("isReport", false);
        reason = getIntent().getStringExtra("reason");
        packId = getIntent().getLongExtra("packId", 0L);
        authorIdEcpt = getIntent().getStringExtra("authorIdEcpt");
        // Defaults to true, so without this extra the submit button stays disabled until there is
        // content text or media.
        fillInReason = getIntent().getBooleanExtra("fillInReason", true);
        targetUserIdEcpt = getIntent().getStringExtra("targetUserIdEcpt");
        targetType = getIntent().getStringExtra("targetType");

        // The post extra is cast only when present, which keeps post null for the expression-pack
        // and feedback modes.
        if (getIntent().getSerializableExtra("post") != null) {
            post = (Post) getIntent().getSerializableExtra("post");
        }

        // Report mode needs either image URLs or a post; otherwise the screen closes before any
        // view is bound.
        if (isReport && CollectionUtils2.isEmpty(urls) && post == null) {
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void bindEvent() {
    }

    private void initView() {
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(this);

        emailEdit = findViewById(R.id.setting_suggestions_email);
        mediaContainer = findViewById(R.id.fabu_center);
        contentEdit = findViewById(R.id.setting_suggestions_et);
        countText = findViewById(R.id.setting_suggestions_tv);
        TextView titleTv = findViewById(R.id.setting_title_text);
        titleTv.setText(isReport ? "提交证据说明" : "意见反馈");
        // Hidden both for reports and for complaints aimed at a target user.
        emailEdit.setVisibility(isReport || !TextUtils.isEmpty(targetUserIdEcpt) ? View.GONE : View.VISIBLE);
        contentEdit.setHint(isReport || !TextUtils.isEmpty(targetUserIdEcpt) ? "请填写相关证据说明" : "请在这里输入您的反馈内容");

        sureView = findViewById(R.id.setting_sure);
        // The button's selected state doubles as the enable flag that submit checks; with
        // fillInReason false it starts enabled.
        sureView.setSelected(!fillInReason);
        sureView.setOnClickListener(this);

        contentEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);

        // Must come before refreshMediaViews, which sizes tiles from imageSize and imageMargin.
        computeSizes();

        // Null is treated as an empty list, so a single add tile is shown.
        refreshMediaViews(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Cancelled or failed results are ignored, leaving the current selection unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request code 101 carries a recorded video; the path and duration are read in
            // onVideoRecorded.
            case 101:
                if (data == null) {
                    break;
                }
                onVideoRecorded(data);
                break;
            // Codes 1100 and 1101 both return image path lists, under the extras KEY_PHOTO and
            // picker_result. Each list replaces the whole current image selection.
            case 1100:
                if (data == null) {
                    break;
                }
                ArrayList<String> resultAll = data.getStringArrayListExtra("KEY_PHOTO");
                Logger.debug("get result PreviewActivity images = [" + resultAll + "]");
                addPickedImages(resultAll);
                break;
            case 1101:
                if (data == null) {
                    break;
                }
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                Logger.debug("get result PhotoPickerActivity images = [" + result + "]");
                addPickedImages(result);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploading = true;
        setUploading();
    }


    private void setUploading() {
        uploading = true;
    }

    /**
     * Callback for the expression-pack report. Success shows a toast and closes the screen;
     * failure only hides the loader, so the user can submit again.
     */
    private void onReportDone(boolean success) {
        if (success) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_report_suc) + "~");
            finish();
        } else {
            dismissLoading();
        }
    }

    /**
     * Email text never counts. For example, with fillInReason true, empty content and one picked
     * image, the button becomes selected.
     */
    private void updateSubmitState() {
        if (!fillInReason) {
            sureView.setSelected(true);
            return;
        }
        if (contentEdit.length() > 0 || mediaAdded) sureView.setSelected(true);
        else sureView.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back_ivbtn) {
            finish();
        } else if (id == R.id.setting_sure) {
            submit();
        }
    }

    /**
     * The item order matters: onPickerItemSelected treats position 0 as images and position 1 as
     * video.
     */
    private void showMediaPicker() {
        String[] items = {
                getString(R.string.square_pic),
                getString(R.string.square_video)
        };
        ItemPickerDialog dialog = new ItemPickerDialog(this, items, null);
        dialog.getWindow().setWindowAnimations(0);
        dialog.show();
        // The item listener is attached after show(); it forwards the dialog so the handler can
        // dismiss it.
        dialog.setOnItemClickListener((parent, view, position, id) -> FeedbackActivity.this.onPickerItemSelected(dialog, parent, view, position, id));
    }

    /**
     * 显示给用户的记录item
     *
     * @param pickerMediaList 媒体文件数据
     */
    private void refreshMediaViews(List pickerMediaList) {
        // Null becomes an empty list, which yields one add tile.
        if (null == pickerMediaList) {
            pickerMediaList = Collections.emptyList();
        }
        int childCount = mediaContainer.getChildCount();
        // One tile per item, plus an add tile while fewer than four items are present. For
        // example, 2 images give 3 tiles and 4 images give 4 tiles with no add tile. Beyond four,
        // only the first four are shown.
        int count = pickerMediaList.size() < 4 ? pickerMediaList.size() + 1 : 4;
        // Index 0 is removed each time, so every current child is moved into recycledViews before
        // the tiles are rebuilt.
        while (childCount > 0) {
            ImageView view = (ImageView) mediaContainer.getChildAt(0);
            mediaContainer.removeView(view);
            recycledViews.add(view);
            childCount--;
        }
        for (int i = 0; i < count; i++) {
            ImageView view;
            // Pooled views keep their scale type and layout params; only fresh views need
            // CENTER_CROP.
            if (recycledViews.size() > 0) {
                view = recycledViews.remove(0);
            } else {
                view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Fresh views have no layout params yet; pooled ones have theirs resized below.
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(imageSize, imageSize);
            }
            lp.height = lp.width = imageSize;
            // The first tile gets no left margin and the rest get imageMargin, which keeps the row
            // within the width that computeSizes divided.
            if (i == 0) {
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(imageMargin, 0, 0, 0);
            }
            view.setLayoutParams(lp);
            // The tag stores the item index that onPreviewClick later opens.
            if (i < pickerMediaList.size()) {
                Glide.with(this).load(pickerMediaList.get(i)).into(view);
                view.setTag(R.id.key_data, i);
                view.setOnClickListener(previewClickListener);
            } else {
                view.setImageResource(R.drawable.c_st_icon_plus_photo);
                view.setOnClickListener(addClickListener);
            }
            mediaContainer.addView(view);
        }
    }

    /**
     * The dialog is dismissed before launching. The image option sets mediaType first, so the add
     * tile later goes straight to the picker, and it passes the current paths as the preselection
     * with a cap of 4. The video option leaves mediaType unset until a recording returns.
     */
    private void onPickerItemSelected(ItemPickerDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        switch (position) {
            case 0:
                mediaType = Media.IMAGE;
                PhotoPickerActivity.startSelectMode(FeedbackActivity.this, getImagePaths(), true, 4);
                break;
            case 1:
                RecorderVideoActivity.launch(false, FeedbackActivity.this);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The selected state set by updateSubmitState is the only validation done here.
        if (!sureView.isSelected()) {
            ToastUtils.showText("您有未填的必须项");
            return;
        }

        // The loader stays up until a failure path calls dismissLoading or a success closes the
        // screen.
        showLoading();
        this.setUploading();
        uploading = false;
        // Without media, the request is sent at once. With media whose URLs are all set, such as a
        // retry after every upload already finished, it also sends at once. Otherwise uploads
        // start, and the last finished upload triggers submitFeedback.
        if (mediaType != null) {
            if (this.isMediaReady()) {
                this.submitFeedback();
            } else {
                switch (mediaType) {
                    case IMAGE:
                        this.uploadImages();
                        break;
                    case VIDEO:
                        uploadChain(videoChain);
                        break;
                    default:
                        break;
                }
            }
        } else {
            this.submitFeedback();
        }
    }

    /**
     * Starts every image at once. Chains without a compressed file are compressed in the
     * background first, and chains compressed on an earlier attempt go straight to uploadChain.
     */
    private void uploadImages() {
        for (int i = 0; i < imgChains.size(); i++) {
            PublishChain.ImgChain chain = imgChains.get(i);
            if (chain.processFile == null) {
                RxUtils2.runOnBackground(it -> this.compressImage(chain, it));
            } else {
                this.uploadChain(chain);
            }
        }
    }

    /**
     * Runs off the main thread and stops if the activity is already destroyed. The output bounds
     * are twice the screen width by three times the screen height; for example, a 1080x2340 screen
     * gives 2160x7020.
     */
    private void compressImage(PublishChain.ImgChain chain, Boolean it) throws Exception {
        if (this.isDestroyed()) {
            return;
        }
        String target = FileHelper.getCacheTempFile(this, FileHelper.createImageFileName(null)).getAbsolutePath();
        // compressToFile takes a file path, so content URIs are first copied into a cache temp
        // file.
        if (StorageDirs.isContentUri(chain.srcFile)) {
            String filename = FileHelper.createImageFileName(null);
            File file = FileHelper.getCacheTempFile(getApplicationContext(), filename);
            FileHelper.copyUriToFile(getApplicationContext(), Uri.parse(chain.srcFile), file);
            ImageUtil.compressToFile(file.getAbsolutePath(), target, DisplayUtils.getScreenWidth() * 2, (DisplayUtils.getScreenHeight() * 3));
        } else {
            ImageUtil.compressToFile(chain.srcFile, target, DisplayUtils.getScreenWidth() * 2, (DisplayUtils.getScreenHeight() * 3));
        }
        // Stored before uploading, so a retry after a failed upload skips compression.
        chain.processFile = target;
        Logger.debug("processImages = " + (null == chain ? "null" : chain.toString()));
        this.uploadChain(chain);
    }

    /**
     * A token is fetched once per chain and kept on it, so later attempts go directly to the file
     * upload. Images and the video both come through here.
     */
    private void uploadChain(PublishChain chain) {
        if (chain.uploadToken == null) {
            String key = buildFileName(chain.getFilePath());
            // The key falls back to the raw file path when buildFileName can't decode a MIME type,
            // as for a video.
            key = (key == null ? chain.getFilePath() : buildFileName(chain.getFilePath()));
            // The callback also handles the video chain, despite its name, and stores the token or
            // hides the loader.
            QiNiuHelper.fetchUploadTokens(FEEDBACK_UPLOAD_TYPE, chain.getType().name(), Collections.singletonList(key), (success, token, index, path) -> {
                onImageUploaded(chain, success, token, index, path);
            });
        } else {
            this.uploadTokenChain(chain);
        }
    }

    /**
     * On failure the loader is hidden with no message, and the chain keeps no token, so the next
     * submit fetches one again.
     */
    private void onImageUploaded(PublishChain chain, boolean success, UploadToken token, int pos, String key) {
        if (success) {
            chain.uploadToken = token;
            this.uploadTokenChain(chain);
        } else {
            dismissLoading();
        }
    }

    /**
     * The same source path is passed under both extra keys that PlayerActivity receives.
     */
    private void onVideoClick(View view) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("videoPath", videoChain.srcFile);
        intent.putExtra("localpath", videoChain.srcFile);
        startActivity(intent);
    }

    /**
     * Clears the image tiles without adding them to recycledViews. A new VideoChain is built from
     * videoCacheFile, and duration is -1 when the extra is missing.
     */
    private void onVideoRecorded(Intent intent) {
        if (null == intent) return;
        mediaContainer.removeAllViews();
        videoChain = new PublishChain.VideoChain(intent.getStringExtra("videoCacheFile"));
        videoChain.duration = intent.getIntExtra("videoDur", -1);

        View view = LayoutInflater.from(this).inflate(R.layout.em_choose_griditem, null);
        view.setOnClickListener(this::onVideoClick);

        TextView lengthView = view.findViewById(R.id.chatting_length_iv);
        TextView sizeView = view.findViewById(R.id.chatting_size_iv);
        ImageView imageView = view.findViewById(R.id.imageview_photo);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int videoDuration = videoChain.duration;
        // A non-positive duration, including the -1 default, leaves the length label blank.
        if (videoDuration > 0) {
            lengthView.setText(DateUtils.formatDuration(videoDuration));
        } else {
            lengthView.setText("");
        }

        // Only plain file paths are measured; a missing file has length 0 and shows no size.
        if (StorageDirs.isContentUri(videoChain.srcFile)) {
            sizeView.setText("");
        } else {
            long videoFileSize = new File(videoChain.srcFile).length();
            sizeView.setText(videoFileSize > 0 ? FileSizeUtils.formatFileSize(videoFileSize) : "");
        }

        // The thumbnail is requested at 100dp square. Content URIs are parsed as they are and
        // paths are wrapped with Uri.fromFile; if no bitmap can be made, an opaque black fill is
        // shown instead.
        int size = DpUtils.dpToPx(100.0f);
        Bitmap bitmap = ThumbnailHelper.createVideoThumbnail(this, StorageDirs.isContentUri(videoChain.srcFile) ? Uri.parse(videoChain.srcFile) : Uri.fromFile(new File(videoChain.srcFile)), new Size(size, size));
        if (bitmap == null) {
            ColorDrawable cd = new ColorDrawable(0xff000000);
            imageView.setImageDrawable(cd);
        } else {
            imageView.setImageBitmap(bitmap);
        }

        // The video item is a square one third of the screen wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
        mediaContainer.addView(view, lp);
        mediaAdded = true;
        updateSubmitState();
        // Set last. Any earlier imgChains stay, but every branch now follows the video chain.
        mediaType = Media.VIDEO;
    }

    /**
     * Opens the preview at the tapped index, passing all current image paths both as the list and
     * as the selection, with a cap of 4.
     */
    private void onPreviewClick(View v) {
        int position = (int) v.getTag(R.id.key_data);
        ArrayList<String> imagePaths = this.getImagePaths();
        PreviewActivity.startSelectedPhotos(this, 0, imagePaths, imagePaths, position, 4);
    }

    private View.OnClickListener previewClickListener = this::onPreviewClick;

    /**
     * A null or empty result keeps the current images. Otherwise new chains replace the old ones,
     * discarding their uploaded URLs, and the tiles are redrawn from the raw paths.
     */
    private void addPickedImages(ArrayList<String> results) {
        if (results == null || results.isEmpty()) {
            return;
        }
        imgChains = new ArrayList<>(results.size());
        for (String it : results) {
            PublishChain.ImgChain chain = new PublishChain.ImgChain(it);
            imgChains.add(chain);
        }
        refreshMediaViews(results);
        mediaAdded = true;
        updateSubmitState();
    }

    /**
     * Handles the trailing plus tile: it offers the kind choice while none is set, and afterwards
     * reopens the picker or recorder for the kind already chosen.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mediaType == null) {
                showMediaPicker();
            } else {
                switch (mediaType) {
                    case IMAGE:
                        PhotoPickerActivity.startSelectMode(FeedbackActivity.this, getImagePaths(), true, 4);
                        break;
                    case VIDEO:
                        RecorderVideoActivity.launch(false, FeedbackActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Uploads the file when the chain has no URL yet. A chain that already has a URL only triggers
     * the readiness check, which covers retries.
     */
    private void uploadTokenChain(final PublishChain chain) {
        Logger.debug("getUploadToken() called with: file = [" + chain + "]");
        if (chain == null) return;
        if (chain.url == null) {
            QiNiuHelper.uploadWithNetCallback(chain.uploadToken, chain.getFilePath(), (success, url, name) -> onFileUploaded(chain, success, url, name));
        } else {
            if (this.isMediaReady()) {
                this.submitFeedback();
            }
        }
    }

    private void onFileUploaded(PublishChain chain, boolean success, String url, String resKey) {
        if (this.isDestroyed()) {
            return;
        }
        if (success) {
            // An aliOss token yields the full file URL; otherwise the storage key is stored as the
            // URL.
            chain.url = chain.uploadToken.aliOss ? chain.uploadToken.getFileUrl() : chain.uploadToken.getKey();
            // Only the upload that completes the set sees every URL present and sends the request.
            if (this.isMediaReady()) {
                this.submitFeedback();
            }
        } else {
            // The loader is hidden and a dialog reports the failure; chains that already have URLs
            // are skipped on the next submit.
            dismissLoading();
            DialogUtils.showMessage(this, "上传文件失败");
        }
    }

    /**
     * Requires mediaType to be set, because a switch on a null enum throws. IMAGE with no chains
     * counts as ready, which sends no image URLs, while any chain lacking a URL makes it false.
     */
    private boolean isMediaReady() {
        switch (mediaType) {
            case IMAGE:
                if (imgChains == null) {
                    return true;
                }
                for (PublishChain.ImgChain chain : imgChains) {
                    if (chain == null || chain.url == null) {
                        return false;
                    }
                }

                return true;
            case VIDEO:
                return videoChain.url != null;
            default:
                return false;
        }
    }

    /**
     * For example, a 1080 px wide screen at density 3 gives imageMargin 15, imageSize (1080 - 135)
     * / 4 = 236 and thumbSize 360.
     */
    private void computeSizes() {
        imageMargin = DpUtils.dpToPx(5.0f);
        imageSize = (DisplayUtils.getScreenWidth() - DpUtils.dpToPx(45.0f)) / 4;
        thumbSize = DisplayUtils.getScreenWidth() / 3;
    }

    /**
     * Returns the source paths, not the compressed files, and never returns null, so the pickers
     * can take the result as a preselection.
     */
    private ArrayList<String> getImagePaths() {
        if (imgChains != null && imgChains.size() > 0) {
            ArrayList<String> arrayList = new ArrayList<>(imgChains.size());
            for (PublishChain.ImgChain chain : imgChains) {
                arrayList.add(chain.srcFile);
            }
            return arrayList;
        }
        return new ArrayList<>(0);
    }

    /**
     * Decodes only the image bounds to learn the MIME type without loading pixels. For example,
     * "image/jpeg" gives "<millis>.jpeg". Files that don't decode as images give null.
     */
    private String buildFileName(String image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)) return null;
        // 去掉 "image/" 前缀作为扩展名
        String ext = mimeType.substring(6);
        return System.currentTimeMillis() + "." + ext;
    }

    /**
     * 提交帖子或表情包的举报
     */
    private void submitPostComplaint() {
        // A post report sends the post plus the uploaded media URLs; otherwise an expression-pack
        // complaint is built below.
        showLoading();
        if (post != null) {
            // Joins the media URLs with commas and no trailing separator; with no media the string
            // is empty.
            StringBuilder builder = new StringBuilder();
            if (mediaType != null) {
                switch (mediaType) {
                    case IMAGE:
                        if (imgChains != null) {
                            for (int i = 0; i < imgChains.size(); i++) {
                                if (i == imgChains.size() - 1) {
                                    builder.append(imgChains.get(i).url);
                                } else {
                                    builder.append(imgChains.get(i).url).append(",");
                                }
                            }
                        }
                        break;
                    case VIDEO:
                        builder.append(videoChain.url);
                        break;
                    default:
                        break;
                }
            }
            ComplaintApi.reportPost(post, builder.toString(), reason, contentEdit.getText().toString(), new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    dismissLoading();
                }

                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_report_suc) + "~");
                    // On success the screen closes without calling dismissLoading.
                    finish();
                }
            });
            return;
        }
        // The expression-pack complaint targets packId and the pack's author, and it is filed as
        // the current user.
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.EXPRESSION;
        complaint.targetId = packId;
        complaint.targetUserIdEcpt = authorIdEcpt;
        complaint.reason = reason;
        complaint.content = contentEdit.getText().toString();
        complaint.authorIdEcpt = UserSession.getCurrentUserIdEcpt();
        StringBuilder builder = new StringBuilder();
        // Each caller URL has the CDNSwitchUtils image domain prefixes removed, leaving only its
        // path part, and the results are joined with commas.
        if (!CollectionUtils2.isEmpty(urls)) {
            for (int i = 0; i < urls.size(); i++) {
                if (i == urls.size() - 1) {
                    builder.append(urls.get(i).replace(CDNSwitchUtils.getQiniuImgDomainHttp(), "").replace(CDNSwitchUtils.getAliImgDomainHttp(), "")
                            .replace(CDNSwitchUtils.getAliImgDomainHttps(), ""));
                } else {
                    builder.append(urls.get(i).replace(CDNSwitchUtils.getQiniuImgDomainHttp(), "").replace(CDNSwitchUtils.getAliImgDomainHttp(), "")
                            .replace(CDNSwitchUtils.getAliImgDomainHttps(), "")).append(",");
                }
            }
        }
        // Uploaded media follow the caller URLs after a "|" separator, which is added only when
        // caller URLs exist. For example, caller URLs a and b with one upload c give "a,b|c".
        if (mediaType != null) {
            switch (mediaType) {
                case IMAGE:
                    if (imgChains != null) {
                        if (!CollectionUtils2.isEmpty(urls)) {
                            builder.append("|");
                        }
                        for (int i = 0; i < imgChains.size(); i++) {
                            if (i == imgChains.size() - 1) {
                                builder.append(imgChains.get(i).url);
                            } else {
                                builder.append(imgChains.get(i).url).append(",");
                            }
                        }
                    }
                    break;
                case VIDEO:
                    if (!CollectionUtils2.isEmpty(urls)) {
                        builder.append("|");
                    }
                    builder.append(videoChain.url);
                    break;
                default:
                    break;
            }
        }
        complaint.imageUrl = builder.toString();
        new ComplaintNet().reportComplaint(complaint, FeedbackActivity.this::onReportDone);
    }

    /**
     * The order decides the request: a non-empty targetUserIdEcpt wins over isReport, and only
     * when both are absent is general feedback sent.
     */
    private void submitFeedback() {
        if (!TextUtils.isEmpty(targetUserIdEcpt)) {
            submitComplaint();
            return;
        }
        if (isReport) {
            submitPostComplaint();
            return;
        }
        showLoading();
        // The user's text gets a diagnostic tail between " # " markers, holding the user id, app
        // version, screen size, memory classes and Build fields.
        String content = contentEdit.getText().toString() + " # android USER_ID=" + UserSession.getCurrentUserIdEcpt() + " VERSION_NAME=" + AppConfig2.versionName + " VERSION_CODE=" + AppConfig2.versionCode + " SCREEN_WIDTH=" + DisplayUtils.getScreenWidth() + " SCREEN_HEIGHT=" + DisplayUtils.getScreenHeight() + " MEMORY_CLASS=" + ((ActivityManager) this.getSystemService(ACTIVITY_SERVICE)).getMemoryClass() + " LARGE_MEMORY_CLASS=" + ((ActivityManager) this.getSystemService(ACTIVITY_SERVICE)).getLargeMemoryClass() + " SDK_INT=" + Build.VERSION.SDK_INT + " BRAND=" + Build.BRAND + " DISPLAY=" + Build.DISPLAY + " MANUFACTURER=" + Build.MANUFACTURER + " MODEL=" + Build.MODEL + " CPU_ABI=" + Build.CPU_ABI + " # ";
        Feedback feedback = new Feedback();
        feedback.content = content;
        feedback.email = emailEdit.getText().toString();
        // The media type and URL list are set only when a kind was chosen. IMAGE with no chains
        // still sets the type, with an empty URL list.
        if (mediaType != null) {
            feedback.type = mediaType;
            fillFeedbackUrls(feedback);
        }
        SoulRouter.instance().service(IUserService.class).feedback(feedback, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                dismissLoading();
            }

            @Override
            public void onNext(Object t) {
                // Success hides the loader, shows a two-second toast and closes the screen.
                dismissLoading();
                ToastUtils.showTextFor("意见反馈成功", 2000);
                finish();
            }
        });
    }

    /**
     * Reuses an existing list by clearing it, or creates one, so repeated calls never duplicate
     * URLs.
     */
    private void fillFeedbackUrls(Feedback feedback) {
        List<String> feedbackUrls = feedback.url;
        if (feedbackUrls == null) {
            feedback.url = new ArrayList<>(1);
        } else {
            feedbackUrls.clear();
        }
        switch (mediaType) {
            case IMAGE:
                if (imgChains != null) {
                    for (PublishChain.ImgChain chain : imgChains) {
                        feedback.url.add(chain.url);
                    }
                }
                break;
            case VIDEO:
                feedback.url.add(videoChain.url);
                break;
            default:
                break;
        }
    }

    /**
     * 按目标类型提交举报
     */
    private void submitComplaint() {
        showLoading();
        Complaint complaint = new Complaint();
        complaint.targetType = Complaint.toComplaintType(targetType);
        complaint.targetUserIdEcpt = complaint.targetIdEcpt = targetUserIdEcpt;
        complaint.content = contentEdit.getText().toString();
        complaint.reason = reason;
        StringBuilder builder = new StringBuilder();

        if (mediaType != null) {
            switch (mediaType) {
                case IMAGE:
                    if (imgChains != null) {
                        for (int i = 0; i < imgChains.size(); i++) {
                            if (i == imgChains.size() - 1) {
                                builder.append(imgChains.get(i).url);
                            } else {
                                builder.append(imgChains.get(i).url).append(",");
                            }
                        }
                    }
                    break;
                case VIDEO:
                    builder.append(videoChain.url);
                    break;
                default:
                    break;
            }
        }
        complaint.imageUrl = builder.toString();
        // For USER_BG_IMG, the imgUrl Intent extra replaces any uploaded media URLs.
        if ("USER_BG_IMG".equals(targetType)) {
            complaint.imageUrl = getIntent().getStringExtra("imgUrl");
        }
        ComplaintApi.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoading();
                // Error code 100010 shows a fixed "report failed, check the network and try again"
                // toast; any other error shows the server message.
                if (code == 100010) {
                    ToastUtils.showText("举报失败，请检查网络环境再试一次");
                } else {
                    ToastUtils.showText(msg);
                }
            }

            @Override
            public void onNext(Object bean) {
                ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_report_suc) + "~");
                finish();
            }
        });
    }
}
