/*
 * Serializable holder for a post location as city, province and country name strings.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class PostLocationInfoDto implements Serializable {
    /**
     * 市
     */
    public String cityName;
    /**
     * 省
     */
    public String provinceName;
    /**
     * 国家
     */
    public String countryName;

}
