package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The list of countries and regions with their phone area codes (assets/country.txt, or the copy
 * kept in preferences).
 */
public class CountryRespInfo implements Serializable {
    public List<Country> content;

    public static class Country implements Serializable {
        public String name;
        public String phoneArea;
    }
}
