/*
 * Wraps the RTC engine's media player behind the VolcEngineRTCMediaPlayer interface and keeps a
 * leader singer and an accompany singer aligned on one track. Engine callbacks arrive in
 * playerEventHandler, which records the engine state and last error, maps them to the interface's
 * states for the registered handler, and keeps a playback position paired with network time. The
 * leader sends position, network time and a pause flag as audio-stream sync info on each progress
 * callback, and from a scheduled task while paused. The accompany side passes received values to
 * syncPosition, which starts or seeks its own player. Role and sync config are read when opening,
 * so they only shape playback if set before open or openWithCustomSource.
 */
package app.rtc.player;

import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.RTCVideoEx;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.MediaPlayerCustomSource;
import com.ss.bytertc.engine.data.MediaPlayerCustomSourceMode;
import com.ss.bytertc.engine.data.MediaPlayerCustomSourceStreamType;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.volc.player.VolcEngineRTCMediaPlayer;
import rtc.volc.player.VolcEngineRTCMediaPlayerCustomSource;
import rtc.volc.player.VolcEngineRTCMediaPlayerHandler;
import rtc.volc.player.VolcEngineRTCMediaPlayerState;
import rtc.volc.type.VolcEngineRTCUserRole;

import app.rtc.config.AuxRoomInfo;

public class RtcMediaPlayer implements VolcEngineRTCMediaPlayer {

    /**
     * Decides the mixing type at open, whether this instance sends sync info (leader) or acts on
     * syncPosition (accompany); null until setUserRole is called.
     */
    private VolcEngineRTCUserRole userRole ;

    private VolcEngineRTCMediaPlayerHandler handler;
    /**
     * Player 0 taken from the engine; only the two open methods check it for null before use.
     */
    private IMediaPlayer mediaPlayer;             // rtc mediaPlayer
    private RTCVideoEx rtcEngine;                   // rtc engine

    /**
     * Both fields are written only by onMediaPlayerStateChanged; playerState starts as IDLE from
     * the constructor.
     */
    private PlayerError lastError;
    private PlayerState playerState;

    // 持续播放进度
    private long baseNtpTime;
    /**
     * Reference pair: playback was at basePosition at network time baseNtpTime, so syncPosition
     * estimates the current position as now minus baseNtpTime plus basePosition.
     */
    private long basePosition;

    // 上次seek时间
    private long lastSeekTime;

    // 音频延迟
    private int audioDeviceLoopDelay = 0;
    // 发送音量
    private int publishVolume = 100;
    // 播放音量
    private int playoutVolume = 100;



    public RtcMediaPlayer(RTCVideoEx rtcEngine) {
        this.rtcEngine = rtcEngine;

        mediaPlayer = rtcEngine.getMediaPlayer(0);
        if (mediaPlayer != null) {
            // The handler is bound only when a player exists, so no engine events arrive
            // otherwise.
            mediaPlayer.setEventHandler(playerEventHandler);
        }

        playerState = PlayerState.IDLE;
    }

    @Override
    public int adjustPlayoutVolume(int volume) {
        // Cached so the value is reapplied when the player reports OPENED, letting a volume set
        // before opening take effect.
        playoutVolume = volume;
        return mediaPlayer.setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT);
    }

    @Override
    public int adjustPublishSignalVolume(int volume) {
        // Cached for the same reapply on OPENED as the playout volume.
        publishVolume = volume;
        return mediaPlayer.setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH);
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getTotalDuration();
    }

    @Override
    public int getPlayPosition() {
        return mediaPlayer.getPosition();
    }

    @Override
    public VolcEngineRTCMediaPlayerState getPlayerState() {
        // Collapses engine states into the interface's states; any state not listed here,
        // including FINISHED, reports STOPPED.
        if (playerState == PlayerState.IDLE
                || playerState == PlayerState.PRELOADED
                || playerState == PlayerState.STOPPED) {
            return VolcEngineRTCMediaPlayerState.STOPPED;
        } else if (playerState == PlayerState.OPENED) {
            return VolcEngineRTCMediaPlayerState.OPEN_COMPLETED;
        } else if (playerState == PlayerState.PLAYING) {
            return VolcEngineRTCMediaPlayerState.PLAYING;
        } else if (playerState == PlayerState.PAUSED) {
            return VolcEngineRTCMediaPlayerState.PAUSED;
        } else if (playerState == PlayerState.FAILED) {
            // A failure splits by the last error: unsupported format or invalid path becomes
            // PLAY_FAILED, any other error ERROR.
            if (lastError == PlayerError.FORMAT_NOT_SUPPORT || lastError == PlayerError.INVALID_PATH) {
                return VolcEngineRTCMediaPlayerState.PLAY_FAILED;
            } else {
                return VolcEngineRTCMediaPlayerState.ERROR;
            }
        }
        return VolcEngineRTCMediaPlayerState.STOPPED;
    }

    @Override
    public int getStreamCount() {
        return mediaPlayer.getAudioTrackCount();
    }

    @Override
    public int open(String url, int startPos) {
        if (mediaPlayer == null) {
            return -1;
        }
        MediaPlayerConfig config = new MediaPlayerConfig();
        // Roles other than the two singers leave config.type at the library's default.
        if (userRole == VolcEngineRTCUserRole.LEADER_SINGER) {
            config.type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH; // 主唱明唱，本地播放，混入推流
        } else if (userRole == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
            config.type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT;             // 伴唱暗唱，本地播放，不混入推流
        }
        config.playCount = 1;
        config.startPos = startPos;
        config.syncProgressToRecordFrame = true;
        // With autoPlay off, playback waits for play() on the leader or syncPosition on the
        // accompany side.
        config.autoPlay = false;
        // Same rule as startSyncTask, so progress callbacks and paused resends share one interval;
        // a zero or absent setting falls back to 60.
        if (syncConfig != null && syncConfig.progressInterval != 0) {
            config.callbackOnProgressInterval = syncConfig.progressInterval;
        } else {
            config.callbackOnProgressInterval = 60;
        }
        return mediaPlayer.open(url, config);
    }

    @Override
    public int openWithCustomSource(VolcEngineRTCMediaPlayerCustomSource mediaSource, int startPos) {
        if (mediaPlayer == null) {
            return -1;
        }
        // Same setup as open, but the engine pulls encoded data from the given provider instead of
        // a URL.
        MediaPlayerCustomSource source = new MediaPlayerCustomSource();
        source.provider = mediaSource;
        source.mode = MediaPlayerCustomSourceMode.PULL;
        source.type = MediaPlayerCustomSourceStreamType.ENCODED;
        MediaPlayerConfig config = new MediaPlayerConfig();
        if (userRole == VolcEngineRTCUserRole.LEADER_SINGER) {
            config.type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH; // 主唱明唱，本地播放，混入推流
        } else if (userRole == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
            config.type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT;             // 伴唱暗唱，本地播放，不混入推流
        }
        config.playCount = 1;
        config.startPos = startPos;
        config.syncProgressToRecordFrame = true;
        config.autoPlay = false;
        if (syncConfig != null && syncConfig.progressInterval != 0) {
            config.callbackOnProgressInterval = syncConfig.progressInterval;
        } else {
            config.callbackOnProgressInterval = 60;
        }
        return mediaPlayer.openWithCustomSource(source, config);
    }

    public void setAudioDeviceLoopDelay(int audioDeviceLoopDelay) {
        // Subtracted from positions the leader sends and added to the target the accompany side
        // seeks to.
        this.audioDeviceLoopDelay = audioDeviceLoopDelay;
    }

    @Override
    public int pause() {
        return mediaPlayer.pause();
    }

    @Override
    public int play() {
        // Only the leader starts explicitly; the accompany side is started by syncPosition, so
        // play returns -1 for every other role.
        if (userRole == VolcEngineRTCUserRole.LEADER_SINGER) {
            return mediaPlayer.start();
        }
        return -1;
    }

    @Override
    public int resume() {
        return mediaPlayer.resume();
    }

    @Override
    public int seekToPosition(int position) {
        return mediaPlayer.setPosition(position);
    }

    @Override
    public int selectAudioTrack(int index) {
        // A track switch is allowed only while playing and with an index below the track count;
        // otherwise -1.
        if (playerState == PlayerState.PLAYING
                && mediaPlayer.getAudioTrackCount() >= 0
                && index < mediaPlayer.getAudioTrackCount()) {
            return mediaPlayer.selectAudioTrack(index);
        }
        return -1;
    }

    @Override
    public void setEventHandler(VolcEngineRTCMediaPlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public int stop() {
        // Stopping an idle, stopped or failed player is a no-op that reports success.
        if (playerState == PlayerState.IDLE || playerState == PlayerState.STOPPED || playerState == PlayerState.FAILED) {
            return 0;
        }
        return mediaPlayer.stop();
    }

    private AuxRoomInfo syncConfig;

    /**
     * Handle of the paused-state resend task; null or cancelled means none is running.
     */
    ScheduledFuture syncTask;
    /**
     * progressTask runs on these pool threads, so sendSyncInfo can run alongside engine callbacks.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Resends the last position reported before the pause, so followers keep getting a
            // fixed position with fresh network time.
            sendSyncInfo(basePosition);
        }
    };

    // 通过音频流同步信息发送当前进度、NTP时间和暂停状态
    private void sendSyncInfo(long progress) {
        // Network time is taken at send time so the receiver can add the time the message spent in
        // transit.
        long ntp = rtcEngine.getNetworkTimeInfo().timestamp;
        JSONObject json = new JSONObject();
        try {
            // Example: progress 10000 with a loop delay of 120 sends pos 9880.
            json.put("pos", progress - audioDeviceLoopDelay);
            json.put("ntp", ntp);
            // br_st is 1 while paused, 0 in every other state.
            json.put("br_st", (playerState == PlayerState.PAUSED) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataStr = json.toString();

        // Sync info rides on the third stream index as audio-stream sync data.
        StreamSycnInfoConfig config = new StreamSycnInfoConfig(StreamIndex.STREAM_INDEX_3RD, 0, StreamSycnInfoConfig.SyncInfoStreamType.SYNC_INFO_STREAM_TYPE_AUDIO);
        rtcEngine.sendStreamSyncInfo(dataStr.getBytes(StandardCharsets.UTF_8), config);
    }

    private void startSyncTask() {
        if (userRole != VolcEngineRTCUserRole.LEADER_SINGER) {
            return;
        }
        // Guards against scheduling a second task while one is active.
        if (syncTask == null || syncTask.isCancelled()) {
            int period = (syncConfig != null && syncConfig.progressInterval != 0) ? syncConfig.progressInterval : 60;
            // The first run waits one period, then each run waits a full period after the previous
            // one ends.
            syncTask = scheduler.scheduleWithFixedDelay(progressTask, period, period, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSyncTask() {
        if (syncTask != null && !syncTask.isCancelled()) {
            // cancel(true) also interrupts a send in progress.
            syncTask.cancel(true);
        }
    }

    private final IMediaPlayerEventHandler playerEventHandler = new IMediaPlayerEventHandler() {
        @Override
        public void onMediaPlayerPlayingProgress(int mediaPlayerId, long progress) {
            // Each progress tick refreshes the reference pair used by syncPosition and the paused
            // resend.
            baseNtpTime = rtcEngine.getNetworkTimeInfo().timestamp;
            basePosition = progress;
            if (userRole == VolcEngineRTCUserRole.LEADER_SINGER) {
                sendSyncInfo(progress);
            }
            if (handler != null) {
                handler.onPositionChanged(RtcMediaPlayer.this, progress);
            }
        }

        @Override
        public void onMediaPlayerStateChanged(int mediaPlayerId, PlayerState playerState, PlayerError errorCode) {
            // State and error are stored before the handler is notified, so getPlayerState called
            // from the handler sees the new state.
            RtcMediaPlayer.this.playerState = playerState;
            lastError = errorCode;
            if (handler != null) {
                switch (playerState) {
                    case OPENED:
                        // Cached volumes are reapplied on OPENED, and only when a handler is
                        // registered.
                        mediaPlayer.setVolume(publishVolume, AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH);
                        mediaPlayer.setVolume(playoutVolume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT);
                        handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.OPEN_COMPLETED);
                        break;
                    case PLAYING:
                        handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.PLAYING);
                        break;
                    case PAUSED:
                        handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.PAUSED);
                        break;
                    case STOPPED:
                        handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.STOPPED);
                        break;
                    case FAILED:
                        if (errorCode == PlayerError.FORMAT_NOT_SUPPORT || errorCode == PlayerError.INVALID_PATH) {
                            handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.PLAY_FAILED);
                        } else {
                            handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.ERROR);
                        }
                        break;
                    case FINISHED:
                        // Reported as PLAY_COMPLETED here, while getPlayerState maps FINISHED to
                        // STOPPED.
                        handler.onPlayerStateChanged(RtcMediaPlayer.this, VolcEngineRTCMediaPlayerState.PLAY_COMPLETED);
                        break;
                }
            }
            // 伴唱无需启动sync任务
            if (userRole == VolcEngineRTCUserRole.LEADER_SINGER) {
                // 暂停时启动sync任务
                if (playerState == PlayerState.PAUSED) {
                    // While paused no progress callbacks arrive, so the scheduled task keeps
                    // followers informed.
                    startSyncTask();
                } else {
                    // Any other state cancels the resend; while playing, progress callbacks carry
                    // the sync info instead.
                    stopSyncTask();
                }
            }
            if (playerState == PlayerState.STOPPED) {
                // Resets the position part of the reference pair.
                basePosition = 0;
            }
        }
    };

    public void setSyncConfig(AuxRoomInfo config) {
        syncConfig = config;
    }

    public void setUserRole(VolcEngineRTCUserRole userRole) {
        this.userRole = userRole;
        if (userRole != VolcEngineRTCUserRole.LEADER_SINGER) {
            // Switching to leader does not start a task; one starts at the next PAUSED state.
            stopSyncTask();
        }
    }

    // 伴唱根据主唱发来的进度和NTP时间校准本地播放位置
    public void syncPosition(int position, long ntp, boolean forceSync) {
        // Only the accompany side acts; calls in any other role are ignored.
        if (userRole != VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
            return;
        }

        long localNtp = rtcEngine.getNetworkTimeInfo().timestamp;
        // Clamped at zero so a local clock behind the sender never moves the target backward.
        long ntpOffset = Math.max(localNtp - ntp, 0);
        // Example: position 5000 sent at ntp 1000000, local ntp 1000150 and loop delay 100 give a
        // target of 5250.
        int targetPos = Math.max((int) (position + ntpOffset  + audioDeviceLoopDelay), 0);
        // A player not yet started (OPENED) or FAILED is started and seeked to the target;
        // lastSeekTime is left unchanged here.
        if (playerState == PlayerState.OPENED || playerState == PlayerState.FAILED) {
            mediaPlayer.start();
            seekToPosition(targetPos);
            baseNtpTime = localNtp;
            basePosition = targetPos;
        } else if (playerState == PlayerState.PLAYING) {
            // Example: baseNtpTime 1000000, basePosition 5000 and local ntp 1000200 give an
            // estimated position of 5200.
            int localPos = Math.max((int) (localNtp - baseNtpTime + basePosition), 0);
            int posOffset = Math.abs(targetPos - localPos);

            long lastSeekTimeDiff = Math.abs(localNtp - lastSeekTime);
            // Defaults of 80 and 500 apply only without a sync config, which replaces both values
            // even when they are zero.
            int posThreshold = 80;
            int lastSeekThreshold = 500;
            if (syncConfig != null) {
                posThreshold = syncConfig.positionThreshold;
                lastSeekThreshold = syncConfig.lastSeekThreshold;
            }
            // Example: target 5250 against 5200 differs by 50, within 80, so no seek; target 5400
            // differs by 200 and seeks if the last seek was over 500 ago. In PAUSED or other
            // states the call does nothing.
            if (posOffset > posThreshold) {
                if (lastSeekTimeDiff > lastSeekThreshold) {
                    seekToPosition(targetPos);
                    baseNtpTime = localNtp;
                    basePosition = targetPos;
                    lastSeekTime = localNtp;
                }
            }
        }

    }

}
