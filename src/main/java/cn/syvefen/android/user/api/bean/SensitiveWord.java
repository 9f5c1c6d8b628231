package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * Where the current sensitive-word file is: its CDN url (empty when the cached file is current)
 * and its version.
 */
public class SensitiveWord implements Serializable {
    public String cdnUrl;
    public String wordVersion;
}
