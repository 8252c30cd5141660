package com.bralanor.multilingualhandler.multilingual;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This class is responsible in generating screenshots and displaying them if
 * the user needs Generating of the manager starts with declared the required
 * variable and loading the style file.
 * 
 * Once the style JSON is load, it will load the languages either one at time, or load entire 
 * 
 **/

public class LoadTextData {

	/* Style Data of the text which is loaded from styles file from the assets folder */
	private JSONObject stylesJSON = null;
	
	/* Layout in which the preparing textImage is kept*/
	private LinearLayout imageHolder = null;
	private Activity activity = null;
	private String folderName = null;

	/* Delay details between making the text and snapshot it */
	private long delayInMiliseconds = 5000;
	
	/* Save the generated image as local file or not. Some scenario we might need only byte[] Image. This will be true for multple image generation calls*/
	private boolean storeLocally = true;

	/* App with the language support. Used in folder generation as foldername */
	private String gameName = "";

	/* Basic constructor. Does not load the styles file */
	protected LoadTextData() {

	}

	/**
	 * Constructor to create object to generate snapshot to include it to png
	 * 
	 * @param launcherActivity
	 *            Activity in which the LinearLayout is defined
	 * @param textArea
	 *            LinearLayout in which the textView is generated
	 * @param gameFolder
	 *            Folder that have the textList.
	 * @param appName
	 *            App name used as folder name for the saved images
	 * 
	 */

	public LoadTextData(Activity launcherActivity, LinearLayout textArea, String gameFolder, String appName) {
		// Delegates with the 5000 ms default delay.
		this(launcherActivity, textArea, gameFolder, appName, 5000);

	}

	/**
	 * Constructor to create object to generate snapshot to include it to png
	 * 
	 * @param launcherActivity
	 *            Activity in which the LinearLayout is defined
	 * @param textArea
	 *            LinearLayout in which the textView is generated
	 * @param gameFolder
	 *            Folder that have the textList.
	 * @param appName
	 *            App name used as folder name for the saved images
	 * @param cacheClearDelay
	 *            Delay that takes to make the screenshot. Call function would
	 *            work (more accurate) if this value is more. But it would also
	 *            be slow. Default is 5000ms or 5sec.
	 */
	public LoadTextData(Activity launcherActivity, LinearLayout textArea, String gameFolder, String appName,
			long cacheClearDelay) {
		activity = launcherActivity;
		imageHolder = textArea;
		folderName = gameFolder;
		delayInMiliseconds = cacheClearDelay;
		gameName = appName;

		// Load Styles File
		loadStylesFile();

	}

	/**
	 * 
	 * If the view has initialized with parameters from outside, the above
	 * function could be used to vary the parameters
	 * @param cacheClearDelay
	 *            Delay that takes to make the screenshot. Call function would
	 *            work (more accurate) if this value is more. But it would also
	 *            be slow. Default is 5000ms or 5sec.
	 **/
	public void setScreenshotDelay(long cacheClearDelay) {
		delayInMiliseconds = cacheClearDelay;
	}

	/**
	 * 
	 * Load style file once, so the style files don't need to be loaded every
	 * time for getting each language display text. Make sure this is call
	 * before loading the text data.
	 * 
	 **/
	private void loadStylesFile() {
		try {
			// Reads folderName + "/styles.json", e.g. "/languages/rummy/styles.json".
			InputStream styleStream = getClass().getResourceAsStream(folderName + "/" + Constants.STYLES_FILE);
			byte[] buffer = StreamUtils.copyStreamToByteArray(styleStream);
			styleStream.close();

			stylesJSON = new JSONObject(new String(buffer));
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Error in loading style file : " + e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("Error in Parsing Style JSON = " + e.getMessage());
		}
	}

	/**
	 * 
	 * Loads the language from the supported language list and generate the
	 * images for display
	 * 
	 * @param languageFiles
	 *            All language that is supported by the app
	 **/
	public void loadLanguages(String[] languageFiles) {
		// Each language runs independently; an error in one is printed and the loop continues.
		for (String languageFile : languageFiles)
			loadSingleLanguage(languageFile);
	}

	/**
	 * 
	 * Loads the language file and generate the screenshots.
	 * 
	 * @param languageFile
	 *            Filename holding the strings
	 **/

	public void loadSingleLanguage(String languageFile) {
		try {
			InputStream inputLanguage = getClass().getResourceAsStream(folderName + "/" + languageFile);
			byte[] buffer = StreamUtils.copyStreamToByteArray(inputLanguage);
			inputLanguage.close();

			JSONObject currentLang = new JSONObject(new String(buffer));

			/* Parse Each Text Id to get the related info */
			Iterator<String> keyName = currentLang.keys();
			while (keyName.hasNext()) {
				String currentKey = keyName.next();
				// "Telugu.json" gives the language name "Telugu"; a name lacking ".json" makes
				// substring throw.
				loadText(currentKey, languageFile.substring(0, languageFile.indexOf(".json")),
						currentLang.optJSONObject(currentKey));
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Error in loading files : " + e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("Error in Parsing to JSON = " + e.getMessage());
		}
	}

	/**
	 * 
	 * Load a single language screenshot form a text file. This may be handy if
	 * the use wants to generate only one image.
	 * 
	 * @param languageFile
	 *            Filename holding the strings
	 * @param textId
	 *            Special id that is used to locate the required text. Id should
	 *            be mentioned in each text string of with the pattern
	 *            GameName_ScreenOrObject_Purpose_ExtraName. Ex:
	 *            Rummy_DiscSeq_buyChip_Error is one with GameName=Rummy,
	 *            ScreenOrObject=DiscSeq, Purpose/Text=Buy Chip,
	 *            ExtraName=Error. This will help to create a different image
	 * @param callback
	 *            Call back that holds the uploaded screenshot as a image
	 **/
	public void loadSingleText(String languageFile, String textId, ImageCallback callback) {
		// Set before the load because loadText reads the field.
		storeLocally = true;
		// Accepts "Telugu" or "Telugu.json".
		if (!languageFile.contains(".json"))
			languageFile += ".json";
		try {
			InputStream inputLanguage = getClass().getResourceAsStream(folderName + "/" + languageFile);
			byte[] buffer = StreamUtils.copyStreamToByteArray(inputLanguage);
			inputLanguage.close();

			JSONObject currentLang = new JSONObject(new String(buffer));
			loadText(textId, languageFile.substring(0, languageFile.indexOf(".json")),
					currentLang.getJSONObject(textId), callback);

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Error in loading files : " + e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("Error in Parsing to JSON = " + e.getMessage());
		}
	}

	/**
	 * 
	 * Similar to loadSingleText(String, String, CallBack), but this would not
	 * save the image as a local file; the image is only passed to the callback.
	 * 
	 * @param textId
	 *            Id of the text that is needed to be displayed
	 * @param languageName
	 *            Language name supported by the app
	 * @param textToShow
	 *            Text data that has to be displayed
	 * @param callback
	 *            Call back that holds the uploaded screenshot as a image
	 **/

	public void loadSingleText(String textId, String languageName, JSONObject textToShow, ImageCallback callback) {
		// Captured image goes only to the callback; no file is written.
		storeLocally = false;
		loadText(textId, languageName, textToShow, callback);
		storeLocally = true;

	}

	/**
	 * 
	 * Load the text data from json file, get the text details and send the data
	 * to generate image.</br>
	 * When generating many images, make sure to turn off the DISPLAY_IMAGES, so the
	 * screenshot view is removed from the layout after capture.
	 * 
	 * @param textId
	 *            Special id that is used to locate the required text. Id should
	 *            be mentioned in each text string of with the pattern
	 *            GameName_ScreenOrObject_Purpose_ExtraName. Ex:
	 *            Rummy_DiscSeq_buyChip_Error is one with GameName=Rummy,
	 *            ScreenOrObject=DiscSeq, Purpose/Text=Buy Chip,
	 *            ExtraName=Error. This will help to create a different image
	 * @param languageFile
	 *            language file that has the message strings
	 * @param data
	 *            Data present in the message strings
	 * */
	private void loadText(String textId, String languageFile, JSONObject data) {
		loadText(textId, languageFile, data, null);
	}

	/**
	 * 
	 * Load the text data from json file, get the text details and send the data
	 * to generate image.</br>
	 * When generating many images, make sure to turn off the DISPLAY_IMAGES, so the
	 * screenshot view is removed from the layout after capture.
	 * 
	 * @param textId
	 *            Special id that is used to locate the required text. Id should
	 *            be mentioned in each text string of with the pattern
	 *            GameName_ScreenOrObject_Purpose_ExtraName. Ex:
	 *            Rummy_DiscSeq_buyChip_Error is one with GameName=Rummy,
	 *            ScreenOrObject=DiscSeq, Purpose/Text=Buy Chip,
	 *            ExtraName=Error. This will help to create a different image
	 * @param languageFile
	 *            language file that has the message strings
	 * @param data
	 *            Data present in the message strings
	 * @param callback
	 *            Callback sent by user to retrieve data as an image. This is
	 *            null when text file and the images alone need to be generated.
	 * */

	private void loadText(String textId, final String languageFile, JSONObject data, ImageCallback callback) {
		/* get data of the language data */
		JSONObject commonStyle = stylesJSON.optJSONObject(data.optString(Constants.STYLE));
		// A text with no style, or one the styles file lacks, takes the defaults below.
		if (commonStyle == null)
			commonStyle = new JSONObject();

		JSONArray extraStyles;

		// Extra entries on the text replace the style's list entirely rather than merging with it.
		if (data.has(Constants.EXTRA))
			extraStyles = data.optJSONArray(Constants.EXTRA);
		else
			extraStyles = commonStyle.optJSONArray(Constants.EXTRA);
		// With no extra list at all, the text is drawn once with the default pass.
		if (extraStyles == null)
			extraStyles = new JSONArray().put(new JSONObject());

		List<TextStyleData> extraListStyles = new ArrayList<TextStyleData>();

		// One TextStyleData per extra entry; ScreenShotTextView draws one pass per entry, so an
		// empty array draws nothing and makes its constructor throw.
		for (int j = 0; j < extraStyles.length(); j++) {
			JSONObject extraStyle = extraStyles.optJSONObject(j);
			TextStyleData textStyle = new TextStyleData();

			/* Have to use Data for font style and not given styles */
			String styleFilePath = Constants.FONTS_FOLDER
					+ data.optString(Constants.FONT_FAMILY, commonStyle.optString(Constants.FONT_FAMILY, Constants.DROID_SANS_FONT))
					+ ".ttf";
			
			textStyle.setFontFamily(styleFilePath);

			// One color gives a flat color, two a gradient; three or more set no color and
			// getGradientColor1 then throws.
			String colors = extraStyle.optString(Constants.COLORS, "#000000");

			String[] colorList = colors.split(",");
			if (colorList.length == 1) {
				textStyle.setGradientColors(colorList[0]);
			} else if (colorList.length == 2) {
				textStyle.setGradientColors(colorList[0], colorList[1]);
			}

			// "stroke" wins over "fillStroke"; with neither, width is 0 and the style is FILL.
			double stroke = extraStyle.optDouble(Constants.STROKE, extraStyle.optDouble(Constants.FILL_STROKE, 0.0));
			textStyle.setStrokeWidth((float) stroke);
			Paint.Style style = extraStyle.has(Constants.STROKE) ? Paint.Style.STROKE
					: (extraStyle.has(Constants.FILL_STROKE) ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
			textStyle.setColorFillStyle(style);

			String shadowColor = extraStyle.optString(Constants.SHADOW_COLOR, "");
			float shadowX = (float) extraStyle.optDouble(Constants.SHADOW_X, 0.0);
			float shadowY = (float) extraStyle.optDouble(Constants.SHADOW_Y, 0.0);
			// Radius defaults to 2; an empty shadowColor turns the shadow off.
			int shadowRadius = extraStyle.optInt(Constants.SHADOW_RADIUS, 2);
			textStyle.setShadow(shadowColor, shadowX, shadowY, shadowRadius);

			/* Font Styles */
			boolean isBold = data.optBoolean(Constants.BOLD, commonStyle.optBoolean(Constants.BOLD, extraStyle.optBoolean(Constants.BOLD, false)));
			textStyle.setBold(isBold);
			boolean isItalic = data.optBoolean(Constants.ITALIC, commonStyle.optBoolean(Constants.ITALIC, extraStyle.optBoolean(Constants.ITALIC, false)));
			textStyle.setItalic(isItalic);

			textStyle.setTextSize(data.optInt(Constants.SIZE, commonStyle.optInt(Constants.SIZE, 24)));

			
			// WRAP_CONTENT is -2, matching the TextStyleData default.
			int textWidth = data.optInt(Constants.WIDTH, commonStyle.optInt(Constants.WIDTH, LayoutParams.WRAP_CONTENT));
			int textHeight = data.optInt(Constants.HEIGHT, commonStyle.optInt(Constants.HEIGHT, LayoutParams.WRAP_CONTENT));
			textStyle.setTextDimension(textWidth, textHeight);

			// Other Layout Properties

			int alignment = Gravity.CENTER;
			
			// Alignment is read only from the text entry, not from the style.
			String alignStr = data.optString(Constants.TEXT_ALIGN, Constants.CENTER);			
			
			// "left" maps to FILL_HORIZONTAL, "right" to END, anything else to CENTER.
			alignment = (alignStr.equals(Constants.LEFT)) ? Gravity.FILL_HORIZONTAL : ((alignStr.equals(Constants.RIGHT)) ? Gravity.END : Gravity.CENTER);
			
			textStyle.setTextAlignment(alignment);

			extraListStyles.add(textStyle);
		}

		final ScreenShotTextView textView = new ScreenShotTextView(activity, extraListStyles, data.optString(Constants.TEXT));

		imageHolder.addView(textView);
		final boolean saveLocally = storeLocally;

		// Runs on the calling thread's Looper after the delay, so the view has been laid out and
		// drawn.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				byte[] image = textView.takeSnapshot(languageFile, textId, gameName, saveLocally);
				if (callback != null) {
					// image can be null when the drawing cache was empty.
					callback.imageLoaded(image);
				}
				if (!Constants.DISPLAY_IMAGES) {
					imageHolder.removeView(textView);
				}
			}
		}, delayInMiliseconds);
	}

}
