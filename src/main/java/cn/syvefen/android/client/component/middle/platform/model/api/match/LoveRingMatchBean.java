package cn.syvefen.android.client.component.middle.platform.model.api.match;

import java.io.Serializable;

/**
 * A love-bell match result handed to LoveMatchService (show, fliterRepeat, showCoolBellMatch). No
 * code reads its contents yet, so it has no fields.
 */
public class LoveRingMatchBean implements Serializable {
}
