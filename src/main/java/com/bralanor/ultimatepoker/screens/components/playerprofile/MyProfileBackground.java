/*
 * Builds the player-profile score strip: a background image, a ticking score label, a slide-out
 * panel showing two sequence indicators, and an arrow that opens and closes that panel. The
 * constructor order matters, because createBg sets this group's size and every later step lays
 * itself out from getWidth and getHeight. The arrow's touch area lives on the stage rather than in
 * this group, so enableScoreDisplay and disableScoreDisplay must be paired to add and remove it.
 * setMyScore drives the score ticker and the indicator images, and it remembers the last sequence
 * flags so that the arrow animates only when a flag newly turns true.
 */
package com.bralanor.ultimatepoker.screens.components.playerprofile;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.screens.components.LabelTick;

public class MyProfileBackground extends Group
{
	/**
	 * Shared by both indicators in setMyScore, which swaps between these two drawables.
	 */
	private final Drawable SEQUENCE_DONE_IMAGE = Assets.getMainGameSkin().getDrawable("sequence_done");
	private final Drawable SEQUENCE_PENDING_IMAGE = Assets.getMainGameSkin().getDrawable("sequence_pending");

	private LabelTick playerScore = null;

	/**
	 * The last flags passed to setMyScore, used to detect a false-to-true change.
	 */
	private boolean firstSequenceDone = false;
	private boolean secondSequenceDone= false;

	private AnimatedActor animArrow = null;

	private Group sequenceIndicationHolder = null;
	private Image disableArrowImage;
	private Image firstSequenceIndicator = null;
	private Image secondSequenceIndicator = null;
	private Image sequenceIndicatorBg = null;

	private MultilingualImage pureSequenceLabel = null;
	private MultilingualImage secondSequenceLabel = null;
	private MultilingualImage scoreText = null;

	public MyProfileBackground()
	{
		// addDisableArrow must run before addArrow, which sets disableArrowImage visible and would
		// fail on a null field.
		createBg();
		createScoreDisplay();
		addSequenceIndicator();
		addDisableArrow();
		addArrow();
	}

	private void createBg()
	{
		Image background = new Image(Assets.getMainGameSkin().getDrawable("player_profile_score_display"));
		Assets.setActorSize(background);

		// Sizes this group to the background, so all later layout in the constructor scales with
		// the background asset.
		setSize(background.getWidth(), background.getHeight());

		addActor(background);
	}

	private void createScoreDisplay()
	{
		createScoreLable();
		float halfWidth = getWidth() * 0.5f;

		Label.LabelStyle style1 = new Label.LabelStyle(Assets.getFont36(), Color.WHITE);

		playerScore = new LabelTick("0", style1);
		playerScore.setWidth(halfWidth);
		addActor(playerScore);
		// Puts the label's left edge at 40% of the width, e.g. width 400 gives 400 - 200*1.2 =
		// 160.
		playerScore.setX(getWidth() - halfWidth * 1.2f);

		Assets.verticalCenterActor(playerScore,this, -getHeight() * 0.05f);
	}

	private void createScoreLable()
	{
		// Removes the previous image when it is rebuilt on a language change, so copies do not
		// pile up.
		if(scoreText != null)
		{
			scoreText.remove();
		}

		float halfWidth = getWidth() * 0.5f;
		scoreText = new MultilingualImage(Assets.getLanguageSkin().getDrawable("playerScore"));
		// Reduces to getWidth() - image width, which right-aligns the image, e.g. (200 - 100) +
		// 200 = 300 for width 400.
		scoreText.setX((halfWidth - scoreText.getWidth()) * 1.0f + halfWidth);
		Assets.setPositionFromTop(scoreText, this, getHeight() * 0.05f);
		addActor(scoreText);
	}

	private void addArrow()
	{
		animArrow = new AnimatedActor(new AnimationDrawable("scoreArrow",	Assets.getAtlas("ultimaterummy.atlas").createSprites("score_arrow")));
		// The frame list alternates frames 0 and 1 in runs of three and ends on frame 0.
		animArrow.getDrawable().setAnimationSteps(new int[]{0, 0, 0, 1, 1, 1, 0, 0 , 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0}, 0.05f);
		
		Assets.setActorSize(animArrow);
		Assets.verticalCenterActor(animArrow, this);
		Assets.setPositionFromRight(animArrow, this, getWidth() * 0.01f);
		animArrow.setOrigin(Align.center);
		// The arrow starts hidden with the disabled image showing until enableScoreDisplay is
		// called.
		animArrow.setVisible(false);
		disableArrowImage.setVisible(true); 

		addActor(animArrow);

		// An invisible 100x100 hit area, larger than the arrow, that is placed on the stage by
		// enableScoreDisplay.
		arrowTouch = new Image();
		arrowTouch.setSize(100, 100);
		arrowTouch.setOrigin(arrowTouch.getWidth() / 2, arrowTouch.getHeight() / 2);
		arrowTouch.addListener(new ClickListener()
		{

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchDown(event, x, y, pointer, button);

				// Cancelling stops the touch from reaching other listeners, and returning false
				// means no later touch events are taken for this press.
				event.cancel();

				// Taps do nothing while the display is disabled, because the animated arrow is
				// hidden then.
				if(animArrow.isVisible())
				{
					if(sequenceIndicationHolder.isVisible())
					{
						moveSequenceIndicationHolder(false, true);
						Assets.playSound("open_card_display_off.mp3");
					}
					else
					{
						moveSequenceIndicationHolder(true, true);
						Assets.playSound("open_card_display_on.mp3");
						TrackingData trackData=new TrackingData();
						trackData.setSt1("GamePlay");
						trackData.setSt2("Click");
						trackData.setName("GameBtnHandScore");
						TrackingUtility.trackData(trackData, TrackingUtility.ACTION);					
					}
				}
				return false;
			};
		});
	}

	/**
	 * Package-visible and declared here, but it is only assigned in addArrow.
	 */
	Image arrowTouch;
	private void addDisableArrow()
	{
		disableArrowImage = new Image(Assets.getMainGameSkin().getDrawable("score_arrow_disable"));
		Assets.setActorSize(disableArrowImage);
		Assets.verticalCenterActor(disableArrowImage, this);
		Assets.setPositionFromRight(disableArrowImage, this, getWidth() * 0.01f);
		addActor(disableArrowImage);
	}

	private void addSequenceIndicator()
	{
		sequenceIndicatorBg = new Image(Assets.getMainGameSkin().getDrawable("player_profile_slideout_window"));
		Assets.setActorSize(sequenceIndicatorBg);

		firstSequenceIndicator = new Image(SEQUENCE_PENDING_IMAGE);
		Assets.setActorSize(firstSequenceIndicator);
		Assets.setPositionFromRight(firstSequenceIndicator, sequenceIndicatorBg, firstSequenceIndicator.getWidth() * 0.6f);
		// The first indicator sits near the top of the panel and the second one near its bottom,
		// and both are inset from the right by 0.6 of their own width.
		firstSequenceIndicator.setY(sequenceIndicatorBg.getHeight() - firstSequenceIndicator.getHeight() * 1.8f);

		secondSequenceIndicator = new Image(SEQUENCE_PENDING_IMAGE);
		Assets.setActorSize(secondSequenceIndicator);
		Assets.setPositionFromRight(secondSequenceIndicator, sequenceIndicatorBg, secondSequenceIndicator.getWidth() * 0.6f);
		secondSequenceIndicator.setY(secondSequenceIndicator.getHeight() * 0.6f);

		sequenceIndicationHolder = new Group();
		sequenceIndicationHolder.setSize(sequenceIndicatorBg.getWidth(),sequenceIndicatorBg.getHeight());
		Assets.verticalCenterActor(sequenceIndicationHolder, this, getHeight() * 0.01f);
		sequenceIndicationHolder.setVisible(false);
		sequenceIndicationHolder.addActor(sequenceIndicatorBg);
		sequenceIndicationHolder.addActor(firstSequenceIndicator);
		sequenceIndicationHolder.addActor(secondSequenceIndicator);
		// Index 0 draws the panel beneath the background and every other child of this group.
		addActorAt(0, sequenceIndicationHolder);

		createPureSequenceText();
		createSecondSequenceText();
	}

	private void createPureSequenceText()
	{
		if(pureSequenceLabel != null)
		{
			pureSequenceLabel.remove();
		}

		pureSequenceLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("pureSequence"));

		pureSequenceLabel.setX(sequenceIndicatorBg.getWidth() * 0.1f);
		// Each text image is placed at 10% of the panel width and centred vertically on its own
		// indicator.
		Assets.verticalCenterActor(pureSequenceLabel, firstSequenceIndicator, firstSequenceIndicator.getY());
		sequenceIndicationHolder.addActor(pureSequenceLabel);
	}

	private void createSecondSequenceText()
	{
		if(secondSequenceLabel != null)
		{
			secondSequenceLabel.remove();
		}

		secondSequenceLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("secondSequence"));
		secondSequenceLabel.setX(sequenceIndicatorBg.getWidth() * 0.1f);
		Assets.verticalCenterActor(secondSequenceLabel, secondSequenceIndicator, secondSequenceIndicator.getY());
		sequenceIndicationHolder.addActor(secondSequenceLabel);
	}

	public void resetSequenceIndicator()
	{
		moveSequenceIndicationHolder(false, true);
	}

	/**
	 * The value argument selects open or closed, and animate selects slide or snap. Only a closed,
	 * non-animated call hides the panel at once, playing the off sound only if it was showing.
	 * Every other call makes the panel visible, then tweens it to 90% (open) or 10% (closed) of
	 * this group's width.
	 */
	private void moveSequenceIndicationHolder(boolean value, boolean animate)
	{
		if(!animate && !value)
		{
			if(sequenceIndicationHolder.isVisible())
				Assets.playSound("open_card_display_off.mp3");

			sequenceIndicationHolder.setVisible(false);
		}
		else
		{
			final float finalX = value ? getWidth() * 0.9f :  getWidth() * 0.1f ;
			final float finalY = sequenceIndicationHolder.getY();

			sequenceIndicationHolder.setVisible(true);

			Tween.to(sequenceIndicationHolder, 1, 0.1f).target(finalX , finalY).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
			{

				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					// The panel stays visible only after an opening slide, e.g. width 400: 360 >
					// 40 is true, but a closing slide ends at 40 > 40, which is false.
					sequenceIndicationHolder.setVisible(finalX  > getWidth() * 0.1f);
				}
			}).start(Assets.getTweenManager());
		}
	}

	public void initializeScore(int score)
	{
		if(playerScore != null)
		{
			playerScore.initializeValue(score);
		}
	}

	public void setMyScore(int score, boolean doneFirstSequence, boolean doneSecondSequence)
	{
		// playerScore is always set by the constructor, so unlike initializeScore this needs no
		// null check.
		playerScore.setTick(score);
		playerScore.setCallingFromGame(false);
		playerScore.startTicking();

		// The arrow animates only on a new completion, e.g. stored false and passed true animates
		// once, and repeating the same call does not.
		if((doneFirstSequence && !this.firstSequenceDone) || (doneSecondSequence && !this.secondSequenceDone))
		{
			animArrow.animate();
		}

		firstSequenceIndicator.setDrawable(doneFirstSequence ? SEQUENCE_DONE_IMAGE : SEQUENCE_PENDING_IMAGE);
		secondSequenceIndicator.setDrawable(doneSecondSequence ? SEQUENCE_DONE_IMAGE : SEQUENCE_PENDING_IMAGE);

		this.firstSequenceDone = doneFirstSequence;
		this.secondSequenceDone = doneSecondSequence;
	}

	public void disableScoreDisplay()
	{
		closeSequenceIndicator();
		animArrow.setVisible(false);
		disableArrowImage.setVisible(true);
		// Removes the stage-level hit area so taps no longer reach it.
		arrowTouch.remove();
	}

	public void enableScoreDisplay()
	{
		closeSequenceIndicator();
		animArrow.setVisible(true);
		disableArrowImage.setVisible(false);
		// The hit area is a stage actor, so the arrow's centre is converted to stage coordinates.
		// The group must already be on a stage, and later moves of the group are not followed.
		Vector2 stagePos = localToStageCoordinates(new Vector2(animArrow.getX(), animArrow.getY()));
		arrowTouch.setPosition(stagePos.x + (animArrow.getWidth() / 2) -  (arrowTouch.getWidth() / 2), stagePos.y + (animArrow.getHeight() /2) - (arrowTouch.getHeight() / 2));
		getStage().addActor(arrowTouch);
	}

    public void closeSequenceIndicator()
	{
		moveSequenceIndicationHolder(false, false);
	}

	public void onLanguageChange()
    {
		// Rebuilds the three images from the language skin, since each create method removes and
		// replaces its previous image.
		createPureSequenceText();
		createSecondSequenceText();
		createScoreLable();
    }
}
