package cn.syvefen.android.square.bean.audio;

import java.io.Serializable;

/**
 * An audio style (the style tabs of the audio lists) with the audio that stands for it.
 */
public class NewAudioStyle implements Serializable {
    public long styleId;
    public String styleName;
    public NewAudioPost audio;
    public transient boolean isSelected;
}
