/*
 * Listener for connection state changes, per-user transmit and receive network quality, last-mile
 * quality, and reports of good or terrible network and good remote audio.
 */
package cn.talvafen.android.single.rtc.volcengine;

public interface ISingleRtcVolcExtCallback {


    void onConnectionStateChanged(int state);


    void onNetworkQuality(String userId, int txQuality, int rxQuality);


    void onLastmileQuality(int quality);


    void onRemoteAudioGood(int loss);


    void onNetWorkTerrible(String roomId);


    void onNetWorkGood(int loss);
}
