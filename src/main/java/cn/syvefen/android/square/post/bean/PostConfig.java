package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/** A square setting read from the server; complete once the user has finished it. */
public class PostConfig implements Serializable {
    public boolean complete;

    public boolean isComplete() {
        return complete;
    }
}
