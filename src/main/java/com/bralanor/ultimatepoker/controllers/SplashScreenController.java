/*
 * Pairs a new SplashScreen with optional launch data through the base controller, adding no load
 * handling of its own.
 */
package com.bralanor.ultimatepoker.controllers;

import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.ultimatepoker.screens.SplashScreen;

public class SplashScreenController extends BaseController{
	public SplashScreenController() {this(null);}
	public SplashScreenController(ObjectMap<String, Object> launchData) {
		super(new SplashScreen(), launchData);
	}
	
}
