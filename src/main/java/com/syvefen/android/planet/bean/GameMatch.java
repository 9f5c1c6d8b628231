package com.syvefen.android.planet.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A team game the user can invite a chat partner to play: the game, its icon and the user's
 * account in it. Sent as JSON in the invite message.
 */
public class GameMatch implements Serializable {
    public String gameId;
    public String gameName;
    public String gameIconUrl;
    /** The user's account in the game; empty until the user sets it. */
    public String gameAccount;

    /** An invite can go out once the user has set an account for the game. */
    public boolean enable() {
        return !TextUtils.isEmpty(gameAccount);
    }
}
