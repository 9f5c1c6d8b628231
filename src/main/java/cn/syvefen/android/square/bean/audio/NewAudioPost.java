package cn.syvefen.android.square.bean.audio;

import java.io.Serializable;

/**
 * An audio post of the audio lists (liked, by style, by author).
 */
public class NewAudioPost implements Serializable {
}
