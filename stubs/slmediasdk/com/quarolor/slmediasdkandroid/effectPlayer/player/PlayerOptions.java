package com.quarolor.slmediasdkandroid.effectPlayer.player;

/** Stand-in for the SL media SDK's effect-player options: hardware decoding and start position. */
public class PlayerOptions {
    public boolean mediaCodecUsable;
    public int startPos;
}
