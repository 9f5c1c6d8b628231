package rt;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. (Here under the name the app's files use.) The render pipeline
 * that a filter is created in and draws on.
 */
public class CollectionUtils {
}
