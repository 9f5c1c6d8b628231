package io.agora.rtc2.video;

/**
 * Stand-in for the Agora RTC SDK's encoder configuration (io.agora.rtc2.video), which no registry
 * serves: only the video size type is used.
 */
public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
