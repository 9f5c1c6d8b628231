/*
 * Describes an ability by key and description, listing dependency names and model entries; both
 * lists start null.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;
import java.util.List;

public class RingAiModel implements Serializable {
    public String abilityKey;
    public String abilityDescription;
    public List<String> dependence;
    public List<NawaModelResMo> models;
}
