/*
 * Builds the top bar of the game table as one scene2d group. It holds settings, info, back and
 * buy-chips buttons, a chip counter inside the buy button, a glow that flashes when chips rise, a
 * signal icon, a table id label and an auto-refill toggle with a one-time hint. The settings,
 * info, buy and back buttons share one click listener: it plays a sound and, for enabled buttons,
 * passes the button's name to the current GamePlayScreenController. Actors are laid out right to
 * left from the settings button, so later ones read the sizes and positions of earlier ones. The
 * game pushes state in through updateChipCount, initializeChipCount, showCurrentSignel,
 * updateTableId and showAutoRefillHint.
 */
package com.bralanor.ultimatepoker.screens.components;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class GameHeaderBarButtons extends Group {
    private final String CLASSNAME = this.getClass().getSimpleName();

    private Skin assetsSkin = null;

    /**
     * Animated chip counter, added as a child of the buy button so it moves with it; its settled
     * value is what updateChipCount compares against.
     */
    private LabelTick chipCountLabel = null;

    private Image signalStrength = null;
    private Button infoButton = null;
    private Button settingsButton = null;

    public Button buyChips;

    private AutoRefillButton autoRefillButton = null;

    Label tableIdLabel;

    /**
     * The skin must be fetched before addActors, since every child takes its drawables from it.
     * buttonListener is a field initializer, so it is already set when this body runs.
     */
    public GameHeaderBarButtons() {
        assetsSkin = Assets.getMainGameSkin();
        addActors();
    }

    /**
     * Order matters: info is placed using the settings width, the signal icon uses both widths,
     * and the auto-refill button takes its two positions from the info and settings buttons, so
     * those must exist first.
     */
    private void addActors() {
        addSettingsButton();
        addInfoButton();
        addSignalDisplay();
        addBuyChipsButton();
        addTableIdLabel();
        Button dummy = new Button(assetsSkin.getDrawable("back"), assetsSkin.getDrawable("back_sel"));
        dummy.setTouchable(Touchable.disabled);
        dummy.setSize(0, 0);
        addActor(dummy);
        addAutoRefill();
        // Asks the new auto-refill button to take its final position; the null guard lets this
        // public method be called before the button exists.
        hideUnhideAutoRefillButton();
        addBackButton();
    }

    private void addSettingsButton() {
        settingsButton = new Button(assetsSkin.getDrawable("setting_icon_default"), assetsSkin.getDrawable("setting_icon_highlighted"));
        Assets.setActorSize(settingsButton);
        // Settings is the rightmost button, 5 units in from the right edge.
        Assets.setPositionFromRight(settingsButton, 5);
        Assets.setPositionFromTop(settingsButton, this, 0);
        settingsButton.addListener(buttonListener);
        settingsButton.setName("Button_settings");
        settingsButton.setOrigin(settingsButton.getWidth()/2, settingsButton.getHeight()/2);
        settingsButton.setScale(1,1);
        addActor(settingsButton);
    }

    /**
     * Converts the info button's bottom-left corner from this group's coordinates to stage
     * coordinates; getSettingPosition does the same for settings.
     */
    public Vector2 getInfoPosition() {
        return localToStageCoordinates(new Vector2(infoButton.getX(), infoButton.getY()));
    }

    public Vector2 getSettingPosition() {
        return localToStageCoordinates(new Vector2(settingsButton.getX(), settingsButton.getY()));
    }

    private void addInfoButton() {
        infoButton = new Button(assetsSkin.getDrawable("info_icon_default"), assetsSkin.getDrawable("info_icon_highlighted"));
        Assets.setActorSize(infoButton);
        // Offsets by the settings width plus 5, so info sits just left of settings without
        // overlapping it.
        Assets.setPositionFromRight(infoButton, settingsButton.getWidth() + 5);
        Assets.setPositionFromTop(infoButton, this, 0);
        infoButton.addListener(buttonListener);
        infoButton.setName("Button_info");
        addActor(infoButton);
    }

    private void addSignalDisplay() {
        signalStrength = new Image(assetsSkin.getDrawable("no_signal"));
        Assets.setActorSize(signalStrength);
        // Placed left of both info and settings and 15 lower than their top; it stays hidden until
        // the first showCurrentSignel call.
        Assets.setPositionFromRight(signalStrength, infoButton.getWidth() + settingsButton.getWidth() + 10);
        Assets.setPositionFromTop(signalStrength, this, 15);
        signalStrength.setVisible(false);
    }



    private void addBuyChipsButton() {
        buyChips = new Button(assetsSkin.getDrawable("buy_button"), assetsSkin.getDrawable("buy_plus_hilight"));
        Assets.setActorSize(buyChips);
        Assets.setPositionFromExtremeLeft(buyChips, 90);
        Assets.setPositionFromTop(buyChips, this, -2);
        buyChips.addListener(buttonListener);
        buyChips.setName("buyText");
        addActor(buyChips);

        chipCountLabel = new LabelTick("", new Label.LabelStyle(Assets.getFont30(), Color.YELLOW));
        buyChips.addActor(chipCountLabel);
        // Puts the counter 65 in from the buy button's left edge and centers it vertically in the
        // button.
        chipCountLabel.setPosition(65, buyChips.getHeight() / 2 - chipCountLabel.getHeight() / 2);

        buyBtnGlow = new Image(assetsSkin.getDrawable("buy_button_glow"));
        Assets.setActorSize(buyBtnGlow);
        Assets.setPositionFromExtremeLeft(buyBtnGlow, 92);
        Assets.setPositionFromTop(buyBtnGlow, this, 1);
        // The glow is added after the buy button, so it draws on top of it; ignoring touches lets
        // clicks pass through to the button below.
        buyBtnGlow.setTouchable(Touchable.disabled);
        addActor(buyBtnGlow);
        buyBtnGlow.setVisible(false);
    }

    public void updateChipCount(long chipsCount) {
        // Compares against the counter's settled value. Only a rise flashes the glow: 500 to 800
        // glows, while 800 to 500 just counts down.
        if(chipCountLabel.getCurrentChipCount() < chipsCount) {
            playBuyBtnGlowAnim();
        }
        chipCountLabel.setCallingFromGame(true);
        chipCountLabel.setTick(chipsCount);
        // 8 is libGDX Align.left, so the text stays left-aligned while it counts from the old
        // amount to chipsCount.
        chipCountLabel.startTicking(8);
    }
    
    public void initializeChipCount(long chipsCount) {
        // Sets the amount with no count animation and no glow.
        chipCountLabel.initializeValue(chipsCount);
    }

    private void addBackButton() {
        Button backButton = new Button(assetsSkin.getDrawable("back"), assetsSkin.getDrawable("back_sel"));
        Assets.setActorSize(backButton);
        Assets.setPositionFromExtremeLeft(backButton, 5);
        Assets.setPositionFromTop(backButton, this, 0);
        backButton.addListener(buttonListener);
        backButton.setName("Button_back");
        addActor(backButton);
    }

    ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Assets.playSound("button_click.mp3");
            // The click sound plays even for disabled buttons; only enabled ones reach the
            // controller.
            if (!((Button) event.getListenerActor()).isDisabled()) {
                buttonClicked(event);
            }
        }
    };

    /**
     * The actor's name is the command, so the names set above ("Button_settings", "Button_info",
     * "buyText", "Button_back") are what onHeaderBarInput receives; renaming one changes the
     * command. The current controller must be a GamePlayScreenController, or the cast throws
     * ClassCastException.
     */
    public void buttonClicked(InputEvent event) {
        ((GamePlayScreenController) GlobalData.getInstance().getCurrController()).onHeaderBarInput(event.getListenerActor().getName());
    }

    public void showCurrentSignel(SignalStrengthLogic.SignalStrengthStates currentState) {
        Gdx.app.debug(UltimatePoker.TAG, CLASSNAME+" : Signal State = "+currentState);
        String imageName = "";
        switch (currentState) {
            case DISCONNECTED:
                imageName = "no_signal";
                break;
            case POOR:
                imageName = "signal_weak";
                break;
            case MODERATE:
                imageName = "signal_medium";
                break;
            case GOOD:
                imageName = "signal_strong";
                break;
        }
        // Each call shows the icon and swaps its drawable by name from the skin.
        signalStrength.setVisible(true);
        signalStrength.setDrawable(assetsSkin, imageName);
    }

    private void addTableIdLabel() {
        tableIdLabel = new Label("", new Label.LabelStyle(Assets.getFont30(), Color.YELLOW));
        tableIdLabel.setAlignment(Align.left);
        Assets.setPositionFromTop(tableIdLabel, this, 100);
        Assets.setPositionFromRight(tableIdLabel, 110);
        // Placeholder text until the game calls updateTableId.
        updateTableId("table id");
        // The label is built on every server but added to the header only off the production
        // server, so updateTableId works either way.
        if(!GlobalData.getInstance().isProductionServer()) {
            addActor(tableIdLabel);
        }
    }

    private void addAutoRefill() {
        autoRefillButton = new AutoRefillButton();
        autoRefillButton.setClicking(new AutoRefillButton.Clicking() {

            @Override
            public void clicked() {
                // A click animates the button, closes the hint and tells the current controller to
                // send the auto-refill request.
                autoRefillButton.animateJust();
                showAutoRefillHint(false);
                GlobalData.getInstance().getCurrController().sendAutoRefill();
            }
        });

        // The shown position is just left of the info button, and the hidden position is at the
        // settings button's x. Both sit 4% of the button's main height above the info button's y.
        Vector2 unhidePos = new Vector2(infoButton.getX() - autoRefillButton.getMainSize().x, infoButton.getY()+autoRefillButton.getMainSize().y*0.04f);
        Vector2 hidePos = new Vector2(settingsButton.getX(), infoButton.getY()+autoRefillButton.getMainSize().y*0.04f);
        autoRefillButton.setPosition(unhidePos.x, unhidePos.y);
        autoRefillButton.setHideUnhidePos(hidePos, unhidePos);
        addActor(autoRefillButton);

        // The hint is built only after the button is positioned, because attachHint places it
        // relative to the button's current x and y.
        autoRefillButton.setHintView(attachHint());
    }

    /**
     * Builds the hint bubble as a child of this group, not of the button, and offsets it below and
     * left of the auto-refill button. It starts hidden and the button decides when to show it.
     */
    private Group attachHint() {
        final Group autoRefillHint = new Group();
        Image hintBg = new Image(Assets.getMainGameSkin().getDrawable("refillhintbg"));
        Assets.setActorSize(hintBg);
        autoRefillHint.addActor(hintBg);
        autoRefillHint.setSize(hintBg.getWidth(), hintBg.getHeight());
        Label label = new Label("Automatically refills chips\nto max after every game", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
        label.pack();
        autoRefillHint.addActor(label);
        // Centers the text horizontally and places it a sixth of the way up the background; pack()
        // above gives the label its real size first.
        label.setPosition(hintBg.getWidth()/2-label.getWidth()/2, hintBg.getHeight()/6);
        Button cancelBtn = new Button(Assets.getMainGameSkin().getDrawable("refillhintcancel"), Assets.getMainGameSkin().getDrawable("refillhintcancel_sel"));
        Assets.setActorSize(cancelBtn);
        autoRefillHint.addActor(cancelBtn);
        // Shifts the cancel button a third of its size out past the bubble's bottom-left corner.
        cancelBtn.setPosition(-cancelBtn.getWidth()/3, -cancelBtn.getHeight()/3);
        autoRefillHint.setPosition(autoRefillButton.getX() - hintBg.getWidth()/2.4f, autoRefillButton.getY() - hintBg.getHeight()*0.65f);
        addActor(autoRefillHint);
        cancelBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                autoRefillHint.setVisible(false);
                autoRefillButton.animateJust();
            }
        });
        autoRefillHint.setVisible(false);

        return autoRefillHint;
    }

    /**
     * false always hides the hint. true shows it only while the stored AutoRefillHint flag is
     * unset, and sets that flag at once, so the hint appears only once per local storage: the
     * first showAutoRefillHint(true) shows it and stores the flag, and later true calls do
     * nothing.
     */
    public void showAutoRefillHint(boolean value) {
        if(!value) {
            autoRefillButton.showHint(false);
        }
        boolean memvalue = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefillHint");
        if(!memvalue) {
            if (value) {
                LocalStorageUtility.storeLocally("miscellaneousGroup", "AutoRefillHint", true);
            }
            autoRefillButton.showHint(value);
        }
    }

    public void hideUnhideAutoRefillButton() {
        if(autoRefillButton != null) {
            autoRefillButton.setFinalPosition();
        }
    }

    public void updateTableId(String tableId) {
        tableIdLabel.setText(tableId);
    }

    Image buyBtnGlow;
    public void playBuyBtnGlowAnim() {
        buyBtnGlow.setVisible(true);
        // Tween type 5 runs over a duration of 1 toward target(0,1); repeatYoyo(4, 0) plays it
        // back and forth four more times with no pause. The COMPLETE callback then hides the glow.
        // It runs on the shared tween manager from Assets.
        Tween.to(buyBtnGlow, 5, 1).target(0,1).repeatYoyo(4, 0).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                buyBtnGlow.setVisible(false);
            }
        }).start(Assets.getTweenManager());
    }

    public void removeBuyBtnGlow() {
        // Hides the glow at once; a tween already running still fires its callback later.
        buyBtnGlow.setVisible(false);
    }
}
