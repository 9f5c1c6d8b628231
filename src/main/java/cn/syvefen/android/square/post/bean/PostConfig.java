package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/** A square setting read from the server; complete once the user has finished it. */
public class PostConfig implements Serializable {
    public boolean complete;

    /** Which post components a list row is made of, when the server configures it. */
    public ComponentJson componentJson;

    /** The component types of a post row, in order (names registered in the component registry). */
    public static class ComponentJson implements Serializable {
        public java.util.ArrayList<String> modules;
    }

    public boolean isComplete() {
        return complete;
    }
}
