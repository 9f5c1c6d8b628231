/*
 * Growable list of reference notes, passed whole to native code as the reference pitch.
 */
package com.cynevel.AEPitchSDK.util;

import java.util.ArrayList;

public class SNodeList {
    public ArrayList<SNodeInfo> nodeList = new ArrayList<>();

    public void addNode(SNodeInfo node)
    {
        nodeList.add(node);
    }
}
