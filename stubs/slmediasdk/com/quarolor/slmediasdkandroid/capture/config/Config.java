package com.quarolor.slmediasdkandroid.capture.config;

import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The camera's configuration: which camera (0 front, 1 back), flash (0 off, 1 on), the wanted
 * preview size and the recording parameters.
 */
public class Config {
    public int cameraFacing;
    public int flashMode;
    public Size exceptSize;
    public RecordParams recordParams;

    public static class Builder {
        private final Config config = new Config();

        public Builder setCameraFacing(int facing) {
            config.cameraFacing = facing;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            config.flashMode = flashMode;
            return this;
        }

        public Builder setExceptSize(Size size) {
            config.exceptSize = size;
            return this;
        }

        public Builder setRecordParams(RecordParams recordParams) {
            config.recordParams = recordParams;
            return this;
        }

        public Config build() {
            Config c = new Config();
            c.cameraFacing = config.cameraFacing;
            c.flashMode = config.flashMode;
            c.exceptSize = config.exceptSize;
            c.recordParams = config.recordParams;
            return c;
        }
    }
}
