package com.quarolor.slmediasdkandroid.graph;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. A graph that a recorder writes from: it hands
 * its video frames and its audio to the encoder targets set here.
 */
public interface IAvWriter {
    void setMediaWriterVideoTarget(GLTextureInputRenderer videoRender);

    void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget encodeTarget);

    boolean openAudioInput();

    void closeAudioInput();

    void muteAudio(boolean mute);
}
