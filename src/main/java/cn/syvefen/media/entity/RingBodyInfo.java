/*
 * Holds two boolean flags from a body check, both false by default, and prints both in toString.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;

public class RingBodyInfo implements Serializable {
    public boolean isBodyBareness;
    public boolean credible;
    @Override
    public String toString() {
        return "RingBodyInfo{" +
                "isBodyBareness=" + isBodyBareness +
                ", credible=" + credible +
                '}';
    }
}
