// Stand-in for the media SDK's photo-to-video page framework (slmediasdk, not served): the base of
// a page widget. It keeps the bridge and the page's supplier, sends messages over the bridge
// (pushMessage) and runs its logic unit (setPolyLogic hands the logic the bridge and starts it).
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsPVWidget implements IPVWidgetPoly {

    protected PVBridgeService bridge;
    protected IPVWidgetPoly.ISupplyProvider mSupplyProvider;
    protected IPVPolyLogic polyLogic;

    public abstract void init(LayoutInflater inflater, Bundle arguments, ViewGroup container);

    @Override
    public void attachBridge(PVBridgeService bridge) {
        this.bridge = bridge;
    }

    @Override
    public void attachPage(LayoutInflater inflater, Bundle arguments, ViewGroup container) {
        init(inflater, arguments, container);
    }

    @Override
    public <T> void setSupplyProvider(IPVWidgetPoly.ISupplyProvider<T> provider) {
        mSupplyProvider = provider;
    }

    public void setPolyLogic(IPVPolyLogic logic) {
        polyLogic = logic;
        if (logic != null) {
            logic.attachBridge(bridge);
            logic.init();
        }
    }

    public void pushMessage(IPVSubscribe.PVMessage message) {
        if (bridge != null) {
            bridge.dispatch(message);
        }
    }

    @Override
    public void loadInit() {
    }

    @Override
    public abstract void loadEvents(List<Long> events);

    /** Receives the list a widget's supplier fetched. */
    public interface IDoNetListener<T> {
        void dataCallback(List<T> data);
    }
}
