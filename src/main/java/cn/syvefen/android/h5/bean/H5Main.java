/*
 * Holds an H5 package's configuration as public fields and answers tab-page queries from it.
 * Because hasTabBar returns false, the page accessors treat the package as a single page with no
 * tabs.
 */
package cn.syvefen.android.h5.bean;

import java.io.Serializable;
import java.util.List;

public class H5Main implements Serializable {
    public String name;
    public String description;
    public String type;
    public String domain;
    public String debug;
    public String cacheTime;
    public String resUrl;
    /**
     * 配置文件md6值
     */
    public String resMd6;
    public List<Object> icons;
    public WindowConfig2 window;
    public TabBar tabBar;
    public NetworkTimeout networkTimeout;
    public String startUrl = "http://172.29.22.144:3000/example/?debug=true";

    public class WindowConfig2 {
    }

    public class TabBar {
    }

    public class NetworkTimeout {
    }

    public boolean hasTabBar() {
        return false;
    }

    /**
     * The index is ignored, so every call returns an empty title.
     */
    public String getPageTitle(int i) {
        if (hasTabBar()) {
            throw null;
        } else {
            return "";
        }
    }

    /**
     * Returns 1, so callers that loop over pages visit exactly one.
     */
    public int getTabCount() {
        if (hasTabBar()) {
            throw null;
        } else {
            return 1;
        }
    }

    /**
     * Any index, such as 0 or 5, yields startUrl, so reassigning that field changes the only page
     * that is loaded.
     */
    public String getPageUrl(int i) {
        if (hasTabBar()) {
            throw null;
        } else {
            return startUrl;
        }
    }

}
