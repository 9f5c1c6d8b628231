package ktvaudio;

/**
 * Stand-in for the RTC SDK's KTV audio source, which ISingleRtcChatRoomEngine.playKTVEncryptAudio
 * takes.
 */
public class KtvAudioSource {
}
