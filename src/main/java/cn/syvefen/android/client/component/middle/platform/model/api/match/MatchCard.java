package cn.syvefen.android.client.component.middle.platform.model.api.match;

import java.io.Serializable;

/**
 * A match card (search, geo or tag card) shown by the planet guide views: its type, its item id, its paid status
 * (1 once paid) and whether a game team can be formed with it.
 */
public class MatchCard implements Serializable {
    public int cardType;
    public long itemIdentity;
    public int status;
    public boolean canGameTeam;
}
