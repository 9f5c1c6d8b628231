/*
 * Runnable that, when run, starts a chat from the held supply data through
 * RowLoveBellMeetProcessJump2Chat.startChat, passing null as the first argument.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.component.chat.bean.SupplyData;

public final class SupplyJumpTask implements Runnable {
    public final SupplyData supplyData;

    public SupplyJumpTask(RowLoveBellMeet meet, SupplyData supplyData) {
        this.supplyData = supplyData;
    }

    @Override
    public final void run() {
        RowLoveBellMeetProcessJump2Chat.startChat(null, this.supplyData);
    }
}
