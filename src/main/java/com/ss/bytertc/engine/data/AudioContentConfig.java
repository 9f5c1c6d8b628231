/*
 * Holds five public flags, one per audio source named by its field, set all at once by the
 * constructor and open to change afterwards.
 */
package com.ss.bytertc.engine.data;

public class AudioContentConfig {
    public boolean has_mic;
    public boolean has_screen;
    public boolean has_media_player;
    public boolean has_effect_player;
    public boolean has_ktv_player;

    public AudioContentConfig(boolean has_mic, boolean has_screen, boolean has_media_player,
                              boolean has_effect_player, boolean has_ktv_player) {
        this.has_mic = has_mic;
        this.has_screen = has_screen;
        this.has_media_player = has_media_player;
        this.has_effect_player = has_effect_player;
        this.has_ktv_player = has_ktv_player;
    }
}
