package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Content of the local "MASK_MATCH_SYN_FAILURE" message left in a mask (anonymous) chat when the
 * match could not be synchronised; success turns true once a later sync went through.
 */
public class SynFailureBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean success;
}
