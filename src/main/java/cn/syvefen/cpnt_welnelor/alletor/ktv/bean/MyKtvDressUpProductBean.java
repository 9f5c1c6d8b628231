package cn.syvefen.cpnt_welnelor.alletor.ktv.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A KTV dress-up item the user owns: its asset id, class ([type] 19 = stage, 20 = lights,
 * 21 = background), list image, expiry (epoch ms; 0 or none = no countdown), whether it is in use
 * (useState 1) and its attributes (such as "commodityPreviewUrl").
 */
public class MyKtvDressUpProductBean implements Serializable {
    private String id;
    private Long type;
    private String displayUrl;
    private Long expireTime;
    private Integer useState;
    private Map<String, Object> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getUseState() {
        return useState;
    }

    public void setUseState(Integer useState) {
        this.useState = useState;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
