/*
 * Plain record of a keyed item's name, tag, count and enabled state, plus a checked flag.
 */
package bean;

public class ItemInfo {
    public String key;
    public String name;
    public String tag;
    public int count;
    public boolean enabled;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean checked = false;

    public ItemInfo(String key, String name, int count, boolean enabled, String tag) {
        this.name = name;
        this.count = count;
        this.enabled = enabled;
        this.key = key;
        this.tag = tag;
    }
}
