package cn.syvefen.android.square.bean.audio;

import java.io.Serializable;

/**
 * An audio style (the style tabs of the audio lists).
 */
public class NewAudioStyle implements Serializable {
}
