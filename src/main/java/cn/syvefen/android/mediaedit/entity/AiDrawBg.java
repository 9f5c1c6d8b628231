package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

/** The background pictures an AI-draw template offers (read from the unpacked template); one is picked at random. */
public class AiDrawBg implements Serializable {
    public List<String> data;
}
