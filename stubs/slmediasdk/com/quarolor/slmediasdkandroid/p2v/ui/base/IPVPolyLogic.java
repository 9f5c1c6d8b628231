// Stand-in for the media SDK's photo-to-video page framework (slmediasdk, not served): a widget's
// logic unit (compose, downloads). It reaches its widget through the supply (context, views,
// sending messages) and builds messages with the bridge its widget hands it.
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;

public abstract class IPVPolyLogic {

    protected ILogicSupply supply;
    protected PVBridgeService bridge;

    public IPVPolyLogic(ILogicSupply supply) {
        this.supply = supply;
    }

    void attachBridge(PVBridgeService bridge) {
        this.bridge = bridge;
    }

    protected abstract void init();

    public abstract void polyLogic(int what, Bundle bundle);

    public interface ILogicSupply {
        Context attchParentContext();

        void callMessage(IPVSubscribe.PVMessage message);

        View queryView(@IdRes int id);
    }
}
