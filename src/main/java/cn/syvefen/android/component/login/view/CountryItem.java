/*
 * Country entry holding a display name, dial code, pinyin, index letter and sort key, ordered by
 * its sort key.
 */
package cn.syvefen.android.component.login.view;

import cn.syvefen.android.lib.common.utils.PinYinUtils;

public class CountryItem implements Comparable<CountryItem> {

    String name;
    String pinyin;
    String code;

    String indexLetter;
    String sortKey;

    public CountryItem(String name, String code) {
        this.name = name;
        this.pinyin = PinYinUtils.getPinyin(name);
        this.code = code;
        this.sortKey = this.pinyin;
        // The index letter is the first character of the pinyin, and an empty pinyin makes
        // charAt(0) throw.
        indexLetter = "" + this.pinyin.charAt(0);
    }

    public CountryItem(String name, String code, String sortKey) {
        this.name = name;
        this.pinyin = sortKey;
        this.code = code;
        // Every item from this constructor has the key "#", which String.compareTo puts before
        // keys that start with a digit or letter. The passed sortKey becomes the pinyin and index
        // letter instead.
        this.sortKey = "#";
        this.indexLetter = sortKey;
    }

    @Override
    public int compareTo(CountryItem o) {
        return sortKey.compareTo(o.sortKey);
    }

    public String getIndexLetter() {
        return indexLetter;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }
}
