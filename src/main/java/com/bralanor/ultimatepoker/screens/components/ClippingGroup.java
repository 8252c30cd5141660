/*
 * Limits drawing of the group's children to a rectangle using the OpenGL scissor test. The
 * rectangle starts at the group's position, offset by negativePos and held at xThreshold once x
 * passes it, and extends by clipValues. Each draw projects both corners through the batch
 * transform and the stage camera into screen pixels. animateClip sets a target that act moves
 * clipValues toward at speed pixels per second on each axis, dropping the target once both axes
 * reach it.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ClippingGroup extends Group{
	Vector2 animateClip =null;

	/** renderer speed in pixels per second.  */
	public final float speed = 300;
	float deltadistance;
	Vector2 negativePos = new Vector2();
	float xThreshold = -1;
	Vector3 tmp = new Vector3();
	private float baseWidth;
	private float baseHeight;
	
	/**
	 * Rewritten on every draw; getScissors returns this live instance.
	 */
	private Rectangle scissors = new Rectangle();
	Vector2 clipValues = new Vector2();

	
	public Rectangle getScissors() {
		return scissors;
	}
	
	public ClippingGroup() {
		
	}
	
	public float getbW() {
		return baseWidth;
	}

	public float getbH() {
		return baseHeight;
	}

	public void setBaseSize(float width, float height) {
		this.baseWidth = width;
		this.baseHeight = height;
		
		// Resets the clip to the full base size, so any earlier clip or animation target value is
		// overwritten.
		setSize(baseWidth, baseHeight);
		setClipValues(getWidth(), getHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushing first draws anything batched before this group without the scissor; the second
		// flush draws the children while the scissor is still on.
		batch.flush();
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);

		// Needs the group to be on a stage, since the stage camera projects the corners.
		calculateScissors(getStage().getCamera(), batch.getTransformMatrix());
		Gdx.gl.glScissor((int)scissors.x, (int)scissors.y, (int)scissors.width, (int)scissors.height);
		super.draw(batch, parentAlpha);
		batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(animateClip!=null){
			// A zero target component leaves that axis unchanged. Otherwise the axis moves toward
			// the target and is clamped so it never overshoots; at 300 px/s and a 0.016 s frame it
			// moves 4.8 px.
			if(animateClip.x!=0f){
				if(clipValues.x-animateClip.x<0){
					clipValues.x += speed * delta;
					if(clipValues.x>animateClip.x)
						clipValues.x=animateClip.x;
				}else{
					clipValues.x -= speed * delta;
					if(clipValues.x<animateClip.x)
						clipValues.x=animateClip.x;
				}
			}
			if(animateClip.y!=0f){
				if(clipValues.y-animateClip.y<0){
					clipValues.y += speed * delta;
					if(clipValues.y>animateClip.y)
						clipValues.y=animateClip.y;
				}else{
					clipValues.y -= speed * delta;
					if(clipValues.y<animateClip.y)
						clipValues.y=animateClip.y;
				}
			}
			if(clipValues.x==animateClip.x&&clipValues.y==animateClip.y)
				animateClip=null;
		}else
			deltadistance = 0;
	
		
	}
	
	public void animateClip(Vector2 animateClip){
		// Copies the target so later changes to the caller's vector do not affect the animation.
		this.animateClip = new Vector2(animateClip.x,animateClip.y);
		}

	
	void setNegativePos(Vector2 negativePos) {
		this.negativePos = negativePos;
	}
	
	/** Sets the x-Threshold beyond which the clipping position is held at the threshold.
	 * */
	public void setXThreshold(float x) {
		this.xThreshold = x;
	}
	
	private void calculateScissors(Camera camera, Matrix4 batchTransform){
		Vector2 stagePos = new Vector2(getX() + negativePos.x, getY() + negativePos.y);
		// -1 means no threshold. With a threshold of 200 and x at 250, the clip origin stays at
		// 200 plus negativePos.x.
		if(xThreshold != -1 && getX() > xThreshold){
			stagePos = new Vector2(xThreshold + negativePos.x, getY()  + negativePos.y);
		}
		tmp.set(stagePos.x, stagePos.y, 0);
		tmp.mul(batchTransform);
		camera.project(tmp);
		scissors.x = tmp.x;
		scissors.y = tmp.y;
		tmp.set(stagePos.x + clipValues.x, stagePos.y + clipValues.y, 0);
		tmp.mul(batchTransform);
		camera.project(tmp);
		// Width and height are differences of projected corners, so scaling in the transform or
		// camera is applied to the clip size.
		scissors.width = tmp.x - scissors.x;
		scissors.height = tmp.y - scissors.y;
	}
	
	public void setClipValues(float width,float height){
		clipValues.set(width, height);
	}

	public Vector2 getClipValues() {
		return clipValues;
	}
	
}
