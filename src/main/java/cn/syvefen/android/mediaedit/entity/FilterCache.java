package cn.syvefen.android.mediaedit.entity;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.R;

/**
 * What the filter panels share: the filter type names (tabs) and where each type starts in the
 * filter list, both as the server last gave them, the "original" entry that removes the filter,
 * and the filter a panel falls back to when a pick is cancelled. An instance holds the voice-change
 * presets of the video editor.
 */
public class FilterCache {
    public static String[] filterTypes = new String[0];
    public static CameraFilterTypeIndex[] filterTypeIndexes = new CameraFilterTypeIndex[0];
    /** The "no filter" entry: no LUT and no resource, so applying it clears the filter. */
    public static final FilterParams originalFilter = new FilterParams("原图", "Original", 0);
    /** The filter a cancelled pick returns to; the original unless a page sets its own. */
    public static FilterParams defaultFilter = originalFilter;

    public final List<VoiceChangeParams> voiceParams = new ArrayList<>();

    public FilterCache() {
        voiceParams.add(new VoiceChangeParams("原声", R.drawable.edit_voice_original, 0));
        voiceParams.add(new VoiceChangeParams("萝莉", R.drawable.edit_voice_loli, 1));
        voiceParams.add(new VoiceChangeParams("大叔", R.drawable.edit_voice_uncle, 2));
        voiceParams.add(new VoiceChangeParams("机器人", R.drawable.edit_voice_robot, 3));
        voiceParams.add(new VoiceChangeParams("怪兽", R.drawable.edit_voice_monster, 4));
    }
}
