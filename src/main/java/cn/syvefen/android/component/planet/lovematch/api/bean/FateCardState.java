/*
 * Holds the fate card switch state; the tip shows only when showFateCard is true and fateCardState
 * is not 1.
 */
package cn.syvefen.android.component.planet.lovematch.api.bean;

import java.io.Serializable;

public class FateCardState implements Serializable {
    public int fateCardState;
    public boolean showFateCard;

    public boolean isShowFateCardTip() {
        return this.showFateCard && this.fateCardState != 1;
    }
}
