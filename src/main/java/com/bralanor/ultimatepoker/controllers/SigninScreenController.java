/*
 * Binds a new SigninScreen to the base controller and, once the screen loads, closes the server
 * socket and shows the multiple-login notice when launch data carries that key.
 */
package com.bralanor.ultimatepoker.controllers;

import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.screens.SigninScreen;

public class SigninScreenController extends BaseController {
	
	public SigninScreenController() {this(null);}
	public SigninScreenController(ObjectMap<String, Object> launchData) {
		super(new SigninScreen(), launchData);
	}
	
	@Override
	public void screenLoaded() {
		
		MessageHandler.getInstance().closeSocket();
		// Only the key's presence matters; its value is never read.
		if(launchData!= null && launchData.containsKey("MultipleLogin"))
		((SigninScreen)currentScreen).addMultipleLogin();
		
	}
}
