/*
 * Holds the inputs for one cloud game session and the listener for its results.
 * VolcVeGameWrap.start copies these fields into a GamePlayConfig and forwards engine events to
 * gameCallback.
 */
package cn.syvefen.android.lib.media.volcengine;

import java.util.HashMap;
import java.util.Map;

public class GameParams {
    public int containerWidth;
    public int containerHeight;
    public String token;
    public String rtcGameUserId;
    public String reservedId;
    public String userId;
    public String gameId;
    public int videoStreamProfileId = 18;
    public String roundId;
    public String sk;
    public String gameRoomId;
    public String gameRoomUserId;
    public String gameRoomClientUserId;
    public String ak;

    public HashMap<String, String> gameExtra;

    /**
     * May be null. Each forwarding handler in VolcVeGameWrap checks for null before calling it.
     */
    public IGameCallback gameCallback;

    public interface IGameCallback {
        void onPlaySuccess(String roundId, int profileId, Map<String, String> gameExtra, String gameId, String reservedId);

        void onFirstRemoteVideoFrameDecoded(String roomId, String userId, int width);

        void onError(int i, String s);

        void onWarning(int i, String s);
    }
}
