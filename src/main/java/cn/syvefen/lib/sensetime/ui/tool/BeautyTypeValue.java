/*
 * Describes one beauty adjustment item: its type index, display name, normal and disabled icons,
 * enable flag, value and deValue. The index constructor turns the type into a name and icons
 * through three static tables. StableSoCheckUtil.isCV on the application picks either the
 * seven-entry or the four-entry set of tables once, at class load.
 */
package cn.syvefen.lib.sensetime.ui.tool;

import app.context.AppHolder;

import cn.syvefen.lib.sensetime.R;

import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.io.Serializable;

public class BeautyTypeValue implements Serializable {
    public boolean enable = true;
    public int beautyType;
    public String beautyTypeName;
    public int resId;
    public int resDisableId;
    public int value, deValue;

    /**
     * Leaves the name null, both icon ids zero and enable true; every field must then be set by
     * hand.
     */
    public BeautyTypeValue() {
    }

    /**
     * The three tables are read with the same index, so an item added to one must go to the same
     * position in the others, within both branches.
     */
    private static final String[] beautyNames = StableSoCheckUtil.isCV(AppHolder.getApplication()) ? new String[]{"磨皮",
            "瘦脸", "美白", "气色", "大眼", "发际线", "长腿"} : new String[]{"磨皮", "瘦脸", "美白", "大眼"};

    private static final int[] iconIds = StableSoCheckUtil.isCV(AppHolder.getApplication()) ? new int[]{R.drawable.icon_beauty_improveskin_normal_w,
            R.drawable.icon_beauty_facelift_normal_w, R.drawable.icon_beauty_whitening_normal_w,
            R.drawable.icon_beauty_qise, R.drawable.icon_beauty_enlargeeye_normal_w, R.drawable.icon_beauty_fajixian,
            R.drawable.icon_beauty_longleg} : new int[]{R.drawable.icon_beauty_improveskin_normal_w,
            R.drawable.icon_beauty_facelift_normal_w, R.drawable.icon_beauty_whitening_normal_w, R.drawable.icon_beauty_enlargeeye_normal_w};

    private static final int[] disabledIconIds = StableSoCheckUtil.isCV(AppHolder.getApplication()) ?
            new int[]{R.drawable.icon_beauty_improveskin_normal_w,
                    R.drawable.icon_beauty_facelift_gray_w, R.drawable.icon_beauty_whitening_normal_w,
                    R.drawable.icon_beauty_enlargeeye_gray_w, R.drawable.icon_beauty_enlargeeye_gray_w,
                    R.drawable.icon_beauty_enlargeeye_gray_w, R.drawable.icon_beauty_enlargeeye_gray_w} :
            new int[]{R.drawable.icon_beauty_improveskin_normal_w,
                    R.drawable.icon_beauty_facelift_gray_w, R.drawable.icon_beauty_whitening_normal_w,
                    R.drawable.icon_beauty_enlargeeye_gray_w};

    /**
     * beautyType must index the table set chosen at class load: 0 to 6 when isCV is true, 0 to 3
     * otherwise. For example, type 4 on the four-entry set throws ArrayIndexOutOfBoundsException.
     */
    public BeautyTypeValue(int beautyType, int value, int deValue) {
        this.beautyType = beautyType;
        this.beautyTypeName = beautyNames[beautyType];
        this.resId = iconIds[beautyType];
        this.resDisableId = disabledIconIds[beautyType];
        this.value = value;
        this.deValue = deValue;
    }

}
