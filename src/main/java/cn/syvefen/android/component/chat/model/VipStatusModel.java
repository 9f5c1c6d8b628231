package cn.syvefen.android.component.chat.model;

import java.io.Serializable;

/**
 * Serializable VIP status: whether one is held, and its time range.
 */
public class VipStatusModel implements Serializable {
    public boolean has;
    public long beginTime;
    public long endTime;
}
