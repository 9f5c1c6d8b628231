package cn.quarolor.insight.launchpipeline.core;

import static org.junit.Assert.assertEquals;

import app.launch.node.TaskNode;
import cn.quarolor.insight.launchpipeline.core.task.Task;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A01: before the privacy consent only consent-free start tasks run; after it the rest run, each after what it depends on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskManagerTest {

    private static Task task(String name, List<String> ran, Task... dependsOn) {
        Task task = new Task(new TaskNode(name));
        task.setAction(() -> {
            ran.add(name);
            return Unit.INSTANCE;
        });
        for (Task d : dependsOn) task.addDependencies(d.getTaskRef());
        return task;
    }

    @Test
    public void consentGatesTasksAndDependenciesOrderThem() {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        Task log = task("log", ran);
        log.setEnabled(false);
        Task net = task("net", ran);
        Task im = task("im", ran, net);
        run(false, im, log, net);
        assertEquals(List.of("log"), ran);
        run(true, im, log, net);
        assertEquals(List.of("log", "net", "im"), ran);
    }

    /** A process that registers no start tasks still gets through its launch. */
    @Test(timeout = 20000)
    public void launchWithNoTasksFinishes() {
        run(true);
    }

    /** One launch, as AppLaunchRecorder runs it: a new manager over the registered tasks. */
    private static void run(boolean agreed, Task... tasks) {
        TaskManager manager = new TaskManager(true, "test");
        for (Task t : tasks) manager.addTask(t);
        manager.start(true, agreed, false, null, false);
        manager.shutdown();
    }
}
