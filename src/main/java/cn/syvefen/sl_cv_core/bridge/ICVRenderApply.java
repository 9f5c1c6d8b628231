/*
 * Callback contract that receives a list of render operations to apply.
 */
package cn.syvefen.sl_cv_core.bridge;

import java.util.List;

import cvrender.CVRenderOp;

public interface ICVRenderApply {
    void doGLCVApply(List<CVRenderOp> cvRenderOps);
}
