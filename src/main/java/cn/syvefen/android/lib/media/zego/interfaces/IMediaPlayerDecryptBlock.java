package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Turns encrypted audio bytes into the bytes used for playback.
 */
public interface IMediaPlayerDecryptBlock {
    byte[] decryptAudio(byte[] data);
}
