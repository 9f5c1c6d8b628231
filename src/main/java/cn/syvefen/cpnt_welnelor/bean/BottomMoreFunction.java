package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An entry of the room's "more" panel (manage and game functions): name, icon (drawable res or url), red dot and click action. */
public class BottomMoreFunction implements Serializable {
    private String id;
    private String name;
    private int icon;
    private String url;
    private String closeIconUrl;
    private Integer makeSource;
    private boolean showRedDot;
    private boolean open;
    private int itemPosition;
    private Function0<Unit> onclick;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCloseIconUrl() { return closeIconUrl; }
    public void setCloseIconUrl(String closeIconUrl) { this.closeIconUrl = closeIconUrl; }
    public Integer getMakeSource() { return makeSource; }
    public void setMakeSource(Integer makeSource) { this.makeSource = makeSource; }
    public boolean getShowRedDot() { return showRedDot; }
    public void setShowRedDot(boolean showRedDot) { this.showRedDot = showRedDot; }
    public boolean getOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public int getItemPosition() { return itemPosition; }
    public void setItemPosition(int itemPosition) { this.itemPosition = itemPosition; }
    public Function0<Unit> getOnclick() { return onclick; }
    public void setOnclick(Function0<Unit> onclick) { this.onclick = onclick; }
    /** The function is the room's current, open mode. */
    public boolean isOpen() { return open; }
    /** Games made as web pages (makeSource 1). */
    public boolean isH5Game() { return makeSource != null && makeSource == 1; }
    /** Games built into the app (makeSource 2). */
    public boolean isNativeGame() { return makeSource != null && makeSource == 2; }
    /** The turtle-soup game (play mode id 400001). */
    public boolean isTurtleSoup() { return "400001".equals(id); }
}
