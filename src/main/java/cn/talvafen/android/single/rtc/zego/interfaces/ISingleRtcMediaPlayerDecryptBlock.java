/*
 * Takes a byte array and returns a byte array; ISingleRtcChatRoomEngine.playEncryptAudio accepts
 * it.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcMediaPlayerDecryptBlock {
    byte[] decryptAudio(byte[] data);
}
