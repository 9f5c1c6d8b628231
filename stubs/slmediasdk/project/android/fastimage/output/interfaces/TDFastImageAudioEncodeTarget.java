package project.android.fastimage.output.interfaces;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. The audio encoder that an audio source writes
 * its samples to; no audio is recorded on the host, so nothing is handed to it.
 */
public interface TDFastImageAudioEncodeTarget {
}
