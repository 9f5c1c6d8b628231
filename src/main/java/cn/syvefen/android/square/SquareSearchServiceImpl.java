package cn.syvefen.android.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import cn.cynevel.android.component.annotation.Router;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.photopicker.RichPhotoPickerActivity;
import cn.syvefen.android.square.publish.publishservice.PublishService;
import cn.syvefen.android.square.service.IMediaProcessTasks;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;

/**
 * The square component's side of the camera and the editors: the queue of video merges made
 * while posts are edited (one merge runs at a time; the next starts when one finishes), the start
 * of the background publisher for a camera post, the sticker music of the camera pages and the
 * hand card's photo picker.
 */
@Router(path = "/service/squareSearch")
public class SquareSearchServiceImpl implements SquareSearchService {

    /** The camera's command entities: their url pauses or resumes the sticker music. */
    private static final String MUSIC_PAUSE = "pause";
    private static final String MUSIC_PLAY = "play";

    /** The sticker music this service started last; the other commands act on it only. */
    private MusicEntity stickerMusic;

    private List<IMediaProcessTasks> queue() {
        return PublishUploadManager.getInstance().getMediaProcessTasks();
    }

    @Override
    public int getMergeTasks() {
        return queue().size();
    }

    @Override
    public void addMediaProcessTask(MediaProcessTasks tasks) {
        if (tasks != null && !queue().contains(tasks)) {
            queue().add(tasks);
        }
    }

    /**
     * The merge of [tasks] (post [publicId], source [path]) has finished, failed or was cancelled:
     * it leaves the queue and the first waiting merge starts.
     */
    @Override
    public void sceduleMergeTasks(MediaProcessTasks tasks, long publicId, String path) {
        List<IMediaProcessTasks> queue = queue();
        if (!queue.remove(tasks)) {
            for (IMediaProcessTasks task : queue) {
                if (task.getPublishId() == publicId && TextUtils.equals(task.getInputPath(), path)) {
                    queue.remove(task);
                    break;
                }
            }
        }
        while (!queue.isEmpty()) {
            IMediaProcessTasks next = queue.get(0);
            if (startMerge(next)) {
                return;
            }
            // A task without its merge inputs can never run; it would block the queue.
            queue.remove(next);
        }
    }

    /** Starts the merge a queued task was made for; false when it holds no merge inputs. */
    private boolean startMerge(IMediaProcessTasks task) {
        if (!(task instanceof MediaProcessTasks)) {
            return false;
        }
        MediaProcessTasks tasks = (MediaProcessTasks) task;
        QuickVideoInfoCash quick = tasks.getQuickVideoInfoCash();
        if (quick != null && quick.encoder != null) {
            tasks.quickDoMergeVideo(quick.publishId, quick.encoder, quick.inputPath, quick.outputPath, quick.logo,
                    quick.startDuration, quick.endDuration);
            return true;
        }
        VideoInfoCash cash = tasks.getVideoInfoCash();
        if (cash != null && cash.encoder != null) {
            // The cache keeps no camera flag, so a waiting merge reports its video as not shot with
            // the app's camera.
            tasks.doMergeVideo(cash.encoder, cash.inputPath, cash.outputPath, cash.startDuration, cash.endDuration,
                    cash.index, cash.publishId, false);
            return true;
        }
        return false;
    }

    /** Hands the camera's post to a free background publisher (the same choice as the square's). */
    @Override
    public void startPublishService(Context context, CameraPublish cameraPublish) {
        if (context == null || cameraPublish == null) {
            return;
        }
        PublishService.localMode = "CAMERA";
        Intent intent = PostPublishUtil.newPublishServiceIntent(context);
        intent.putExtra("mediaData", cameraPublish);
        intent.putExtra("resend", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * An entity with url "pause"/"play" pauses/resumes the sticker music, one with no url stops it;
     * any other url is a sticker's music and plays in a loop.
     */
    @Override
    public void playSoulMusic(MusicEntity music) {
        if (music == null) {
            return;
        }
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        String url = music.getUrl();
        if (MUSIC_PAUSE.equals(url)) {
            if (isStickerMusicLoaded()) {
                player.pause();
            }
        } else if (MUSIC_PLAY.equals(url)) {
            if (isStickerMusicLoaded()) {
                player.resume();
            } else if (stickerMusic != null) {
                player.play(stickerMusic);
            }
        } else if (TextUtils.isEmpty(url)) {
            if (isStickerMusicLoaded()) {
                player.stop();
            }
            stickerMusic = null;
        } else {
            music.setLooping(true);
            stickerMusic = music;
            player.play(music);
        }
    }

    @Override
    public boolean isMusicPlaying() {
        return isStickerMusicLoaded() && RingMusicPlayer.getInstance().isPlaying();
    }

    /** Plays the sticker music again from its start, as a recording begins. */
    @Override
    public void rePlaySoulMusic(MusicEntity music) {
        if (music == null || TextUtils.isEmpty(music.getUrl())) {
            return;
        }
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        if (music.equals(player.getCurrentEntity())) {
            player.seekTo(0);
            player.resume();
        } else {
            playSoulMusic(music);
        }
    }

    private boolean isStickerMusicLoaded() {
        return stickerMusic != null && stickerMusic.equals(RingMusicPlayer.getInstance().getCurrentEntity());
    }

    @Override
    public void startRichPhoto(int requestCode, Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, RichPhotoPickerActivity.class), requestCode);
    }
}
