/*
 * Tween callback that asks the given CommunityCards to deal, with animation, whatever cards its
 * data holds.
 */
package com.bralanor.ultimatepoker.screens.components.gameTable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ShowCardsCallback implements TweenCallback {
	final CommunityCards communityCards;

	ShowCardsCallback(CommunityCards communityCards) {
		this.communityCards = communityCards;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		communityCards.showCards(true);
	}
}
