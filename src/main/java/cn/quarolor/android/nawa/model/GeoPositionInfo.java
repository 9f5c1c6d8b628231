package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Where a plaza user was when posting a bubble or a message-board note; shown by its city name.
 */
public class GeoPositionInfo implements Serializable {
    private String cityName;

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
}
