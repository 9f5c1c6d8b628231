/*
 * Holds a response made of dialogTitle, a list of dialogContent lines, dialogButton and titled
 * groups of GiftBack entries, and can build itself from an embedded JSON text. Gson fills the
 * public fields by matching JSON keys to field names, leaves any absent key at its Java default
 * (null, 0 or false) and skips keys that have no matching field. newMock is the only method: it
 * parses the constant mockJson afresh on each call, so no returned object is shared between calls
 * and the constant itself is never altered.
 */
package com.syvefen.ringgift.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class GiftBackResp implements Serializable {
    
    
    /**
     * Taken from the top-level dialogTitle key; null when the key is absent.
     */
    public String              dialogTitle;
    /**
     * One String per element of the dialogContent array, in array order; mockJson gives two
     * elements, so the list has size 2.
     */
    public List<String>        dialogContent;
    /**
     * Taken from the dialogButton key; null when absent.
     */
    public String              dialogButton;
    /**
     * One GiftBackGroup per element of giftBackList, keeping array order; each group's giftBacks
     * list is filled the same way from its nested array, so mockJson describes two groups of two
     * entries.
     */
    public List<GiftBackGroup> giftBackList;
    
    
    /**
     * Built from literal pieces joined with +, which Java folds into a single compile-time
     * constant String. It sets all four top-level keys; its four giftBacks entries carry ids "1"
     * to "4", giftNum 2 and allowNum 30, with receiveNum 3 except for id "3", which has 30. Every
     * entry also has a showSceneList array, which has no matching field in GiftBack and so is
     * dropped during parsing.
     */
    private final static String mockJson = "{\n"
                                           + "        \"dialogTitle\": \"do cul\",\n"
                                           + "        \"dialogContent\": [\n"
                                           + "            \"labor\",\n"
                                           + "            \"magna eiusmod in \"\n"
                                           + "        ],\n"
                                           + "        \"dialogButton\": \"in nisi\",\n"
                                           + "        \"giftBackList\": [\n"
                                           + "            {\n"
                                           + "                \"title\": \"送礼惊喜\",\n"
                                           + "                \"giftBacks\": [\n"
                                           + "                    {\n"
                                           + "                        \"id\": \"1\",\n"
                                           + "                        \"type\": \"voluptate est consequat exercitation\",\n"
                                           + "                        \"marketUrl\": \"irure sit nisi Ut in\",\n"
                                           + "                        \"iconUrl\": \"Ut\",\n"
                                           + "                        \"giftName\": \"pariat\",\n"
                                           + "                        \"content\": \"amet ut sed dolor aliqua\",\n"
                                           + "                        \"buttonContent\": \"officia sit consequat veniam\",\n"
                                           + "                        \"buttonLink\": \"sed\",\n"
                                           + "                        \"showSceneList\": [\n"
                                           + "                            \"deserunt\",\n"
                                           + "                            \"Excepteur amet nisi\"\n"
                                           + "                        ],\n"
                                           + "                        \"giftNum\": 2,\n"
                                           + "                        \"receiveNum\": 3,\n"
                                           + "                        \"allowNum\": 30\n"
                                           + "                    },\n"
                                           + "                    {\n"
                                           + "                        \"id\": \"2\",\n"
                                           + "                        \"type\": \"anim in ex quis\",\n"
                                           + "                        \"marketUrl\": \"officia Lorem\",\n"
                                           + "                        \"iconUrl\": \"exercitatio\",\n"
                                           + "                        \"giftName\": \"magnaure\",\n"
                                           + "                        \"content\": \"单次收到礼物价值达18金币领取1次单次收到礼物价值达18金币领取1次单次收到礼物价值达18金币领取1次单次收到礼物价值达18金币领取1次\",\n"
                                           + "                        \"buttonContent\": \"pariatur minim magna irure\",\n"
                                           + "                        \"buttonLink\": \"id\",\n"
                                           + "                        \"showSceneList\": [\n"
                                           + "                            \"eu consectetur exercitation Duis\",\n"
                                           + "                            \"sit\"\n"
                                           + "                        ],\n"
                                           + "                        \"giftNum\": 2,\n"
                                           + "                        \"receiveNum\": 3,\n"
                                           + "                        \"allowNum\": 30\n"
                                           + "                    }\n"
                                           + "                ]\n"
                                           + "            },\n"
                                           + "            {\n"
                                           + "                \"title\": \"收礼惊喜\",\n"
                                           + "                \"giftBacks\": [\n"
                                           + "                    {\n"
                                           + "                        \"id\": \"3\",\n"
                                           + "                        \"type\": \"in et elit enim\",\n"
                                           + "                        \"marketUrl\": \"non veniam esse\",\n"
                                           + "                        \"iconUrl\": \"commodo deserunt elit pr\",\n"
                                           + "                        \"giftName\": \"labj\",\n"
                                           + "                        \"content\": \"incididunt ex\",\n"
                                           + "                        \"buttonContent\": \"minim nostrud irure eu\",\n"
                                           + "                        \"buttonLink\": \"irure Duis mollit dolore ullamco\",\n"
                                           + "                        \"showSceneList\": [\n"
                                           + "                            \"in ut\"\n"
                                           + "                        ],\n"
                                           + "                        \"giftNum\": 2,\n"
                                           + "                        \"receiveNum\": 30,\n"
                                           + "                        \"allowNum\": 30\n"
                                           + "                    },\n"
                                           + "                    {\n"
                                           + "                        \"id\": \"4\",\n"
                                           + "                        \"type\": \"do eu\",\n"
                                           + "                        \"marketUrl\": \"ad\",\n"
                                           + "                        \"iconUrl\": \"exercitation sint Lorem\",\n"
                                           + "                        \"giftName\": \"ad\",\n"
                                           + "                        \"content\": \"tempor\",\n"
                                           + "                        \"buttonContent\": \"nostrud\",\n"
                                           + "                        \"buttonLink\": \"ut fugiat labore et\",\n"
                                           + "                        \"showSceneList\": [\n"
                                           + "                            \"Excepteur qui\",\n"
                                           + "                            \"eiusmod\",\n"
                                           + "                            \"aute officia sed in\",\n"
                                           + "                            \"voluptate dolore nisi et\"\n"
                                           + "                        ],\n"
                                           + "                        \"giftNum\": 2,\n"
                                           + "                        \"receiveNum\": 3,\n"
                                           + "                        \"allowNum\": 30\n"
                                           + "                    }\n"
                                           + "                ]\n"
                                           + "            }\n"
                                           + "        ]\n"
                                           + "    }";
    
    /**
     * Creates a new Gson with default settings on every call rather than sharing one, and nothing
     * is cached between calls, so each call returns its own freshly built object graph and changes
     * a caller makes to it are not seen by any other caller.
     */
    public static GiftBackResp newMock() {
        // The class literal sets the target type; for the List fields Gson reads the declared
        // generic element types, so giftBackList elements are mapped to GiftBackGroup objects and
        // their giftBacks elements to GiftBack objects.
        return new Gson().fromJson(mockJson, GiftBackResp.class);
    }
}
