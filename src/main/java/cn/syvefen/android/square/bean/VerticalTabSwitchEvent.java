package cn.syvefen.android.square.bean;

/**
 * EventBus event asking the star rank screen to switch to the tab of a vertical (posted when a
 * star list card's "more" is tapped).
 */
public class VerticalTabSwitchEvent {
    private String verticalCode;

    public String getVerticalCode() {
        return verticalCode;
    }

    public void setVerticalCode(String verticalCode) {
        this.verticalCode = verticalCode;
    }
}
