/*
 * Holds one main pot and a row of three side pots. It also holds a chip pile drawn beside the main
 * pot and a burst animation played when the main pot is collected. Creation order matters:
 * createMainPot puts the main pot at index 0 and builds the pile from its position, and
 * createSidePot appends the side pots after it. Notifications and callers then address pots by
 * list index to show amounts, highlight a pot, hide it with an optional burst, or get its stage
 * position.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;

import java.util.ArrayList;

public class PotHolder extends Group {
	
	private static final float SPACE_BETWEEN_SIDE_POTS = 5;	// using for distance between side pots, this is horizontal distance between them and is not related to y axis
	
	/**
	 * Main pot is at index 0 and side pots follow in creation order; every pos argument and every
	 * pot amount index in a notification maps straight onto this list.
	 */
	ArrayList<PotItem> potItems = new ArrayList<PotItem>();
	/**
	 * Chip pile shown beside the main pot whenever any pot is displayed; it is null until
	 * createMainPot runs.
	 */
	AnimatedActor chipStack;
	/**
	 * One-shot burst over the main pot; it hides itself when its animation completes.
	 */
	AnimatedActor tableBlast;
	
	/**
	 * Counts only visible pots, so side pots created ahead of time but hidden are not included.
	 */
	public int getNoOfPots() {
		int count = 0;
		for(int i=0; i<potItems.size(); i++) {
			if(potItems.get(i).isVisible()) {
				count++;
			}
		}
		return count;
	}
	
	public void playChipBounce() {
		chipStack.animate();
	}
	
	/**
	 * Reads potItems.get(0) for its position, so the main pot must already be in the list; x =
	 * potX - chipWidth + 5, so the pile overlaps the pot's left edge by 5.
	 */
	private AnimatedActor getPotStack() {
		AnimatedActor chipStack = new AnimatedActor(new AnimationDrawable("potchips", Assets.getAtlas("ultimaterummy.atlas").createSprites("potchips")));
		chipStack.getDrawable().setFrameDuration(0.05f);
		chipStack.setTouchable(Touchable.disabled);
		Assets.setActorSize(chipStack);
		
		chipStack.setX(potItems.get(0).getX() - (chipStack.getWidth() - SPACE_BETWEEN_SIDE_POTS));
		chipStack.setY(potItems.get(0).getY());
		return chipStack;
	}
	
	private AnimatedActor getTableBlast() {
		AnimatedActor tableblast = new AnimatedActor(new AnimationDrawable("tableblast", Assets.getAtlas("ultimaterummy.atlas").createSprites("tableblast")));
		tableblast.getDrawable().setFrameDuration(0.05f);
		tableblast.setTouchable(Touchable.disabled);
		Assets.setActorSize(tableblast);
		tableblast.setCallback(new AnimatedActor.AnimationCompleteCallback() {
			
			@Override
			public void onComplete() {
				tableblast.setVisible(false);
			}
		});
		return tableblast;
	}
	
	/**
	 * Must run before createSidePot, so that this pot lands at index 0 and getPotStack can read
	 * its position; all three actors start hidden.
	 */
	public void createMainPot() {
		PotItem potItem = new PotItem(1);
		Assets.horizontalCenterActor(potItem, this);
		Assets.verticalCenterActor(potItem, this);
		addActor(potItem);
		potItem.setVisible(false);
		potItems.add(potItem);
		
		chipStack = getPotStack();
		chipStack.setVisible(false);
		addActor(chipStack);
		
		tableBlast = getTableBlast();
		tableBlast.setVisible(false);
		addActor(tableBlast);
	}
	
	/**
	 * Adds three side pots after the main pot: left, centre and right, one pot width plus 5 apart,
	 * set off from the group's vertical centre by the pot height plus 15.
	 */
	public void createSidePot() {
		int totalItems = 3;
		
		for(int i=0; i<totalItems; i++) {
			PotItem potItem = new PotItem(2);
			if(i == 0) {	// first pot will come in left
				Assets.horizontalCenterActor(potItem, this, -potItem.getWidth() - SPACE_BETWEEN_SIDE_POTS);
			} else if(i == 1) {
				Assets.horizontalCenterActor(potItem, this);	
			} else if(i == 2) {
				Assets.horizontalCenterActor(potItem, this, potItem.getWidth() + SPACE_BETWEEN_SIDE_POTS);
			}
			Assets.verticalCenterActor(potItem, this, -potItem.getHeight() - (15));
			potItem.setVisible(false);
			potItems.add(potItem);
			addActor(potItem);
		}
	}
	
	/**
	 * Dims every pot to half alpha, then restores full alpha on the pot at pos so only that one
	 * stands out.
	 */
	public void animateSidePot(int pos) {
		for(int i=0; i<potItems.size(); i++) {
			potItems.get(i).setColor(1, 1, 1, 0.5f);
		}
		potItems.get(pos).setColor(1, 1, 1, 1);
	}
	
	/**
	 * Restores the full alpha that animateSidePot may have lowered before hiding, so pots look
	 * normal when shown again.
	 */
	private void clearAllPots() {
		chipStack.setVisible(false);
		int i;
		for(i=0; i<potItems.size(); i++) {
			potItems.get(i).setColor(1, 1, 1, 1);
		}
		
		for(i=0; i<potItems.size(); i++) {
			potItems.get(i).setVisible(false);
		}
	}
	
	/**
	 * Besides hiding, zeroes each pot's stored amount and label.
	 */
	public void reset() {
		clearAllPots();
		for(int i=0; i<potItems.size(); i++) {
			potItems.get(i).updatePotAmountLabel(0);
		}
	}
	
	/**
	 * Starts from all pots hidden; for a recon notification only pots with a positive amount are
	 * shown, otherwise every listed pot is shown even at zero, and any shown pot also shows the
	 * chip pile.
	 */
	public void handlePotUpdate(GamePlayNotif playNotif) {
		clearAllPots();
		
		if(playNotif != null) {
			for(int i=0; i<playNotif.getPotSize().size(); i++) {
				PotItem potItem = potItems.get(i);
				if(playNotif.getPotSize().get(i) > 0 && playNotif.isRecon()) {
					potItem.updatePotAmountLabel(playNotif.getPotSize().get(i));
					potItem.setVisible(true);
					chipStack.setVisible(true);
				} else if(playNotif.isRecon() == false) {
					potItem.updatePotAmountLabel(playNotif.getPotSize().get(i));
					potItem.setVisible(true);
					chipStack.setVisible(true);
				}
			}
		}
	}
	
	/**
	 * Converts the pot's bottom-left corner from this group's coordinates to stage coordinates.
	 */
	public Vector2 getPotPos(int pos) {
		PotItem potItem = potItems.get(pos);
		return localToStageCoordinates(new Vector2(potItem.getX(), potItem.getY()));
	}
	
	public PotItem getPotItem(int pos) {
		return potItems.get(pos);
	}
	
	/**
	 * Hides the pot at pos; only index 0 also hides the chip pile and, when animate is true,
	 * restarts the burst.
	 */
	public void potAnimation(int pos, boolean animate) {
		PotItem potItem = potItems.get(pos);
		potItem.setVisible(false);
		if(pos == 0) {	// Main Pot
			chipStack.setVisible(false);
			if(animate) {
				tableBlast.reset();
				tableBlast.setVisible(true);
				// Centres the burst horizontally on the pot; dividing its height by 1.5 sets it
				// lower, so a burst 300 high starts 200 below the pot centre and reaches 100 above
				// it.
				tableBlast.setPosition((potItem.getX() + (potItem.getWidth()/2)) - (tableBlast.getWidth()/2), (potItem.getY() + (potItem.getHeight()/2)) - (tableBlast.getHeight()/1.5f));
				tableBlast.animate();
			} else {
				tableBlast.setVisible(false);
			}
		}
	}
	
}
