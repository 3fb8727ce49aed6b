package com.selvora.sdk.http.bean;

import com.selvora.game.sdk.net.model.BaseResultBean;

/**
 * The game's exclusive gift: code 0 with the gift's link in data, or no gift.
 */
public class HxExclusiveGiftBean extends BaseResultBean<String> {
}
