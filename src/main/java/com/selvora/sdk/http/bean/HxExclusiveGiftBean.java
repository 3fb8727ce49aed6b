package com.selvora.sdk.http.bean;

import com.selvora.game.sdk.net.model.BaseResultBean;

/** code 0: the game has a gift, its link in data. */
public class HxExclusiveGiftBean extends BaseResultBean<String> {
}
