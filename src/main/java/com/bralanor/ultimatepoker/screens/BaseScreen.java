/*
 * Provides a shared libGDX screen base. The constructor builds a GameStage, loads the main skin,
 * stops running tweens and sends input through a multiplexer that gives this screen the first look
 * before the stage. Each frame clears the color buffer, advances the shared tween manager, then
 * acts and draws the stage. Subclasses call helpers that place popups on the GameStage popup
 * layers by adding the actor, starting its open animation and showing it, and several helpers also
 * report a tracking event. Hiding the screen disposes it, which releases the stage.
 */
package com.bralanor.ultimatepoker.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BackgroundProcessing;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopDetails;
import com.bralanor.ultimatepoker.screens.components.ConfirmationWindow;
import com.bralanor.ultimatepoker.screens.components.TableAnnouncementView;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.screens.components.popups.AboutUsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup;
import com.bralanor.ultimatepoker.screens.components.popups.InformationPopup;
import com.bralanor.ultimatepoker.screens.components.popups.PaymentSuccessInfoPopup;
import com.bralanor.ultimatepoker.screens.components.popups.RunningOutOfChipsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.SettingsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.store.ScratchCardPopup;
import com.bralanor.ultimatepoker.screens.components.popups.store.StorePopup;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.List;
import java.util.Map;

/*
 * BaseScreen is the base class for the screens
 */
public class BaseScreen extends InputProcessorAdapter implements Screen {
	/**
	 * getClass() is resolved at runtime, so this holds the concrete subclass name rather than
	 * BaseScreen.
	 */
	protected final String CLASSNAME = getClass().getSimpleName();

	/**
	 * Owned by this screen and released in dispose().
	 */
	private GameStage stage = null;
	protected Skin assetsSkin = null;

	/**
	 * Filled only by createBg; it stays at zero until a background is created.
	 */
	public Vector2 bgSize = new Vector2();

	private InputMultiplexer inputMultiplexer;

	public BaseScreen() {
		stage = new GameStage();
		assetsSkin = Assets.getSkin("ultimaterummy.atlas");
		Assets.setMainGameSkin(assetsSkin);
		// Stops tweens still queued on the shared manager so they no longer update actors from an
		// earlier screen.
		Assets.getTweenManager().killAll();

		inputMultiplexer = new InputMultiplexer();
		// This screen is added before the stage, so its input handlers see each event first; if
		// one returns true, the multiplexer does not pass that event on to the stage.
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(stage);
		setInputProcessor(inputMultiplexer);

	}
	private ScratchCardPopup scratchCardPopup;

	public InputMultiplexer getInputMultiplexer() {
		return inputMultiplexer;
	}

	/**
	 * Replaces the stored multiplexer as well as registering it, so getInputMultiplexer returns
	 * whatever was passed here last.
	 */
	public void setInputProcessor(InputMultiplexer im) {
		inputMultiplexer = im;
		Gdx.input.setInputProcessor(im);
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Assets.getTweenManager().update(delta);
		// Exceptions from act or draw are printed and swallowed, so one failing frame does not end
		// the render loop and the next frame tries again.
		try{
		stage.act(delta);
		stage.draw();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the new viewport size.
		stage.getViewport().update(width, height, true);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Clears all tweens, then restarts the background-processing animation, whose tweens would
		// otherwise have been killed.
		Assets.getTweenManager().killAll();
		BackgroundProcessing.getInstance().restartAnimation();
	}

	@Override
	public void hide() {
		// Hiding also disposes, so the stage is released whenever the game switches away from this
		// screen.
		dispose();
	}

	@Override
	public void dispose() {

		UltimatePoker.getInstance().hideBackgroundProgress();

		stage.dispose();

	}

	protected void createBg(String bgName) {
		Skin bgSkin = Assets.getSkin("screenbgjpeg.atlas");

		// If the background atlas is unavailable, no image is added and bgSize keeps its previous
		// value.
		if (bgSkin != null) {
			Image bg = new Image(bgSkin.getDrawable(bgName));
			Assets.setActorSize(bg);
			Assets.verticalCenterActor(bg);

			// Read after setActorSize, so it records the scaled size rather than the drawable's
			// raw size.
			bgSize.set(bg.getWidth(), bg.getHeight());
			GameStage.getBackgroundLayer().addActor(bg);
		}

	}

	public void onLanguageChange() {
		// The splash screen is skipped entirely; on other screens, player views and the store and
		// disconnected singletons are refreshed in place, while every other open popup is removed
		// rather than updated.
		if (!(this instanceof SplashScreen)) {
			if (GamePlayUtils.getInstance().getPlayerViews() != null) {
				for (PlayerView player : GamePlayUtils.getInstance()
						.getPlayerViews()) {
					player.onLanguageChange();
				}
			}
			StorePopup.getInstance().onLanguageChange();
			DisconnectedPopup.getInstance().onLanguageChange();
			ViewUtils.removeAllPopups();
		}
	}

	public void showSettingsWindow() {
		SettingsPopup settingsView = new SettingsPopup();
		GameStage.getPopupsLayer2().addActor(settingsView);
		settingsView.animateOpen();
		settingsView.show(true, true);
		
		// Any GamePlayScreen, including its subclasses, is tracked as "GamePlay"; every other
		// screen is reported as "Lobby".
		String s = this instanceof GamePlayScreen ? "GamePlay" : "Lobby";
		TrackingData trackData = new TrackingData();
		trackData.setSt1("Settings");
		trackData.setSt2("Click");
		trackData.setSt3(s);
		trackData.setName("GameBtnSettings");
		TrackingUtility.trackAction(trackData);

	}

	public void showBackgroundProgress() {
		// this means if current screen is splash screen don't show
		if (!(this instanceof SplashScreen)) {
			BackgroundProcessing.getInstance().addTo(stage);
		}
	}

	public void openStoreWindow(List<PaymentShopDetails> shopDetails,
			boolean isShowOutOfChipsPopup) {

		// The store is a singleton, so its data is replaced before it is re-added and opened on
		// each call.
		StorePopup.getInstance().setStoreData(shopDetails);

		GameStage.getPopupsLayer2().addActor(StorePopup.getInstance());
		StorePopup.getInstance().animateOpen();
		StorePopup.getInstance().show(true, true);
		
		String s = this instanceof GamePlayScreen ? "GamePlay" : "Lobby";
		TrackingData trackData = new TrackingData();
		trackData.setSt1("Store");
		trackData.setSt2("Display");
		trackData.setSt3(s);
		trackData.setName("StoreEntered");
		TrackingUtility.trackAction(trackData);

		Assets.playSound("user_notification.mp3");

		// Added after the store on the same layer, so the out-of-chips popup is drawn above it.
		showOutOfChipsPopup(isShowOutOfChipsPopup);
	}

	public void showExitGamePopup() {

		// Yes exits the whole application; No takes no action of its own.
		ConfirmationWindow exitWindow = new ConfirmationWindow("gameExitHeader",
				"gameExitMessage", "", 5,
				new ConfirmationWindow.ConfirmationCallback() {

					@Override
					public void onYesButton() {
						Gdx.app.exit();
					}

					@Override
					public void onNoButton() {
						// Do nothing

					}
				}, false);

		GameStage.getPopupsLayer2().addActor(exitWindow);
		exitWindow.animateOpen();
		exitWindow.show(true, true);

	}

	public void showPaymentSuccessPopup(long chipsPurchased) {
		
		// Clears any open popups first, so the success message is shown on its own.
		ViewUtils.removeAllPopups();
		PaymentSuccessInfoPopup paymentSuccessPopup = new PaymentSuccessInfoPopup(
				chipsPurchased);

		paymentSuccessPopup.animateOpen();
		GameStage.getPopupsLayer2().addActor(paymentSuccessPopup);
		paymentSuccessPopup.show(true, true);

	}

	public void showPaymentFailurePopup(final int productID) {

		InformationPopup paymentFailurePopup = new InformationPopup(
				"transactionFailure", "transactionFailMessage",
				"tryAgainButton", true,
				new InformationPopup.InformationPopupButtonClickCallback() {

					@Override
					public void onButtonClick() {
						// Retrying resends the payment init request for the same product through
						// the current controller.
						GlobalData.getInstance().getCurrController().sendPaymentInitRequest(productID);
					}
				});

		paymentFailurePopup.animateOpen();
		GameStage.getPopupsLayer2().addActor(paymentFailurePopup);
		paymentFailurePopup.show(true, true);
	}

	public void showAboutUsPopup() {
		AboutUsPopup aboutUsPopup = new AboutUsPopup();
		GameStage.getPopupsLayer2().addActor(aboutUsPopup);
		aboutUsPopup.animateOpen();
		aboutUsPopup.show(true, true);

	}

	public void showCustomtoast() {
		// The singleton's old message is cleared and it is detached before being re-added, so it
		// sits only on layer three and shows just the tips message.
		TableAnnouncementView.getInstance().clearMessage();
		TableAnnouncementView.getInstance().remove();

		TableAnnouncementView.getInstance().setYPos(0.1f);
		GameStage.getPopupsLayer3()
				.addActor(TableAnnouncementView.getInstance());
		TableAnnouncementView.getInstance().showMessage("showTipsMessage", 5);

	}
	/**
	 * Empty here; subclasses may override it.
	 */
	public void hideUnhideAutoRefillButton() {

	}

	public void showScratchCardPopup() {

		// Kept in a field so updateScratchCardWindow can reach the same popup later.
		scratchCardPopup = new ScratchCardPopup(ScratchCardPopup.WindowType.ENTER_CODE);
		GameStage.getPopupsLayer2().addActor(scratchCardPopup);
		scratchCardPopup.animateOpen();
		scratchCardPopup.show(true, true);
		
		TrackingData trackData = new TrackingData();
		trackData.setSt1("Scratchcard");
		trackData.setName("ScratchEnter");
		TrackingUtility.trackAction(trackData);

	}

	public void updateScratchCardWindow(Map<String, Object> scratchCodeResponseData) {
		// If no popup exists or it has been detached, a new one is opened first, so the response
		// always lands in a popup that is on the stage.
		if (scratchCardPopup == null || !scratchCardPopup.hasParent()) {
			showScratchCardPopup();
		}
		scratchCardPopup.update(scratchCodeResponseData);
	}
	private void showOutOfChipsPopup(boolean isShowOutOfChipsPopup) {
		// When the flag is false, nothing is shown.
		if (isShowOutOfChipsPopup) {
			RunningOutOfChipsPopup outOfChipsPoup = new RunningOutOfChipsPopup();
			GameStage.getPopupsLayer2().addActor(outOfChipsPoup);
			outOfChipsPoup.animateOpen();
			outOfChipsPoup.show(true, true);
		}
	}
}
