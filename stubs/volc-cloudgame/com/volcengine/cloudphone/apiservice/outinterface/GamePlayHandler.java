package com.volcengine.cloudphone.apiservice.outinterface;

/**
 * Stand-in for the Volcano Engine cloud game SDK (com.volcengine.cloudgame), which no registry serves.
 * No game stream is played on the host.
 */
public interface GamePlayHandler {
    void onError(int code, String message);
    void onForwardStreamState(java.util.List<com.volcengine.cloudcore.common.mode.StateInfo> list);
    void onPlaySuccess(String roundId, int videoStreamProfileId, java.util.Map<String, String> gameExtra, String gameId, String reservedId);
    void onWarning(int code, String message);
}
