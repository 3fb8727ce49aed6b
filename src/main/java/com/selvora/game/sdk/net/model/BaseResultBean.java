package com.selvora.game.sdk.net.model;

/** The server's answer: code 0 is success, another comes with msg. */
public class BaseResultBean<T> {
	public int code;
	public String msg;
	public T data;
}
