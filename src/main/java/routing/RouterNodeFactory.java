/*
 * Every create method ends in the six-argument createNode, which builds the RouteRequest. The
 * three-argument forms pass null for the parameter map and interceptor list and -1 for flags. The
 * other names are aliases that give the same result. putParam and putParamType each write one
 * entry into a map the caller owns.
 */
package routing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.router2.RouterInterceptor;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.node.NodeType;

/**
 * Builds the route nodes of the route tables (app.router.*Provider): a page (activity or
 * fragment) with its parameter types, interceptors and default intent flags (-1: none), or a
 * component service with none of those.
 */
public class RouterNodeFactory {

    public static RouteRequest createNode(NodeType type, String path, Class<?> destination,
                                          Map<String, Integer> params,
                                          List<? extends RouterInterceptor> interceptors, int flags) {
        // A null map or list is replaced by a new empty one, so RouteRequest never receives null
        // for them. Non-null arguments are passed on as given.
        return new RouteRequest(type, path, destination,
                params == null ? new HashMap<>() : params,
                interceptors == null ? new ArrayList<RouterInterceptor>() : interceptors, flags);
    }

    /**
     * Gives the same result as the six-argument createNode; nothing extra is added on this path.
     */
    public static RouteRequest createNodeWithExtras(NodeType type, String path, Class<?> destination,
                                                    Map<String, Integer> params,
                                                    List<? extends RouterInterceptor> interceptors, int flags) {
        return createNode(type, path, destination, params, interceptors, flags);
    }

    public static RouteRequest createRouteNode(NodeType type, String path, Class<?> destination,
                                               Map<String, Integer> params,
                                               List<? extends RouterInterceptor> interceptors, int flags) {
        return createNode(type, path, destination, params, interceptors, flags);
    }

    public static RouteRequest createNode(NodeType type, String path, Class<?> destination) {
        // Plain pages and services built this way carry no parameters, no interceptors and flags
        // -1.
        return createNode(type, path, destination, null, null, -1);
    }

    public static RouteRequest createService(NodeType type, String path, Class<?> destination) {
        // Goes through the same code as a page node, so only the NodeType the caller passes tells
        // a service apart.
        return createNode(type, path, destination);
    }

    public static RouteRequest createServiceNode(NodeType type, String path, Class<?> destination) {
        return createNode(type, path, destination);
    }

    /** Declares the type code of one page parameter. */
    public static void putParam(Map<String, Integer> params, String name, int type) {
        // A repeated name overwrites the earlier type code, and a null map throws
        // NullPointerException.
        params.put(name, type);
    }

    public static void putParamType(Map<String, Integer> params, String name, int type) {
        putParam(params, name, type);
    }
}
