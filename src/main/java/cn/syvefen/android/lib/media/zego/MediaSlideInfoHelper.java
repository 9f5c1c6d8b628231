package cn.syvefen.android.lib.media.zego;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.beans.StreamMessage;
import cn.syvefen.android.lib.media.zego.utils.GsonUtils;

/**
 * Shares the KTV play position between users through media side info, the way ZegoChatRoomEngine
 * does it: the leader singer (role 3) sends its position as a StreamMessage, every receiver takes
 * the position from incoming messages and reports it to the audio player callback; custom
 * messages from sendMessage travel as type "custom" and come out through onReceiveCustomMsg.
 * Subclasses put the JSON on the wire and know the current song's duration.
 */
public abstract class MediaSlideInfoHelper {
    private IAudioPlayerCallBack audioPlayerCallBack;
    private PlayKTVParams playKTVParams;
    private long audioCurrentPosition;

    protected abstract void sendMediaSideInfo(@NonNull String mediaSideInfo);

    protected abstract long getDuration();

    public void setAudioPlayerCallBack(IAudioPlayerCallBack callBack) {
        this.audioPlayerCallBack = callBack;
    }

    public void setPlayKTVParams(PlayKTVParams params) {
        this.playKTVParams = params;
        this.audioCurrentPosition = 0;
    }

    public long getAudioCurrentPosition() {
        return audioCurrentPosition;
    }

    public void reset() {
        playKTVParams = null;
        audioCurrentPosition = 0;
    }

    /**
     * The local player moved to position (ms). The leader singer also sends it to the others.
     */
    public void onPositionChanged(long position) {
        audioCurrentPosition = position;
        PlayKTVParams params = playKTVParams;
        String audioUniId = params == null ? null : params.audioUniId;
        if (audioPlayerCallBack != null) {
            audioPlayerCallBack.onAudioPositionChanged("", position, audioUniId, false);
        }
        if (params != null && params.role == 3) {
            StreamMessage message = new StreamMessage();
            message.currentDuration = String.valueOf(position);
            message.duration = String.valueOf(getDuration());
            message.audioUniId = audioUniId;
            message.currentTimeStamp = String.valueOf(System.currentTimeMillis());
            sendMediaSideInfo(GsonUtils.entityToJson(message));
        }
    }

    /**
     * Sends app data to the others as a custom message.
     */
    public void sendMessage(byte[] data) {
        if (data == null) {
            return;
        }
        StreamMessage message = new StreamMessage();
        message.type = StreamMessage.TYPE_CUSTOM;
        message.data = new String(data);
        List<StreamMessage> value = new ArrayList<>(1);
        value.add(message);
        sendMediaSideInfo(GsonUtils.entityToJson(value));
    }

    /**
     * Side info arrived: a single message or a one-element array (custom messages).
     */
    public void onReceivedMediaSideInfo(String mediaInfo) {
        if (TextUtils.isEmpty(mediaInfo)) {
            return;
        }
        StreamMessage message = null;
        String trimmed = mediaInfo.trim();
        if (trimmed.startsWith("[")) {
            List<StreamMessage> list = GsonUtils.jsonToArrayEntity(trimmed, StreamMessage.class);
            if (!list.isEmpty()) {
                message = list.get(0);
            }
        } else {
            message = GsonUtils.jsonToEntity(trimmed, StreamMessage.class);
        }
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.data)) {
            if (!TextUtils.isEmpty(message.currentDuration)) {
                audioCurrentPosition = Long.parseLong(message.currentDuration);
                if (audioPlayerCallBack != null) {
                    audioPlayerCallBack.onAudioPositionChanged("", audioCurrentPosition, message.audioUniId, true);
                }
            }
            return;
        }
        if (StreamMessage.TYPE_PLAY_STATUS.equals(message.type)) {
            StreamMessage inner = GsonUtils.jsonToEntity(message.data, StreamMessage.class);
            if (inner != null && !TextUtils.isEmpty(inner.currentDuration)) {
                audioCurrentPosition = Long.parseLong(inner.currentDuration);
                if (audioPlayerCallBack != null) {
                    audioPlayerCallBack.onAudioPositionChanged("", audioCurrentPosition, inner.audioUniId, true);
                }
            }
        } else if (audioPlayerCallBack != null) {
            audioPlayerCallBack.onReceiveCustomMsg(message.data);
        }
    }
}
