package com.volcengine.common.proxy;

/**
 * Stand-in for the Volcano Engine cloud game SDK (com.volcengine.cloudgame), which no registry serves.
 * No game stream is played on the host.
 */
public class ProxyContainer {
    private static final RtcProxy RTC_PROXY = new RtcProxy();

    public static RtcProxy getRtcProxy() {
        return RTC_PROXY;
    }

    public static class RtcProxy {
        private boolean enabled;
        private com.ss.bytertc.engine.type.ChannelProfile channelProfile;

        private final com.ss.bytertc.engine.handler.IRTCVideoEventHandler handler = new com.ss.bytertc.engine.handler.IRTCVideoEventHandler() {
        };

        /** The game's handler for the RTC engine's video events. */
        public com.ss.bytertc.engine.handler.IRTCVideoEventHandler getIRTCVideoEventHandler() {
            return handler;
        }

        public void setRtcProxy(boolean enabled) {
            this.enabled = enabled;
        }

        public void setRtChannelProfile(com.ss.bytertc.engine.type.ChannelProfile profile) {
            this.channelProfile = profile;
        }
    }
}
