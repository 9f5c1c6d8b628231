/*
 * Full-screen pager that previews a list of image paths and lets the user toggle which ones are
 * selected, up to maxCount. The static launch helpers pack lists and flags into the intent.
 * loadIntentData reads them, builds photoList (or rebuilds it from PhotoAdapter.photoList when
 * isAll) and a parallel selectStates list, and initView then wires the pager, footer and thumbnail
 * strip. Each selection change updates selectStates, selectedList and the thumbnail row together.
 * finish() returns selectedList under KEY_PHOTO, with RESULT_OK only once changed is set by a
 * crop, an edit event or the done button.
 */
package cn.syvefen.android.square.photopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImageTask;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import cdn.url.CdnImageUrls;
import app.util2.ColorResUtils;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

/**
 * 大图预览
 */
@StatusBar(show = false)
@RegisterEventBus
public class PreviewActivity extends BaseActivity implements IPageParams {

    LoadingView loadingView;
    TextView textNum;
    ImageView selectView;
    TextView downView;
    HackyViewPager viewPager;

    TextView collectView;
    TextView editView;

    LinearLayout smallIconContainer;

    HorizontalScrollView smallIconScroll;

    /**
     * Paths shown by the pager, in page order; selectStates holds one flag per entry at the same
     * index.
     */
    private ArrayList<String> photoList;
    /**
     * Paths the user has chosen, in the order they were added; it drives the thumbnail strip and
     * is the result handed back by finish().
     */
    private ArrayList<String> selectedList;
    /**
     * Page currently shown, updated by the page-change listener; currentPosition is the last page
     * showPosition accepted.
     */
    private int currentIndex;
    private int currentPosition;
    private int maxCount;
    /**
     * Chooses RESULT_OK over RESULT_CANCELED in finish().
     */
    private boolean changed;
    /**
     * When set, KEY_PHOTO is ignored and photoList is rebuilt from the shared
     * PhotoAdapter.photoList.
     */
    private boolean isAll;
    private boolean isPublish;
    private boolean onlyShow;
    private boolean onlyCrop;
    private boolean downable;
    private boolean isExpression;
    private int source;
    private boolean showSmallIcon = true;
    private List<Boolean> selectStates = new ArrayList<>();
    /**
     * A nonzero value makes the done button post a SenseTimeEvent instead of closing the screen.
     */
    private int faceMatchSource = 0;
    /**
     * what 0 replaces the loading text with msg.obj, 1 hides the loading view and toasts the saved
     * path in msg.obj, 2 hides it and toasts a failure; the isDestroyed check keeps late messages
     * from touching views after teardown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed()) return false;
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        loadingView.setMsg(String.valueOf(msg.obj));
                    }
                    break;
                case 1:
                    loadingView.setMsg("正在下载……");
                    loadingView.setVisibility(View.GONE);
                    ToastUtils.showText("已保存" + msg.obj);
                    break;
                case 2:
                    loadingView.setMsg("正在下载……");
                    loadingView.setVisibility(View.GONE);
                    ToastUtils.showText("下载失败");
                    break;
            }
            return false;
        }
    });

    @Override
    public String id() {
        // Only expression mode reports a page id; every other mode returns an empty id.
        return isExpression ? "HomePage_ExpressionBrowse" : "";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before loadIntentData and initView, and loadIntentData must run
        // first because the adapter and selectStates need photoList.
        setContentView(R.layout.activity_preview);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        loadingView = findViewById(R.id.preview_loading);
        textNum = findViewById(R.id.preview_textnum);
        selectView = findViewById(R.id.preview_select);
        downView = findViewById(R.id.preview_down);
        viewPager = findViewById(R.id.preview_vp);
        collectView = findViewById(R.id.tvCollectExpression);
        editView = findViewById(R.id.tvEdit);
        smallIconContainer = findViewById(R.id.smallIconContainer);
        smallIconScroll = findViewById(R.id.smallIconScroll);
        collectView.setOnClickListener(this::onClickCollectExpression);
        downView.setOnClickListener(this::onClickDown);
        findViewById(R.id.preview_back).setOnClickListener(this::onClickBack);
        findViewById(R.id.preview_over).setOnClickListener(this::onClickOver);
        editView.setOnClickListener(this::onClickEdit);
        loadIntentData();
        initView();

    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Reads every launch extra; missing booleans default to false (showSmallIcon to true) and
     * missing ints to 0, so a launch without maxCount refuses every new selection.
     */
    public void loadIntentData() {
        Intent intent = getIntent();
        photoList = intent.getStringArrayListExtra("KEY_PHOTO");
        selectedList = intent.getStringArrayListExtra("KEY_PHOTO_SELECT");
        maxCount = intent.getIntExtra("maxCount", 0);
        isAll = intent.getBooleanExtra("isAll", false);
        isPublish = intent.getBooleanExtra("isPublish", false);
        showSmallIcon = intent.getBooleanExtra("showSmallIcon", true);
        onlyShow = intent.getBooleanExtra("KEY_ONLY_SHOW", false);
        onlyCrop = intent.getBooleanExtra("KEY_ONLY_CROP", false);
        downable = intent.getBooleanExtra("KEY_DOWNABLE", false);
        isExpression = intent.getBooleanExtra("KEY_IS_EXPRESSION", false);
        source = intent.getIntExtra("KEY_SOURCE", 0);
        currentIndex = intent.getIntExtra("KEY_IDX", 0);
        faceMatchSource = intent.getIntExtra("is_from_face_match", 0);

        // A negative KEY_IDX closes the screen.
        if (currentIndex < 0) {
            finish();
        }
        // A missing or empty selection becomes a fresh list, so later contains, add and remove
        // calls have a list to work on.
        if (CollectionUtils2.isEmpty(selectedList)) {
            selectedList = new ArrayList<>();
        }
        // Only image items are kept unless isPublish, in which case every item's path is added; a
        // null shared list closes the screen before anything is built.
        if (isAll) {
            photoList = new ArrayList<>();
            List<Photo> photos = PhotoAdapter.photoList;
            if (photos == null) {
                finish();
                return;
            }
            for (Photo photo : photos) {
                if (photo.getType() == MediaType.IMAGE || isPublish) {
                    photoList.add(photo.getPath());
                }
            }
        }
        // For example, photoList [a, b, c] with selectedList [c] gives selectStates [false, false,
        // true].
        for (int i = 0; i < photoList.size(); i++) {
            selectStates.add(selectedList.contains(photoList.get(i)));
        }
    }

    private void initView() {
        loadingView.setVisibility(View.GONE);
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), photoList, isExpression);
        viewPager.setAdapter(adapter);
        selectView.setVisibility(onlyShow ? View.GONE : View.VISIBLE);
        findViewById(R.id.preview_foot).setVisibility(onlyShow ? View.GONE : View.VISIBLE);
        downView.setVisibility(downable ? View.VISIBLE : View.GONE);
        // The collect button appears only when KEY_ADD_EXPRESSION is set.
        collectView.setVisibility(getIntent().getBooleanExtra("KEY_ADD_EXPRESSION", false) ? View.VISIBLE : View.GONE);
        // The listener is added after this jump, so the first page's counter and tick are set by
        // the explicit showPosition call.
        viewPager.setCurrentItem(currentIndex);
        showPosition(currentIndex);
        // The edit button shows only for source 1, and its label switches between crop and edit by
        // onlyCrop.
        editView.setVisibility(source == 1 ? View.VISIBLE : View.GONE);
        editView.setText(onlyCrop ? "裁剪" : "编辑");
        // Keeps currentIndex, the counter, the tick icon and the thumbnail highlight in step with
        // swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showPosition(position);
                updateSmallIconSelection(position);
            }
        });
        refreshSmallIcons();
        updateSmallIconSelection(currentIndex);
    }

    /**
     * Ignores negative positions and any position outside selectStates; otherwise sets the tick
     * icon, writes a 1-based counter (page index 2 of 5 gives "3/5"), rebinds the select button to
     * this page and records currentPosition.
     */
    private void showPosition(int position) {
        if (position < 0) return;
        if (selectStates != null && selectStates.size() > position) {
            if (selectStates.get(position)) {
                selectView.setImageResource(R.drawable.icon_true);
            } else {
                selectView.setImageResource(R.drawable.icon_false_f);
            }
            textNum.setText(position + 1 + "/" + photoList.size());
            selectView.setOnClickListener(v -> onSelectClick(position, v));
            currentPosition = position;
        }
    }

    private void onSelectClick(int pos, View v) {
        toggleSelect(pos);
    }

    /**
     * Child i of the strip belongs to selectedList.get(i), because refreshSmallIcons inflates one
     * child per selected path in order; a child's overlay shows when that path's page index equals
     * the given index, which shadows the field of the same name.
     */
    private void updateSmallIconSelection(int currentIndex) {
        for (int i = 0; i < smallIconContainer.getChildCount(); i++) {
            View itemView = smallIconContainer.getChildAt(i);
            View selectedOverlay = itemView.findViewById(R.id.iv_selected);
            selectedOverlay.setVisibility(currentIndex == photoList.indexOf(selectedList.get(i)) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Rebuilds the whole strip from selectedList on every call, one thumbnail per path, and hides
     * the scroll view when nothing is selected; with showSmallIcon off the strip is left
     * untouched.
     */
    private void refreshSmallIcons() {
        if (!showSmallIcon) return;
        smallIconContainer.removeAllViews();
        for (int i = 0; i < selectedList.size(); i++) {
            final String imgUrl = selectedList.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.lyt_preview_small, null);
            ImageView imageView = itemView.findViewById(R.id.image);
            Glide.with(this).load(imgUrl).centerCrop().placeholder(R.drawable.ic_photo_loading).into(imageView);
            itemView.setOnClickListener(v -> {
                onSmallIconClick(imgUrl, v);
            });
            smallIconContainer.addView(itemView);
        }
        smallIconScroll.setVisibility(smallIconContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Jumps the pager to the page holding this path; the page-change listener then updates the
     * counter and highlight.
     */
    private void onSmallIconClick(String path, View v) {
        int index = photoList.indexOf(path);
        viewPager.setCurrentItem(index);
    }


    /**
     * In show-only mode a tap closes the screen; otherwise it flips the visibility of the title
     * and footer bars.
     */
    public void toggleBars() {
        if (!onlyShow) {
            findViewById(R.id.preview_foot).setVisibility(findViewById(R.id.preview_foot).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            findViewById(R.id.preview_title).setVisibility(findViewById(R.id.preview_title).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        if (onlyShow) finish();
    }

    /**
     * Adding is refused with a toast once selectedList already holds maxCount paths (maxCount 9
     * with 9 chosen leaves everything unchanged); removing is always allowed. The flag flips only
     * after selectedList changes, then the strip is rebuilt and re-highlighted; any exception is
     * swallowed and leaves the state as far as it got.
     */
    public void toggleSelect(int position) {
        try {
            if (photoList == null || photoList.size() <= position) {
                return;
            }
            if (!selectStates.get(position)) {
                if (selectedList.size() >= maxCount) {
                    ToastUtils.showText("最多只能选择" + maxCount + "张图片");
                    return;
                }
                selectView.setImageResource(R.drawable.icon_true);
                selectedList.add(photoList.get(position));
            } else {
                selectView.setImageResource(R.drawable.icon_false_f);
                selectedList.remove(photoList.get(position));
            }
            selectStates.set(position, !selectStates.get(position));
            refreshSmallIcons();
            updateSmallIconSelection(position);
        } catch (Exception e) {
        }
    }

    /**
     * A crop result replaces the whole selection with the single cropped file path and closes with
     * RESULT_OK; results without data or without an output URI are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) return;
            changed = true;
            String path = resultUri.getPath();
            selectedList.clear();
            selectedList.add(path);
            finish();
        }
    }


    /**
     * For a "photo" event, a selected current page has its entry in selectedList replaced in place
     * by the new path, keeping the order; otherwise the selection becomes just the new path.
     * Either way the screen closes with RESULT_OK, and other event types are ignored.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        switch (event.type) {
            case "photo":
                changed = true;
                if (selectStates.get(currentIndex)) {
                    selectedList.set(selectedList.indexOf(photoList.get(currentIndex)), event.path);
                } else {
                    selectedList.clear();
                    selectedList.add(event.path);
                }
                finish();
                break;
        }
    }

    /**
     * The result intent carries selectedList under KEY_PHOTO even when the result is
     * RESULT_CANCELED.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("KEY_PHOTO", selectedList);
        setResult(changed ? RESULT_OK : RESULT_CANCELED, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none is delivered after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickCollectExpression(View view) {
        if (currentIndex >= 0 && photoList != null && photoList.size() > currentIndex) {

            collectExpression(photoList.get(currentIndex));
        }
    }

    /**
     * Chains four steps: Glide fetches the image to a file, it is compressed, the file is
     * uploaded, and the returned URL is registered as an expression. Each stage only calls onNext;
     * the failure callbacks dismiss the loading view and toast, so the chain stops without
     * emitting.
     */
    @SuppressLint("AutoDispose")
    private void collectExpression(String path) {
        showLoading();
        Observable.<ImageTask>create(emitter -> {
            downloadToFile(path, emitter);
        }).flatMap(imageTask -> {
            return createUploadObservable(imageTask);
        }).subscribe(imageTask -> {
            addExpression(imageTask);
        });
    }

    private void downloadToFile(String path, ObservableEmitter<ImageTask> emitter) throws Exception {
        Glide.with(this).asFile().load(path).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // GIF files keep a .gif suffix and everything else gets .jpeg; the cache file is
                // named after the current time in milliseconds.
                String suffix = "gif".equals(UriFileUtils.getLegacyImageExtension(resource.getAbsolutePath())) ? ".gif" : ".jpeg";
                File outputFile = FileHelper.getCacheTempFile(PreviewActivity.this, System.currentTimeMillis() + suffix);
                // The compression callback supplies the output path and the pixel size that the
                // upload step carries forward.
                ImageUtil.compressImage(resource.getAbsolutePath(), outputFile.getAbsolutePath(), (imgPath, imgWidth, imgHeight) -> {
                    emitter.onNext(new ImageTask(imgPath, imgWidth, imgHeight));
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissLoading();
                ToastUtils.showText("添加表情失败~");
            }
        });
    }

    private ObservableSource<ImageTask> createUploadObservable(ImageTask task) throws Exception {
        return Observable.<ImageTask>create(emitter -> uploadImage(task, emitter));
    }

    private void uploadImage(ImageTask imageTask, ObservableEmitter<ImageTask> emitter) throws Exception {
        QiNiuHelper.uploadImage(imageTask.path, (success, url, message) -> onUploadResult(emitter, imageTask, success, url, message));
    }

    /**
     * On success the emitted task swaps the local path for the remote URL but keeps the width and
     * height from compression.
     */
    private void onUploadResult(ObservableEmitter<ImageTask> emitter, ImageTask imageTask, boolean success, String url, String message) {
        if (success) {
            emitter.onNext(new ImageTask(url, imageTask.width, imageTask.height));
        } else {
            dismissLoading();
            ToastUtils.showText(message);
        }
    }

    private void addExpression(ImageTask task) throws Exception {
        ExpressionNet net = new ExpressionNet();
        net.fetchExpression(task.path, task.width, task.height, (success, data) -> onExpressionAdded(success, data));
    }

    /**
     * On success only the first returned expression is stored through ExpressionNet.addExpression,
     * and a CameraMessage(210) is posted; the loading view is dismissed in both branches.
     */
    private void onExpressionAdded(boolean success, List<Expression> data) {
        dismissLoading();
        if (success) {
            ExpressionNet.addExpression(data.get(0));
            EventBusHelper.post(new CameraMessage(210));
            ToastUtils.showText("添加表情成功~");
        } else {
            ToastUtils.showText("添加表情失败~");
        }
    }

    /**
     * Downloads the current page's path through CdnImageUrls.asIs when the index is within
     * photoList.
     */
    public void onClickDown(View view) {
        if (currentIndex >= 0 && photoList != null && photoList.size() > currentIndex) {
            ImageDownloader.downloadAndNotify(CdnImageUrls.asIs(photoList.get(currentIndex)), false);
        }
    }

    /**
     * Crop mode opens UCrop for the current page; otherwise the camera service is launched in
     * "photo" mode with the current path and faceMatchSource.
     */
    public void onClickEdit(View view) {
        if (CollectionUtils2.isEmpty(photoList)) return;
        if (onlyCrop) {
            startCrop(photoList.get(currentIndex));
        } else {
            CameraUtils.INSTANCE.getCameraService().launch("photo", photoList.get(currentIndex), faceMatchSource);
        }
    }

    /**
     * Content URIs are parsed as they are and plain paths are wrapped as file URIs. The output is
     * a new .jpg in the cache directory named by the current time. Cropping starts at the source
     * aspect ratio but allows a free-style frame, and the result comes back to onActivityResult
     * under UCrop.REQUEST_CROP.
     */
    void startCrop(String uri) {
        Uri imageUri = StorageDirs.isContentUri(uri)
            ? Uri.parse(uri)
            : Uri.fromFile(new File(uri));
        UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
        uCrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }


    /**
     * Sets changed first, so closing here always reports RESULT_OK. In face-match mode the last
     * selected path is posted as a "photo" SenseTimeEvent and the screen stays open. Otherwise it
     * stays open with a toast when the current page is selected and selectedList holds more than
     * maxCount paths.
     */
    public void onClickOver(View view) {
        changed = true;
        if (faceMatchSource != 0) {
            String lastPath = "";
            // Leaves lastPath holding the final element of selectedList.
            for (String path : selectedList) {
                lastPath = path;
            }
            EventBusHelper.post(new SenseTimeEvent("photo", lastPath, false, faceMatchSource));
            return;
        }
        if (photoList != null && photoList.size() > currentPosition
                && selectStates.get(currentPosition) && selectedList.size() > maxCount) {
            ToastUtils.showText("最多只能选择" + maxCount + "张图片");
            return;
        }
        finish();
    }

    /**
     * Launches with explicit page and selection lists; all four helpers use request code 1100, and
     * the caller reads the KEY_PHOTO list from the result.
     */
    public static void startPhotoPreview(Activity from, int source, ArrayList<String> photoList, ArrayList<String> selectedList, int index, int maxcount,boolean isOnlyCorp) {
        Intent intent = new Intent(from, PreviewActivity.class);
        intent.putStringArrayListExtra("KEY_PHOTO", photoList);
        intent.putStringArrayListExtra("KEY_PHOTO_SELECT", selectedList);
        intent.putExtra("KEY_IDX", index);
        intent.putExtra("maxCount", maxcount);
        intent.putExtra("KEY_SOURCE", source);
        intent.putExtra("KEY_ONLY_CROP",isOnlyCorp);
        from.startActivityForResult(intent, 1100);
    }

    /**
     * With isAll set, the pages come from PhotoAdapter.photoList, so that list must be filled
     * before this is called.
     */
    public static void startAllPhotos(Activity from, int source, boolean isAll, ArrayList<String> selectedList, int index, int maxcount) {
        Intent intent = new Intent(from, PreviewActivity.class);
        intent.putExtra("isAll", isAll);
        intent.putStringArrayListExtra("KEY_PHOTO_SELECT", selectedList);
        intent.putExtra("KEY_IDX", index);
        intent.putExtra("maxCount", maxcount);
        intent.putExtra("KEY_SOURCE", source);
        from.startActivityForResult(intent, 1100);
    }

    /**
     * Same launch as startAllPhotos, with crop-only mode forced on, so the edit button opens
     * UCrop.
     */
    public static void startCropAll(Activity from, int source, boolean isAll, ArrayList<String> selectedList, int index, int maxcount) {
        Intent intent = new Intent(from, PreviewActivity.class);
        intent.putExtra("isAll", isAll);
        intent.putStringArrayListExtra("KEY_PHOTO_SELECT", selectedList);
        intent.putExtra("KEY_IDX", index);
        intent.putExtra("maxCount", maxcount);
        intent.putExtra("KEY_SOURCE", source);
        intent.putExtra("KEY_ONLY_CROP", true);
        from.startActivityForResult(intent, 1100);
    }

    public static void startSelectedPhotos(Activity from, int source, ArrayList<String> photoList, ArrayList<String> selectedList, int index, int maxcount) {
        Intent intent = new Intent(from, PreviewActivity.class);
        intent.putStringArrayListExtra("KEY_PHOTO", photoList);
        intent.putStringArrayListExtra("KEY_PHOTO_SELECT", selectedList);
        intent.putExtra("KEY_IDX", index);
        intent.putExtra("maxCount", maxcount);
        intent.putExtra("KEY_SOURCE", source);
        from.startActivityForResult(intent, 1100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start to analytics on each resume, using id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType{}
}
