/*
 * Runs one video transcode per instance and reports its progress and outcome. A caller sets the
 * publish id, source path, cache and listener through setMergeInfo, then starts a merge with
 * doMergeVideo or quickDoMergeVideo. The transcoder listener posts throttled MergePercentEvent
 * updates. On success it posts MergeFinishEvent, preceded by a PublishMergeEvent on the full path,
 * and calls OnMergeFinishListener. Two static lists are shared by all instances: mergingPathlist
 * is read as the files still merging, and deletePathlist holds files the user removed, which
 * onProcess checks to cancel a running transcode.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import android.util.Log;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.service.IMediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.DeletedMergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.MergeFinishEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.MergePercentEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.PublishMergeEvent;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util2.CollectionUtils2;
import app.util2.FileUtil2;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

public class MediaProcessTasks implements Serializable, IMediaProcessTasks {

    /**
     * Minimum progress step, in percentage points, between two MergePercentEvent posts.
     */
    private final int PercentGap = 14;

    private long publishId;
    private String inputPath;
    private OnMergeFinishListener onMergeFinishListener;
    private VideoInfoCash videoInfoCash;
    private QuickVideoInfoCash quickVideoInfoCash;
    /**
     * Set on a delete-driven cancel or a failure so the next completion callback stays silent;
     * each completion path clears it again.
     */
    private boolean isCancel;
    //状态：0 初始，1 完成，2 失败
    private int state = 0;
    /**
     * Shared by every instance; deleteMergeFile and putFileToDeleted add at most one entry per
     * publish id, and onProcess drops an entry once its list empties.
     */
    public static List<DeletedMergingFile> deletePathlist = new ArrayList<>();
    /**
     * Shared by every instance; entries leave it when a merge completes or its file is deleted,
     * and isMergingMedia and isMergingNums read it.
     */
    public static List<MergingFile> mergingPathlist = new ArrayList<>();

    public @interface MediaProcessState {
    }

    /**
     * Removes the first entry matching both publish id and path; inputPath must be non-null
     * because equals is called on it.
     */
    private void removeMergingFile(long publishId, String inputPath) {
        if (CollectionUtils2.isEmpty(mergingPathlist)) return;
        MergingFile mergingFile = null;
        for (MergingFile f : mergingPathlist) {
            if (f.getPublishId() == publishId && inputPath.equals(f.getInputPath())) {
                mergingFile = f;
                break;
            }
        }
        // Removal happens after the loop, since removing inside a for-each would throw
        // ConcurrentModificationException.
        if (mergingFile != null) {
            mergingPathlist.remove(mergingFile);
        }
    }

    /**
     * Marks every attachment URL of a publish as deleted and drops all merging entries for that
     * publish. When no entry exists for the id, it adds an empty one and calls itself again, so
     * the second pass finds it and fills in the URLs.
     */
    public static void deleteMergeFile(long publishId, List<Attachment> pathlist) {
        boolean isExist = false;
        for (DeletedMergingFile f : deletePathlist) {
            // Runs for each visited entry before the id check; the explicit Iterator allows
            // removal while scanning.
            Iterator<MergingFile> mergingIterator = mergingPathlist.iterator();
            while (mergingIterator.hasNext()) {
                if (mergingIterator.next().getPublishId() == publishId) {
                    mergingIterator.remove();
                }
            }

            if (f.publishId == publishId) {
                isExist = true;
                for (Attachment attachment : pathlist) {
                    // Skips URLs already listed, so repeated calls add no duplicates.
                    if (!f.getDeletedFileList().contains(attachment.fileUrl)) {
                        f.getDeletedFileList().add(attachment.fileUrl);
                    }
                }
                break;
            }
        }
        if (!isExist) {
            DeletedMergingFile deletedMergingFile = new DeletedMergingFile();
            deletedMergingFile.publishId = publishId;
            deletePathlist.add(deletedMergingFile);
            // Recursion stops after one level because the entry just added matches on the second
            // pass.
            deleteMergeFile(publishId, pathlist);
        }
    }

    /**
     * Returns true as soon as any attachment URL matches a merging entry of the same publish, and
     * false when either list is empty.
     */
    public static boolean isMergingMedia(long publishId, List<Attachment> pathlist) {
        if (!CollectionUtils2.isEmpty(mergingPathlist) && !CollectionUtils2.isEmpty(pathlist)) {
            for (Attachment attachment : pathlist) {
                for (MergingFile setting : mergingPathlist) {
                    if (publishId == setting.getPublishId() && attachment.fileUrl.equals(setting.getInputPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts every attachment and merging-entry pair with the same publish id and URL; e.g. two
     * attachments each found once give 2.
     */
    public static int isMergingNums(long publishId, List<Attachment> pathlist) {
        int mergingNums = 0;
        if (CollectionUtils2.isEmpty(mergingPathlist)) {
            return mergingNums;
        }
        for (Attachment attachment : pathlist) {
            for (MergingFile setting : mergingPathlist) {
                if (publishId == setting.getPublishId() && attachment.fileUrl.equals(setting.getInputPath())) {
                    mergingNums++;
                }
            }
        }
        return mergingNums;
    }

    /**
     * Adds one URL to the publish's deleted list, creating the entry if needed, then drops the
     * matching merging entry so isMergingMedia stops reporting it. Unlike deleteMergeFile, it does
     * not check for duplicates.
     */
    public static void putFileToDeleted(long publishId, String fileUrl) {
        boolean isExist = false;
        for (DeletedMergingFile f : deletePathlist) {
            if (f.publishId == publishId) {
                isExist = true;
                f.getDeletedFileList().add(fileUrl);
                break;
            }
        }
        if (!isExist) {
            DeletedMergingFile deletedMergingFile = new DeletedMergingFile();
            deletedMergingFile.publishId = publishId;
            deletedMergingFile.getDeletedFileList().add(fileUrl);
            deletePathlist.add(deletedMergingFile);
        }
        if (CollectionUtils2.isEmpty(mergingPathlist)) {
            return;
        }
        MergingFile mergingFile = null;
        for (MergingFile f : mergingPathlist) {
            if (f.getPublishId() == publishId && fileUrl.equals(f.getInputPath())) {
                mergingFile = f;
                break;
            }
        }
        if (mergingFile != null) {
            mergingPathlist.remove(mergingFile);
        }
    }

    /**
     * @param transcoder 转码器
     * @param inputPath  输入Path
     * @param outputPath 输出Path
     */
    public void doMergeVideo(final Transcoder transcoder, final String inputPath,
                             final String outputPath, final String videoCoverUrl, float startDuration, float endDuration,
                             int index, long publishId, boolean isFromSoulCamera) {
        // Listener for the full merge. Its callbacks drive removal from the shared lists,
        // cancellation on delete, progress throttling and the final notifications.
        TranscodeListener transcodeListener = new TranscodeListener() {
            // Last posted positive progress value; 0 means none has been recorded, so callbacks
            // keep posting until p exceeds 0.
            private double lastPercent = 0;

            @Override
            public void onCompleted() {
                // Unregisters the file before the delayed finish so isMergingMedia stops reporting
                // it at once.
                removeMergingFile(publishId, inputPath);
                // Waits 500 ms on the io scheduler, then runs finishTranscode on the main thread;
                // the timer emits 0, which is passed as interval.
                Flowable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(Long::intValue)
                        .subscribe(interval -> {
                            finishTranscode(outputPath, publishId, inputPath, index, isFromSoulCamera, videoCoverUrl, interval);
                        });
            }


            @Override
            public void onProcess(double p) {
                boolean canDelete = false;
                // Only the first deleted entry with this publish id is searched, because of the
                // outer break.
                for (DeletedMergingFile f : deletePathlist) {
                    if (f.getPublishId() == publishId) {
                        for (String path : f.getDeletedFileList()) {
                            if (path.equals(inputPath)) {
                                // The break right after this removal keeps the for-each from
                                // advancing over the modified list.
                                f.getDeletedFileList().remove(path);
                                removeMergingFile(publishId, inputPath);
                                if (f.getDeletedFileList().size() == 0) {
                                    // An emptied entry is dropped; the outer break that follows
                                    // stops iteration over the changed list.
                                    deletePathlist.remove(f);
                                }
                                canDelete = true;
                                break;
                            }
                        }
                        break;
                    }
                }
                if (canDelete) {
                    // Only a MediaTranscoder is cancelled here; for other Transcoder types,
                    // isCancel still makes finishTranscode discard the output.
                    if (transcoder instanceof MediaTranscoder) {
                        ((MediaTranscoder) transcoder).cancel();
                    }
                    isCancel = true;//取消则不通知
                    // The listener is told now because finishTranscode will return early on
                    // isCancel.
                    onMergeFinishListener.onFinishMerge(publishId, inputPath);
                    state = 1;
                    return;
                }
                // Posts when nothing is recorded yet or progress advanced at least PercentGap
                // points; e.g. last 0.25 and p 0.40 gives 15, which posts, while p 0.35 gives 10,
                // which is skipped.
                if (lastPercent == 0 || (p - lastPercent) * 100 >= PercentGap) {
                    EventBusHelper.post(new MergePercentEvent(publishId, p, inputPath));
                    // A callback with p 0 still posts but leaves lastPercent at 0, so the next
                    // callback posts too.
                    if (p * 100 > 0) {
                        lastPercent = p;
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Set before the duplicate check so that a completion arriving after a failure
                // deletes the output without notifying.
                isCancel = true;
                // A repeated failure is ignored, so the toast, logs, listener call and analytics
                // event happen once.
                if (state == 2) {
                    return;
                }
                state = 2;
                ToastUtils.showText("合成失败");
                // The exception may be null; the message then falls back to a fixed text.
                SLogHolder.logger.writeClientError(100505004, "processTasks Video transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                SLogHolder.logger.d("sl_transcoder", "processTasks Video transcoder failed desc:" + Log.getStackTraceString(e));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaMergeFailed", map);
            }

            @Override
            public void onCanceled() {
            }
        };
        // A start failure is caught and only sent to analytics; the listener is not called and
        // state is not changed.
        try {
            transcoder.listener(transcodeListener);
            transcoder.start();
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, Object> map = new HashMap<>();
            map.put("exception", Log.getStackTraceString(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaStartFailed", map);
        }
    }

    /**
     * Interface form without a cover URL; delegates with an empty cover.
     */
    @Override
    public void doMergeVideo(@NonNull final Transcoder transcoder, @NonNull final String inputPath, @NonNull final String outputPath, float startDuration, float endDuration, int index, long publishId, boolean isFromSoulCamera) {
        doMergeVideo(transcoder, inputPath, outputPath, "", startDuration, endDuration, index, publishId, isFromSoulCamera);
    }

    /**
     * Overload for MediaTranscoder callers; forwards an empty cover URL to the main form.
     */
    public void doMergeVideo(final MediaTranscoder transcoder, final String inputPath,
                             final String outputPath, float startDuration, float endDuration,
                             int index, long publishId, boolean isFromSoulCamera) {
        doMergeVideo(transcoder, inputPath, outputPath, "", startDuration, endDuration, index, publishId, isFromSoulCamera);
    }


    /**
     * Runs on the main thread after the delay. A cancelled task only deletes its output and resets
     * isCancel. Otherwise it notifies the listener, sets state to 1, and posts a PublishMergeEvent
     * built from videoInfoCash, then a MergeFinishEvent. videoInfoCash must have been set through
     * the VideoInfoCash overload of setMergeInfo, since its materialsInfos is read without a null
     * check.
     */
    private void finishTranscode(String outputPath, long publishId,
                                 String inputPath, int index, boolean isFromSoul, String videoCoverUrl, Integer interval) throws Exception {
        if (isCancel) {
            FileHelper2.deleteFile(outputPath);
            // Clearing the flag lets a later completion on this instance report normally.
            isCancel = false;//取消则不通知
            return;
        }
        onMergeFinishListener.onFinishMerge(publishId, inputPath);
        state = 1;
        if (!MediaStoreHelper.isScopedStorage()) {
            FileUtil2.deleteFile(outputPath);
        }

        // 发布的合成事件
        PublishMergeEvent event = new PublishMergeEvent(publishId, index, outputPath, inputPath, isFromSoul, videoCoverUrl
        );
        event.addFilterInfo(videoInfoCash);
        event.setMaterialsInfos(videoInfoCash.materialsInfos);
        EventBusHelper.post(event);
        EventBusHelper.post(new MergeFinishEvent(publishId, inputPath, outputPath));
    }

    /**
     * Shorter merge path: it has no delete-driven cancellation, no delay and no PublishMergeEvent.
     * On completion it removes the merging entry, deletes the logo file, posts MergeFinishEvent,
     * then calls the listener.
     */
    @Override
    public void quickDoMergeVideo(long publishId, Transcoder transcoder, String inputPath, String toPath, String logo, float start, float end) {
        TranscodeListener transcodeListener = new TranscodeListener() {

            private double lastPercent = 0;

            @Override
            public void onCompleted() {
                // State becomes 1 even when the result is muted; the full path leaves state
                // unchanged on a muted completion.
                state = 1;
                // After onFailed has set isCancel, a late completion is swallowed and the flag
                // reset.
                if (isCancel) {
                    isCancel = false;//取消则不通知
                    return;
                }
                removeMergingFile(publishId, inputPath);
                if (!MediaStoreHelper.isScopedStorage()) {
                    FileUtil2.deleteFile(toPath);
                }
                // The logo file passed in is deleted once the merge completes unmuted.
                FileHelper2.deleteFile(logo);
                EventBusHelper.post(new MergeFinishEvent(publishId, inputPath, toPath));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
            }


            @Override
            public void onProcess(double p) {
                // Same throttle as the full path: posts on the first callbacks, then on steps of
                // at least PercentGap points.
                if (lastPercent == 0 || (p - lastPercent) * 100 >= PercentGap) {
                    EventBusHelper.post(new MergePercentEvent(publishId, p, inputPath));
                    if (p * 100 > 0) {
                        lastPercent = p;
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Set first so a completion arriving after the failure stays silent.
                isCancel = true;
                if (state == 2) {
                    return;
                }
                state = 2;
                ToastUtils.showText("合成失败");
                SLogHolder.logger.writeClientError(100505004, "Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                SLogHolder.logger.d("sl_transcoder", "processTasks Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
            }

            @Override
            public void onCanceled() {
            }
        };
        // Start failures are only printed; no analytics event or listener call follows.
        try {
            transcoder.listener(transcodeListener);
            transcoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 until a callback changes it; a successful or delete-cancelled full merge sets 1, any
     * failure sets 2, and the quick path's completion sets 1 even after a failure.
     */
    public int getState() {
        return state;
    }

    /**
     * Returns the path given to setMergeInfo, which is independent of the path passed to
     * doMergeVideo.
     */
    @Override
    public String getInputPath() {
        return inputPath;
    }

    @Override
    public long getPublishId() {
        return publishId;
    }

    /**
     * Null unless the VideoInfoCash overload of setMergeInfo was called.
     */
    @Override
    public VideoInfoCash getVideoInfoCash() {
        return videoInfoCash;
    }

    /**
     * Null unless the QuickVideoInfoCash overload of setMergeInfo was called.
     */
    @Override
    public QuickVideoInfoCash getQuickVideoInfoCash() {
        return quickVideoInfoCash;
    }

    /**
     * Must run before a merge starts, since the completion and failure callbacks dereference
     * onMergeFinishListener. This overload leaves quickVideoInfoCash as it was.
     */
    public void setMergeInfo(long publishId, String inputPath, VideoInfoCash videoInfoCash, OnMergeFinishListener onMergeFinishListener) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.videoInfoCash = videoInfoCash;
        this.onMergeFinishListener = onMergeFinishListener;
    }

    /**
     * Quick-path overload; it leaves videoInfoCash untouched, so finishTranscode on the full path
     * still needs the other overload.
     */
    public void setMergeInfo(long publishId, String inputPath, QuickVideoInfoCash videoInfoCash, OnMergeFinishListener onMergeFinishListener) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.quickVideoInfoCash = videoInfoCash;
        this.onMergeFinishListener = onMergeFinishListener;
    }
}
