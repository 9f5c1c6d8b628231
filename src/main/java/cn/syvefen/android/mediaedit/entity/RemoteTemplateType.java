package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

/** A template category of the remote template resource: its id, name and templates. */
public class RemoteTemplateType implements Serializable {
    public String id;
    public String name;
    public List<Template> sources;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
