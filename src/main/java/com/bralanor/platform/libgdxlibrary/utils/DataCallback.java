/*
 * A callback that takes one untyped object, so the caller decides its type.
 */
package com.bralanor.platform.libgdxlibrary.utils;

public interface DataCallback {
	public void dataCallback(Object obj) ;
}
