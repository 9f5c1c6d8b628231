/*
 * Holds one filter entry as three public strings, key, value and extra, all set by the
 * constructor.
 */
package userfilter;

public class FilterItem {
    public String key;
    public String value;
    public String extra;

    public FilterItem(String key, String value, String extra) {
        super();
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

}
