package io.agora.mediaplayer;

/**
 * Stand-in for the Agora SDK media player (io.agora.mediaplayer.IMediaPlayer). The built callers
 * only hold it as a field type; the native player cannot load on the host.
 */
public interface IMediaPlayer {
}
