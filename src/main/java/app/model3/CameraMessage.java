/*
 * Carries a camera event as an int action code plus an optional string, an optional object payload
 * and a label. Each constructor fills a subset of these fields and leaves the rest null or 0.
 * toString reports action, str and obj, but not label.
 */
package app.model3;

public class CameraMessage extends BaseBean {
    public int action;
    public String str;
    public Object obj;
    public String label;

    public CameraMessage() {
        // 无参构造方法是必须的！
    }

    public CameraMessage(int action) {
        this.action = action;
    }

    public CameraMessage(int action, String str) {
        this.action = action;
        this.str = str;
    }

    public CameraMessage(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }

    public CameraMessage(int action, String str, Object obj) {
        this.action = action;
        this.str = str;
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "CameraMessage{" +
                "action=" + action +
                ", str='" + str + '\'' +
                ", obj=" + obj +
                '}';
    }

}
