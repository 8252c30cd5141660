/*
 * Tween callback that asks the given CommunityCards to show its cards and then records card "5d".
 * Because showCards runs first, the new card is only dealt by a later showCards.
 */
package com.bralanor.ultimatepoker.screens.components.gameTable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.bralanor.ultimatepoker.utils.data.CardData;

class AddCard5dCallback implements TweenCallback {
	final CommunityCards communityCards;

	AddCard5dCallback(CommunityCards communityCards) {
		this.communityCards = communityCards;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		communityCards.showCards(true);
		communityCards.setData(new CardData("5d"));
	}
}
