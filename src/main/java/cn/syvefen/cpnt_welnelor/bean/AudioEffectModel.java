package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** A room sound effect: name, the sound ([mp3]), the pictures for the idle and the playing state (remote, or a local drawable when nonzero) and the play status (0 idle, 1 playing). */
public class AudioEffectModel implements Serializable {
    private int id;
    private String name;
    private String mp3;
    private int status;
    private String usePicture;
    private String nonusePicture;
    private int localUseRes;
    private int localNonUseRes;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMp3() { return mp3; }
    public void setMp3(String mp3) { this.mp3 = mp3; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getUsePicture() { return usePicture; }
    public String getNonusePicture() { return nonusePicture; }
    public int getLocalUseRes() { return localUseRes; }
    public int getLocalNonUseRes() { return localNonUseRes; }
}
