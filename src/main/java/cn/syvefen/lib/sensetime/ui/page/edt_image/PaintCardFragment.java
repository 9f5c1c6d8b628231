/*
 * Publishes a card composed in the square camera editor. Setup hides the editor controls this flow
 * does not use, overlays the user's prerendered text image and preselected tags from the
 * arguments, and ties background music to resume, pause and destroy through the player. On
 * publish, a gif goes straight to the publish service with its original path. A video, or a
 * picture with operate content or a dynamic filter, is re-rendered through a GL filter group by a
 * transcoder and merged in the background while the post screen opens. Any other picture is saved
 * as a PNG and published after a short delay.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.context.AppHolder;

import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.ClosePhotoPickEvent;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.bean.CloseEditEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.MusicCardTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import avatar.CacheFileHelper;
import avatar.FaceEffectHelper;
import avatar.ResourcePaths;

import app.util2.CollectionUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;

import project.android.fastimage.filter.soul.RingRender;

import cn.syvefen.android.lib.common.utils.GsonTool;

import app.eventbus.EventBusHelper;

public class PaintCardFragment extends SquareEditFragment implements IPageParams {
    /**
     * Arguments carry every key read below: bgmPath, userInputTextImage, tags, cardResId and
     * cardQuestion. publishMedia reads cardResId without a null check, so arguments must be set
     * before publishing.
     */
    public static PaintCardFragment newInstance(Bundle bundle) {
        PaintCardFragment fragment = new PaintCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on every resume, so initBgm gets the music path again after each pause reset. A missing
     * or empty bgmPath leaves the player untouched.
     */
    private void applyBgmFromArguments() {
        if (getArguments() == null) return;
        String bgmPath = getArguments().getString("bgmPath");
        if (!TextUtils.isEmpty(bgmPath)) {
            getPlayerOperate().initBgm(bgmPath);
        }
    }

    /**
     * Content URIs are used for both input and output only when scoped storage is active on
     * Android 10 (Q) or later, which matches the case where the output string came from
     * insertScopedVideo. Otherwise both are plain file paths. The filter group is attached before
     * the transcoder is returned.
     */
    private Transcoder createPictureTranscoder(GlFilter filter, String output) {
        PictureTranscoder pictureTranscoder;
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri inputUri = Uri.parse(getUriPath());
            pictureTranscoder = new PictureTranscoder(getContext(), inputUri, Uri.parse(output));
        } else {
            pictureTranscoder = new PictureTranscoder(getPath(), output);
        }
        pictureTranscoder.filter(filter);
        return pictureTranscoder;
    }

    /**
     * Input and output forms come from two tests. Under scoped storage the output is parsed as a
     * URI, and the input is parsed as one only when FileHelper2 accepts the path as a valid URL;
     * otherwise the input is passed as a path string. Without scoped storage the input is parsed
     * as a URI and the output stays a file path. Music is set from bgmPath when present, and the
     * render size is fixed at 1080 by 1920.
     */
    private Transcoder createMusicCardTranscoder(GlFilter filter, String output) {
        MusicCardTranscoder musicCardTranscoder = new MusicCardTranscoder(getContext());
        if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
            musicCardTranscoder.setInput(Uri.parse(getPath())).setOutput(Uri.parse(output));
        } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
            musicCardTranscoder.setInput(getPath()).setOutput(Uri.parse(output));
        } else {
            musicCardTranscoder.setInput(Uri.parse(getPath())).setOutput(output);
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("bgmPath"))) {
            musicCardTranscoder.setMusic(Uri.parse(getArguments().getString("bgmPath")));
        }

        musicCardTranscoder.filter(filter).size(1080, 1920);
        return musicCardTranscoder;
    }

    private void addUserTextImage() {
        if (getArguments() == null) return;
        String userInputTextImagePath = getArguments().getString("userInputTextImage");
        if (TextUtils.isEmpty(userInputTextImagePath)) return;
        // -1 is MATCH_PARENT for both sides, so the text image spans the whole view.
        // BitmapFactory.decodeFile returns null for an unreadable file, which leaves the view
        // empty.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Bitmap bitmap = BitmapFactory.decodeFile(userInputTextImagePath);
        imageView.setImageBitmap(bitmap);
        // Picture cards pass 1 to addOperateView and every other type passes 0.
        if ("image".equals(this.type)) {
            addOperateView(1, imageView);
        } else {
            addOperateView(0, imageView);
        }
    }

    /**
     * An absent or empty tags list leaves the current tags as they are.
     */
    private void addTagsFromArguments() {
        if (getArguments() == null) return;
        ArrayList<String> tagList = getArguments().getStringArrayList("tags");
        if (!CollectionUtils.isCollectionEmpty(tagList)) {
            setTags(tagList);
        }

    }

    @Override
    protected void initViews() {
        // The base setup runs first so the shared views exist before they are hidden or changed.
        super.initViews();
        rootView.findViewById(R.id.textLayout).setVisibility(View.GONE);
        this.processTextView.setVisibility(View.GONE);

        this.changeVoiceButton.setVisibility(View.GONE);
        this.mosaicButton.setVisibility(View.GONE);
        this.downloadButton.setVisibility(View.GONE);
        this.aiFilterLayout.setVisibility(View.GONE);
        this.bgmTitleLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_Template).setVisibility(View.GONE);
        // The cast requires the point button's parent to be a LinearLayout; any other parent
        // throws ClassCastException. Clearing the top margin pulls the button up once the controls
        // above it are gone.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pointButton.getLayoutParams();
        layoutParams.topMargin = 0;
        pointButton.setLayoutParams(layoutParams);
        // The text overlay and tags are added after the layout changes above.
        addUserTextImage();
        addTagsFromArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The music is released after the base teardown.
        getPlayerOperate().releaseBgm();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets the music, and onResume reapplies bgmPath, so playback follows the page's
        // visibility.
        getPlayerOperate().resetBgm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start is reported with id() as the page id.
        RingAnalyticsV2.getInstance().onPageStart(this);
        applyBgmFromArguments();
    }

    @Override
    public String id() {
        return "Camera_CardPreview";
    }

    @Override
    public Map<String, Object> params() {
        // No parameter map goes with the page event.
        return null;
    }


    /**
     * Passed as the callback in postVideoMerge. It forwards the task list, together with the time
     * and path that the callback supplies, to the search service's scheduler.
     */
    private static void scheduleMergeTasks(MediaProcessTasks tasks, long mergingPath, String s) {
        SoulRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(tasks, mergingPath, s);
    }

    /**
     * Opens the video post screen for the merge key before any merge work begins. The merge starts
     * at once only when the search service reports zero running merges. In every case the key and
     * the source path are recorded in mergingPathlist, and the task is added to the service.
     */
    private void postVideoMerge(long mergingPath, CameraPublish publish, Transcoder transcoder, String s, String output) {
        SoulRouter.instance().service(SquareService.class).toVideoPost(mergingPath, publish);
        //合成合并;
        MediaProcessTasks tasks = new MediaProcessTasks();
        //1.保存视频信息对象
        QuickVideoInfoCash info = new QuickVideoInfoCash(mergingPath, transcoder, getPath(), s, output, startDuration, endDuration);
        //2.保存合并信息对象
        tasks.setMergeInfo(mergingPath, getPath(), info, (time, path) -> scheduleMergeTasks(tasks, time, path));
        //3,检查是否有正在合并的视频，如果有，等待合并结束之后，再开启任务
        if (SoulRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
            tasks.quickDoMergeVideo(mergingPath, transcoder, getPath(), s, output, 0.0F, 0.0F);
        }
        MediaProcessTasks.mergingPathlist.add(new MergingFile(mergingPath, getPath()));
        //4.将mergingTask 添加到 mergingTasks
        SoulRouter.instance().service(SquareSearchService.class).addMediaProcessTask(tasks);
    }

    /**
     * Finishes the current activity if there is one, then starts the publish service with the
     * application instance as its context.
     */
    private static void finishAndStartPublish(CameraPublish publish) {
        if (MartianApp.getInstance().getCurrentActivity() != null)
            MartianApp.getInstance().getCurrentActivity().finish();
        SoulRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), publish);
    }

    @Override
    protected void publishMedia(Bitmap bitmapMedia, Poi poi, List<String> tagList) {
        // The card resource id from the arguments is stored before any branch runs.
        FaceEffectHelper.setCardResId(getArguments().getInt("cardResId"));
        // The chosen location is stored as JSON. When none was picked an empty string replaces it,
        // so a previous choice does not carry over.
        if (poi != null) {
            SharedPrefs.putString("sp_square_camera_select_location", GsonTool.entityToJson(poi));
        } else {
            SharedPrefs.putString("sp_square_camera_select_location", "");
        }
        SharedState.currentIndex = 2;
        // A gif is published as it is: type 0, the original path, and no re-render or post text.
        // No activity is closed in this branch.
        if ("gif".equals(this.type)) {
            CameraPublish publish = new CameraPublish();
            publish.mediaPath = getPath();
            publish.type = 0;
            publish.tags = tagList;
            publish.poi = poi;
            publish.materialsInfos = materialsInfos;
            applyQuickApplyParams(publish);
            SoulRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), publish);
            return;
        }

        // On scoped storage with Android 10 or later, the target is a new MediaStore entry under
        // DCIM/Png named by the current milliseconds, and the string holds its URI. Otherwise it
        // is the path of a temp png file.
        String pngOutput = MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStoreHelper.insertScopedImage(AppHolder.getContext(), System.currentTimeMillis() + ".png", Environment.DIRECTORY_DCIM + "/Png").toString()
                : CacheFileHelper.getTempFile("png").getAbsolutePath();

        Bitmap scaledBitmap;
        // The bitmap is scaled before saving. Under scoped storage it is written as JPEG into the
        // URI. Otherwise it is saved to the path at quality 100, and a picture with no operate
        // content is also added to the gallery.
        if (bitmapMedia != null) {
            scaledBitmap = scaleBitmap(bitmapMedia);
            if(MediaStoreHelper.isScopedStorage()){
                FileHelper.saveBitmapAsJpeg(getActivity(), scaledBitmap, Uri.parse(pngOutput));
            } else {
                FileUtil.saveBitmap(scaledBitmap, pngOutput, 100);
                if ("image".equals(this.type) && !hasOperateContent()) {
                    FileUtil2.addToGallery(pngOutput);
                }
            }
        }

        // The new PNG is added to the shared pending list only when the source path is already in
        // it.
        if (SharedState.pendingList.contains(getPath())) {
            SharedState.pendingList.add(pngOutput);
        }
        // For videos the renderer and player are released before a transcoder works on the media.
        if ("video".equals(this.type)) {
            RingRender.destroy();
            getPlayerOperate().resetPlayer();
        }

        // A re-render is needed when there is operate content or the filter is dynamic (dynamic ==
        // 1). i is 1 or 0 from that flag, and a video is re-rendered in either case.
        boolean needHandleStickerData = hasOperateContent() || (getFilterParams() != null && getFilterParams().dynamic == 1);

        int i = needHandleStickerData ? 1 : 0;
        if ("video".equals(this.type) || i != 0) {
            String outPut = MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), System.currentTimeMillis() + ".mp4", 0L, Environment.DIRECTORY_DCIM + "/Video").toString()
                    : CacheFileHelper.createVideoFile().getAbsolutePath();
            List<GlFilter> filters = new ArrayList<>();
            List<DynamicStickerData> dynamicStickerDataList = new ArrayList<>();

            // The first sticker is the saved result bitmap of the whole edit, sized to the video
            // and centred. For a 1080 by 1920 video its offsets are 540 and 960. Rotation follows
            // pageType.
            GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
            glDynamicStickerFilter.setRotation(this.pageType);
            DynamicStickerData dynamicStickerData = new DynamicStickerData();
            dynamicStickerData.setPath(saveResultBitmap());
            dynamicStickerData.setViewWidth(this.getVideoSize()[0]);
            dynamicStickerData.setViewHeight(this.getVideoSize()[1]);
            dynamicStickerData.setOffsetX(this.getVideoSize()[0] / 2);
            dynamicStickerData.setOffsetY(this.getVideoSize()[1] / 2);
            dynamicStickerData.setImageWidth(this.getVideoSize()[0]);
            dynamicStickerData.setImageHeight(this.getVideoSize()[1]);
            dynamicStickerData.setGif(false);
            dynamicStickerData.setYFlip(false);
            dynamicStickerData.setLoop(true);
            dynamicStickerDataList.add(dynamicStickerData);

            List<StickerItem> stickerItems = getImageObjects();
            // Each sticker's offset is measured from the centre. With a 1080-wide video and a
            // sticker offsetX of 100, the render offset X is 540 - 100 = 440. Stickers with
            // hasExtraOffset also subtract extraOffsetY from the Y value.
            for (int k = 0; k < stickerItems.size(); k++) {
                DynamicStickerData stickerData = new DynamicStickerData();
                StickerItem sticker = stickerItems.get(k);
                stickerData.setPath(sticker.getPath());
                stickerData.setViewWidth(this.getVideoSize()[0]);
                stickerData.setViewHeight(this.getVideoSize()[1]);
                stickerData.setOffsetX(this.getVideoSize()[0] / 2 - sticker.getOffsetX());
                if (!sticker.hasExtraOffset) {
                    stickerData.setOffsetY(this.getVideoSize()[1] / 2 - sticker.getOffsetY());
                } else {
                    stickerData.setOffsetY(this.getVideoSize()[1] / 2 - sticker.getOffsetY() - sticker.extraOffsetY);
                }
                stickerData.setImageWidth(sticker.getWidth());
                stickerData.setImageHeight(sticker.getHeight());
                stickerData.setAngle(sticker.getAngle());
                stickerData.setGif(sticker.isGif());
                stickerData.setYFlip(sticker.yFlip);
                stickerData.setLoop(true);
                dynamicStickerDataList.add(stickerData);
            }
            glDynamicStickerFilter.setStickerDataList(dynamicStickerDataList);
            filters.add(glDynamicStickerFilter);

            // A LUT URL is used ahead of a resource URL. The LUT file is looked up in filterLutDir
            // under the MD5 of the full URL plus the text after its last dot, or ".jpg" when there
            // is no dot. A URL ending in lut.png gives md5(url) + ".png".
            if (getFilterParams() != null) {
                if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                    String filterLutUrl = getFilterParams().filterLutUrl;
                    String path = ResourcePaths.filterLutDir;
                    String[] filterLutUrlStrings = filterLutUrl.split("\\.");
                    path += Md5Utils.md5(filterLutUrl) + (filterLutUrlStrings.length > 1 ? "." + filterLutUrlStrings[filterLutUrlStrings.length - 1] : ".jpg");
                    filters.add(new GlLookupFilter(path));
                } else {
                    // The effect folder is soulDir plus the resource file name up to its first
                    // dot, plus a slash. A URL ending in fx.zip gives soulDir + "fx/".
                    if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                        String filterResourceUrl = getFilterParams().filterResourceUrl.substring(getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                        String path = ResourcePaths.soulDir + filterResourceUrl.split("\\.")[0] + "/";
                        filters.add(new GlEffectFilter(path));
                    }
                }
            }

            final GlFilterGroup glFilterGroup = new GlFilterGroup(filters);
            final Transcoder transcoder;
            // Videos use the music-card transcoder, with the text image added as an overlay filter
            // when one is given. Pictures use the picture transcoder.
            if ("video".equals(this.type)) {
                if (getArguments() != null) {
                    String userInputTextImagePath = getArguments().getString("userInputTextImage");
                    if (!TextUtils.isEmpty(userInputTextImagePath)) {
                        GlOverlayFilter glOverlayFilter = new GlOverlayFilter(userInputTextImagePath);
                        filters.add(glOverlayFilter);
                    }
                }
                transcoder = createMusicCardTranscoder(glFilterGroup, outPut);
            } else {
                transcoder = createPictureTranscoder(glFilterGroup, outPut);
            }

            // The current time in milliseconds is the merge key shared by the post screen, the
            // merge info and mergingPathlist.
            long mergingPath = System.currentTimeMillis();

            CameraPublish publish = new CameraPublish();
            publish.mediaPath = getPath();
            // Type 1 publishes the original path together with the post text.
            publish.type = 1;
            publish.tags = tagList;
            publish.poi = poi;
            publish.postContent = contentEdit.getText().toString();
            publish.materialsInfos = materialsInfos;
            applyQuickApplyParams(publish);
            // These events close the camera and the photo picker and reset the camera UI. The edit
            // activity finishes only when it is the host.
            EventBusHelper.post(new CloseCameraEvent());
            EventBusHelper.post(new ClosePhotoPickEvent());
            EventBusHelper.post(new RestCameraUiEvent());
            if(getActivity() instanceof SquareCameraEditActivity){
                getActivity().finish();
            }

            String s = outPut;
            String output = pngOutput;
            // The merge is posted 100 ms later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(() -> postVideoMerge(mergingPath, publish, transcoder, s, output), 100);
        } else {
            // The saved PNG becomes both the fragment's media path and the published path, with
            // type 0.
            setMediaPath(pngOutput);
            CameraPublish publish = new CameraPublish();
            publish.mediaPath = pngOutput;
            publish.postContent = contentEdit.getText().toString();
            publish.type = 0;
            publish.tags = tagList;
            publish.poi = poi;
            publish.materialsInfos = materialsInfos;
            // A card question id is attached only when the arguments carry a cardQuestion.
            if (getArguments() != null) {
                CardQuestionBean cardQuestion = (CardQuestionBean) getArguments().getSerializable("cardQuestion");
                if (cardQuestion != null) {
                    publish.cardQuestionId = String.valueOf(cardQuestion.getId());
                }
            }
            applyQuickApplyParams(publish);
            EventBusHelper.post(new CloseEditEvent());
            EventBusHelper.post(new RestCameraUiEvent());
            // Publishing runs 300 ms later on the main looper, after the close and reset events
            // have been posted.
            new Handler(Looper.getMainLooper()).postDelayed(() -> finishAndStartPublish(publish), 300);
        }
        if ("video".equals(this.type)) {
            super.onDestroy();
        }
    }
}
