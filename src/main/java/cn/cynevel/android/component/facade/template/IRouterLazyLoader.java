package cn.cynevel.android.component.facade.template;

import android.util.SparseArray;

import java.util.List;

/**
 * Loads the route tables on demand: the node providers of one route group, and the table of
 * service aliases (hash of a service interface name -> route path).
 */
public interface IRouterLazyLoader {

    List<IRouterNodeProvider> lazyLoadFactoryByGroup(String group);

    SparseArray<String> loadServiceAliasMap();
}
