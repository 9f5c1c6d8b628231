package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * A voice-change preset of the video editor: the name shown (and tracked), its icon drawable and
 * the voice effect type the audio engine applies (0: original voice).
 */
public class VoiceChangeParams implements Serializable {
    public String name;
    public int iconRes;
    public int type;

    public VoiceChangeParams() {
    }

    public VoiceChangeParams(String name, int iconRes, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }
}
