/*
 * Groups the RTC engine, media player, chorus channel id and token, role, leader uid and volume
 * settings for a KTV chorus, as plain mutable fields with no logic.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.agroa.AgroaEngineConfig;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.RtcEngineEx;

class AgoraKTVConfig {
    public AgroaEngineConfig agroaEngineConfig;
    public RtcEngineEx rtcEngine;
    public IMediaPlayer mediaPlayer;
    public int role;
    public int leaderUid;
    public int playbackSignalVolume;
    public String chorusChannelId;
    public String chorusToken;
    public int syncSteamId;
}
