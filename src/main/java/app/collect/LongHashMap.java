/*
 * Hash map from primitive long keys to values, using separate chaining. put and get hash a key to
 * a bucket and walk that bucket's linked chain of nodes. put either replaces an existing key's
 * value or pushes a new node onto the chain head, then doubles the table once the count passes its
 * threshold. Nothing removes entries, so size only grows.
 */
package app.collect;

public class LongHashMap<T> {
    private Node<T>[] buckets;
    private volatile int size;
    private int threshold;
    private int bucketCount;

    public LongHashMap() {
        this(16);
    }

    public T get(final long key) {
        // Folds the high 32 bits into the low ones, clears the sign bit and takes the remainder.
        // For example, key 0x100000002 gives 2 ^ 1 = 3, which is bucket 3 of 16. A bucket count of
        // zero makes this throw ArithmeticException.
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % bucketCount;
        for (Node<T> x = buckets[index]; x != null; x = x.next) {
            if (x.key == key) {
                return x.value;
            }
        }
        // A null result means either an absent key or a stored null; the two cases can't be told
        // apart.
        return null;
    }

    /**
     * The array is sized by the entry count, and keys come out in bucket order, not insertion
     * order.
     */
    public long[] keys() {
        long[] keys = new long[size];
        int j = 0;
        for (Node<T> node : buckets) {
            while (node != null) {
                keys[j++] = node.key;
                node = node.next;
            }
        }
        return keys;
    }

    public T put(final long key, final T value) {
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % bucketCount;
        Node<T> first = buckets[index];
        for (Node<T> x = first; x != null; x = x.next) {
            // A duplicate key keeps its node and the size unchanged, and the old value is
            // returned.
            if (x.key == key) {
                T old = x.value;
                x.value = value;
                return old;
            }
        }
        buckets[index] = new Node<>(key, value, first);
        size++;
        // With 16 buckets the threshold is 16 * 4 / 3 = 21, so the 22nd distinct key doubles the
        // table to 32 buckets, with threshold 42.
        if (size > threshold) {
            resize(bucketCount * 2);
        }
        return null;
    }

    /**
     * Moves the existing nodes into the new table instead of copying them, rehashing each key with
     * the new count.
     */
    public void resize(int newBucketCount) {
        @SuppressWarnings("unchecked") Node<T>[] newData = new Node[newBucketCount];
        for (int i = 0, len = buckets.length; i < len; i++) {
            Node<T> next;
            for (Node<T> node = buckets[i]; node != null; node = next) {
                long key = node.key;
                int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % newBucketCount;
                next = node.next;
                node.next = newData[index];
                newData[index] = node;
            }
        }
        buckets = newData;
        bucketCount = newBucketCount;
        threshold = newBucketCount * 4 / 3;
    }

    public int count() {
        return size;
    }

    public LongHashMap(int bucketCount) {
        this.bucketCount = bucketCount;
        this.threshold = bucketCount * 4 / 3;
        this.buckets = new Node[bucketCount];
    }

    public final static class Node<T> {
        public final long key;
        public T value;
        Node<T> next;

        Node(long key, T value, Node<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }

    }

}
