package cn.quarolor.android.nawa.response;

import java.io.Serializable;

/**
 * Whether a component tab of the dress-up shop has new items since it was last seen.
 */
public class TabNewListingResponse implements Serializable {
    private int componentType;
    private boolean newListing;

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public boolean getNewListing() {
        return newListing;
    }

    public void setNewListing(boolean newListing) {
        this.newListing = newListing;
    }
}
