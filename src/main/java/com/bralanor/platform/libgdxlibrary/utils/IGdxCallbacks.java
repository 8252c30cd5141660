package com.bralanor.platform.libgdxlibrary.utils;

/**
 * Callbacks interface.
 */
public interface IGdxCallbacks {
	
	/**
	 * Message callback from libgdx  to native platform
	 */
	void callbackMessage(MessageCallbackTags type, Object object);
}
