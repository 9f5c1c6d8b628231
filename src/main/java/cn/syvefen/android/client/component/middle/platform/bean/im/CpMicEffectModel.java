package cn.syvefen.android.client.component.middle.platform.bean.im;

import java.io.Serializable;

/**
 * The CP mic effect the room server attaches to the owner's CP partner. Callers only test for its
 * presence: a user carrying one shows the CP start/connect animations next to the owner's seat.
 */
public class CpMicEffectModel implements Serializable {
}
