package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

/** A music category of the remote music resource: its id, name and tracks. */
public class BgmType implements Serializable {
    public String id;
    public String name;
    public List<Bgm> sources;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
