package avatar;

import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerSection;

/**
 * The filter catalogue of the camera and the editor, shared by their filter panels: the tab names
 * (filterTypes, or typeNames as the server names them), where each tab starts in the flat filter
 * list (filterTypeIndex), the sticker sections of the extended panel and the filter chosen by
 * default. The panels fill it as the catalogue loads; until then it is empty.
 */
public class ExpressionLoader {
    public static String[] filterTypes = new String[0];
    public static Integer[] filterTypeIndex = new Integer[0];
    public static String[] typeNames;
    public static StickerSection[] stickerSections = new StickerSection[0];
    public static FilterParams defaultFilter;

    private ExpressionLoader() {
    }

    /**
     * The tab of a position in the flat filter list: the last tab that starts at or before it
     * (0 when no tab is known).
     */
    public static int toSelectionIndex(int position) {
        int selection = 0;
        for (int i = 0; i < filterTypeIndex.length; i++) {
            Integer start = filterTypeIndex[i];
            if (start != null && start <= position) {
                selection = i;
            }
        }
        return selection;
    }
}
