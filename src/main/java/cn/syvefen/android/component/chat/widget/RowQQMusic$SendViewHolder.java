/*
 * A send-side chat holder that implements the delegate interface; getDelegate always returns null
 * and the constructor passes a null view.
 */
package cn.syvefen.android.component.chat.widget;

public class RowQQMusic$SendViewHolder extends AbsChatDualItem.SendViewHolder implements RowQQMusic$IDelegate {
    @Override
    public MusicPlayViewHolder getDelegate() {
        return null;
    }

    protected RowQQMusic$SendViewHolder() {
        super(null);
    }
}
