package cn.syvefen.android.chatroom.view.wheel;

/** An item a WheelView shows by its own text instead of its toString. */
public interface IWheelEntity {
    String getWheelText();
}
