/*
 * Plots a downward-opening parabola through two points as a chain of 1×1 black images on a white
 * panel. Tick labels mark the axes every 50 units, and a column of white labels to the left lists
 * the inputs and derived values. The constructor sizes and places the inner panel. createParabola
 * puts a black fullscreen backdrop behind everything and draws the first curve. Every draw clears
 * the panel and installs a click listener, so clicking the panel redraws it with the points in
 * reverse order.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

public class ParabolaGraph extends Group{
	/**
	 * Inner panel that holds the white background, ticks, value labels and curve dots; it is
	 * rebuilt on every draw.
	 */
	private Group parabolaDraw = null;

	public ParabolaGraph(){
		parabolaDraw = new Group();
		parabolaDraw.setSize(Assets.getScreenTotalWidth() * 0.75f, Assets.getScreenTotalHeight() * 0.75f);
		Assets.setPositionFromRight(parabolaDraw, 50f);
		Assets.verticalCenterActor(parabolaDraw);
		this.addActor(parabolaDraw);
	}

	public void createParabola(){
		Image blank = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		Assets.stretchActorToFullscreen(blank);
		blank.setColor(0f, 0f, 0f, 1f);
		// Index 0 puts the backdrop beneath the panel added in the constructor.
		this.addActorAt(0, blank);
		drawParabola(50, 100, 200, 500, 100);
	}

	/**
	 * Fits y = -(x - h)²/(4a) + k through (x1,y1) and (x2,y2); x1 and x2 must differ because their
	 * difference is a divisor. Worked for a=50, (100,200), (500,100): h = (20000 - 240000)/(-800)
	 * = 275 and k = 353.125, and the dots run from x 100 to 499.
	 */
	private void drawParabola(int a, int x1, int y1, int x2, int y2){
		// Group.clear also removes listeners, so the previous click listener is dropped before a
		// new one is added and redraws do not stack listeners.
		parabolaDraw.clear();
		parabolaDraw.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The redraw puts the first point to the right of the second, which takes the
				// backward branch of the plotting loop.
				int a = 50;
				int x1 = 500;
				int y1 = 200;
				int x2 = 100;
				int y2 = 100;
				drawParabola(a, x1, y1, x2, y2);
			}
		});
		Image white = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		white.setSize(parabolaDraw.getWidth(), parabolaDraw.getHeight());
		parabolaDraw.addActor(white);

		//Draw Axis
		Label.LabelStyle styleBlack = new Label.LabelStyle(Assets.getFont20(), Color.BLACK);
		// Tick labels sit on the panel edges: y values at x 0 and x values at y 0, every 50 up to
		// but not including the panel size.
		for(int i=50; i<parabolaDraw.getHeight();i+=50){
			Label yAxis = new Label(i+"", styleBlack);
			yAxis.setY(i);
			parabolaDraw.addActor(yAxis);
		}
		for(int i=50; i<parabolaDraw.getWidth();i+=50){
			Label xAxis = new Label(i+"", styleBlack);
			xAxis.setX(i);
			parabolaDraw.addActor(xAxis);
		}

		//Parabola calculation
		boolean isForward = x1 < x2;
		// Absolute horizontal distance between the points: 400 in both the initial and the clicked
		// case.
		float xGap = (isForward ? 1 : -1) * (x2 - x1);
		// h, the x of the vertex, comes from subtracting the two point equations; the numerator is
		// computed in int and cast to float before the division.
		float xDisplacement = (float)(4*a*(y1-y2) + (x1*x1 - x2*x2)) / (2 * (x1-x2)); //displacement = according to origin, x1 was at -ve start formula so x = x+ displacement
		// Larger-x end measured from the vertex, e.g. 500 - 275 = 225; the start and yFormulaStart
		// derived from it are only displayed.
		float xFormulaEnd = (isForward ? x2 : x1) - xDisplacement;
		float xFormulaStart = -xFormulaEnd;
		float yGap = y2 - y1;
		// Curve height at that end before shifting: -(225²)/200 = -253.125.
		float yFormulaEnd = -(xFormulaEnd*xFormulaEnd)/(4*a);
		float yFormulaStart = (float) -(Math.pow(xFormulaStart, 2)/(4*a));
		// k lifts the curve so the larger-x end lands on its y: 100 + 253.125 = 353.125.
		float yDisplacement =  (isForward ? y2 : y1) - yFormulaEnd;

		Label.LabelStyle styleWhite = new Label.LabelStyle(Assets.getFont20(), Color.WHITE);
		Label aLabel = new Label("a = "+a, styleWhite);
		// The value labels start 220 units left of the panel, outside its white background, so
		// their white text shows on the black backdrop.
		aLabel.setX(-220);
		Assets.setPositionFromTop(aLabel, parabolaDraw, 0);
		parabolaDraw.addActor(aLabel);

		Label x1Label = new Label("x1 = "+x1, styleWhite);
		// Each group of values starts two label heights below the previous one, and each label
		// within a group one height below.
		x1Label.setY(aLabel.getY()-2*x1Label.getHeight());
		x1Label.setX(aLabel.getX());
		parabolaDraw.addActor(x1Label);

		Label x2Label = new Label("x2 = "+x2, styleWhite);
		x2Label.setY(x1Label.getY()-x2Label.getHeight());
		x2Label.setX(aLabel.getX());
		parabolaDraw.addActor(x2Label);

		Label xGapLabel = new Label("xGap = "+xGap, styleWhite);
		xGapLabel.setY(x2Label.getY()-xGapLabel.getHeight());
		xGapLabel.setX(aLabel.getX());
		parabolaDraw.addActor(xGapLabel);

		Label y1Label = new Label("y1 = "+y1, styleWhite);
		y1Label.setY(xGapLabel.getY()-2*y1Label.getHeight());
		y1Label.setX(aLabel.getX());
		parabolaDraw.addActor(y1Label);

		Label y2Label = new Label("y2 = "+y2, styleWhite);
		y2Label.setY(y1Label.getY()-y2Label.getHeight());
		y2Label.setX(aLabel.getX());
		parabolaDraw.addActor(y2Label);

		Label yGapLabel = new Label("yGap = "+yGap, styleWhite);
		yGapLabel.setY(y2Label.getY()-yGapLabel.getHeight());
		yGapLabel.setX(aLabel.getX());
		parabolaDraw.addActor(yGapLabel);

		Label xFormulaStartLabel = new Label("xFormulaStart = "+xFormulaStart, styleWhite);
		xFormulaStartLabel.setY(yGapLabel.getY()-2*xFormulaStartLabel.getHeight());
		xFormulaStartLabel.setX(aLabel.getX());
		parabolaDraw.addActor(xFormulaStartLabel);

		Label yFormulaStartLabel = new Label("yFormulaStart = "+yFormulaStart, styleWhite);
		yFormulaStartLabel.setY(xFormulaStartLabel.getY()-yFormulaStartLabel.getHeight());
		yFormulaStartLabel.setX(aLabel.getX());
		parabolaDraw.addActor(yFormulaStartLabel);

		Label xDisLabel = new Label("xDisplacement = "+xDisplacement, styleWhite);
		xDisLabel.setY(yFormulaStartLabel.getY()-2*xDisLabel.getHeight());
		xDisLabel.setX(aLabel.getX());
		parabolaDraw.addActor(xDisLabel);

		Label yDisLabel = new Label("yDisplacement = "+yDisplacement, styleWhite);
		yDisLabel.setY(xDisLabel.getY()-yDisLabel.getHeight());
		yDisLabel.setX(aLabel.getX());
		parabolaDraw.addActor(yDisLabel);

		// Because the maximum starts at 0, a curve lying wholly at or below y 0 leaves xMax and
		// yMax at 0.
		float yMax = 0f;
		float xMax = 0f;
		// Forward runs i from 0 to xGap - 1; backward runs from xGap - 1 down to 1, so in that
		// case no dot is drawn at the smaller x (here 100).
		int i = (int)(isForward ? 0 : xGap-1);
		while(true){
			Image parabola = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
			parabola.setSize(1f,1f);
			parabola.setColor(0f, 0f, 0f, 1f);
			// Starts from the smaller x in the vertex frame plus i; forward with i 0 gives 100 -
			// 275 = -175 and y -153.125, which shifts back to (100, 200).
			float xValue = (isForward ? x1 : x2) - xDisplacement + i;
			float yValue = (float)(-Math.pow(xValue, 2)/(4*a));
			xValue += xDisplacement;
			yValue += yDisplacement;
			parabola.setPosition(xValue,yValue);
			parabolaDraw.addActor(parabola);
			// The strict comparison keeps the first dot found at the greatest height.
			if(yValue > yMax){
				yMax = yValue;
				xMax = xValue;
			}
			if(isForward){
				i++;
				if(i>=xGap) break;
			}else{
				i--;
				if(i<=0) break;
			}
		}

		Label xMaxLabel = new Label("xMax = "+xMax, styleWhite);
		xMaxLabel.setY(yDisLabel.getY()-2*xMaxLabel.getHeight());
		xMaxLabel.setX(aLabel.getX());
		parabolaDraw.addActor(xMaxLabel);

		Label yMaxLabel = new Label("yMax = "+yMax, styleWhite);
		yMaxLabel.setY(xMaxLabel.getY()-yMaxLabel.getHeight());
		yMaxLabel.setX(aLabel.getX());
		parabolaDraw.addActor(yMaxLabel);
	}
}
