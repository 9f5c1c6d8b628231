/*
 * Only wraps IGameCallback; the outer class has no fields, yet ISingleRtcChatRoomEngine.startGame
 * takes an instance of it.
 */
package cn.talvafen.android.single.rtc.volcengine;

import java.util.Map;

public class SingleRtcGameParams {

    public interface IGameCallback{
        /**
         * Success carries the load parameters as a string map along with the room and user ids.
         */
        void onPlaySuccess(String featureShow, int errorCode, Map<String, String> loadGameParams,
                                  String roomId, String uid);
        void onError(int i, String s);
        void onWarning(int i, String s);
        void onFirstRemoteVideoFrameDecoded(String remoteFeatureShow, String roomId, int width);
    }
}
