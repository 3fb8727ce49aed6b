package com.selvora.mobile.floatView;

/** What the menu reads from the float view. */
public interface IFloatView {
	int getMenuTipNumber(int menuId);

	boolean isMenuVisible(int menuId);

	boolean getMenuStatus(int menuId);

	/** 0: the menu has no fixed height. */
	int getMenuHeight();
}
