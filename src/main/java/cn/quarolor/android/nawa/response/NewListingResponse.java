package cn.quarolor.android.nawa.response;

import java.io.Serializable;

/**
 * Whether the dress-up shop has new items: the time (ms, as text) of the latest new listing.
 */
public class NewListingResponse implements Serializable {
    private String changeDressLatestTime;
    private boolean newListing;

    public String getChangeDressLatestTime() {
        return changeDressLatestTime;
    }

    public void setChangeDressLatestTime(String changeDressLatestTime) {
        this.changeDressLatestTime = changeDressLatestTime;
    }

    public boolean getNewListing() {
        return newListing;
    }

    public void setNewListing(boolean newListing) {
        this.newListing = newListing;
    }
}
