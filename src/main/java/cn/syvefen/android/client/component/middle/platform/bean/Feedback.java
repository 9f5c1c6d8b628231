package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.lib.common.log.Media;

/**
 * A user's feedback sent to the server.
 */
public class Feedback implements Serializable {
    /** The user's words, with the device and app details appended. */
    public String content;
    /** Where the user wants the answer sent; may be empty. */
    public String email;
    /** The kind of the attached media (images or a video); null without media. */
    public Media type;
    /** The attached media's uploaded urls. */
    public List<String> url;
}
