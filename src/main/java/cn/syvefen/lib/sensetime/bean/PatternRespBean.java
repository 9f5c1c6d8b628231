package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.mediaedit.entity.PatternExt;

/**
 * The photo-to-video patterns the server offers for a number of photos.
 */
public class PatternRespBean implements Serializable {
    public List<PatternExt> templates;
}
