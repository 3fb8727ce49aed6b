/*
 * Starts the exclusive-gift request. getExclusiveGift hands the connector a request tagged
 * get_exclusive_gift together with the caller's callback. Its execute method builds an
 * HxWxgzhHttpHelper and fetches the gift for the presenter's game id.
 */
package com.selvora.sdk.http;

import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.RequestCallback;
import com.selvora.sdk.http.bean.HxExclusiveGiftBean;

public class HxWxgzhHttp{
    public static final String REQUEST_FLAG_GET_EXCLUSIVE_GIFT = "get_exclusive_gift";

    private IPresenter mPresenter;
    private IConnector mConnector;

    public HxWxgzhHttp(IPresenter presenter, IConnector connector) {
        mPresenter = presenter;
        mConnector = connector;
    }

    public void getExclusiveGift(RequestCallback callback){
        mConnector.doRequest(REQUEST_FLAG_GET_EXCLUSIVE_GIFT, new IConnector.IRequest<HxExclusiveGiftBean>() {
            @Override
            public HxExclusiveGiftBean execute() throws Exception {
                // The game id is read when the connector calls execute, not when getExclusiveGift
                // is called.
                return new HxWxgzhHttpHelper().getExclusiveGift(mPresenter.getGameId());
            }
        }, callback);
    }
}
