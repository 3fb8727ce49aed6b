/*
 * Robolectric tests that pin down how TipRadioButton handles its tip badge: the count capped at
 * 99, the border drawn as a second circle, one-time text padding after layout, and resizing of a
 * lone top compound drawable. JUnit makes a new test-class instance for each test, so each test
 * starts from a new button built on the application context.
 */
package com.selvora.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class TipRadioButtonTest {
	private final TipRadioButton button = new TipRadioButton(RuntimeEnvironment.getApplication());

	@Test
	public void tipShowsHidesAndCountsUpTo99() {
		button.changeTipStatus(true);
		assertTrue(button.isShowTip());
		// 150 is above the cap, so 99 is expected. The last four arguments are the same in both
		// calls, so only the count changes.
		button.setTipNumberText(150, 0, 0, 2, 2);
		assertEquals(99, button.getTipNumber());
		button.setTipNumberText(7, 0, 0, 2, 2);
		assertEquals(7, button.getTipNumber());
		button.changeTipStatus(false);
		assertFalse(button.isShowTip());
	}

	@Test
	public void borderIsDrawnAroundTheTip() {
		button.updateTipsSize(10, 20, 20);
		button.changeTipStatus(true);
		button.setBorder(4, Color.BLUE);
		Canvas canvas = new Canvas();
		button.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// Two circles are expected: the fill with radius 8, then the border with radius 10 and
		// stroke 4. The radii differ by 2, which is half the border width.
		assertEquals(2, drawn.getCirclePaintHistoryCount());
		assertEquals(8, drawn.getDrawnCircle(0).radius, 0);
		assertEquals(10, drawn.getDrawnCircle(1).radius, 0);
		assertEquals(4, drawn.getDrawnCircle(1).paint.getStrokeWidth(), 0);
		// Stroking the border must leave the button's own paint in FILL style.
		assertEquals(Paint.Style.FILL, button.getPaint().getStyle());
	}

	@Test
	public void refreshPadsTheTextOnceAfterLayout() {
		button.setText("AB");
		// Before any layout, refresh leaves the text as it is.
		button.refresh(0);
		assertEquals("AB", button.getText().toString());
		button.setMinWidth(100);
		button.layout(0, 0, 200, 50);
		// After a layout 200 wide with a minimum width of 100, refresh pads the text with leading
		// spaces.
		button.refresh(0);
		String padded = button.getText().toString();
		assertTrue(padded.startsWith(" ") && padded.endsWith("AB"));
		button.refresh(0);
		// A second refresh must not pad again.
		assertEquals(padded, button.getText().toString());
	}

	@Test
	public void drawableSizeResizesALoneTopDrawable() {
		ShapeDrawable top = new ShapeDrawable();
		top.setIntrinsicWidth(48);
		top.setIntrinsicHeight(96);
		button.setCompoundDrawables(null, top, null, null);
		button.setDrawableSize(32);
		assertEquals(32, top.getBounds().width());
		// The width is set to 32 and the height keeps the 48:96 ratio: 96 * 32 / 48 = 64.
		assertEquals(64, top.getBounds().height());
		assertEquals(8, button.getCompoundDrawablePadding());
		ShapeDrawable left = new ShapeDrawable();
		left.setBounds(0, 0, 10, 10);
		button.setCompoundDrawables(left, top, null, null);
		button.setDrawableSize(16);
		// With a left drawable set, the top one is no longer alone, so setDrawableSize(16) changes
		// neither: left stays 10 wide and top keeps 32.
		assertEquals(10, left.getBounds().width());
		assertEquals(32, top.getBounds().width());
	}
}
