package chatevent;

import cn.syvefen.imlib.msg.ImMessage;

/** Asks the open chat to send a failed voice message again (re-uploading it if it has no url yet). */
public class ResendAudioEvent {
    public final ImMessage message;

    public ResendAudioEvent(ImMessage message) {
        this.message = message;
    }
}
