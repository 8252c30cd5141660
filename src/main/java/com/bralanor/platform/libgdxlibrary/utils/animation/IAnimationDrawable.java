/*
 * Receives the end of playback from AnimationDrawable's draw after its last loop.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

public interface IAnimationDrawable {
	public void animationOver(AnimationDrawable anim);
}
