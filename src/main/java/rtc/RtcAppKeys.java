package rtc;

/**
 * Sign keys of the voice-party RTC apps (one per room type), passed to RoomChatEngineManager.init
 * with the matching app id. The vendors issue them to the app's accounts; they are not part of the
 * source, so they are empty here, and the engines' stand-ins run without a key.
 */
public final class RtcAppKeys {
    /** Room type 0 (app id 3226878134). */
    public static final byte[] VOICE_PARTY_APP_KEY = new byte[0];
    /** Room type 1 on the dual-track engine, production. */
    public static final byte[] VOICE_PARTY_SIGN_KEY_DT_PROD = new byte[0];
    /** Room type 1 on the dual-track engine, test environment. */
    public static final byte[] VOICE_PARTY_SIGN_KEY_DT_DEV = new byte[0];
    /** Room type 3 (app id 3705245058). */
    public static final byte[] VOICE_PARTY_APP_KEY_WF = new byte[0];
    /** Room type 4 (app id 64751576). */
    public static final byte[] VOICE_PARTY_APP_KEY_HU = new byte[0];
    /** Room type 5 (app id 254898618). */
    public static final byte[] VOICE_PARTY_APP_KEY_HU2 = new byte[0];

    private RtcAppKeys() {
    }
}
