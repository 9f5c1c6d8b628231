package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * One choosable tag (a room play type when creating a room): its name, its type code and
 * whether it is the selected one.
 */
public class TagItemBean implements Serializable {
    private String name;
    private Integer type;
    private boolean hasSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean getHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}
