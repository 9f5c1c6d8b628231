/*
 * Declares setup, per-frame drawing from a texture id with size, rate and rotation values, and
 * teardown.
 */
package cn.syvefen.sl_cv_core.bridge;

public interface ICVRenderLifeCall {

    void init();

    int onDrawFrame(int textureId, int width, int height, int rate, int recoverRotation);

    void destroy();
}
