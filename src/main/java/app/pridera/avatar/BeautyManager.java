/*
 * Keeps beauty slider values and levels for a front and a back camera in a lazily created
 * singleton, and stores them per user in shared preferences. The constructor picks seven-slot or
 * four-slot tables based on StableSoCheckUtil.isCV. The Config passed to setConfig then decides
 * whether setValue, getCurrentValues, getLevel, setLevel and resetValues act on the front or the
 * back table. Saving writes each table as JSON plus an int level under keys suffixed with the
 * current user id, and loadValues and loadLevel read them back. It also holds seven makeup
 * strengths, downloads filter LUT images into a cache directory, and restyles beauty panel views
 * for light or dark backgrounds.
 */
package app.pridera.avatar;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.sensetime.ui.tool.MakeupTypeValue;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;

import com.google.android.flexbox.FlexboxLayout;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.util.HashMap;
import java.util.Map;

import avatar.ResourcePaths;

import app.util2.GsonUtils2;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;

import app.profile.UserSession;

public class BeautyManager {
    /**
     * Created on first getInstance call; clearInstance sets it back to null so the next call
     * builds fresh defaults.
     */
    private static BeautyManager instance;
    /**
     * Back-camera slider table, seven entries on the isCV branch and four otherwise; the index
     * passed to setValue selects an entry.
     */
    private BeautyTypeValue[] backValues;
    private BeautyTypeValue[] frontValues;
    /**
     * One default per makeup key, in the order fillMakeup uses: slot 0 (80) goes to "NONE", slot 1
     * (40) to "LUOZHUANG", through slot 6 (70) for "GEXING".
     */
    private final int[] makeupDefaults = new int[]{80, 40, 40, 80, 70, 80, 70};
    private Config config;
    private String filterLutPath = "";
    /**
     * Starts at -1 until setLevel runs, while loadLevel reports -2 when nothing was stored, so the
     * two sentinels differ.
     */
    private int backLevel = -1;
    private int frontLevel = -1;
    private final int makeupVersion = 4;
    private int[] backDefaults;
    private int[] frontDefaults;
    /**
     * Starts empty, so isMakeupDefault on it returns true until fillMakeup has run.
     */
    private HashMap<String, MakeupTypeValue> makeupMap = new HashMap<>();

    /**
     * Names the file by the MD5 of the URL plus its extension, so the same URL always maps to the
     * same file. When the download finishes it decodes that file and passes the Bitmap to the
     * callback.
     */
    public static void downloadLut(FilterParams bean, CallBackObject callBackObject) {
        String url = bean.filterLutUrl;
        String dir = ResourcePaths.filterLutDir;
        // The regex escapes the dot so the split is on literal dots and the last piece is the
        // extension, e.g. "a.com/lut.png" splits into "a", "com/lut", "png" and gives "png".
        String[] split = url.split("\\.");
        String ext;
        if (split.length > 1) {
            ext = split[split.length - 1];
        } else {
            ext = ".jpg";
        }
        String fileName = Md5Utils.md5(bean.filterLutUrl) + "." + ext;
        NetWorkUtils.downloadToDir(url, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                // The path is plain concatenation, so filterLutDir must end with a separator.
                // BitmapFactory.decodeFile returns null for an unreadable file, and callSuc then
                // receives null.
                Bitmap bitmap = BitmapFactory.decodeFile(dir + fileName);
                callBackObject.callSuc(bitmap);
            }
        });
    }

    private BeautyManager() {
        // On the isCV branch front and back get the same seven defaults. Otherwise there are four
        // sliders, with the back table all zero and the front using 30, 40, 0, 40.
        if (StableSoCheckUtil.isCV(AppHolder.getContext())) {
            frontDefaults = new int[]{25, 65, 30, 0, 35, 60, 0};
            backDefaults = new int[]{25, 65, 30, 0, 35, 60, 0};
            // Both numeric arguments of each entry come from the same default slot, so every
            // slider starts at its default.
            backValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, backDefaults[0], backDefaults[0]),
                    new BeautyTypeValue(1, backDefaults[1], backDefaults[1]),
                    new BeautyTypeValue(2, backDefaults[2], backDefaults[2]),
                    new BeautyTypeValue(3, backDefaults[3], backDefaults[3]),
                    new BeautyTypeValue(4, backDefaults[4], backDefaults[4]),
                    new BeautyTypeValue(5, backDefaults[5], backDefaults[5]),
                    new BeautyTypeValue(6, backDefaults[6], backDefaults[6])
            };
            frontValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, frontDefaults[0], frontDefaults[0]),
                    new BeautyTypeValue(1, frontDefaults[1], frontDefaults[1]),
                    new BeautyTypeValue(2, frontDefaults[2], frontDefaults[2]),
                    new BeautyTypeValue(3, frontDefaults[3], frontDefaults[3]),
                    new BeautyTypeValue(4, frontDefaults[4], frontDefaults[4]),
                    new BeautyTypeValue(5, frontDefaults[5], frontDefaults[5]),
                    new BeautyTypeValue(6, frontDefaults[6], frontDefaults[6])
            };
        } else {
            frontDefaults = new int[]{30, 40, 0, 40};
            backDefaults = new int[]{0, 0, 0, 0};
            backValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, backDefaults[0], backDefaults[0]),
                    new BeautyTypeValue(1, backDefaults[1], backDefaults[1]),
                    new BeautyTypeValue(2, backDefaults[2], backDefaults[2]),
                    new BeautyTypeValue(3, backDefaults[3], backDefaults[3])
            };
            frontValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, frontDefaults[0], frontDefaults[0]),
                    new BeautyTypeValue(1, frontDefaults[1], frontDefaults[1]),
                    new BeautyTypeValue(2, frontDefaults[2], frontDefaults[2]),
                    new BeautyTypeValue(3, frontDefaults[3], frontDefaults[3])
            };
        }
    }

    public static BeautyManager getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer one from each constructing a manager.
        if (instance == null) {
            synchronized (BeautyManager.class) {
                if (instance == null) {
                    instance = new BeautyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keys carry the current user id, so each account keeps its own sliders. A null table is
     * skipped, but both levels are always written, including -1 if setLevel never ran.
     */
    private void saveCurrentValues() {
        if (frontValues != null) {
            SharedPrefs.putString(PreferenceKeys.beautyParamKey + UserSession.getCurrentUserIdEcpt(), GsonUtils2.toJson(frontValues));
        }
        SharedPrefs.putInt(PreferenceKeys.beautyTypeKey + UserSession.getCurrentUserIdEcpt(), frontLevel);
        if (backValues != null) {
            SharedPrefs.putString(PreferenceKeys.beautyParamBackKey + UserSession.getCurrentUserIdEcpt(), GsonUtils2.toJson(backValues));
        }
        SharedPrefs.putInt(PreferenceKeys.beautyTypeBackKey + UserSession.getCurrentUserIdEcpt(), backLevel);

    }

    // cameraFacing: 1 为前置, 0 为后置
    public void setValue(int index, int value) {
        // Without a config the write goes to the front table, and a cameraFacing other than 0 or 1
        // drops it. The index must be below the table length (7 or 4) or the array access throws.
        if (config != null) {
            if (config.cameraFacing == 1) {
                frontValues[index].value = value;
            } else if (config.cameraFacing == 0) {
                backValues[index].value = value;
            }
        } else {
            frontValues[index].value = value;
        }
    }

    /**
     * The arrays come from the caller and shadow the fields. With back true the loop checks the
     * frontValues argument, otherwise the backValues argument. An empty array gives true.
     */
    public boolean isAllDefault(boolean back, BeautyTypeValue[] frontValues, BeautyTypeValue[] backValues) {
        boolean allDefault = true;
        if (back) {
            for (BeautyTypeValue value : frontValues) {
                if (value.value != value.deValue) {
                    allDefault = false;
                }
            }
        } else {
            for (BeautyTypeValue value : backValues) {
                if (value.value != value.deValue) {
                    allDefault = false;
                }
            }
        }
        return allDefault;
    }

    public boolean isMakeupDefault(HashMap<String, MakeupTypeValue> makeupMap) {
        // Stops at the first entry whose value differs from its default; an empty map counts as
        // default.
        for (Map.Entry<String, MakeupTypeValue> item : makeupMap.entrySet()) {
            if (item.getValue().value != item.getValue().deValue) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live array, not a copy, so a caller's edits change what saveAsync later
     * persists. No config, or a facing other than 0 or 1, yields the front table.
     */
    public BeautyTypeValue[] getCurrentValues() {
        if (config != null) {
            if (config.cameraFacing == 1) {
                return frontValues;
            } else if (config.cameraFacing == 0) {
                return backValues;
            }
        }
        return frontValues;
    }

    public String getFilterLutPath() {
        return filterLutPath;
    }

    public int getLevel() {
        // Mirrors setLevel, so a set then get under the same config round-trips. Without a config
        // it falls back to the back level, while getCurrentValues falls back to the front table.
        if (config != null) {
            if (config.cameraFacing == 0) {
                return backLevel;
            } else {
                return frontLevel;
            }
        } else {
            return backLevel;
        }
    }

    public BeautyTypeValue[] loadValues(String key) {
        // The suffix must match the one used when saving, so a load after the user changes reads a
        // different account's entry.
        String jsonValues = SharedPrefs.getString(key + UserSession.getCurrentUserIdEcpt());
        return GsonUtils2.fromJson(jsonValues, BeautyTypeValue[].class);
    }

    public int loadLevel(String key) {
        // Returns -2 when the key was never stored, distinct from the -1 a fresh manager holds in
        // memory.
        return SharedPrefs.getIntOr(key + UserSession.getCurrentUserIdEcpt(), -2);
    }

    /**
     * put replaces any entry with the same key, so the seven keys end up at their defaults and
     * other keys already present stay. resetMakeup clears first to drop those.
     */
    public void fillMakeup() {
        makeupMap.put("NONE", new MakeupTypeValue(makeupDefaults[0], makeupDefaults[0]));
        makeupMap.put("LUOZHUANG", new MakeupTypeValue(makeupDefaults[1], makeupDefaults[1]));
        makeupMap.put("QIZHI", new MakeupTypeValue(makeupDefaults[2], makeupDefaults[2]));
        makeupMap.put("YUANQI", new MakeupTypeValue(makeupDefaults[3], makeupDefaults[3]));
        makeupMap.put("TIANMEI", new MakeupTypeValue(makeupDefaults[4], makeupDefaults[4]));
        makeupMap.put("FENJU", new MakeupTypeValue(makeupDefaults[5], makeupDefaults[5]));
        makeupMap.put("GEXING", new MakeupTypeValue(makeupDefaults[6], makeupDefaults[6]));
    }

    /**
     * Same seven defaults as fillMakeup, written into the caller's map instead of the manager's
     * own.
     */
    public void fillMakeupInto(HashMap<String, MakeupTypeValue> makeupMap) {
        makeupMap.put("NONE", new MakeupTypeValue(makeupDefaults[0], makeupDefaults[0]));
        makeupMap.put("LUOZHUANG", new MakeupTypeValue(makeupDefaults[1], makeupDefaults[1]));
        makeupMap.put("QIZHI", new MakeupTypeValue(makeupDefaults[2], makeupDefaults[2]));
        makeupMap.put("YUANQI", new MakeupTypeValue(makeupDefaults[3], makeupDefaults[3]));
        makeupMap.put("TIANMEI", new MakeupTypeValue(makeupDefaults[4], makeupDefaults[4]));
        makeupMap.put("FENJU", new MakeupTypeValue(makeupDefaults[5], makeupDefaults[5]));
        makeupMap.put("GEXING", new MakeupTypeValue(makeupDefaults[6], makeupDefaults[6]));
    }

    /**
     * 两个 tv 重新设置颜色
     */
    public void setTextColors(
            TextView clArrow,
            TextView tvName,
            boolean changeColor) {
        // These are selector resources, so the colour still follows each view's state, such as
        // selected.
        int whiteColor = R.color.selector_beauty_tv_white;
        int blackColor = R.color.selector_beauty_tv_black;
        int color = changeColor ? whiteColor : blackColor;
        // One ColorStateList is resolved through the first view's resources and shared by both
        // TextViews.
        ColorStateList colorStateList = clArrow.getResources().getColorStateList(color);
        clArrow.setTextColor(colorStateList);
        tvName.setTextColor(colorStateList);
    }

    /**
     * 前两个按钮 设置选中未选中
     */
    public void setButtonsSelected(ViewGroup binding, boolean changeColor) {
        // The group must have at least two children, since getChildAt returns null past the end
        // and the call would then throw.
        binding.getChildAt(0).setSelected(changeColor);
        binding.getChildAt(1).setSelected(changeColor);
    }

    /**
     * 美颜效果按钮状态切换
     */
    public void updateItemStyles(FlexboxLayout binding, boolean changeBgColor) {
        // Each child must be a LinearLayout whose first child is a FrameLayout wrapping an
        // ImageView and whose second child is a TextView, or the casts throw.
        for (int i = 0; i < binding.getChildCount(); i++) {
            LinearLayout beautyLinearLayout = (LinearLayout) binding.getChildAt(i);
            FrameLayout item = (FrameLayout) beautyLinearLayout.getChildAt(0);
            item.setBackground(binding.getContext().getDrawable(changeBgColor ? R.drawable.selector_beauty_bg_trans20 : R.drawable.selector_beauty_bg_trans10));
            ImageView itemIcon = (ImageView) item.getChildAt(0);
            // Slots 3 to 6 all get the enlarge-eye icon. A child past index 6 keeps its icon but
            // still gets the background and text colour.
            switch (i) {
                case 0:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_improveskin_normal_w : R.drawable.icon_beauty_improveskin_normal_b);
                    break;
                case 1:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_facelift_normal_w : R.drawable.icon_beauty_facelift_normal_b);
                    break;
                case 2:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_whitening_normal_w : R.drawable.icon_beauty_whitening_normal_b);
                    break;
                case 3:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 4:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 5:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 6:
                    itemIcon.setImageResource(changeBgColor ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                default:
                    break;
            }
            TextView itemText = (TextView) beautyLinearLayout.getChildAt(1);
            int color = changeBgColor ? R.color.selector_beauty_tv_white : R.color.selector_beauty_tv_black;
            itemText.setTextColor(binding.getResources().getColorStateList(color));
        }
    }

    /**
     * The next getInstance rebuilds from defaults, dropping unsaved values. A save scheduled by
     * saveAsync holds its own reference to this object, so it still completes after this runs.
     */
    public void clearInstance() {
        instance = null;
    }

    public void resetValues() {
        // Reads config directly, so setConfig must have been called first. A facing other than 0
        // or 1 changes nothing, and levels and makeup are left as they are.
        if (config.cameraFacing == 0) {
            for (BeautyTypeValue value : backValues) {
                value.value = value.deValue;
            }
        } else if (config.cameraFacing == 1) {
            for (BeautyTypeValue value : frontValues) {
                value.value = value.deValue;
            }
        }
    }

    public void resetMakeup() {
        // Clearing first removes keys outside the seven that fillMakeup writes.
        makeupMap.clear();
        fillMakeup();
    }

    public void resetMakeupMap(HashMap<String, MakeupTypeValue> makeupMap) {
        makeupMap.clear();
        fillMakeupInto(makeupMap);
    }

    public void saveAsync(){
        // Runs saveCurrentValues on the I/O scheduler and reads the tables when it runs, so edits
        // made before then are included.
        LightExecutor.ioScheduler().scheduleDirect(this::saveCurrentValues);
    }

    /**
     * Writes the same four keys as saveCurrentValues, but synchronously and from the arguments,
     * without touching the manager's fields.
     */
    public void saveAllValues(int frontBeautyType,BeautyTypeValue[] frontBeautyValues,
                              int backBeautyType,BeautyTypeValue[] backBeautyValues) {
        if (frontBeautyValues != null) {
            SharedPrefs.putString(PreferenceKeys.beautyParamKey + UserSession.getCurrentUserIdEcpt(), GsonUtils2.toJson(frontBeautyValues));
        }
        SharedPrefs.putInt(PreferenceKeys.beautyTypeKey + UserSession.getCurrentUserIdEcpt(), frontBeautyType);
        if (backBeautyValues != null) {
            SharedPrefs.putString(PreferenceKeys.beautyParamBackKey + UserSession.getCurrentUserIdEcpt(), GsonUtils2.toJson(backBeautyValues));
        }
        SharedPrefs.putInt(PreferenceKeys.beautyTypeBackKey + UserSession.getCurrentUserIdEcpt(), backBeautyType);

    }

    public void updateResetButton(BeautifyFilterExtendView beautifyFilterExtendView, TextView binding, int lastPage, boolean resetStatus) {
        // Pages 0 and 1 use bg_reset_beauty and any other page the white variant. resetStatus true
        // shows the gray icon with translucent text, false the activation icon with white text.
        // The TextView's parent must be a FrameLayout.
        if (lastPage == 1 || lastPage == 0) {
            FrameLayout frameLayout = (FrameLayout) binding.getParent();
            frameLayout.setBackground(beautifyFilterExtendView.getContext().getDrawable(R.drawable.bg_reset_beauty));
            if (resetStatus) {
                // Alpha 0x4c is 76 of 255, about 30 percent opaque white.
                binding.setTextColor(Color.parseColor("#4cffffff"));
                Drawable drawable = beautifyFilterExtendView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_gray);
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = beautifyFilterExtendView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_activation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.setCompoundDrawables(drawable, null, null, null);
                binding.setTextColor(Color.WHITE);
            }
        } else {
            FrameLayout frameLayout = (FrameLayout) binding.getParent();
            frameLayout.setBackground(beautifyFilterExtendView.getContext().getDrawable(R.drawable.bg_reset_beauty_white));
            if (resetStatus) {
                binding.setTextColor(Color.parseColor("#4cffffff"));
                Drawable drawable = beautifyFilterExtendView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.setCompoundDrawables(drawable, null, null, null);
            } else {
                binding.setTextColor(Color.WHITE);
                Drawable drawable = beautifyFilterExtendView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_activation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public void setFilterLutPath(String path) {
        // Stores the path only; nothing checks that the file exists.
        this.filterLutPath = path;
    }

    public void setLevel(int level) {
        // Uses the same routing as getLevel: facing 0 goes to the back level, any other facing to
        // the front, and no config to the back.
        if (config != null) {
            if (config.cameraFacing == 0) {
                backLevel = level;
            } else {
                frontLevel = level;
            }
        } else {
            backLevel = level;
        }
    }

    public void setConfig(Config config) {
        // Keeps the reference, so later cameraFacing changes on that Config object take effect on
        // the next call without calling this again.
        this.config = config;
    }
}
