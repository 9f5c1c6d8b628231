/*
 * A profile type with a nested Timeline that exposes start time, end time and frame count.
 */
package cn.quarolor.videoeffect.model;

public class Profile {
    public static class Timeline {
        public long getStartTime() {
            throw null;
        }

        public int getFrameCount() {
            throw null;
        }

        public long getEndTime() {
            throw null;
        }
    }
}
