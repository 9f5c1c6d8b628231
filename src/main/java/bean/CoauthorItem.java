/*
 * Pairs a Coauthor with a mutable selected flag, both given to the constructor.
 */
package bean;

import cn.syvefen.lib_input.bean.Coauthor;

public class CoauthorItem {
    public Coauthor coauthor;
    public boolean selected;

    public CoauthorItem(Coauthor coauthor, boolean selected) {
        this.coauthor = coauthor;
        this.selected = selected;
    }
}
