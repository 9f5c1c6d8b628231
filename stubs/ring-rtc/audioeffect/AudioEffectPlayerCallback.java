package audioeffect;

/**
 * Stand-in for the RTC SDK's audio-effect player callback, which ISingleRtcChatRoomEngine.playEffect
 * takes; no SDK plays effects here, so nothing calls it.
 */
public interface AudioEffectPlayerCallback {
}
