/*
 * Serializable request body for the avatar purchase call. avatarVersion is 2 unless the caller
 * changes it.
 */
package cn.syvefen.lib.sensetime.ui.avatar.net;

import java.io.Serializable;

public class Avatar3dMo implements Serializable {
    public String imageUrl;
    /**
     * Starts at 2 for every new instance, so callers only set it to send a different version.
     */
    public int avatarVersion = 2;
    public String params;
    public int opsType;
    public Long avatarId;
    public long itemIdentity;
}
