package media.edit.utils;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.FilterCache;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;

/**
 * Turns the names kept in a draft's materials back into edit params: a voice-change name into
 * its preset (the presets of FilterCache) and an AI filter's local name into its preset (the two
 * the AI filter panel offers). An unknown name gives null, so nothing is applied for it.
 */
public class FilterParamsLoader {
    private final List<VoiceChangeParams> voiceParams = new FilterCache().voiceParams;
    private final List<AiFilterParams> aiFilterParams = new ArrayList<>();

    public FilterParamsLoader() {
        aiFilterParams.add(new AiFilterParams("auto", "自动", 80));
        aiFilterParams.add(new AiFilterParams("none", "无", 0));
    }

    public VoiceChangeParams getVoiceChangeParams(String name) {
        if (name == null) {
            return null;
        }
        for (VoiceChangeParams params : voiceParams) {
            if (name.equals(params.name)) {
                return params;
            }
        }
        return null;
    }

    public AiFilterParams getAiFilterParams(String localName) {
        if (localName == null) {
            return null;
        }
        for (AiFilterParams params : aiFilterParams) {
            if (localName.equals(params.localName) || localName.equals(params.modelName)) {
                return params;
            }
        }
        return null;
    }
}
