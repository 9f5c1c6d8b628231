package com.soulface.pta.entity;

import java.io.Serializable;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. An extra model shown with an avatar (a pet, a prop) and its looped action.
 */
public class SubSceneModel implements Serializable {
    public String subModelName;
    public String modelPath;
    public String actionPath;
}
