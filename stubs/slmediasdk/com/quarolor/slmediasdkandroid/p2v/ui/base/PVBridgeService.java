// Stand-in for the media SDK's photo-to-video page framework (slmediasdk, not served): the bus
// between a page's widgets. It holds each widget's codes (by widget name) and the widgets by name;
// a message goes, at once and on the caller's thread, to every widget listing its code (the sender
// too).
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVBridgeService {

    private HashMap<String, List<Long>> polyEvents;
    private Map<String, IPVWidgetPoly> subscribers;

    public void loadPolyEvents(HashMap<String, List<Long>> polyEvents) {
        this.polyEvents = polyEvents;
    }

    public void loadSubscriberEvent(Map<String, IPVWidgetPoly> subscribers) {
        this.subscribers = subscribers;
    }

    public IPVSubscribe.PVMessage buildMessageCommon() {
        return new IPVSubscribe.PVMessage();
    }

    public void dispatch(IPVSubscribe.PVMessage message) {
        if (message == null || polyEvents == null || subscribers == null) {
            return;
        }
        for (Map.Entry<String, List<Long>> entry : new ArrayList<>(polyEvents.entrySet())) {
            List<Long> codes = entry.getValue();
            IPVWidgetPoly widget = subscribers.get(entry.getKey());
            if (widget != null && codes != null && codes.contains(message.code)) {
                widget.consumerEvent(message);
            }
        }
    }
}
