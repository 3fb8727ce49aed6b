/*
 * Extends a radio button to draw a small badge circle, optionally bordered and holding a count,
 * near the top right or just right of a top icon. The setters store size, offset, colour, border
 * and count fields and call postInvalidate, and onDraw reads those fields on the next draw.
 * refresh pads the label with spaces, once per instance, to shift it sideways. setDrawableSize
 * rescales a lone left or top compound drawable and centres a left one together with the label.
 */
package com.selvora.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class TipRadioButton extends RadioButton {
	private boolean showTip = false; // 是否显示提示符  
	private int color = 0xffff0000; // 提示符背景色，默认红色  
	private int borderColor = Color.WHITE; // 提示符边框背景色，默认白色 
	private int textColor = Color.WHITE; // 提示符数字的颜色，默认白色 
	private String text; // 提示符数字  
	private int diam; // 提示符直径  
	private int top; // 提示符离控件顶部距离  
	private int right; // 提示符离控件右边距离  
	private int border; // 提示符边框大小  
	private int textSize; // 提示符字体大小  
	/**
	 * Set by refresh after it pads the label; nothing here clears it, so each instance pads at
	 * most once.
	 */
	private boolean isUpdate = false;

	public TipRadioButton(Context context) {
		this(context, null);
	}

	public TipRadioButton(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	public TipRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** 
	 * 初始化 
	 */
	private void init() {
		// Converts dp to pixels; at density 2.0 this gives diam 10, top 20, right 20 and textSize
		// 24.
		final float density = getContext().getResources().getDisplayMetrics().density;
		diam = (int) (5 * density); // 设置提示符宽高  
		top = (int) (10 * density); // 设置提示符离控件顶部距离  
		right = (int) (10 * density); // 设置提示符离控件右边距离  
		textSize = (int) (12 * density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showTip) {// 绘制提示符  
			final Paint paint = getPaint();
			// With a count shown, diam is recomputed on every draw from the text width at the tip's
			// text size, replacing any value from updateTipsSize. A 20px-wide "99+" gives 22. diam
			// is passed to drawCircle as the radius.
			if (!TextUtils.isEmpty(text)){
				//文字大小变化了，diam需要跟着变化
				diam = (int) (paint.measureText(text) * textSize / paint.getTextSize() + 2);
			}
			// By default the disc touches both offsets: with right 20 and diam 10 on a 100px view,
			// x is 70 and the disc spans 60 to 80.
			float x = getWidth() - right - diam; // 默认x为提示符离控件右边距离  
			float y = top + diam;
			Drawable drawableTop = getCompoundDrawables()[1];// 获取上方的drawable  
			if (drawableTop != null) {
				// 获取上方的drawable的宽度  
				int drawableWidth = drawableTop.getIntrinsicWidth();
				if (drawableWidth > 0) {
					// With a top icon the circle moves beside it and right is ignored: on a 100px
					// view with a 40px icon, tmpLeft is 70, and with diam 5 the centre x is 75.
					int tmpLeft = getWidth() / 2 + drawableWidth / 2;
					x = tmpLeft + diam;
				}
			}
			// This is the view's own text paint, so colour and size are restored at the end.
			// Style ends as FILL; stroke width, antialias and xfermode stay as set here.
			final int tempColor = paint.getColor(); // 记住当前颜色  
			final float tempSize = getPaint().getTextSize(); // 记住当前字号  
			paint.setColor(color); // 设置提示符背景色  
			paint.setStyle(Paint.Style.FILL); // 设置填充样式  

			if (border > 0) { // 需要绘制提示符边框  
				// The fill shrinks by half the border because the stroke is centred on radius
				// diam: with diam 10 and border 4 the fill reaches 8 and the stroke covers 8 to
				// 12. If tDiam is not positive, neither circle is drawn.
				int tDiam = (diam - (border / 2)); // 减去边框的宽度  
				if (tDiam > 0) { // 够绘制  
					canvas.drawCircle(x, y, tDiam, paint); // 绘制提示符实体  
					paint.setStyle(Paint.Style.STROKE); // 设置描边样式  
					paint.setAntiAlias(true); // 设置抗锯齿
					paint.setColor(borderColor); // 设置提示符边框背景色  
					paint.setStrokeWidth(border); // 设置边框大小  
					canvas.drawCircle(x, y, diam, paint); // 绘制提示符边框  
					paint.setStyle(Paint.Style.FILL);
				}
			} else { // 不需要绘制提示符边框  
				canvas.drawCircle(x, y, diam, paint); // 绘制提示符实体  
			}
			if (!TextUtils.isEmpty(text)) { // 提示符是数字  
				paint.setTextSize(textSize); // 设置字号  
				paint.setColor(textColor); // 设置提示符数字的颜色  
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				FontMetrics fontMetrics = paint.getFontMetrics(); // 获取文本实际绘制大小  
				// The text is centred on x, but its baseline comes from top rather than y: top +
				// 2, plus the font height, minus the bottom metric.
				int mx = (int) (x - getFontWidth(paint, text) / 2 + 1); // 文本的x坐标，使文本水平居中显示  
				int my = (int) (top + 2 + getFontHeight(paint) - fontMetrics.bottom);
				canvas.drawText(text, mx, my, paint); // 绘制文本  
			}
			paint.setColor(tempColor); // 恢复绘制提示符之前的颜色  
			paint.setTextSize(tempSize); // 恢复绘制提示符之前的字号  
		}
	}

	/**
	 * Pads the label with spaces so it shifts by half the room between the current width and the
	 * minimum width, less half of diff. A positive space count puts the spaces before the text and
	 * moves it right; a negative count puts them after it. While the view has no width nothing
	 * happens and isUpdate stays false, so a later call can still pad.
	 */
	public void refresh(int diff) {
		int width = getWidth();
		
		if (width > 0) {
			String text = getText().toString();
			
			final int w = getMinWidth();
			float excess = width - w;
			// The cast applies before the division, so a 51px difference gives 25.
			excess = (int) excess / 2;
			if (diff != 0){
				//文字长度不同，需要校准
				excess = excess - diff/2;
			}
			
			if (excess != 0 && !isUpdate){
				String tip = " ";
				float tw = getFontWidth(getPaint(), tip);
				//超出的空格数
				int num = (int) (excess / tw);
				
				float wordWidth = getFontWidth(getPaint(), text);
				float textWidth = (num * tw) + wordWidth;
				
				if (textWidth > w){
					//超出了，需要减去一些
					float excWidth = textWidth - w;
					// Trims spaces that push past the minimum width: with 10 spaces of 5px and
					// 70px of text against w 100, textWidth is 120, so num drops by 4 to 6.
					num = (int) (num - excWidth / tw);
				}
				
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < Math.abs(num); i++) {
					sb.append(tip);
				}
				
				if (num > 0){
					sb.append(text);
				}else{
					sb.insert(0, text);
				}
				
				// The padded label becomes the new text, so a second call would measure the
				// padding too; this flag stops any second pass.
				isUpdate = true;
				setText(sb.toString());
			}
		}
	}

    private float getFontWidth(Paint p, String str) {  
        if(TextUtils.isEmpty(str)) return 0; // 字符串为空，返回0  
        return p.measureText(str); // 返回字符串长度  
    } 
    private float getFontHeight(Paint p) {  
        FontMetrics fm = p.getFontMetrics(); // 获取字符串的度量  
        return fm.descent - fm.ascent; // descent和ascent的差值即为字符串高度  
    }

	/** 
	 * 获取是否能显示消息提示 
	 */
	public boolean isShowTip() {
		return showTip;
	}

	/** 
	 * 改变提示符是否显示状态 
	 *  
	 * @param showTip 
	 *            true:显示；false:隐藏 
	 */
	public void changeTipStatus(boolean showTip) {
		this.showTip = showTip;
		postInvalidate();
	}

	/** 
	 * 更新消息提示数字符号的大小、偏移量 
	 * @param diam 直径
	 * @param top 顶部的距离
	 * @param right 右边的距离
	 */
	public void updateTipsSize(int diam, int top, int right) {
		this.diam = diam < 0 ? 0 : diam;
		this.top = top < 0 ? 0 : top;
		this.right = right < 0 ? 0 : right;
		postInvalidate();
	}

	/** 
	 * 设置消息提示数字符号 
	 *  
	 * @param num 
	 *            消息提示数字，超过99显示为"99+"
	 */
	public void setTipNumberText(int num, int textSize, int textColor, int top, int right) {
		// Counts above 99 show as 99+. A count of 0 or a negative count is kept as its digits, so
		// the badge still draws it; hiding it needs changeTipStatus(false). A textSize of 0 or
		// less, or a textColor of 0, keeps the earlier value.
		text = num > 99 ? "99+" : String.valueOf(num);
		if (textSize > 0){
			this.textSize = textSize;
		}
		if (textColor != 0){
			this.textColor = textColor;
		}
		this.top = top < 0 ? 0 : top;
		this.right = right < 0 ? 0 : right;
		postInvalidate();
	}

	
	
	/** 
	 * 获取当前的数字，以数字形式
	 */
	public int getTipNumber() {
		// 99+ reads back as 99, so after a count of 150 this returns 99.
		if ("99+".equals(text)) {
			return 99;
		}
		return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
	}

	public void setBorder(int border, int borderColor) {
		this.border = border;
		this.borderColor = borderColor;
		postInvalidate();
	}
	
	public void setBorderSize(int border) {
		this.border = border;
		postInvalidate();
	}

	
	public void setDrawableSize(int size) {
		final Drawable[] drawables = getCompoundDrawables();
		Drawable drawableLeft = drawables[0];
		Drawable drawableTop = drawables[1];
		Drawable drawableRight = drawables[2];
		Drawable drawableBottom = drawables[3];
		// Only a single left or a single top drawable is rescaled; any other mix is set back
		// unchanged.
		if(drawableLeft != null && drawableTop == null && drawableRight == null && drawableBottom == null){
			drawableLeft = resetDrawable(drawableLeft, size, Gravity.LEFT);
		}
		
		if(drawableTop != null && drawableLeft == null && drawableRight == null && drawableBottom == null){
			drawableTop = resetDrawable(drawableTop, size, Gravity.TOP);
		}
		
		setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
	}


	/**
	 * @param gravityType 方向
	 */
	private Drawable resetDrawable(Drawable drawable, int size, int gravityType) {
		float fontWidth = getFontWidth(getPaint(), getText().toString());
		float fontHeight = getFontHeight(getPaint());
		
		int drawPadding = getCompoundDrawablePadding();
		int width = drawable.getIntrinsicWidth(); // 获取宽  
		int height = drawable.getIntrinsicHeight(); // 获取高度  
		float ratio = (float) width / height;
		//如果没有设置大小，保持原来数据
		int newWidth = size < 0 ? width : size;
		int newHeight = size < 0 ? height : Math.round(size / ratio);
		if (width != newWidth){
			drawPadding += ((width - newWidth)/2) ;
			setCompoundDrawablePadding(drawPadding);
		}
		
		if (gravityType == Gravity.LEFT){
			// Centres icon, padding and label together: on a 200px view with a 24px icon, 8px
			// padding and 40px of text, the icon starts at 64.
			int tmpLeft = (int) ((getWidth() - newWidth - drawPadding - fontWidth)/2f);
			drawable.setBounds(tmpLeft, 0, tmpLeft + newWidth, newHeight);// 设置边界  
		}else if (gravityType == Gravity.TOP){
			int tmpTop = (int) ((getHeight() - newHeight - drawPadding - fontHeight)/2f);
			drawable.setBounds(0, 0, newWidth, newHeight);// 设置边界  
		}
		
		return drawable;
	}
}
