// Stand-in for the media SDK's photo-to-video page framework (slmediasdk, not served): one widget
// of the page. The presenter attaches the bridge, then the page (the widget inflates itself into
// the page's container), collects the codes it listens to, and starts it (loadInit).
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public interface IPVWidgetPoly extends IPVSubscribe {

    void attachBridge(PVBridgeService bridge);

    void attachPage(LayoutInflater inflater, Bundle arguments, ViewGroup container);

    void loadEvents(List<Long> events);

    void loadInit();

    <T> void setSupplyProvider(ISupplyProvider<T> provider);

    void widgetDestory();

    /** What the page supplies a widget with (its data from the network, or an action such as closing). */
    interface ISupplyProvider<T> {
        void doThings(AbsPVWidget.IDoNetListener<T> dataCallback);
    }
}
