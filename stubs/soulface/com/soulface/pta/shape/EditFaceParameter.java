package com.soulface.pta.shape;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the face-shape SDK's parameter editor (com.soulface.pta.shape.EditFaceParameter).
 * It holds the face-shape values by key ({@link #map}), turns a point drag into values of the
 * point's keys and hands every change to the listener (the avatar engine). It keeps an undo and a
 * redo stack of drags, and the values at the start of the edit session (the "temp" state) so the
 * session can be checked for changes and thrown away.
 * A point's sideways offset h lives in leftKey (h &gt; 0) or rightKey (h &lt; 0); its up/down
 * offset v in upKey (v &gt; 0) or downKey (v &lt; 0); all values are within 0..1.
 */
public class EditFaceParameter {

    /** Receives the whole value map after every change. */
    public interface OnFaceShapeChangeListener {
        void onFaceShapeChanged(Map<String, Float> params);
    }

    private static class Record {
        final EditFacePoint point;
        final Map<String, Float> before;
        Map<String, Float> after;

        Record(EditFacePoint point, Map<String, Float> before) {
            this.point = point;
            this.before = before;
        }
    }

    public final HashMap<String, Float> map = new HashMap<>();
    private final HashMap<String, Float> temp = new HashMap<>();
    private final Deque<Record> backStack = new ArrayDeque<>();
    private final Deque<Record> aheadStack = new ArrayDeque<>();
    private final Context context;
    private final OnFaceShapeChangeListener listener;
    private Record pending;

    public EditFaceParameter(Context context, OnFaceShapeChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces all values (a newly loaded face) and starts a new edit session from them. */
    public void loadParams(Map<String, Float> params) {
        map.clear();
        if (params != null) {
            map.putAll(params);
        }
        temp.clear();
        temp.putAll(map);
        backStack.clear();
        aheadStack.clear();
        pending = null;
    }

    public Float getParamByKey(String key) {
        return map.get(key);
    }

    /** Moves point by dx sideways and dy up (both in -1..1 steps) and applies its keys. */
    public void setParamFaceShape(EditFacePoint point, float dx, float dy) {
        if (point == null) {
            return;
        }
        if (point.direction != 1 && (dx != 0f)) {
            float h = clamp(value(point.leftKey) - value(point.rightKey) + dx);
            put(point.leftKey, Math.max(h, 0f));
            put(point.rightKey, Math.max(-h, 0f));
        }
        if (point.direction != 0 && (dy != 0f)) {
            float v = clamp(value(point.upKey) - value(point.downKey) + dy);
            put(point.upKey, Math.max(v, 0f));
            put(point.downKey, Math.max(-v, 0f));
        }
        readInto(point);
        notifyChanged();
    }

    /** Remembers point's values before a drag; recordBack then stores the drag as one step. */
    public void copyLast(EditFacePoint point) {
        pending = point == null ? null : new Record(point, valuesOf(point));
    }

    public void recordBack() {
        if (pending == null) {
            return;
        }
        pending.after = valuesOf(pending.point);
        backStack.push(pending);
        aheadStack.clear();
        pending = null;
    }

    /** Undoes the last drag; returns its point with the restored values, or null. */
    public EditFacePoint revokeLast() {
        Record record = backStack.poll();
        if (record == null) {
            return null;
        }
        map.putAll(record.before);
        aheadStack.push(record);
        readInto(record.point);
        notifyChanged();
        return record.point;
    }

    /** Redoes the last undone drag; returns its point, or null. */
    public EditFacePoint goAheadLast() {
        Record record = aheadStack.poll();
        if (record == null) {
            return null;
        }
        map.putAll(record.after);
        backStack.push(record);
        readInto(record.point);
        notifyChanged();
        return record.point;
    }

    public boolean getRecordBackStackIsEmpty() {
        return backStack.isEmpty();
    }

    public boolean getRecordGoAheadStackIsEmpty() {
        return aheadStack.isEmpty();
    }

    /** Keeps the session's changes: they become the new start state and the stacks are emptied. */
    public void clearRevoke() {
        temp.clear();
        temp.putAll(map);
        backStack.clear();
        aheadStack.clear();
        pending = null;
    }

    /** Throws the session's changes away: back to the start state. */
    public void resetToTemp() {
        map.clear();
        map.putAll(temp);
        backStack.clear();
        aheadStack.clear();
        pending = null;
        notifyChanged();
    }

    /** Back to the default face: no value is changed any more, nor at the session's start. */
    public void resetParamsMap() {
        map.clear();
        temp.clear();
        notifyChanged();
    }

    /** Whether any value differs from the session's start state. */
    public boolean judgeShapeChangeValues() {
        java.util.Set<String> keys = new java.util.HashSet<>(map.keySet());
        keys.addAll(temp.keySet());
        for (String key : keys) {
            if (Float.compare(value(map, key), value(temp, key)) != 0) {
                return true;
            }
        }
        return false;
    }

    private void readInto(EditFacePoint point) {
        point.leftValue = value(point.leftKey);
        point.rightValue = value(point.rightKey);
        point.upValue = value(point.upKey);
        point.downValue = value(point.downKey);
    }

    private Map<String, Float> valuesOf(EditFacePoint point) {
        Map<String, Float> values = new HashMap<>();
        for (String key : new String[]{point.leftKey, point.rightKey, point.upKey, point.downKey}) {
            if (key != null) {
                values.put(key, value(key));
            }
        }
        return values;
    }

    private void put(String key, float value) {
        if (key != null) {
            map.put(key, value);
        }
    }

    private float value(String key) {
        return value(map, key);
    }

    private static float value(Map<String, Float> values, String key) {
        if (key == null) {
            return 0f;
        }
        Float v = values.get(key);
        return v == null ? 0f : v;
    }

    private static float clamp(float v) {
        return Math.max(-1f, Math.min(1f, v));
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onFaceShapeChanged(map);
        }
    }
}
