package cn.syvefen.android.client.component.middle.platform.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The media files the camera produced in this session, in order, for the page that publishes them.
 */
public class MediaPathHolder {

    public static final List<String> paths = new ArrayList<>();
}
