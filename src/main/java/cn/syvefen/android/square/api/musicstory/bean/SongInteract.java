/*
 * Request body for the song interaction call, filled by sendSongInteract with ops and one
 * identifier.
 */
package cn.syvefen.android.square.api.musicstory.bean;

import java.io.Serializable;

public class SongInteract implements Serializable {
    public int ops;
    public Integer songId;
    public String songMId;
}
