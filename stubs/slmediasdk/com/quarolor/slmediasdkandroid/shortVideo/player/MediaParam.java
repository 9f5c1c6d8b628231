package com.quarolor.slmediasdkandroid.shortVideo.player;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. What the player read from a media file: its video track's size and rotation, and its
 * duration.
 */
public class MediaParam {
    private final VideoParam videoParam;
    private final long durationMs;

    public MediaParam(VideoParam videoParam, long durationMs) {
        this.videoParam = videoParam;
        this.durationMs = durationMs;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public static class VideoParam {
        private final int width;
        private final int height;
        private final int rotation;

        public VideoParam(int width, int height, int rotation) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
