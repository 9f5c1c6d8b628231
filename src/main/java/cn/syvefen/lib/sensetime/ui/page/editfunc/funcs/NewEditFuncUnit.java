package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import java.util.Map;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

public class NewEditFuncUnit {
    public enum CVBeautyEnum { beauty, beautyEx }
    public interface ILuxFilterIntensity {}
    public interface IFuncUnitResultCallback {}
    public interface IFuncUnitSupportListener {}
    public NewEditFuncUnit(Map<BaseEditFuc.FuncName, BaseEditFuc> funcs, boolean needAudio) {}
}
