package project.android.fastimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. (Here under the name the app's files use.)
 * The source of a graph: it hands its frames to the filters joined to it as targets.
 */
public class PushReporter {
    private final List<Companion> targets = new ArrayList<>();

    public void addTarget(Companion target) {
        targets.add(target);
    }

    public void removeAllTarget() {
        targets.clear();
    }

    public List<Companion> getTargets() {
        return targets;
    }

    public void destroy() {
        targets.clear();
    }
}
