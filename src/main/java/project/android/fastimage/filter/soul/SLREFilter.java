/*
 * Passes each input frame and current face data to the SLREPlugin singleton, which renders into an
 * offscreen framebuffer owned here. The output texture is then handed to every registered target.
 * The effect and filter folder setters only record a path and mark it dirty; drawFrame applies
 * pending changes before rendering. The framebuffer is built lazily and rebuilt when the frame
 * size changes. destroy clears every path, flag and counter and also tears down RingRender.
 */
package project.android.fastimage.filter.soul;

import android.opengl.GLES20;

import java.util.Iterator;

import project.android.fastimage.Companion;
import project.android.fastimage.filter.soulface.SoulFaceFilter;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

import rt.CollectionUtils;

public class SLREFilter extends Companion {
    /**
     * Within this class, this lock is taken only around iteration of the target list in drawFrame.
     */
    private final Object listLock = new Object();
    private String mEffectPath;
    private String mFilterPath;
    /**
     * Set by the setters and cleared by buildEffect and buildFilter.
     */
    private boolean isEffectPathDirty = false;
    private boolean isFilterPathDirty = false;
    /**
     * Incremented before each render, so the first rendered frame passes 1 to the plugin. destroy
     * resets it to 0.
     */
    private int totalFrameProcessed = 0;
    /**
     * The size the current framebuffer was built for, compared against getWidth and getHeight each
     * frame to detect a resize.
     */
    private int fboWidth = 0;
    private int fboHeight = 0;

    public SLREFilter(CollectionUtils utils) {
        super(utils);
    }

    /**
     * Deletes any existing framebuffer and texture first to avoid leaking GL names, then allocates
     * a pair sized from the inherited width and height fields.
     */
    private void createFBO() {
        if (super.frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, super.frameBuffer, 0);
            super.frameBuffer = null;
        }

        if (super.texture_out != null) {
            GLES20.glDeleteTextures(1, super.texture_out, 0);
            super.texture_out = null;
        }

        super.frameBuffer = new int[1];
        super.texture_out = new int[1];
        GLES20.glGenFramebuffers(1, super.frameBuffer, 0);
        GLES20.glGenTextures(1, super.texture_out, 0);
        GLES20.glBindFramebuffer(36160, super.frameBuffer[0]);
        GLES20.glActiveTexture('蓀');
        GLES20.glBindTexture(3553, super.texture_out[0]);
        GLES20.glTexImage2D(3553, 0, 6408, super.width, super.height, 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, super.texture_out[0], 0);
    }

    @Override
    protected String getFragmentShader() {
        // Greyscale conversion: a dot product with weights 0.2125, 0.7154 and 0.0721, keeping
        // alpha. The weights sum to 1.0, so white stays white and pure red becomes grey 0.2125.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main(){\n   vec4 color = texture2D(u_Texture0,v_TexCoord);\n   float grey =  dot(color.rgb, W);\n   gl_FragColor = vec4(grey, grey, grey, color.a);}\n";
    }

    // Swaps x and y of each point, normalizes to the frame size and mirrors both axes
    private void dealArray(float[] arr) {
        // Works in place on pairs; an odd trailing value is left unchanged because len rounds
        // down. Example with width 720 and height 1280: the point (320, 180) becomes (1 − 180/720,
        // 1 − 320/1280) = (0.75, 0.75).
        int i = 0;

        for (int len = arr.length / 2; i < len; ++i) {
            int singleXIndex = i * 2;
            int singleYIndex = i * 2 + 1;
            float x = arr[singleXIndex];
            float y = arr[singleYIndex];
            float newX = (float) 1.0 - y / (float) this.getWidth();
            float newY = (float) 1.0 - x / (float) this.getHeight();
            arr[singleXIndex] = newX;
            arr[singleYIndex] = newY;
        }

    }

    private void setFaceLandmark() {
        // Runs only when the plugin asks for face detection. Clearing first leaves only the face
        // set below, at index 0.
        if (SLREPlugin.shared().needFaceDetect()) {
            SLREPlugin.shared().clearFaces();
            float[] landmark = SoulFaceFilter.l();
            float[] quaternion = SoulFaceFilter.k();
            float[] bbx = SoulFaceFilter.j();
            // The arrays are converted in place before use; the quaternion is passed unchanged.
            // The count given is landmark.length, the number of floats.
            this.dealArray(landmark);
            this.dealArray(bbx);
            SLREPlugin.shared().setFaceInfoQuaternion(0, landmark, landmark.length, quaternion, bbx, 0);
        }
    }

    protected void buildEffect() {
        // Clearing before adding makes a new path replace the previous item. A null path leaves
        // the plugin with no items.
        SLREPlugin.shared().clearItems();
        if (this.mEffectPath != null) {
            SLREPlugin.shared().addItem(this.mEffectPath);
        }

        this.isEffectPathDirty = false;
    }

    protected void buildFilter() {
        SLREPlugin.shared().setFilterWithContentsOfFolder(this.mFilterPath);
        // The flag is cleared whatever the outcome, so a given path is sent only once until
        // setFilterFolder is called again.
        this.isFilterPathDirty = false;
    }

    @Override
    public void destroy() {
        // The inherited teardown runs first, then local state is reset, so a later setEffectFolder
        // or setFilterFolder starts fresh.
        super.destroy();
        this.mEffectPath = null;
        this.mFilterPath = null;
        this.totalFrameProcessed = 0;
        this.isEffectPathDirty = false;
        this.isFilterPathDirty = false;
        RingRender.destroy();
    }

    @Override
    protected void drawFrame() {
        // Pending configuration is applied before the size check, so it takes effect even on a
        // frame that is skipped for having no size.
        if (this.isEffectPathDirty) {
            this.buildEffect();
        }

        if (this.isFilterPathDirty) {
            this.buildFilter();
        }

        // Frames are skipped until the size is known. The framebuffer is created on the first frame
        // and recreated whenever the size changes.
        if (super.frameBuffer == null || this.fboWidth != this.getWidth() || this.fboHeight != this.getHeight()) {
            if (this.getWidth() != 0 && this.getHeight() != 0) {
                this.createFBO();
                this.fboWidth = this.getWidth();
                this.fboHeight = this.getHeight();
            } else {
                return;
            }
        }

        // The output framebuffer is bound while the plugin renders, and framebuffer 0 is bound
        // again afterwards so later draws are not redirected here.
        GLES20.glBindFramebuffer(36160, super.frameBuffer[0]);
        ++this.totalFrameProcessed;
        this.setFaceLandmark();
        // Renders texture_in at the current size into the framebuffer, tagged with the running
        // frame count.
        SLREPlugin.shared().renderToOutputFramebuffer(0, super.texture_in, this.getWidth(), this.getHeight(),
                super.frameBuffer[0], this.totalFrameProcessed, false);
        GLES20.glBindFramebuffer(36160, 0);
        synchronized (this.listLock) {
            Iterator iterator = this.getTargets().iterator();

            while (iterator.hasNext()) {
                GLTextureInputRenderer textureInputRenderer = (GLTextureInputRenderer) iterator.next();

                // A failure in one target is printed and the loop continues, so the remaining
                // targets still receive the frame.
                try {
                    textureInputRenderer.newTextureReady(null, super.texture_out[0], this, true, super.curTimestamp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Only records the path; it is applied at the start of the next drawFrame. Calling this twice
     * before a frame keeps only the last path.
     */
    public void setEffectFolder(String effectPath) {
        this.mEffectPath = effectPath;
        this.isEffectPathDirty = true;
    }

    public void setFilterFolder(String filterPath) {
        this.mFilterPath = filterPath;
        this.isFilterPathDirty = true;
    }
}
