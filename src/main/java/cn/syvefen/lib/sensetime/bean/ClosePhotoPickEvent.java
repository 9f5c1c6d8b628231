package cn.syvefen.lib.sensetime.bean;

/** Asks the photo picker to close, for instance once the edited picture has been used. */
public class ClosePhotoPickEvent {
}
