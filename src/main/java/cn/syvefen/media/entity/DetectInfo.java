/*
 * Pairs a face result with a body result; both start non-null.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;

public class DetectInfo implements Serializable {
    public RingFaceInfo faceInfo = new RingFaceInfo();
    public RingBodyInfo bodyInfo = new RingBodyInfo();
}
