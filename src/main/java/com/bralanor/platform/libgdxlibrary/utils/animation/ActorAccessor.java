/*
 * Bridges the Universal Tween Engine to scene2d actors: each integer tween type names a group of
 * actor properties. The engine calls getValues to read the current numbers into its buffer,
 * interpolates them, then calls setValues on each step to write them back. Both switches branch on
 * the same ids, so a new type needs a case in each. Several types cast the target to a subclass
 * and throw a ClassCastException for any other actor.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {

	/**
	 * Tween type ids; each value must be distinct because both switches branch on it.
	 */
	public static final int POS_X = 12, POS_Y = 13, POS_XY = 1, CPOS_XY = 2;

	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;
	public static final int SKEW_X = 7;
	public static final int SKEW_Y = 8;

	public static final int PARABOLA = 9;
	public static final int SKEWNEW_X = 10;
	public static final int SKEWNEW_Y = 11;

	@SuppressWarnings("unused")
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {

		Color c = null;

		// The returned count tells the engine how many slots of returnValues to interpolate.
		switch (tweenType) {

		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;

		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;

		// Reads the centre rather than the corner; for example, x 10 and width 40 give 30.
		case CPOS_XY:
			returnValues[0] = target.getX() + target.getWidth() / 2;
			returnValues[1] = target.getY() + target.getHeight() / 2;
			return 2;

		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;

		case SKEW_X:
			SkewActor sa = (SkewActor) target;
			returnValues[0] = sa.getSkewX1();
			returnValues[1] = sa.getSkewX2();
			returnValues[2] = sa.getSkewX3();
			returnValues[3] = sa.getSkewX4();
			return 4;

		case SKEW_Y:
			SkewActor sa2 = (SkewActor) target;
			returnValues[0] = sa2.getSkewY1();
			returnValues[1] = sa2.getSkewY2();
			returnValues[2] = sa2.getSkewY3();
			returnValues[3] = sa2.getSkewY4();
			return 4;

		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;

		case TINT:

			c = target.getColor();
			returnValues[0] = c.r;
			returnValues[1] = c.g;
			returnValues[2] = c.b;
			returnValues[3] = c.a;
			return 3;

		// Only the x slot drives the motion, because setValues derives y from the parabola.
		case PARABOLA:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;

		case SKEWNEW_X:
			MySkewActor sa3 = (MySkewActor) target;
			returnValues[0] = sa3.getSkewX1();
			returnValues[1] = sa3.getSkewX2();
			returnValues[2] = sa3.getSkewX3();
			returnValues[3] = sa3.getSkewX4();
			return 4;

		case SKEWNEW_Y:
			MySkewActor sa4 = (MySkewActor) target;
			returnValues[0] = sa4.getSkewY1();
			returnValues[1] = sa4.getSkewY2();
			returnValues[2] = sa4.getSkewY3();
			returnValues[3] = sa4.getSkewY4();
			return 4;

		case POS_X:
			returnValues[0] = target.getX();
			return 1;

		case POS_Y:
			returnValues[0] = target.getY();
			return 1;

		default:
			// With assertions disabled, an unknown type falls through to -1.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		Color c = null;

		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;

		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;

		// Converts the centre back to a corner using the current size, so centre 30 with width 40
		// gives x 10.
		case CPOS_XY:
			target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
			break;

		case ROTATION:
			target.setRotation(newValues[0]);
			break;

		case SKEW_X:
			((SkewActor) target).setSkewX(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;

		case SKEW_Y:
			((SkewActor) target).setSkewY(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;

		case OPACITY:
			// Keeps r, g and b and replaces only alpha, so a fade does not undo a tint.
			c = target.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			target.setColor(c);
			break;

		case TINT:
			c = target.getColor();
			// Keeps the current alpha, so a tint does not undo a fade.
			c.set(newValues[0], newValues[1], newValues[2], c.a);
			target.setColor(c);
			break;

		case PARABOLA:
			// The ParabolaActor must already have had setAnimationValues called, since it supplies
			// the vertex h and k and the constant a.
			ParabolaActor pa = (ParabolaActor) target;
			float xFormulaEnd = newValues[0] - pa.getxDisplacement();
			// Puts x on y = -(x-h)^2/(4a) + k; for example, a 1, h 2, k 1 and x 1 give -1/4 + 1 =
			// 0.75.
			float yFormulaEnd = -(xFormulaEnd * xFormulaEnd) / (4 * (pa.getConstantA()));
			pa.setPosition(pa.getxDisplacement() + xFormulaEnd, pa.getyDisplacement() + yFormulaEnd);
			break;

		case SKEWNEW_X:
			((MySkewActor) target).setSkewX(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;

		case SKEWNEW_Y:
			((MySkewActor) target).setSkewY(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;

		case POS_X:
			target.setX(newValues[0]);
			break;

		case POS_Y:
			target.setY(newValues[0]);
			break;

		default:
			assert false;
			break;
		}
	}
}
