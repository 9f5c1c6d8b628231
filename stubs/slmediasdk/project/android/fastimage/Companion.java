package project.android.fastimage;

import java.util.ArrayList;
import java.util.List;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import rt.CollectionUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. (Here under the name the app's files use.) The base of a filter
 * that draws its input texture (texture_in, of width x height) into its own framebuffer and hands
 * the output texture to its targets.
 */
public abstract class Companion {
    protected final CollectionUtils pipeline;
    protected int[] frameBuffer;
    protected int[] texture_out;
    protected int texture_in;
    protected int width;
    protected int height;
    protected long curTimestamp;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();

    public Companion(CollectionUtils pipeline) {
        this.pipeline = pipeline;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    public void addTarget(GLTextureInputRenderer target) {
        targets.add(target);
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    /** Makes the filter draw again after a pause; no GL objects are kept on the host. */
    public void reInitialize() {
        frameBuffer = null;
        texture_out = null;
    }

    /** Takes the next input texture and draws it. */
    public void newTextureReady(int texture, int width, int height, long timestamp) {
        this.texture_in = texture;
        this.width = width;
        this.height = height;
        this.curTimestamp = timestamp;
        drawFrame();
    }

    protected abstract String getFragmentShader();

    protected abstract void drawFrame();

    public void destroy() {
        frameBuffer = null;
        texture_out = null;
    }
}
