package project.android.fastimage;

import java.nio.FloatBuffer;

import render.RenderFilter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. (Here under the name the app's files use.) The texture renderer
 * of a filter: a subclass fills the quad's texture coordinates for each of the four rotations, plain
 * and mirrored, and the renderer draws with the set that the frame's rotation and mirroring pick.
 */
public class a_2 {
    protected final RenderFilter filter;
    protected FloatBuffer[] textureVertices;
    protected FloatBuffer[] textureVertices_mirror;

    public a_2(RenderFilter filter) {
        this.filter = filter;
    }
}
