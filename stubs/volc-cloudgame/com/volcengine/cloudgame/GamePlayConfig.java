package com.volcengine.cloudgame;

import java.util.Map;

/**
 * Stand-in for the Volcano Engine cloud game SDK (com.volcengine.cloudgame), which no registry serves.
 * No game stream is played on the host.
 */
public class GamePlayConfig {
    public String userId;
    public int sessionMode;
    public String ak;
    public String sk;
    public String token;
    public String roundId;
    public String gameId;
    public boolean subscribeStream;
    public int containerWidth;
    public int containerHeight;
    public String reservedId;
    public int videoStreamProfileId;
    public Map<String, String> extra;

    public static class Builder {
        private final GamePlayConfig config = new GamePlayConfig();

        public Builder userId(String v) { config.userId = v; return this; }
        public Builder sessionMode(int v) { config.sessionMode = v; return this; }
        public Builder ak(String v) { config.ak = v; return this; }
        public Builder sk(String v) { config.sk = v; return this; }
        public Builder token(String v) { config.token = v; return this; }
        public Builder roundId(String v) { config.roundId = v; return this; }
        public Builder gameId(String v) { config.gameId = v; return this; }
        public Builder subscribeStream(boolean v) { config.subscribeStream = v; return this; }
        public Builder containerWidthAndHeight(int w, int h) { config.containerWidth = w; config.containerHeight = h; return this; }
        public Builder reservedId(String v) { config.reservedId = v; return this; }
        public Builder videoStreamProfileId(int v) { config.videoStreamProfileId = v; return this; }
        public Builder extra(Map<String, String> v) { config.extra = v; return this; }

        public GamePlayConfig build() {
            return config;
        }
    }
}
