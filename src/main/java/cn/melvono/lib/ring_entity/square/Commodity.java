package cn.melvono.lib.ring_entity.square;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods (commodities) that can be linked to a post; pageCursor asks for the next page.
 */
public class Commodity implements Serializable {
    public List<CommodityBaseModel> commodityModelList;
    public String pageCursor;

    public static class CommodityBaseModel implements Serializable {
        public String commodityId;
        public String imageUrl;
        public String title;
        public String description;
        public double price;
    }
}
