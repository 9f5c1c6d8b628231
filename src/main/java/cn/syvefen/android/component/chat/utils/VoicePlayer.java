/*
 * Plays chat voice messages through the shared AudioPlayer2 and, after a tap, steps through the
 * following unheard incoming voice messages. startPlayback stores a weak adapter and a bubble
 * listener, stops any current clip, then hops from IO to main to run buildQueue and playMessage.
 * playMessage stops a clip that is already playing; otherwise it plays a local file, downloading
 * it to a cache path first if needed. When a clip completes, the handler stops playback and calls
 * playNext, which advances queueIndex until the queue runs out. playingMsgId, pausedMsgId and
 * paused carry play/pause state shared with stopPlayback, pausePlayback, resumePlayback,
 * playExternal and the router service at the end.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.prefs.SharePrefs;
import app.context.AppHolder;
import app.rxutil.RxUtils2;
import app.util2.WeakHandler;

import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.chat.utils.ImMessageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil;
import cn.syvefen.android.component.chat.widget.RowAudio;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.DownloadUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;
import cn.quadavan.android.starringpower.StarringPowerful;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音播放类，用来同步管理语音播放状态， 全局用这一个即可
 */
@ClassExposed
public class VoicePlayer {
    /**
     * Index in messageQueue of the clip being played. The tapped message is played directly while
     * this is 0, and playNext moves on from it.
     */
    private int queueIndex = 0;
    /**
     * Download attempts for the current clip; at 2 the clip is skipped and the count resets.
     */
    private int downloadRetryCount = 0;

    /**
     * Id of the message being played. Empty or null means nothing is playing, which stopPlayback
     * checks before doing any work.
     */
    public String playingMsgId;
    private ImMessage currentMessage;
    private WeakReference<BaseAdapter> adapterRef;
    private VoicePlayHandler playHandler;
    private RowAudio.BubbleVoiceListener bubbleListener;
    private boolean externalPlaying;
    private boolean paused;
    /**
     * Id saved by pausePlayback and restored by resumePlayback.
     */
    private String pausedMsgId;
    /**
     * Filled on the main thread by buildQueue with voice messages sent by others.
     */
    private final List<ImMessage> messageQueue = new ArrayList<>();

    /**
     * Reads the cached file for audioMsg.url. When it can be read, sign is StarringPowerful.j of
     * the bytes and the "audioMsgTime" ext; otherwise sign stays empty. The "audioFileSign" ext,
     * or an empty string if absent, is sent with the URL and sign.
     */
    private void reportAudioEvent(ChatMessage chatMsg, AudioMsg audioMsg) {
        String sign = "";
        byte[] audioBuf = FileUtil.readBytes(getLocalAudioPath(audioMsg.url));
        long time = chatMsg.getLongTransExt("audioMsgTime");
        if (audioBuf != null) {
            sign = StarringPowerful.j(audioBuf, time);
        }
        String sourceuserid = chatMsg.getStringTransExt("audioFileSign");
        if (sourceuserid == null) {
            sourceuserid = "";
        }
        AppEventUtilsV2.trackVoiceFileReplace(audioMsg.url, sign, sourceuserid);
    }

    /**
     * Group version: values come from dataMap as strings. The method returns when the map is
     * missing or audioMsgTime is empty, and Long.parseLong failures are caught along with any
     * other exception.
     */
    private void reportGroupAudioEvent(GroupMsg groupMsg, AudioMsg audioMsg) {
        if (groupMsg.dataMap == null) {
            return;
        }
        try {
            String sign = "";
            byte[] audioBuf = FileUtil.readBytes(getLocalAudioPath(audioMsg.url));
            String audioMsgTime = groupMsg.dataMap.get("audioMsgTime");
            if (TextUtils.isEmpty(audioMsgTime)) {
                return;
            }
            if (audioBuf != null) {
                sign = StarringPowerful.j(audioBuf, Long.parseLong(audioMsgTime));
            }
            String audioFileSign = groupMsg.dataMap.get("audioFileSign");
            if (audioFileSign == null) {
                audioFileSign = "";
            }
            AppEventUtilsV2.trackVoiceFileReplace(audioMsg.url, sign == null ? "" : sign, audioFileSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holder-class singleton: the instance is created when VoicePlayerHolder is first initialised,
     * which the JVM does once.
     */
    public static VoicePlayer getInstance() {
        return VoicePlayerHolder.INSTANCE;
    }

    /**
     * The handler is created later on the main thread, so playHandler is null until that runs;
     * isRegistered reports this.
     */
    private VoicePlayer() {
        RxUtils2.runOnMain(VoicePlayer.this::initHandler);
    }

    /**
     * URLs containing '/' map their last segment into the external files dir; other URLs map whole
     * into the cache dir for "appmedia/Video". Both become dot-prefixed ".<name>.audio" files.
     * Example: "x/y/abc" becomes <files dir>/.abc.audio, and "abc" becomes <that cache
     * dir>/.abc.audio.
     */
    private String getLocalAudioPath(String url) {
        //audio path
        if (url.contains("/")) {
            return StorageDirs.getExternalFilesDir(AppHolder.getContext(), null).getAbsolutePath() + "/." + url.substring(url.lastIndexOf("/") + 1) + ".audio";
        } else {
            return StorageDirs.getExternalCacheDir(AppHolder.getContext(), "appmedia/Video").getAbsolutePath() + "/." + url + ".audio";
        }
    }

    /**
     * Scans the adapter from startPosition to the end. It queues each message sent by another user
     * that is unacked or sits at startPosition, and that is a chat message of type 5 or a group
     * message of type 4. Example: with start 3, item 3 (acked voice from another user), item 4
     * (own voice) and item 5 (unacked voice from another user) give [item 3, item 5].
     */
    private void buildQueue(int startPosition) {
        messageQueue.clear();
        if (adapterRef == null) {
            stopPlayback();
        }
        // A start past the last item leaves the queue empty.
        if (startPosition > adapterRef.get().getDataList().size() - 1) {
            return;
        }
        for (int i = startPosition; i < adapterRef.get().getDataList().size(); i++) {
            Object obj = adapterRef.get().getDataList().get(i);
            if (obj instanceof ImMessage) {
                ImMessage imMsg = (ImMessage) obj;
                if (ImMessageUtils.isSentByOther(imMsg) && (imMsg.getIsAck() == 0 || i == startPosition)) {
                    if (imMsg.getChatMessage() != null) {
                        if (imMsg.getChatMessage().getMsgType() == 5) {
                            messageQueue.add(imMsg);
                        }
                    }
                    if (imMsg.getGroupMsg() != null) {
                        if (imMsg.getGroupMsg().type == 4) {
                            messageQueue.add(imMsg);
                        }
                    }
                }
            }
        }
    }

    /**
     * The Boolean argument only satisfies the RxUtils2 callback shape and is not read.
     */
    private void initHandler(Boolean it) throws Exception {
        playHandler = new VoicePlayHandler(this);
    }

    /** Whether the main-thread handler that steps through the voice queue is in place. */
    public boolean isRegistered() {
        return playHandler != null;
    }

    /** Puts the queue handler in place on the main thread (a chat page does this when it opens). */
    public void register() {
        RxUtils2.runOnMain(this::initHandler);
    }


    private void playAfterLoad(ImMessage msg, Boolean it) throws Exception {
        playMessage(msg);
    }

    /**
     * Called on the IO thread from startPlayback. It hops to the main thread, where the queue is
     * built and playback starts.
     */
    private void prepareAndPlay(int position, ImMessage message, Boolean it) throws Exception {
        RxUtils2.runOnMain(loaded -> {
            buildQueue(position);
            playAfterLoad(message, loaded);
        });
    }

    /**
     * Continuing the buildQueue example: after item 3 finishes, queueIndex becomes 1 and item 5
     * plays. After item 5 it becomes 2, which equals the size, so it resets to 0 and playback
     * stops.
     */
    private void playNext() {
        queueIndex++;
        if (messageQueue.size() <= queueIndex) {
            queueIndex = 0;
            stopPlayback();
            return;
        }
        playMessage(messageQueue.get(queueIndex));
    }

    /**
     * A missing file returns without playing or advancing the queue, and any exception in this
     * method is swallowed.
     */
    private void playLocalFile(String localPath) {
        paused = false;
        try {
            if (!new File(localPath).exists()) return;
            playingMsgId = currentMessage.getMsgId();
            // The third argument is true when the "SPEAKER" notify flag reads 0. On completion
            // playHandler.sendStartMessage is called to step the queue, background music resumes
            // and the bubble listener is told. Music is paused on start and resumed on stop.
            AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.fromFile(new File(localPath)),
                    SharePrefs.getNotifyOpenFlag("SPEAKER") == 0,
                    new IAudioPlayListener() {
                        @Override
                        public void onComplete(MediaPlayer mediaPlayer) {
                            playHandler.sendStartMessage();
                            SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                            if (bubbleListener != null) {
                                bubbleListener.onPlayComplete();
                            }
                        }

                        @Override
                        public void onStart(MediaPlayer mediaPlayer) {
                            SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                        }

                        @Override
                        public void onStop(MediaPlayer mediaPlayer) {
                            SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                        }
                    });
            if (adapterRef != null && adapterRef.get() != null) {
                adapterRef.get().notifyDataSetChanged();
            }
            // 私聊的单聊消息需要回复ack
            if (currentMessage.getMsgStatus() == 2 && currentMessage.getIsAck() == 0) {
                IMManager.getInstance().getChatManager().appendMessage(currentMessage.getFrom(), currentMessage);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Background music is paused before anything else, including when the tap only stops the
     * current clip.
     */
    private void playMessage(ImMessage msg) {
        paused = false;
        SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();

        // Tapping the current message while the player holds a URI stops it instead of restarting
        // it.
        if (currentMessage == null || !currentMessage.getMsgId().equals(msg.getMsgId()) || AudioPlayer2.getInstance().getUri() == null) {
            currentMessage = msg;
        } else {
            // 正在播放，需要停
            stopPlayback();
            return;
        }
        AudioMsg audioMsg;
        if (msg.getMsgType() == 10) {
            audioMsg = GroupBizUtil.toAudioMsg(msg);
        } else {
            audioMsg = (AudioMsg) msg.getChatMessage().getMsgContent();
        }
        if (audioMsg == null) {
            return;
        }
        // Status 2 messages always play from the downloaded cache path. Other statuses use
        // localUrl when set and download otherwise.
        boolean isOssLink = msg.getMsgStatus() != 2;
        if (!isOssLink) {
            downloadAndPlay(msg, audioMsg);
        } else {
            if (!StringUtils.isEmpty(audioMsg.localUrl)) {
                playLocalFile(audioMsg.localUrl);
            } else {
                downloadAndPlay(msg, audioMsg);
            }
        }
    }

    /**
     * If the cache file exists, the counter resets and the file plays. Otherwise up to two
     * downloads are started, each finishing by calling playMessage again, which rechecks the file.
     * On the third call with no file, the counter resets and playNext skips the clip. The
     * analytics report runs after playMessage, once per finished download.
     */
    private void downloadAndPlay(ImMessage msg, AudioMsg audioMsg) {
        if (!new File(getLocalAudioPath(audioMsg.url)).exists()) {
            if (downloadRetryCount >= 2) {
                downloadRetryCount = 0;
                playNext();
            } else {
                downloadRetryCount++;
                DownloadUtils.download(audioMsg.url, getLocalAudioPath(audioMsg.url), new ProgressUIListener() {
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                    }

                    @Override
                    public void onUIProgressFinish() {
                        playMessage(msg);
                        if (msg.getMsgType() == 10) {
                            reportGroupAudioEvent(msg.getGroupMsg(), audioMsg);
                        } else {
                            reportAudioEvent(msg.getChatMessage(), audioMsg);
                        }
                    }
                });
            }
        } else {
            downloadRetryCount = 0;
            playLocalFile(getLocalAudioPath(audioMsg.url));
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Entry point for a tap. The adapter is held weakly. Current playback stops before the queue
     * is built.
     */
    public void startPlayback(ImMessage msg, int position, BaseAdapter adapter, RowAudio.BubbleVoiceListener listener) {
        adapterRef = new WeakReference<>(adapter);
        this.bubbleListener = listener;
        this.externalPlaying = false;
        // Runs after the new listener is stored, so the new listener is the one that receives
        // onPlayComplete.
        stopPlayback();
        // Resetting here means playNext after the tapped clip moves to index 1.
        queueIndex = 0;
        // Queue building and playback happen on the main thread after this IO hop.
        RxUtils2.runOnIo(it -> prepareAndPlay(position, msg, it));
    }

    /**
     * Plays a URL outside the queue, stopping any queued clip first. listener must be non-null,
     * since each callback forwards to it. externalPlaying stays true until stop or completion.
     */
    public void playExternal(ImMessage message, int time, String url, IAudioPlayListener listener) {
        SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();

        externalPlaying = true;
        paused = false;
        // 如果有语音播放在播放，停止
        stopPlayback();
        currentMessage = message;
        playingMsgId = message.getMsgId();
        AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.parse(url), true, new IAudioPlayListener() {
            @Override
            public void onStop(MediaPlayer mediaPlayer) {
                externalPlaying = false;
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                listener.onStop(mediaPlayer);
            }

            @Override
            public void onComplete(MediaPlayer mediaPlayer) {
                externalPlaying = false;
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                listener.onComplete(mediaPlayer);
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                listener.onStart(mediaPlayer);
                SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
            }
        });
    }

    /**
     * The bubble listener is told on every call, even when nothing plays. The rest runs only when
     * playingMsgId is set: it clears the id, stops the player, refreshes the adapter and posts
     * CameraMessage(207). Exceptions from these steps are swallowed.
     */
    public void stopPlayback() {
        if (bubbleListener != null) {
            bubbleListener.onPlayComplete();
        }
        if (StringUtils.isEmpty(playingMsgId)) {
            return;
        }
        playingMsgId = "";
        try {
            AudioPlayer2.getInstance().stop();
            if (adapterRef != null) adapterRef.get().notifyDataSetChanged();
            EventBusHelper.post(new CameraMessage(207));
        } catch (Exception e) {
        }
    }

    /**
     * Moves playingMsgId into pausedMsgId so resumePlayback can restore it. paused becomes true
     * even if nothing was playing.
     */
    public void pausePlayback() {
        pausedMsgId = playingMsgId;
        playingMsgId = "";
        paused = true;
        try {
            AudioPlayer2.getInstance().pause();
            if (adapterRef != null) adapterRef.get().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when nothing was paused. Example: pausing while message m plays sets
     * pausedMsgId to m. Resume then restores playingMsgId m, clears pausedMsgId and returns true,
     * so a second resume returns false.
     */
    public boolean resumePlayback() {
        if (TextUtils.isEmpty(pausedMsgId)) {
            return false;
        }
        paused = false;
        playingMsgId = pausedMsgId;
        pausedMsgId = "";
        try {
            AudioPlayer2.getInstance().resume();
            if (adapterRef != null) adapterRef.get().notifyDataSetChanged();
        } catch (Exception e) {
        }
        return true;
    }

    private static class VoicePlayerHolder {
        static VoicePlayer INSTANCE = new VoicePlayer();
    }

    /**
     * Handles the queue step: onFirstMessage stops the current clip and calls playNext on the
     * owner.
     */
    static class VoicePlayHandler extends WeakHandler<VoicePlayer> {
        VoicePlayHandler(VoicePlayer owner) {
            super(owner);
        }

        @Override
        public void onFirstMessage(VoicePlayer owner, Message msg) {
            super.onFirstMessage(owner, msg);
            owner.stopPlayback();
            owner.playNext();
        }
    }


    /**
     * Router service at "/service/voice" forwarding stop, pause and resume to the singleton. init
     * does nothing, and systemStart returns resumePlayback's result.
     */
    @Router(path = "/service/voice")
    public static class VoiceServiceImpl implements VoiceManagerService {

        @Override
        public void init(Context context) {

        }

        @Override
        public void stopPlayVoice() {
            getInstance().stopPlayback();
        }

        @Override
        public void systemPause() {
            getInstance().pausePlayback();
        }

        @Override
        public boolean systemStart() {
            return getInstance().resumePlayback();
        }

    }

}
