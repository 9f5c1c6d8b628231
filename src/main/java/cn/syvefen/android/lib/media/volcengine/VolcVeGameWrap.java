/*
 * Starts and stops a cloud game session on the VeGameEngine singleton. start sets the RTC proxy to
 * a chat-room channel profile and initializes the engine. It then builds a GamePlayConfig from
 * GameParams, stops any running session and starts a new one. The new session's handler logs each
 * event and forwards errors, warnings and play success to gameParams.gameCallback when it is set.
 * stop ends the current session on the same singleton.
 */
package cn.syvefen.android.lib.media.volcengine;

import android.content.Context;

import cn.cynevel.insight.log.core.SLogHolder;

import com.ss.bytertc.engine.type.ChannelProfile;
import com.volcengine.cloudcore.common.mode.StateInfo;
import com.volcengine.cloudgame.GamePlayConfig;
import com.volcengine.cloudgame.VeGameEngine;
import com.volcengine.cloudphone.apiservice.outinterface.GamePlayHandler;
import com.volcengine.common.proxy.ProxyContainer;

import java.util.List;
import java.util.Map;

class VolcVeGameWrap {
    private static final String TAG = "VolcVeGameWrap";

    public static String getDeviceId() {
        return VeGameEngine.getInstance().getDeviceId();
    }

    public static void start(Context context, final GameParams gameParams) {

        ProxyContainer.getRtcProxy().setRtcProxy(true);
        ProxyContainer.getRtcProxy().setRtChannelProfile(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM);
        // The config built below takes the engine user id from gameRoomClientUserId, not userId,
        // and sets subscribeStream to false.
        VeGameEngine.getInstance().init(context);
        //游戏配置
        final GamePlayConfig config = new GamePlayConfig.Builder()
                .userId(gameParams.gameRoomClientUserId)
                .sessionMode(2)
                .ak(gameParams.ak)
                .sk(gameParams.sk)
                .token(gameParams.token)
                .roundId(gameParams.roundId)
                .gameId(gameParams.gameId)
                .subscribeStream(false)
                .containerWidthAndHeight(gameParams.containerWidth, gameParams.containerHeight)
                .reservedId(gameParams.reservedId)
                .videoStreamProfileId(gameParams.videoStreamProfileId)
                .extra(gameParams.gameExtra)
                .build();
        // Any session left from an earlier start is stopped first, so the new config does not run
        // alongside it.
        VeGameEngine.getInstance().stop();
        //游戏试玩
        VeGameEngine.getInstance().start(config, new GamePlayHandler() {

            @Override
            public void onError(int code, String message) {
                // Each handler reads gameParams.gameCallback when the event fires, so a callback
                // assigned or cleared after start still takes effect.
                SLogHolder.logger.i(TAG, "onError code:" + code + " message:" + message);
                if (gameParams.gameCallback != null) {
                    gameParams.gameCallback.onError(code, message);
                }
            }

            @Override
            public void onForwardStreamState(List<StateInfo> list) {
                SLogHolder.logger.i(TAG, "list" + list);
            }

            @Override
            public void onPlaySuccess(String roundId, int videoStreamProfileId, Map<String, String> gameExtra, String gameId, String reservedId) {
                SLogHolder.logger.i(TAG, "onPlaySuccess roundId:" + roundId + " videoStreamProfileId:" + videoStreamProfileId + " extra:" + gameExtra + " gameId:" + gameId + " reservedId:" + reservedId);
                if (gameParams.gameCallback != null) {
                    gameParams.gameCallback.onPlaySuccess(roundId, videoStreamProfileId, gameExtra, gameId, reservedId);
                }
            }

            @Override
            public void onWarning(int code, String message) {
                SLogHolder.logger.i(TAG, "onWarning code:" + code + " message:" + message);
                if (gameParams.gameCallback != null) {
                    gameParams.gameCallback.onWarning(code, message);
                }
            }
        });
    }

    /**
     * Ends the session on the engine singleton that start uses. start also calls this before each
     * new session.
     */
    public static void stop() {
        VeGameEngine.getInstance().stop();
    }

}
