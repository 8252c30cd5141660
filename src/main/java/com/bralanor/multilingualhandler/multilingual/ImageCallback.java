package com.bralanor.multilingualhandler.multilingual;

/**
 * Call back that helps to retrieve data for upload scripts.
 * 
 * Screenshots of the images and the image byte[] would be sent as call back to this method.
 * 
 **/
public interface ImageCallback {

	/**
	 * Image data will be passed from this method. This will be called every time
	 * there is a screenshot of an image.
	 * 
	 * @param imageData image data as PNG encoded byte[]
	 * **/
	public void imageLoaded(byte[] imageData);

}
