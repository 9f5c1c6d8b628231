/*
 * Declares listener methods that report network quality, remote audio health and connection state
 * changes, keyed by user, server or index.
 */
package cn.syvefen.android.lib.media.volcengine;

public interface IVolcExtCallback {

    void onNetworkQuality(String userId, int uplinkQuality, int downlinkQuality);

    void onRemoteAudioGood(int index);

    void onNetWorkTerrible(String server);

    void onLastmileQuality(int quality);

    void onNetWorkGood(int index);

    void onConnectionStateChanged(int isConnected);
}
