package render;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A filter of the render chain that a texture renderer draws for.
 */
public class RenderFilter {
}
