package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * An AI filter of the AI filter panel: the model it runs (modelName, downloaded from modelUrl),
 * the name shown ("none"/"无"/"自动" for the no-filter and automatic entries), its cover and the
 * strength chosen on the slider (0..100).
 */
public class AiFilterParams implements Serializable {
    public String id;
    public String modelName;
    public String modelUrl;
    public String localName;
    public String imageUrl;
    public int progress;

    public AiFilterParams() {
    }

    public AiFilterParams(String modelName, String localName, int progress) {
        this.modelName = modelName;
        this.localName = localName;
        this.progress = progress;
    }
}
