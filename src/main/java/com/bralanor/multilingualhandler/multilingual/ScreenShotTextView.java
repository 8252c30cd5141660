package com.bralanor.multilingualhandler.multilingual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * <h1>
 * TextView take screenshot of the text and stores the file.</h1>
 * 
 * This TextView have all the methods needed for taking screenshot of the text
 * generating through the style textList.
 * 
 **/

public class ScreenShotTextView extends TextView {

	/* Styles applied to the text, one draw pass each */
	private List<TextStyleData> textStyleDatas = null;

	/* Message of the screenshot */
	private String textMessage = null;

	/* TextView context */
	private Context context = null;

	/* Whether the first style sets a specific height */
	private boolean specificHeight = false;

	/**
	 * Create a TextView using the context, style info and the text message
	 * 
	 * @param context
	 *            TextView Context
	 * @param textData
	 *            Styles used for the text
	 * @param message
	 *            Text message used in the message.
	 * 
	 */
	@SuppressLint("NewApi")
	public ScreenShotTextView(Context context, List<TextStyleData> textData, String message) {
		super(context);

		this.context = context;
		this.textStyleDatas = textData;
		// The first style sets layout width and height for the whole view.
		this.textMessage = message;

		/* Heights above 5 count as a specific height */
		specificHeight = textStyleDatas.get(0).getTextHeight() > 5;
		getPaint().setAntiAlias(true);
		// The first style's size, so the text is measured (a WRAP_CONTENT height) at the size it is
		// drawn at; onDraw sets it again for each style.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyleDatas.get(0).getTextSize());
		setText(textMessage);

		setLayoutParams(
				new LinearLayout.LayoutParams(textStyleDatas.get(0).getTextWidth(), textStyleDatas.get(0).getTextHeight()));
	}

	/**
	 * Customized style that is applied to text. Text may have shadow, color,
	 * gradients etc
	 * 
	 **/
	@Override
	protected void onDraw(Canvas canvas) {
		// Every style draws the same text again over the last, so list order is layer order.
		for (TextStyleData textStyleData : textStyleDatas) {
			/* Each text data is treated different and props are added to add a different look to the text */
			resetStyle();
			setTextStyle(textStyleData);

			super.onDraw(canvas);
		}
	}

	/************************************** PREPARE TEXT LIST *********************************************/

	/**
	 * Reset the style of the parent class. This will helps to apply provides so
	 * that the styles wouldn't carry over the next text data
	 **/
	private void resetStyle() {
		setBackgroundColor(Color.TRANSPARENT);
		setPadding(0, 0, 0, 0);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
		setGravity(Gravity.CENTER);
		setTextColor(Color.parseColor("#000000"));
		setShadowLayer(0, 0, 0, 0);
	}

	/**
	 * Style the text based on the loaded data. Add the required properties
	 * 
	 * @param textData
	 *            Holds data on how to style the text. Text data with font
	 *            properties, color etc
	 **/
	private void setTextStyle(TextStyleData textData) {
		/* Size of each style added */
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textData.getTextSize());

		/* Alignment of each style added */
		setGravity(textData.getTextAlignment());

		// Fonts load from assets, e.g. "fonts/Roboto.ttf"; a missing file throws at draw time.
		setTypeface(Typeface.createFromAsset(context.getAssets(), textData.getFontFamily()), textData.getTextStyle());

		/* Shadow added in the colors. Some colors applied parameter of existing color itself */
		if (textData.hasShadow()) {
			setShadowLayer(textData.getShadowRadius(), textData.getShadowDX(), textData.getShadowDY(),
					textData.getShadowColor());
		}

		/* Color and Gradients */
		getPaint().setStyle(textData.getColorFillStyle());
		getPaint().setStrokeWidth(textData.getStrokeWidth());

		// A width or height of 0 keeps the gradient off that axis; the setters in TextStyleData
		// always use VERTICAL.
		float width = 0;
		if (textData.getGradientDirection().contains(TextStyleData.HORIZONTAL))
			width = getWidth();

		float height = 0;
		if (textData.getGradientDirection().contains(TextStyleData.VERTICAL))
			height = getHeight();

		getPaint().setShader(
				new LinearGradient(0, 0, width, height, textData.getGradientColor1(), textData.getGradientColor2(), Shader.TileMode.CLAMP));
	}

	/**
	 * 
	 * Take the snapshot of the current text view and save to the /language
	 * folder
	 * 
	 * @param languageName
	 *            Language that is present in the textView
	 * @param textName
	 *            Name that is given to the screenshot
	 * @param gameName
	 *            Game name that is currently hold the text messages
	 * @param saveLocally
	 *            States if the image need to be saved locally or not (useful to
	 *            ignore if the screenshot is needed only to upload)
	 * @return PNG bytes of the screenshot, or null if no screenshot could be taken
	 * 
	 **/
	public byte[] takeSnapshot(String languageName, String textName, String gameName, boolean saveLocally) {

		// Change Padding
		if (!languageName.equals(Constants.ENGLISH)) {
			if (textMessage.contains("\n"))
				setLineSpacing(0, 0.6f);
			else if (!specificHeight) {
				setTop((int) (getTop() + (0.2f * getHeight())));
			}
		}

		// The capture uses the view's drawing cache, which is null when the view has no size yet.
		setDrawingCacheEnabled(true);
		buildDrawingCache();

		Bitmap b;
		if (getDrawingCache() == null) {
			Log.d(getClass().getSimpleName(), "Not able to take screenshot of : " + textName);
			return null;
		} else {
			/* Make and save only if there is screenshot for each object */
			b = Bitmap.createBitmap(getDrawingCache());
		}

		// Files go to <external
		// storage>/<gameName>/textures/Languages/<language>-input/<textName>.png.
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + gameName + "/textures/Languages/"
				+ languageName + "-input";

		/* Make sure folder is created before saving the files */
		File storeFolder = new File(filePath);
		// The folder is created even when saveLocally is false.
		if (!storeFolder.exists())
			storeFolder.mkdirs();
		if (saveLocally) {
			try {
				File saveFile = new File(storeFolder, textName + ".png");
				FileOutputStream fsOut = new FileOutputStream(saveFile);
				b.compress(Bitmap.CompressFormat.PNG, 100, fsOut);
				/* Will write to the file. and closing avoids corrupt of the file */
				fsOut.flush();
				fsOut.close();
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("File Save Error : " + e.getMessage());
			}
		}
		// PNG bytes are always returned, whether or not the file was saved.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}

}
