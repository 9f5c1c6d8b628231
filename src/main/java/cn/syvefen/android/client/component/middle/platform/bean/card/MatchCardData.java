package cn.syvefen.android.client.component.middle.platform.bean.card;

import java.io.Serializable;

/**
 * A match card handed to the planet dialogs (PlanetService.showMatchCardDialog,
 * LoveMatchService.showLoveBellSpeedUpDialog). No code reads its contents yet, so it has no fields.
 */
public class MatchCardData implements Serializable {
}
