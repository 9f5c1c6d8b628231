package cn.syvefen.sl_cv_core;

import java.util.ArrayList;

import cn.syvefen.sl_cv_core.bridge.ICVRenderApply;
import cvrender.CVRenderOp;

/**
 * One stage of the CV render chain: configureFunc adds its render ops (and their names), apply sets
 * one named value of the stage.
 */
public interface ISLCVFuncInter {
    void configureFunc(ICVRenderApply renderApply, ArrayList<CVRenderOp> ops, ArrayList<String> names);

    void apply(String name, float value);
}
