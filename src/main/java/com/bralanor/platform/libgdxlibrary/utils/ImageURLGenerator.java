/*
 * Builds image URLs: a square profile-picture URL from a numeric user id, an avatar URL, and
 * several category URLs. The category methods join the image host from LibraryData with a folder,
 * then pass the file name through getMLImageName, which adds a suffix for the current language
 * from Assets.
 */
package com.bralanor.platform.libgdxlibrary.utils;

public class ImageURLGenerator {

	public static  String getFbProfilePicUrl(long fbUID, int size){
		return("https://graph.facebook.com/"+fbUID + "/picture?height="+size+"&width=" +size);
	}
	
	public static String getBotURL(String avatarCode) {
		// "na", in any letter case, means no avatar and returns an empty string. A null code
		// throws.
		if(avatarCode.equalsIgnoreCase("na")) {
			return "";
		}
		else {
			return "http://"+LibraryData.IMAGE_LOAD_URL+"/images/player/"+avatarCode+".jpg";
		}
	}
	
	public static String getLoyaltyImageURL(String image) {
		return "http://" + LibraryData.IMAGE_LOAD_URL + "/images/Loyalty/" + getMLImageName(image);
	}
	
	public static String getLoyaltyHowToEarnURL(String image) {
		return "http://static.tablegames.example/images/loyalty/" + getMLImageName(image);
	}
	
	public static String getInviteFriendImageURL(String image) {
		return "http://" + LibraryData.IMAGE_LOAD_URL + "/images/Referral/" + getMLImageName(image);
	}

	public static String getAdhocImageURL(String image) {
		return "http://" + LibraryData.IMAGE_LOAD_URL + "/images/Adhoc/" + getMLImageName(image);
	}

	public static String getPromotionalImageURL(String image) {
		return "http://" + LibraryData.IMAGE_LOAD_URL + "/images/StorewideD/" + getMLImageName(image);
	}
	
	/**
	 * In Hindi, "banner.jpg" becomes "banner_hi.jpg": the suffix goes before a dot found in the
	 * last five characters. Otherwise ".png" is appended as well, so "offer" becomes
	 * "offer_hi.png". Languages not listed add no suffix.
	 */
	private static String getMLImageName(String imageName) {
		String languagePostFix = "";
		switch(Assets.getCurrentLanguage()) {
		case LibraryData.ENGLISH:
			languagePostFix = "_en";
			break;
		case LibraryData.TELUGU:
			languagePostFix = "_te";
			break;
		case LibraryData.HINDI:
			languagePostFix = "_hi";
			break;
		case LibraryData.GUJARATI:
			languagePostFix = "_gu";
			break;
		case LibraryData.MARATHI:
			languagePostFix = "_ma";
			break;
		}
		
		String lastFiveChars = "";
		if(imageName.length() > 5) 
			lastFiveChars = imageName.substring(imageName.length() - 5);
		
		if(lastFiveChars.contains(".")) {
			lastFiveChars = lastFiveChars.replace(".", languagePostFix + ".");
			imageName = imageName.substring(0, imageName.length() - 5) + lastFiveChars;
		}
		else {
			imageName = imageName + languagePostFix + ".png";
		}
		
		return imageName;
		
	}
}
