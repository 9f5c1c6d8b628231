package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/** What an H5 page hands the graffiti (tuya) tool: texts, the mask/cover/background/shape art and the colour. */
public class FraffitiInfo implements Serializable {
    public String title;
    public String buttonText;
    public String buttonDesc;
    public String maskUrl;
    public String coverUrl;
    public String bgUrl;
    public String shapeUrl;
    public Boolean flip;
    public String backgroundColor;
}
