package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * One voice-level reading handed to an H5 room game ("event_voice_level"): whose stream it is and
 * its level, as text. Serialised to JSON as is.
 */
public class GameSoundBean implements Serializable {
    public String userId;
    public String voiceLevel;
}
