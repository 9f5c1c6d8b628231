/*
 * Bridges an RTC video engine to a karaoke-style chorus, with singers, listeners and a shared
 * accompaniment player. The constructor creates the engine with automatic NTP sync turned on, and
 * createRoom holds the main room only through a weak reference. setUserRole is the central switch:
 * it joins or leaves an auxiliary room, publishes or drops the third audio stream, toggles audio
 * alignment on remoteUserId and starts or stops the sync watchdog, then reapplies scene, network,
 * chorus, encoding and reference-time settings. Engine callbacks feed the chorus player: sync
 * messages carrying "br_st" set its position and pause state, and the watchdog pauses it when
 * those messages stop for over five seconds.
 */
package app.rtc.events;

import android.text.TextUtils;

import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCRoomEx;
import com.ss.bytertc.engine.RTCVideoEx;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AudioAlignmentMode;
import com.ss.bytertc.engine.data.AudioContentTypeConfig;
import com.ss.bytertc.engine.data.AudioEncodeConfig;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RecordingConfig;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RecordingProgress;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamKey;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandlerEx;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandlerEx;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.type.AudioSceneType;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RecordingErrorCode;
import com.ss.bytertc.engine.type.RecordingState;
import com.ss.bytertc.engine.type.RecordingType;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.volc.player.VolcEngineRTCMediaPlayer;
import rtc.volc.player.VolcEngineRTCMediaPlayerState;
import rtc.volc.type.RoomMode;
import rtc.volc.type.VolcEngineRTCUserRole;

import app.rtc.player.RtcMediaPlayer;

import app.rtc.config.AuxRoomInfo;
import app.rtc.config.BridgeConfig;

public class RtcEngineBridge extends RtcEngine {
  /**
   * Caller-supplied configuration; the constructor writes into its parameters object, so the
   * caller's instance is changed.
   */
  private BridgeConfig bridgeConfig;
  private RTCVideoEx    rtcVideo;
  private RTCRoomEx     auxRoom;
  private String        pendingRecordingName;
  private AuxRoomInfo   auxRoomInfo;
  private RtcMediaPlayer chorusPlayer;
  private VolcEngineRTCUserRole role;
  /**
   * Last requested capture volume, kept while muted so unmuting can restore it; starts at 100.
   */
  private int recordingVolume = 100;
  /**
   * Last requested playback volume, restored by muteLocalAudio(false); starts at 100.
   */
  private int playbackVolume = 100;

  /**
   * Runs only the sync watchdog; destroy2 shuts it down.
   */
  private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
  private boolean recordingMuted = false;
  private boolean playbackMuted = false;
  /**
   * Volatile because engine callbacks write it while the watchdog task reads and seeds it on a
   * scheduler thread; 0 means no sync time is recorded yet.
   */
  private volatile long lastSyncTime;
  /**
   * Target user for alignment and subscription; set by setUserId and overwritten by the sender of
   * every sync message that carries "br_st".
   */
  private String remoteUserId;
  private boolean networkTimeSynced = false;
  /**
   * User whose main stream currently has alignment enabled, or null once alignment is set to off.
   */
  private String alignedUserId;
  /**
   * Weak, so this bridge does not keep the main room alive; every use first goes through
   * hasMainRoom.
   */
  private WeakReference<RTCRoomEx> mainRoomRef;

  public RtcEngineBridge(BridgeConfig config) {
    bridgeConfig = config;
    // The delegate receives engine events that engineEventHandler passes on through its
    // superclass.
    engineEventHandler.setDelegate(bridgeConfig.eventHandler);

    try {
      if (bridgeConfig.parameters == null) {
        // An absent parameters object is replaced so the NTP flag always has somewhere to go.
        bridgeConfig.parameters = new JSONObject();
      }

      // 开启房间内自动 NTP 时间同步
      bridgeConfig.parameters.put("rtc.enable_auto_ntp_synchronized", true);
    } catch (JSONException e) {
      // A failed put stops construction instead of creating an engine without NTP sync.
      throw new RuntimeException(e);
    }

    if (rtcVideo == null) {
      rtcVideo = RTCVideoEx.createRTCVideoEx(bridgeConfig.context, bridgeConfig.appId,
                                             engineEventHandler,
                                             videoEventHandler, bridgeConfig.eglContext, bridgeConfig.parameters);
    }
  }

  /**
   * Only one auxiliary room exists at a time: a missing roomId makes this a no-op, and any
   * previous room is left and destroyed before a new one is created.
   */
  private void joinAuxRoom() {
    if (auxRoomInfo == null || auxRoomInfo.roomId == null) {
      return;
    }
    // Needed when the role moves straight from leader to accompany singer, because setUserRole
    // calls this again while a room is still joined.
    leaveAuxRoom();
    auxRoom = rtcVideo.createRTCRoomEx(auxRoomInfo.roomId);
    if (auxRoom == null) {
      return;
    }
    auxRoom.setRTCRoomEventHandlerEx(auxRoomEventHandler);
    auxRoom.setRTCRoomEventHandler(new IRTCRoomEventHandler() {
      @Override
      public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
      }
    });
    // The auxiliary identity comes from auxRoomInfo, not from the main room user.
    UserInfo userInfo = new UserInfo(auxRoomInfo.userId, "");
    RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHORUS
            , false
            , true
            , false);
    auxRoom.joinRoom(auxRoomInfo.token, userInfo, roomConfig);
  }

  /**
   * Clearing the field makes repeat calls and later publish or unpublish calls no-ops.
   */
  private void leaveAuxRoom() {
    if (auxRoom == null) {
      return;
    }
    auxRoom.leaveRoom();
    auxRoom.destroy();
    auxRoom = null;
  }

  /**
   * Marks the third stream as microphone-only audio. This runs even without an auxiliary room, but
   * publishing happens only when a room exists.
   */
  private void publishAuxStream() {
    AudioContentTypeConfig contentTypeConfig = new AudioContentTypeConfig();
    contentTypeConfig.hasMic = true;
    contentTypeConfig.hasScreenAudio = false;
    contentTypeConfig.hasMediaPlayer = false;
    rtcVideo.setAudioContentType(StreamIndex.STREAM_INDEX_3RD, contentTypeConfig);
    if (auxRoom == null) {
      return;
    }
    auxRoom.publishStream(StreamIndex.STREAM_INDEX_3RD, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
  }

  private void unpublishAuxStream() {
    if (auxRoom == null) {
      return;
    }
    auxRoom.unpublishStream(StreamIndex.STREAM_INDEX_3RD, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
  }

  private boolean hasMainRoom()
  {
    return mainRoomRef != null && mainRoomRef.get() != null;
  }

  /**
   * Builds the stream key from the main room id, the uid and the main stream index. Without a main
   * room, or with an empty uid, it returns early and leaves alignedUserId unchanged.
   */
  private void setAudioAlignment(String uid, AudioAlignmentMode mode) {
    if (!hasMainRoom() || TextUtils.isEmpty(uid)) {
      return;
    }

    RemoteStreamKey streamKey = new RemoteStreamKey(mainRoomRef.get().getRoomId(), uid, StreamIndex.STREAM_INDEX_MAIN);
    rtcVideo.setAudioAlignmentProperty(streamKey, mode);
    if(mode == AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_OFF)
    {
      alignedUserId = null;
    }
    else
    {
      alignedUserId = uid;
    }
  }

  /**
   * true unsubscribes every audio and video stream in the main room; false subscribes them all
   * again. It does nothing without a main room.
   */
  @Override
  public void disableAutoSubscribe(boolean disable) {
    if (!hasMainRoom()) {
      return;
    }
    if (disable) {
      mainRoomRef.get().unsubscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH);
    } else {
      mainRoomRef.get().subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH);
    }
  }

  /**
   * Targets a single user and media type in the main room only; without a main room the call is
   * dropped.
   */
  public void subscribeRemoteStream(String uid, boolean sub, MediaStreamType type) {
    if (!hasMainRoom()) {
      return;
    }
    if (sub) {
      mainRoomRef.get().subscribeStream(uid, type);
    } else {
      mainRoomRef.get().unsubscribeStream(uid, type);
    }
  }

  /**
   * The first check runs after 60 ms and later checks run 1000 ms after each one ends. No second
   * task is scheduled while an uncancelled future exists.
   */
  private void startSyncWatchdog()
  {
    if (syncWatchdogFuture == null || syncWatchdogFuture.isCancelled()) {
      syncWatchdogFuture = scheduler.scheduleWithFixedDelay(syncWatchdog, 60, 1000, TimeUnit.MILLISECONDS);
    }
  }

  private void stopSyncWatchdog() {
    // cancel(true) may interrupt a check that is already running.
    if (syncWatchdogFuture != null && !syncWatchdogFuture.isCancelled()) {
      syncWatchdogFuture.cancel(true);
    }
  }

  ScheduledFuture syncWatchdogFuture;

  /**
   * Audience and broadcaster get the high-quality chatroom scene plus the media scenario. Every
   * other role, including an unset one, gets low latency.
   */
  private void applyAudioScene() {
    if (role == VolcEngineRTCUserRole.AUDIENCE || role == VolcEngineRTCUserRole.BROADCASTER) {
      rtcVideo.setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM);
      rtcVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_MEDIA);
    } else {
      rtcVideo.setAudioScene(AudioSceneType.AUDIO_SCENE_LOW_LATENCY);
    }
  }

  /**
   * Only the leader singer gets a fixed encoding of 96000 bps, 2 channels and packet size 20.
   * Every other role sends -1 in all five fields.
   */
  private void applyAudioEncodeConfig() {
    AudioEncodeConfig config = new AudioEncodeConfig();
    if (role == VolcEngineRTCUserRole.LEADER_SINGER) {
      config.encMode = 1;
      config.packetSize = 20;
      config.codecType = 0;
      config.encBitrate = 96000;
      config.channelNum = 2;
      rtcVideo.setAudioEncodeConfig(StreamIndex.STREAM_INDEX_MAIN, config);
    } else {
      config.encMode = -1;
      config.packetSize = -1;
      config.codecType = -1;
      config.encBitrate = -1;
      config.channelNum = -1;
      rtcVideo.setAudioEncodeConfig(StreamIndex.STREAM_INDEX_MAIN, config);
    }
  }

  /**
   * Maps leader singer to 1, accompany singer to 2 and every other role to 3. A JSON failure is
   * ignored, so no value is sent.
   */
  private void applyChorusRole() {
    try {
      if (role == VolcEngineRTCUserRole.LEADER_SINGER) {
        JSONObject obj = new JSONObject();
        obj.put("rtc.set_realtime_chorus_role", 1);
        rtcVideo.setRuntimeParameters(obj);
      } else if (role == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
        JSONObject obj = new JSONObject();
        obj.put("rtc.set_realtime_chorus_role", 2);
        rtcVideo.setRuntimeParameters(obj);
      } else {
        JSONObject obj = new JSONObject();
        obj.put("rtc.set_realtime_chorus_role", 3);
        rtcVideo.setRuntimeParameters(obj);
      }
    } catch (JSONException e) {
    }
  }

  /**
   * Both singer roles get an extreme_low_delay jitter buffer targeting 30–60 ms and turn playback
   * post on. Other roles get normal mode targeting 300–4000 ms, and this branch does not touch
   * playback post.
   */
  private void applyNetConfig() {
    try {
      if (role == VolcEngineRTCUserRole.LEADER_SINGER || role == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
        JSONObject jsonObject = new JSONObject("{\"rtc.net_config\":{\"scenario\":2,\"audio\":" +
                "{\"jitterbuffer\":{\"delay_mode\":\"extreme_low_delay\",\"target_delay_ms_min\":30," +
                "\"target_delay_ms_max\":60}}}}");
        jsonObject.put("rtc.audio_enable_playback_post", true);
        rtcVideo.setRuntimeParameters(jsonObject);
      } else {
        JSONObject jsonObject = new JSONObject("{\"rtc.net_config\":{\"scenario\":2,\"audio\":" +
                "{\"jitterbuffer\":{\"delay_mode\":\"normal\",\"target_delay_ms_min\":300," +
                "\"target_delay_ms_max\":4000}}}}");
        rtcVideo.setRuntimeParameters(jsonObject);
      }

    } catch (JSONException e) {
    }
  }

  @Override
  public void setLogLevel(int volume)
  {
    playbackVolume = volume;
    if (rtcVideo != null && !playbackMuted) {
      rtcVideo.setPlaybackVolume(volume);
    }
  }

  @Override
  public void setAudioProfile(int signalVolume)
  {
    recordingVolume = signalVolume;
    if (rtcVideo != null && !recordingMuted) {
      rtcVideo.setCaptureVolume(signalVolume);
    }
  }

  @Override
  public RTCRoomEx createRoom(String rid, IRTCRoomEventHandler handler)
  {
    if (hasMainRoom() && mainRoomRef.get().getRoomId().equals(rid)) {
      return mainRoomRef.get();
    }
    if (hasMainRoom()) {
      mainRoomRef.get().destroy();
    }

    RTCRoomEx room = rtcVideo.createRTCRoomEx(rid);
    mainRoomRef = new WeakReference<RTCRoomEx>(room);
    // Every main room shares one dispatcher, so the newest handler replaces the delegate for the
    // others too.
    roomEventDispatcher.setDelegate(handler);

    room.setRTCRoomEventHandler(roomEventDispatcher);
    return room;
  }

  /**
   * Forwards room events to the delegate through super and adds the alignment steps for listeners.
   */
  private final MainThreadRoomEventHandler roomEventDispatcher = new MainThreadRoomEventHandler() {
    @Override
    public void onLeaveRoom(RTCRoomStats stats) {
      super.onLeaveRoom(stats);
    }

    @Override
    public void onRoomStateChanged(String roomid, String uid, int state, String extraInfo) {
      super.onRoomStateChanged(roomid, uid, state, extraInfo);
    }

    @Override
    public void onUserPublishStream(String uid, MediaStreamType type) {
      super.onUserPublishStream(uid, type);

      // When the tracked user publishes, audience and broadcaster align to that user's audio.
      if ((role == VolcEngineRTCUserRole.AUDIENCE || role == VolcEngineRTCUserRole.BROADCASTER)
              && uid.equals(remoteUserId)) {
        setAudioAlignment(remoteUserId, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_AUDIOMIXING);
      }
    }

    @Override
    public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
      super.onUserUnpublishStream(uid, type, reason);
      // Only the audience role switches alignment off when the tracked user stops publishing; a
      // broadcaster keeps it.
      if (role == VolcEngineRTCUserRole.AUDIENCE
              && uid.equals(remoteUserId)) {
        if(hasMainRoom())
          setAudioAlignment(uid, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_OFF);
      }
    }
  };

  /**
   * Order matters: the watchdog is cancelled before its scheduler shuts down, and the auxiliary
   * room, created from the engine, is left before the engine is destroyed.
   */
  @Override
  public void destroy2()
  {
    stopSyncWatchdog();
    scheduler.shutdownNow();
    leaveAuxRoom();
    RTCVideoEx.destroyRTCVideoEx();
    rtcVideo = null;
    recordingMuted = false;
    lastSyncTime = 0;
    networkTimeSynced = false;
  }

  @Override
  public RTCVideoEx getRTCVideo() {
    return rtcVideo;
  }

  /**
   * Lazily created once an engine exists, starting from the current role and auxiliary config.
   * Later changes reach it through setUserRole and setConfig.
   */
  @Override
  public VolcEngineRTCMediaPlayer getMediaPlayer() {
    if (chorusPlayer == null && rtcVideo != null) {
      chorusPlayer = new RtcMediaPlayer(rtcVideo);
      chorusPlayer.setUserRole(role);
      if (auxRoomInfo != null) {
        chorusPlayer.setSyncConfig(auxRoomInfo);
      }
    }
    return chorusPlayer;
  }

  /**
   * Mutes or unmutes playback by setting volume 0 or restoring playbackVolume. Without an engine,
   * the flag also stays unchanged.
   */
  @Override
  public void muteLocalAudio(boolean mute)
  {
    if (rtcVideo == null) {
      return;
    }
    playbackMuted = mute;
    if (mute) {
      rtcVideo.setPlaybackVolume(0);
    } else {
      rtcVideo.setPlaybackVolume(playbackVolume);
    }
  }

  /**
   * Muting zeroes both capture and ear-monitor volume. Unmuting restores the stored capture volume
   * but always sets ear monitoring to 100.
   */
  @Override
  public void muteLocalVideo(boolean mute) {
    if (rtcVideo == null) {
      return;
    }
    recordingMuted = mute;
    if (mute) {
      rtcVideo.setCaptureVolume(0);
      rtcVideo.setEarMonitorVolume(0);
    } else {
      rtcVideo.setCaptureVolume(recordingVolume);
      rtcVideo.setEarMonitorVolume(100);
    }
  }

  @Override
  public void setUserId(String uid)
  {
      this.remoteUserId = uid;
      if (TextUtils.isEmpty(uid)) {
          setAudioAlignment(alignedUserId, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_OFF);
      } else if (uid != alignedUserId) {
          if (role == VolcEngineRTCUserRole.AUDIENCE || role == VolcEngineRTCUserRole.BROADCASTER) {
              setAudioAlignment(uid, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_AUDIOMIXING);
          }
      }
  }

  @Override
  public void setConfig(AuxRoomInfo info)
  {
    auxRoomInfo = info;
    if (chorusPlayer != null) {
      chorusPlayer.setSyncConfig(info);
    }
  }

  @Override
  public void setRoomMode(RoomMode mode)
  {
    LogUtil.i("VolcEngineRTCBridge", "set room mode:" + mode.name());
    if (mode == RoomMode.CHAT_ROOM) {
      rtcVideo.setBusinessId("so_voice_chat");
      // Runs the full role sequence only when the role actually changes. The scene and runtime
      // parameters set just below then override what applyAudioScene and applyChorusRole chose.
      setUserRole(VolcEngineRTCUserRole.UNKNOWUSER);
      rtcVideo.setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM);
      try {
        JSONObject jsonObject = new JSONObject("{\"rtc.net_config\":{\"scenario\":1}}");

        jsonObject.put("rtc.audio_enable_playback_post", false);
        // Chorus role 0 here replaces the 1, 2 or 3 that applyChorusRole may just have sent.
        jsonObject.put("rtc.set_realtime_chorus_role", 0);

        rtcVideo.setRuntimeParameters(jsonObject);
      } catch (Exception e) {
      }

    } else if (mode == RoomMode.KTV) {
      // Changes the business id, playback post and scene but leaves the user role as it is.
      rtcVideo.setBusinessId("so_chorus");
      try {
        JSONObject obj = new JSONObject();
        obj.put("rtc.audio_enable_playback_post", false);
        rtcVideo.setRuntimeParameters(obj);
      } catch (Exception e) {
      }

      rtcVideo.setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM);
    }
  }

  @Override
  public void setUserRole(VolcEngineRTCUserRole newRole) {
    // Repeating the current role does nothing, so the settings below are not reapplied.
    if (role == newRole) {
      return;
    }
    role = newRole;
    if (chorusPlayer != null) {
      chorusPlayer.setUserRole(role);
    }

    // A role that matches no branch, such as UNKNOWUSER, skips all room and stream steps but still
    // runs the five apply calls.
    if (role == VolcEngineRTCUserRole.LEADER_SINGER) {
      // 进入助唱房间，发布助唱流，关闭基准流
      joinAuxRoom();
      publishAuxStream();
      setAudioAlignment(remoteUserId, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_OFF);
      // Only the accompany singer follows sync messages, so only that role keeps the watchdog
      // running.
      stopSyncWatchdog();
    } else if (role == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
      // 进入助唱房间，取消发布助唱流，关闭基准流并取消订阅远端流
      joinAuxRoom();
      unpublishAuxStream();
      setAudioAlignment(remoteUserId, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_OFF);
      // Stops receiving the tracked user's audio in the main room.
      subscribeRemoteStream(remoteUserId, false, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
      startSyncWatchdog();
    } else if (role == VolcEngineRTCUserRole.AUDIENCE || role == VolcEngineRTCUserRole.BROADCASTER) {
      // 退出助唱房间，取消发布助唱流，订阅远端流并设置基准流
      leaveAuxRoom();
      unpublishAuxStream();
      setAudioAlignment(remoteUserId, AudioAlignmentMode.AUDIO_ALIGNMENT_MODE_AUDIOMIXING);
      subscribeRemoteStream(remoteUserId, true, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
      stopSyncWatchdog();
    }

    // Applied after the branch, in this fixed order, on every role change. Example for AUDIENCE:
    // chatroom scene plus media scenario, normal jitter buffer, chorus role 3, encode fields -1,
    // reference-time mode 0.
    applyAudioScene();
    applyNetConfig();
    applyChorusRole();
    applyAudioEncodeConfig();
    applyChorusRefTimeMode();
  }

  @Override
  public int startRecording(StreamIndex streamIndex, RecordingConfig config, RecordingType type) {
    // Example: "/x/rec/song.aac" gives the engine "/x/rec" as its directory and keeps "song.aac"
    // for renaming after success. The caller's config object is changed.
    File file = new File(config.dirPath);
    String dirPath = file.getParent();
    // Only one pending name is held, so a second start before success replaces it.
    pendingRecordingName = file.getName();
    config.dirPath = dirPath;
    return rtcVideo.startFileRecording(streamIndex, config, type);
  }

  /**
   * Renames inside the same directory and does nothing when the file is missing.
   */
  public void renameRecordingFile(String filepath, String name) {
    File file = new File(filepath);
    if (file.exists()){
      String dirPath = file.getParent();
      String path = dirPath + File.separator + name;
      file.renameTo(new File(path));
    }
  }

  @Override
  public int stopRecording(StreamIndex streamIndex) {
    return rtcVideo.stopFileRecording(streamIndex);
  }

  /**
   * Both singer roles send reference-time mode 2; every other role sends 0.
   */
  private void applyChorusRefTimeMode() {
    JSONObject jsonObject = new JSONObject();
    if (role == VolcEngineRTCUserRole.LEADER_SINGER || role == VolcEngineRTCUserRole.ACCOMPANY_SINGER) {
      try {
        jsonObject.put("rtc.chorus_ref_time_mode", 2);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      try {
        jsonObject.put("rtc.chorus_ref_time_mode", 0);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    rtcVideo.setRuntimeParameters(jsonObject);
  }


  /**
   * Publish and unpublish events from the auxiliary room are ignored; stream state changes go to
   * the default handling.
   */
  private final IRTCRoomEventHandlerEx auxRoomEventHandler = new IRTCRoomEventHandlerEx() {
    @Override
    public void onUserPublishStream(RemoteStreamKey streamKey, boolean sub, MediaStreamType type) {

    }

    @Override
    public void onUserUnpublishStream(RemoteStreamKey streamKey, MediaStreamType type, StreamRemoveReason reason) {

    }

    @Override
    public void onStreamStateChanged( StreamKey key, int stateCode, String extraInfo) {
      super.onStreamStateChanged(key,stateCode,extraInfo);
    }
  };

  private final IRTCVideoEventHandlerEx videoEventHandler = new IRTCVideoEventHandlerEx() {
  };

  private final MainThreadVideoEventHandler engineEventHandler = new MainThreadVideoEventHandler() {
    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] localAudioPropertiesInfo) {
      super.onLocalAudioPropertiesReport(localAudioPropertiesInfo);
      for (LocalAudioPropertiesInfo info : localAudioPropertiesInfo) {
        if (chorusPlayer != null && info.streamIndex == StreamIndex.STREAM_INDEX_MAIN) {
          chorusPlayer.setAudioDeviceLoopDelay(info.audioPropertiesInfo.deviceLoopDelay);
        }
      }
    }

    @Override
    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress progress, RecordingInfo info) {
      super.onRecordingProgressUpdate(streamIndex, progress, info);
    }

    @Override
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState state, RecordingErrorCode errorCode, RecordingInfo info) {
      // The rename runs before the delegate is told. Clearing the name stops a later success event
      // from renaming again without a new startRecording.
      if (state == RecordingState.RECORDING_STATE_SUCCESS && !TextUtils.isEmpty(pendingRecordingName)) {
        renameRecordingFile(info.filePath, pendingRecordingName);
        pendingRecordingName = null;
      }
      super.onRecordingStateUpdate(streamIndex, state, errorCode, info);
    }

    @Override
    public void onNetworkTimeSynchronized() {
      super.onNetworkTimeSynchronized();
      // Later syncPosition calls receive this flag.
      networkTimeSynced = true;
    }

    @Override
    public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey, StreamSycnInfoConfig.SyncInfoStreamType type, ByteBuffer data) {
      // Decoding a duplicate leaves the original buffer's position untouched for super. Text that
      // is not JSON is dropped and never forwarded.
      if (data == null || data.remaining() == 0) {
        return;
      }

      String dataString = Charset.defaultCharset().decode(data.duplicate()).toString();
      JSONObject json = null;
      try {
        json = new JSONObject(dataString);
      } catch (JSONException e) {
        e.printStackTrace();
        return;
      }
      // Only messages carrying "br_st" are handled here; every other JSON payload goes to the
      // default handling.
      if (!json.has("br_st")) {
        super.onStreamSyncInfoReceived(remoteStreamKey, type, data);
        return;
      }

      lastSyncTime = System.currentTimeMillis();

      // Overwriting this changes which user later role changes align to and subscribe or
      // unsubscribe.
      remoteUserId = remoteStreamKey.getUserId();
      long ntp = json.optLong("ntp");
      int curPos = json.optInt("pos");
      // Missing fields read as 0. Example: {"br_st":1,"pos":12000} syncs to 12000 and pauses; any
      // other br_st resumes a paused player.
      int isPause = json.optInt("br_st") == 1 ? 1 : 0;

      if (role == VolcEngineRTCUserRole.ACCOMPANY_SINGER && chorusPlayer != null) {
        chorusPlayer.syncPosition(curPos, ntp, networkTimeSynced);

        if (isPause != 0) {
          chorusPlayer.pause();
        } else {
          if (chorusPlayer.getPlayerState() == VolcEngineRTCMediaPlayerState.PAUSED) {
            chorusPlayer.resume();
          }
        }
      }
    }
  };

  /**
   * Pauses a playing chorus player when no sync message arrives for over 5000 ms. Example: last
   * sync at t and a check at t+5200 causes a pause. It never resumes; the next sync message
   * without a pause flag does that.
   */
  private Runnable syncWatchdog = new Runnable()
  {
    @Override
    public void run() {
      if(lastSyncTime == 0)
      {
        // The first check seeds the time, so the five-second window starts when the watchdog
        // starts rather than at zero.
        lastSyncTime = System.currentTimeMillis();
        return;
      }

      // 超过 5 秒未收到同步信息时暂停播放
      if(chorusPlayer != null && chorusPlayer.getPlayerState() == VolcEngineRTCMediaPlayerState.PLAYING)
      {
        if(System.currentTimeMillis() - lastSyncTime > 5000)
        {
          chorusPlayer.pause();
        }
      }
    }
  };
}
