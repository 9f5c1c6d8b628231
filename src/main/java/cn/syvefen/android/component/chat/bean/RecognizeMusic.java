package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Result of recognising the music of a voice message. No caller reads a field of it yet.
 */
public class RecognizeMusic implements Serializable {
}
