/*
 * Fits a parabola through the actor's current position and a target point, which ActorAccessor's
 * PARABOLA case follows as x is tweened.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ParabolaActor extends Group {
	private int constantA = 1;
	private float xDisplacement = 0, yDisplacement = 0;

	// to set up the y=a(x-h)2+k equation for the parabola.
	public void setAnimationValues(int constantA, float xEnd, float yEnd) {
		this.constantA = constantA;
		float xStart = this.getX();
		float yStart = this.getY();
		boolean isFwd = xStart < xEnd;
		int temp = (isFwd) ? 1 : -1;
		// Solves for h so that both points lie on y = -(x-h)^2/(4a) + k, and temp cancels out; for
		// example, start (0,0), end (4,0) and a 1 give h 2.
		xDisplacement = temp * ((xStart * xStart - xEnd * xEnd) + 4
						* (this.constantA) * (yStart - yEnd))/ (2 * temp * (xStart - xEnd));
		float xFormulaEnd = xEnd - xDisplacement;
		float yFormulaEnd = -(xFormulaEnd * xFormulaEnd)/ (4 * (this.constantA));
		// Continuing the example, k = 0 - (-1) = 1.
		yDisplacement = yEnd - yFormulaEnd;
	}

	public int getConstantA() {
		return constantA;
	}

	public float getxDisplacement() {
		return xDisplacement;
	}

	public float getyDisplacement() {
		return yDisplacement;
	}

}
