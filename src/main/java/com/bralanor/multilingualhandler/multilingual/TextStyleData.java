package com.bralanor.multilingualhandler.multilingual;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>
 * Holds the data on how the different text is styled.</h1>
 * 
 * Styling can change on text property basis. There can be many styles applied for each text like color, shadow, alignment etc.
 * This is the basic item used in positioning the text in the UI.
 * 
 **/

public class TextStyleData {
	
	/**
	 * Checked with contains(), so DIAGONAL matches both the HORIZONTAL and VERTICAL tests.
	 */
	public static final String VERTICAL = "vertical";
	public static final String HORIZONTAL = "horizontal";
	public static final String DIAGONAL = "horizontalvertical";
	
	/* Font style used for the text */
	private String fontFamily = "";
	
	/* width and height of the text. This should be the max size of the screen */
	private int textWidth = -2;
	private int textHeight = -2;

	/* Text Size, Style and alignment */
	private int textSize = 10;
	private boolean bold = false;
	private boolean italic = false;
	private int textAlignment = Gravity.CENTER;

	/* Text color based on index of which to go. Size of the gradient color list shouldn't be more than two */
	private String gradientDirection = HORIZONTAL;
	/**
	 * Holds exactly two colors once a setter has run; before that the color getters throw
	 * IndexOutOfBoundsException.
	 */
	private List<Integer> gradientColors = new ArrayList<>();

	/* Shadow that might needed when displaying text */
	private int shadowColor = 0;
	private float shadowDX = 0.0f;
	private float shadowDY = 0.0f;
	private int shadowRadius = 2;
	private boolean hasShadow = false;

	/* Style used for filling the color */
	private float strokeWidth = 0.0f;
	private Paint.Style colorFillStyle = Paint.Style.FILL;

	public TextStyleData() {

	}

	/** @return Font file name for the text. Based on the font and the style bold/italic text will be generated */
	public String getFontFamily() {
		return fontFamily;
	}

	/**
	 * 
	 * @param fontFamily Font file name for the text. Based on the font and the style bold/italic text will be generated
	 * 
	 **/
	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}
	
	/** 
	 * Set the textWidth and text height for the textView.
	 *
	 * @param width The width of the text
	 * @param height The Height of the text
	 **/
	public void setTextDimension(int width, int height){
		textWidth = width;
		textHeight = height;
	}
	
	public int getTextWidth(){
		return textWidth;
	}
	
	public int getTextHeight(){
		return textHeight;
	}

	/** @return Text size will be displayed */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * 
	 * @param size Sets the size of the text
	 * **/
	public void setTextSize(int size) {
		textSize = size;
	}

	/**
	 * Make the text of the textView bold or not based on true of false
	 * 
	 * @param isBold If the text should be made bold or not 
	 **/
	public void setBold(boolean isBold) {
		bold = isBold;
	}

	/**
	 * Make the text of the textView Italic or not based on true of false
	 * 
	 * @param isItalic If the text should be made italics or not 
	 **/
	public void setItalic(boolean isItalic) {
		italic = isItalic;
	}

	/** @return Based on the bold and italic style of the text return the style */
	public int getTextStyle() {
		// Combines the two flags into one Typeface style constant.
		int style = Typeface.NORMAL;

		if (bold && italic)
			style = Typeface.BOLD_ITALIC;
		else if (bold)
			style = Typeface.BOLD;
		else if (italic)
			style = Typeface.ITALIC;

		return style;
	}

	/** @return Gradient color one shown in the text */
	public int getGradientColor1() {
		return gradientColors.get(0);
	}

	/** @return Gradient color two shown in the text */
	public int getGradientColor2() {
		return gradientColors.get(1);
	}

	/**
	 * Add a single color to the gradient list. Same color is applied twice
	 * @param color Color that is going to be added to the gradient
	 * **/
	public void setGradientColors(String color) {
		// A single color is stored twice, so the gradient becomes flat.
		setGradientColors(color, color, VERTICAL);
	}

	/**
	 * Add a two colors to the gradient list
	 * @param color1 First color that is going to be used in the gradient
	 * @param color2 Second color that is going to be used in the gradient
	 * **/
	public void setGradientColors(String color1, String color2) {
		setGradientColors(color1, color2, VERTICAL);
	}

	/**
	 * Add a two colors to the gradient list. Applying one color after another on the text
	 * @param color1 First color that is going to be used in the gradient
	 * @param color2 Second color that is going to be used in the gradient
	 * @param direction Details of the gradient direction: Horizontal, Vertical.
	 * **/
	public void setGradientColors(String color1, String color2, String direction) {
		gradientColors.clear();
		// Color.parseColor throws IllegalArgumentException on an invalid color string.
		gradientColors.add(Color.parseColor(color1));
		gradientColors.add(Color.parseColor(color2));
		gradientDirection = direction;
	}
	
	public String getGradientDirection(){
		return gradientDirection;
	}

	/**
	 * Add shadow color to the exiting text.
	 * @param color Shadow color used in the text
	 * @param dx Offset in the x direction from which the shadow is applied again
	 * @param dy Offset in the y direction from which the shadow is applied again
	 * @param radius Blur radius of the shadow
	 * **/
	public void setShadow(String color, float dx, float dy, int radius) {
		// An empty color turns the shadow off and keeps the earlier offsets and radius.
		if (color.isEmpty())
			hasShadow = false;
		else {
			hasShadow = true;
			shadowColor = Color.parseColor(color);
			shadowDX = dx;
			shadowDY = dy;
			shadowRadius = radius;
		}
	}
	
	public float getShadowDX(){
		return shadowDX;
	}
	
	public float getShadowDY(){
		return shadowDY;
	}
	
	/** @return Shadow color that is applied to text */
	public int getShadowColor(){
		return shadowColor;
	}
	
	/** @return Shadow radius of the text */
	public int getShadowRadius(){
		return shadowRadius;
	}
	
	/** @return If the text has shadow added to it as a property */
	public boolean hasShadow(){
		return hasShadow;
	}
	
	/**
	 * Set the stroke width used when drawing the text.
	 * @param value Stroke width to be used
	 * **/
	public void setStrokeWidth(float value){
		strokeWidth = value;
	}
	
	/** @return Size of the stroke */
	public float getStrokeWidth(){
		return strokeWidth;
	}
	
	/**
	 * Sets the paint style used for the text 
	 * @param fillStyle Fill, stroke or fill and stroke
	 * **/
	public void setColorFillStyle(Paint.Style fillStyle){
		colorFillStyle = fillStyle;
	}
	
	/** @return Actual Fill Style with its enum and its details */
	public Paint.Style getColorFillStyle(){
		return colorFillStyle;
	}
	
	/** @return Text alignment value set for the text */
	public int getTextAlignment(){
		return textAlignment;
	}
	
	/** @param alignment Gravity used to align the text within the view */
	public void setTextAlignment(int alignment){
		/* Text alignment value for the layout */
		textAlignment = alignment;
	}

}
