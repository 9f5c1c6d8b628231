package app.channel;

/**
 * RTC app key of each channel type (0 agora, 1 and 2 the other vendors). The build carries no
 * vendor keys, so every type answers the empty key and the engine stand-ins run without one.
 */
public class ChannelKeys {
    public static String getChannelKey(int channelType) {
        return "";
    }
}
