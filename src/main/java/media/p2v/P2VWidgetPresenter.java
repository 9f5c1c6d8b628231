/*
 * Presenter that drives a set of P2V widgets handed in through registWidgetPoly and shares two
 * maps with a PVBridgeService. The constructor passes the event map and the name-to-widget map to
 * the bridge. init first indexes every widget by its simple class name. It then gives each widget
 * the bridge, the page views, its own event list and an init call. registWidgetPoly must come
 * before init. destroy empties and drops both collections.
 */
package media.p2v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IP2VPresenter;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVWidgetPoly;
import com.quarolor.slmediasdkandroid.p2v.ui.base.PVBridgeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2VWidgetPresenter  implements IP2VPresenter {

    private List<IPVWidgetPoly> widgets = new ArrayList<>();
    private Map<String, IPVWidgetPoly> widgetsByName = new HashMap<>();
    private PVBridgeService bridgeService;
    /**
     * Event lists are keyed by widget simple class name; this same map is handed to the bridge in
     * the constructor.
     */
    private HashMap<String,List<Long>> polyEvents = new HashMap<>();

    public P2VWidgetPresenter() {
        bridgeService = new PVBridgeService();
        bridgeService.loadPolyEvents(polyEvents);
        bridgeService.loadSubscriberEvent(widgetsByName);
    }

    private void attachWidgets(LayoutInflater inflater, Bundle savedInstanceState, ViewGroup container) {
        for (IPVWidgetPoly widget : widgets) {
            widget.attachBridge(bridgeService);
            widget.attachPage(inflater, savedInstanceState,container);
            // A fresh list replaces any earlier one under that name, so two widgets of one class
            // end up sharing the key and the later list.
            polyEvents.put(widget.getClass().getSimpleName(),new ArrayList<Long>());
            // The widget receives the same list instance that the shared map holds, so entries it
            // adds are visible through the map.
            widget.loadEvents(polyEvents.get(widget.getClass().getSimpleName()));
            widget.loadInit();
        }
    }

    private void registerWidgetSubscribers() {
        for (IPVWidgetPoly widget : widgets) {
            // Widgets with the same simple class name overwrite each other here; the last one in
            // the list wins.
            widgetsByName.put(widget.getClass().getSimpleName(), widget);
        }
    }

    @Override
    public void destroy() {
        // widgets is the caller's own list reference, so clearing it also empties the list passed
        // to registWidgetPoly.
        widgets.clear();
        widgetsByName.clear();
        widgets = null;
        widgetsByName=null;
    }

    @Override
    public void init(LayoutInflater inflater, Bundle savedInstanceState, ViewGroup container) {
        // Indexing runs first so that every widget is already findable by name before any widget's
        // loadInit runs.
        registerWidgetSubscribers();
        attachWidgets(inflater, savedInstanceState,container);
    }

   @Override
    public void registWidgetPoly(List<IPVWidgetPoly> polys) {
        // Stores the reference itself, not a copy.
        widgets = polys;
    }

}
