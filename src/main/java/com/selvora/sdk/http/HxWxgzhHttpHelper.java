/*
 * Makes a blocking GET for exclusive-gift data: game_id is sent as a parameter to a fixed
 * endpoint, and the JSON reply is parsed into an HxExclusiveGiftBean.
 */
package com.selvora.sdk.http;

import com.google.gson.reflect.TypeToken;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.utils.YJHttpUtils;
import com.selvora.mobile.utils.Utils;
import com.selvora.sdk.http.bean.HxExclusiveGiftBean;

import java.util.HashMap;
import java.util.Map;

public class HxWxgzhHttpHelper {
    /**
     * Built once, when the class is initialised, from the domain YJState holds at that time; later
     * domain changes do not affect it.
     */
    protected static final String EXCLUSIVE_GIFT_URL = YJState.get().getDomain() + "/api/get_exclusive_gift.php";

    public HxWxgzhHttpHelper() {
    }

    public HxExclusiveGiftBean getExclusiveGift(int gameId) {
        Map<String,Object> params = new HashMap<>();
        params.put("game_id",gameId);
        String result = YJHttpUtils.httpGet(EXCLUSIVE_GIFT_URL,params);
        return Utils.fromJson(result,new TypeToken<HxExclusiveGiftBean>(){}.getType());
    }
}
