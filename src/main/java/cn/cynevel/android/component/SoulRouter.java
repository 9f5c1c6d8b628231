/*
 * Turns paths, uris and web links into RouteRequests, resolves each path to a route node and opens
 * it. Nodes are found lazily. findNode first checks its cache, then loads the route group named by
 * the path's first segment (as given and in lower case) through a loader created by reflection.
 * After that it falls back to router.RouteTable, and last to the service nodes kept apart from
 * pages. navigate copies the node's data onto the request and runs global then node interceptors
 * through proceed; arrive then starts an activity, builds a fragment or returns a cached service.
 * Without init, sConfig stays null: there is no default callback and services are initialised with
 * a null application.
 */
package cn.cynevel.android.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.router2.RouterInterceptor;
import cn.cynevel.android.component.exception.RouterException;
import cn.cynevel.android.component.facade.callback.InterceptorCallback;
import cn.cynevel.android.component.facade.callback.NavCallback;
import cn.cynevel.android.component.facade.template.IInjectable;
import cn.cynevel.android.component.facade.template.IRouterLazyLoader;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import router.RouteTable;

/**
 * <b>The router</b>: builds {@link RouteRequest}s from paths, uris and links, finds the route node
 * of a path in the route tables (loaded group by group through app.router2.RouterNodeLoader),
 * runs the interceptors and opens the node: starts the activity, creates the fragment or gives
 * the component service. Services are also found by their interface class.
 */
public class SoulRouter {

    private static final String TAG = "SoulRouter";
    /**
     * This class is loaded by name in loader(); when it is absent, loadGroup does nothing and
     * findNode relies on RouteTable alone.
     */
    private static final String LOADER = "app.router2.RouterNodeLoader";
    /**
     * Web links open in the H5 page with the link as its "url" extra.
     */
    private static final String H5_PATH = "/H5/H5Activity";

    /**
     * Called on the way of a navigation: node found, no node for the path, or failure.
     */
    public interface NavigateCallback {
        void onFound(RouteRequest routerNode);

        void onLost(String path);

        /**
         * Called both for interceptor interruptions and for exceptions thrown while arriving at
         * the destination.
         */
        void onError(RouteRequest routerNode, Exception e);
    }

    private static volatile SoulRouter sInstance;
    /**
     * Set only by init; calling init again replaces the config but keeps the existing router and
     * its caches.
     */
    private static RouterConfig sConfig;

    private IRouterLazyLoader loader;
    /**
     * Makes the reflective loader lookup happen once even when it fails, so a missing loader class
     * is not retried on every lookup.
     */
    private boolean loaderTried;
    /**
     * Maps the hash of a service interface's name to its route path; it stays null when the loader
     * could not be created.
     */
    private SparseArray<String> serviceAliases;
    /**
     * Holds groups already asked for, including ones that produced no nodes, so each group is
     * loaded at most once.
     */
    private final Set<String> loadedGroups = new HashSet<>();
    /**
     * Route nodes by path (without a leading '/').
     */
    private final Map<String, RouteRequest> nodes = new HashMap<>();
    /**
     * Component service nodes of the route groups by path, apart from the pages: a service may share its path
     * with a page ("square/camera" is the camera service and the square camera's page).
     */
    private final Map<String, RouteRequest> serviceNodes = new HashMap<>();
    /**
     * Service instances by concrete class, shared by service() and by navigation to a service
     * node, so both ways get the same object.
     */
    private final Map<Class<?>, Object> servicesByClass = new HashMap<>();
    /**
     * Caches service() answers by requested interface; only non-null results are stored, so a
     * missing service is searched again on the next call.
     */
    private final Map<Class<?>, Object> servicesByInterface = new HashMap<>();
    private final List<RouterInterceptor> interceptors = new ArrayList<>();

    public static void init(RouterConfig config) {
        sConfig = config;
        instance();
    }

    /**
     * Double-checked locking on the volatile sInstance creates one router per process.
     */
    public static SoulRouter instance() {
        if (sInstance == null) {
            synchronized (SoulRouter.class) {
                if (sInstance == null) {
                    sInstance = new SoulRouter();
                }
            }
        }
        return sInstance;
    }

    public static SoulRouter getInstance() {
        return instance();
    }

    /**
     * Fills the {@code @Inject} fields of a page from its intent.
     */
    public static void inject(Object target) {
        // Targets that do not implement IInjectable are ignored silently.
        if (target instanceof IInjectable) {
            ((IInjectable) target).autoSynthetic$FieldInjectSoulComponent();
        }
    }

    /**
     * Adds an interceptor that every navigation passes, after the ones added before it.
     */
    public synchronized void addInterceptor(Class<? extends RouterInterceptor> interceptorClass) {
        // newInstance needs an accessible no-argument constructor; on failure the interceptor is
        // logged and skipped, and navigation runs without it.
        try {
            interceptors.add(interceptorClass.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "cannot create interceptor " + interceptorClass, e);
        }
    }

    /**
     * A request for a route path, a link with a scheme ("app://host/path?k=v"), a path with a
     * query, or a web address (opened in the H5 page).
     */
    public RouteRequest build(String path) {
        // A null path yields a request with an empty path, which findNode answers with null, so
        // navigate reports it as lost.
        if (path == null) {
            return new RouteRequest("");
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return new RouteRequest(H5_PATH).withString("url", path);
        }
        if (path.contains("://") || path.contains("?")) {
            return build(Uri.parse(path));
        }
        return new RouteRequest(path);
    }

    /**
     * A request for the path of the uri, with its query parameters as extras.
     */
    public RouteRequest build(Uri uri) {
        if (uri == null) {
            return new RouteRequest("");
        }
        String scheme = uri.getScheme();
        // Applies the same H5 rule as the string overload, for uris parsed elsewhere.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new RouteRequest(H5_PATH).withString("url", uri.toString());
        }
        if (uri.isOpaque()) {
            // an opaque uri ("pc-login:...") has no route path: refused, so callers that try a scanned text as a
            // link go on with it otherwise
            throw new RouterException("no route path in " + uri);
        }
        // The RouteRequest constructor takes the path from the uri; a null path is replaced by an
        // empty one, which navigate reports as lost.
        RouteRequest request = new RouteRequest(uri);
        if (request.path == null) {
            request.path = "";
        }
        // Every query value is stored as a string; navigate later converts the ones the node
        // declares as boolean, int or long.
        if (uri.isHierarchical()) {
            // For a name repeated in the query, getQueryParameter gives its first value, so later
            // values are dropped.
            for (String name : uri.getQueryParameterNames()) {
                request.withString(name, uri.getQueryParameter(name));
            }
        }
        return request;
    }

    /**
     * This and the following aliases up to buildFromUrl delegate to build(String) and behave the
     * same; buildUri delegates to build(Uri).
     */
    public RouteRequest buildPath(String path) {
        return build(path);
    }

    public RouteRequest buildRoute(String path) {
        return build(path);
    }

    public RouteRequest route(String path) {
        return build(path);
    }

    public RouteRequest open(String path) {
        return build(path);
    }

    public RouteRequest buildByUrl(String url) {
        return build(url);
    }

    public RouteRequest buildFromUrl(String url) {
        return build(url);
    }

    public RouteRequest buildUri(Uri uri) {
        return build(uri);
    }

    /**
     * The component service that implements the interface, created once; null if none is
     * registered.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T service(Class<T> serviceInterface) {
        if (serviceInterface == null) {
            return null;
        }
        // Checks the interface cache first. On a miss, findServiceNode searches aliases, known
        // nodes and RouteTable, and serviceOf creates or reuses the instance.
        Object service = servicesByInterface.get(serviceInterface);
        if (service == null) {
            RouteRequest node = findServiceNode(serviceInterface);
            if (node != null) {
                service = serviceOf(node.destination);
            }
            if (service != null) {
                servicesByInterface.put(serviceInterface, service);
            }
        }
        // Every node findServiceNode returns has a destination assignable to serviceInterface, so
        // the instance implements T.
        return (T) service;
    }

    public <T> T getService(Class<T> serviceInterface) {
        return service(serviceInterface);
    }

    /**
     * Opens the node of the request: starts its activity (for a result when requestCode > 0 and
     * the context is an activity), or returns its fragment or service. The callback (else the one
     * of the config) hears of found, lost and failed routes.
     */
    public Object navigate(int requestCode, Context context, RouteRequest request, NavigateCallback callback) {
        // An explicit callback wins; otherwise the config's is used, or none when init was never
        // called.
        NavigateCallback cb = callback != null ? callback : sConfig == null ? null : sConfig.callback;
        // On the first use of a path this may load route groups or scan RouteTable.
        RouteRequest node = findNode(request.path);
        if (node == null) {
            Log.w(TAG, "no route for " + request.path);
            if (cb != null) {
                cb.onLost(request.path);
            }
            return null;
        }
        // The request keeps its own extras and flags but takes type, destination, declared params,
        // interceptors and node flags from the node; params must be set before typeUriParams reads
        // them.
        request.type = node.type;
        request.destination = node.destination;
        request.params = node.params;
        request.interceptors = node.interceptors;
        request.nodeFlags = node.nodeFlags;
        // Only uri-built requests have their text extras converted; typeUriParams skips values
        // that are not strings.
        if (request.uri != null) {
            typeUriParams(request);
        }
        if (cb != null) {
            cb.onFound(request);
        }
        List<RouterInterceptor> chain;
        synchronized (this) {
            // The global list is copied under the lock so interceptors added during a navigation
            // do not change it; node interceptors run after the global ones.
            chain = new ArrayList<>(interceptors);
        }
        if (node.interceptors != null) {
            chain.addAll(node.interceptors);
        }
        // One-element holder through which the interceptor callbacks hand back the fragment or
        // service; if an interceptor continues later on another call, navigate has already
        // returned null.
        Object[] result = new Object[1];
        proceed(chain, 0, request, requestCode, context, cb, result);
        return result[0];
    }

    private void proceed(final List<RouterInterceptor> chain, final int index, final RouteRequest request,
                         final int requestCode, final Context context, final NavigateCallback cb,
                         final Object[] result) {
        // An interrupted request stops here with onError, even if an interceptor still calls
        // onContinue.
        if (request.interruptReason != null) {
            if (cb != null) {
                cb.onError(request, new RouterException(request.interruptReason));
            }
            return;
        }
        // Past the last interceptor the route arrives; any exception there goes to onError instead
        // of the caller.
        if (index >= chain.size()) {
            try {
                result[0] = arrive(request, requestCode, context);
                // onArrival is heard only by callbacks that are NavCallback.
                if (cb instanceof NavCallback) {
                    ((NavCallback) cb).onArrival(request);
                }
            } catch (Exception e) {
                Log.e(TAG, "route " + request.path + " failed", e);
                if (cb != null) {
                    cb.onError(request, e);
                }
            }
            return;
        }
        chain.get(index).process(request, new InterceptorCallback() {
            @Override
            public void onContinue(RouteRequest routerNode) {
                // An interceptor may pass on a replacement request; null keeps the current one.
                proceed(chain, index + 1, routerNode == null ? request : routerNode, requestCode, context, cb, result);
            }

            @Override
            public void onInterrupt(RouterException e) {
                // The request carries the reason, so a later onContinue for it stops at the check
                // at the start of proceed.
                request.interrupt(e == null ? "No message." : e.getMessage());
                if (cb != null) {
                    cb.onError(request, e == null ? new RouterException(request.interruptReason) : e);
                }
            }
        });
    }

    private Object arrive(RouteRequest request, int requestCode, Context context) throws Exception {
        Class<?> target = request.destination;
        // A node with no type, or UNSPECIFIED, is classified by its class.
        NodeType type = request.type == null || request.type == NodeType.UNSPECIFIED ? typeOf(target) : request.type;
        if (type == NodeType.COMPONENT_SERVICE) {
            return serviceOf(target);
        }
        if (type == NodeType.FRAGMENT) {
            // Needs an accessible no-argument constructor; the fragment gets a copy of the extras
            // as arguments and is returned without being shown.
            Object fragment = target.newInstance();
            if (fragment instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) fragment).setArguments(new Bundle(request.getExtras()));
            } else if (fragment instanceof android.app.Fragment) {
                ((android.app.Fragment) fragment).setArguments(new Bundle(request.getExtras()));
            }
            return fragment;
        }
        // Without a context, the config's application starts the activity; if init was never
        // called this is null, and the resulting exception reaches onError through proceed.
        Context from = context != null ? context : application();
        Intent intent = new Intent(from, target);
        intent.putExtras(request.getExtras());
        if (request.uri != null) {
            intent.setData(request.uri);
        }
        // Flags set on the request replace the node's flags; a node value of -1 means it declares
        // none.
        if (request.flags != 0) {
            intent.setFlags(request.flags);
        } else if (request.nodeFlags != -1) {
            intent.setFlags(request.nodeFlags);
        }
        // A context that is not an activity cannot start into its own task, so NEW_TASK is added
        // on top of the chosen flags.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A result is requested only for a positive code from an activity; otherwise the activity
        // is started plainly.
        if (requestCode > 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        // Activities give no return value, so navigate returns null for them.
        return null;
    }

    /**
     * Values from a uri's query are text; a parameter the node declares as boolean (0), int (10)
     * or long (13) is put under its type.
     */
    private void typeUriParams(RouteRequest request) {
        // Nodes that declare no params keep all uri values as text.
        if (request.params == null) {
            return;
        }
        Bundle extras = request.getExtras();
        for (Map.Entry<String, Integer> param : request.params.entrySet()) {
            Object value = extras.get(param.getKey());
            if (!(value instanceof String) || param.getValue() == null) {
                continue;
            }
            String text = (String) value;
            try {
                // Example: a node declaring id as 13 and the uri query "id=42" ends with the long
                // 42 under id, while "id=abc" fails to parse and stays the string "abc".
                switch (param.getValue()) {
                    case 0:
                        // parseBoolean never throws: any text other than "true" (in any case)
                        // becomes false.
                        extras.putBoolean(param.getKey(), Boolean.parseBoolean(text));
                        break;
                    case 10:
                        extras.putInt(param.getKey(), Integer.parseInt(text));
                        break;
                    case 13:
                        extras.putLong(param.getKey(), Long.parseLong(text));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
                // stays text
            }
        }
    }

    private static NodeType typeOf(Class<?> target) {
        if (Activity.class.isAssignableFrom(target)) {
            return NodeType.ACTIVITY;
        }
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(target)
                || android.app.Fragment.class.isAssignableFrom(target)) {
            return NodeType.FRAGMENT;
        }
        // Anything that is neither an activity nor a fragment is treated as a component service.
        return NodeType.COMPONENT_SERVICE;
    }

    /**
     * Each concrete class is created at most once, and init runs right after creation. A class
     * that cannot be created returns null and is tried again on the next call.
     */
    private synchronized Object serviceOf(Class<?> target) {
        if (target == null) {
            return null;
        }
        Object service = servicesByClass.get(target);
        if (service == null) {
            try {
                service = target.newInstance();
            } catch (Throwable e) {
                Log.e(TAG, "cannot create service " + target, e);
                return null;
            }
            servicesByClass.put(target, service);
            if (service instanceof IComponentService) {
                ((IComponentService) service).init(application());
            }
        }
        return service;
    }

    private static Application application() {
        return sConfig == null ? null : sConfig.application;
    }

    private synchronized IRouterLazyLoader loader() {
        if (!loaderTried) {
            loaderTried = true;
            try {
                // Runs once because of loaderTried; if creating the loader or reading its aliases
                // throws, serviceAliases stays null.
                loader = (IRouterLazyLoader) Class.forName(LOADER).newInstance();
                serviceAliases = loader.loadServiceAliasMap();
            } catch (Throwable e) {
                Log.w(TAG, "route tables not available: " + e);
            }
        }
        return loader;
    }

    private static String key(String path) {
        // Example: "/square/camera" and "square/camera" both give the key "square/camera", so both
        // forms find one node.
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void loadGroup(String group) {
        // The group is marked loaded before its providers run, so a failing group is not retried.
        // Callers hold the router lock, as findNode does.
        if (loader() == null || !loadedGroups.add(group)) {
            return;
        }
        List<IRouterNodeProvider> providers = loader.lazyLoadFactoryByGroup(group);
        for (IRouterNodeProvider provider : providers) {
            // Each node goes to serviceNodes or nodes by its type, so a page and a service may
            // share a key; a later node with the same key overwrites an earlier one.
            for (RouteRequest node : provider.getRouterNodes()) {
                (node.type == NodeType.COMPONENT_SERVICE ? serviceNodes : nodes).put(key(node.path), node);
            }
        }
    }

    /**
     * The node of a path: from the route group named by its first segment, else from the class
     * that router.RouteTable lists for the path, else the group's component service of that path.
     */
    synchronized RouteRequest findNode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        String key = key(path);
        RouteRequest node = nodes.get(key);
        if (node != null) {
            return node;
        }
        // Example: "/Square/camera" has key "Square/camera" and group "Square", so both "Square"
        // and "square" are loaded; a path without '/' is its own group.
        String group = key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
        loadGroup(group);
        loadGroup(group.toLowerCase());
        node = nodes.get(key);
        if (node != null) {
            return node;
        }
        // RouteTable maps class names to one or more paths joined by ':'. The first loadable class
        // listing this key becomes a node typed by its class, with no params, interceptors or
        // flags, and is cached in nodes.
        for (Map.Entry<String, String> route : RouteTable.getRoutes().entrySet()) {
            for (String routePath : route.getValue().split(":")) {
                if (!routePath.isEmpty() && key(routePath).equals(key)) {
                    Class<?> target = classOf(route.getKey());
                    if (target != null) {
                        node = new RouteRequest(typeOf(target), path, target, null, null, -1);
                        nodes.put(key, node);
                        return node;
                    }
                }
            }
        }
        // Service nodes come last, so a page with the same path wins when navigating.
        return serviceNodes.get(key);
    }

    private RouteRequest findServiceNode(Class<?> serviceInterface) {
        // Called for its side effect of filling serviceAliases.
        loader();
        if (serviceAliases != null) {
            // The alias table is keyed by String.hashCode of the interface's full name.
            String path = serviceAliases.get(serviceInterface.getName().hashCode());
            RouteRequest node = path == null ? null : findNode(path);
            // A service node under the alias path beats what findNode returned, since findNode
            // prefers a page sharing that path.
            if (path != null && serviceNodes.containsKey(key(path))) {
                node = serviceNodes.get(key(path));
            }
            if (node != null && node.destination != null && serviceInterface.isAssignableFrom(node.destination)) {
                return node;
            }
        }
        // Service nodes are searched before page nodes; among several matches, HashMap order
        // decides.
        List<RouteRequest> known = new ArrayList<>(serviceNodes.values());
        known.addAll(nodes.values());
        for (RouteRequest node : known) {
            if (node.type == NodeType.COMPONENT_SERVICE && node.destination != null
                    && serviceInterface.isAssignableFrom(node.destination)) {
                return node;
            }
        }
        // Last resort: any concrete class in RouteTable that implements the interface, found by
        // loading each listed class name.
        for (Map.Entry<String, String> route : RouteTable.getRoutes().entrySet()) {
            Class<?> target = classOf(route.getKey());
            if (target == null || target.isInterface() || !serviceInterface.isAssignableFrom(target)) {
                continue;
            }
            for (String routePath : route.getValue().split(":")) {
                RouteRequest node = routePath.isEmpty() ? null : findNode(routePath);
                if (node != null && node.destination != null && serviceInterface.isAssignableFrom(node.destination)) {
                    return node;
                }
            }
            // If none of its paths gives a suitable node, a service node is made from the class
            // itself under its first listed path; only the first matching class is tried, and this
            // node is not cached in nodes.
            return new RouteRequest(NodeType.COMPONENT_SERVICE, route.getValue().split(":")[0], target, null, null, -1);
        }
        return null;
    }

    private static Class<?> classOf(String name) {
        try {
            // Passing false loads the class without running its static initializers; any failure,
            // including a missing class, gives null.
            return Class.forName(name, false, SoulRouter.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
    }
}
