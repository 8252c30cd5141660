/*
 * Builds the sign-in screen on construction: background, logo, a Facebook login button with a
 * rewards badge and a looping shine animation, and a guest login button, then records that the
 * screen was reached. The guest button sends the guest-login message at once, while the Facebook
 * button sends its login message from a java.util.Timer task 200 ms after the tap. Both taps first
 * hide the multiple-login notice and record a SignInAttempted event, with value "1" for guest and
 * "2" for Facebook. addMultipleLogin and removeMultipleLogin show and hide that notice as a pair
 * of actors.
 */
package com.bralanor.ultimatepoker.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LibraryUtils;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen where login buttons are shown and players are able to login
 *
 */
public class SigninScreen extends BaseScreen {

    //Variables used in animation of fb button
    private AnimatedActor fbShine = null;
    private MultilingualButton fbLoginButton = null;
    private MultilingualButton fbRewardsButton = null;
    private MultilingualButton guestLoginButton = null;
    private MultilingualImage multipleLogin = null;
    private Image multipleLoginBg = null;

    /**
     * Replaced by a new Timer on every Facebook tap.
     */
    private Timer fbButtonTimer = null;

    public SigninScreen() {
        createView();
    }

    /**
     * Here screen elements are created and positioned
     */
    private void createView() {
        //Creates the Background
        createBg("lobbyBG");
        //Creates the Game Logo
        addGameLogo();
        //Creates the Login Button using Facebook
        addFBLoginButton();
        //Creates the Login Button as a Guest
        addGuestLoginButton();
        //Track saw signin screen
        trackSawSigninScreen();

        santuAddImage();
        if (fbButtonTimer != null) {
            fbButtonTimer.cancel();
        }
    }

    /**
     * This function will create a image of game logo
     */
    private void addGameLogo() {
        Image gameLogo = new Image(assetsSkin.getDrawable("gameLogo"));
        Assets.setActorSize(gameLogo);
        Assets.horizontalCenterActor(gameLogo);
        Assets.setPositionFromTop(gameLogo, gameLogo.getHeight() * 0.05f);
        GameStage.getLayer1().addActor(gameLogo);
    }

    /**
     * This function will create a facebook login button
     */
    private void addFBLoginButton() {

        // The button is centred and moved by 10% of its own height from the vertical centre.
        fbLoginButton = new MultilingualButton("facebookLogin", "loginpagefb", "loginpagefb_sel", 2, 0, 0.01f, -0.15f);
        Assets.horizontalCenterActor(fbLoginButton);
        Assets.verticalCenterActor(fbLoginButton, fbLoginButton.getHeight() * 0.1f);

        fbLoginButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                removeMultipleLogin();
                Assets.playSound("button_click.mp3");
                fbButtonTimer();
            }
        });


        fbRewardsButton = new MultilingualButton("fbLoginRewards", "chips_reward", "chips_reward", 0f, 0.1f);
        Assets.horizontalCenterActor(fbRewardsButton);
        // The badge's bottom sits 85% of its height below the button's bottom, so its top 15%
        // overlaps the button; it is added first so the button draws over it.
        fbRewardsButton.setY(fbLoginButton.getY() - fbRewardsButton.getHeight() * 0.85f);
        GameStage.getLayer2().addActor(fbRewardsButton);

        GameStage.getLayer2().addActor(fbLoginButton);

        fbShine = new AnimatedActor(
                new AnimationDrawable("fbShine", Assets.getAtlas("ultimaterummy.atlas").createSprites("fbshine")));
        fbShine.getDrawable().setFrameDuration(0.05f);
        fbShine.getDrawable().setLoop();
        // The shine is larger than the button and drawn over it, so it must not take touches or it
        // would block taps on the button.
        fbShine.setTouchable(Touchable.disabled);

        fbShine.setSize(fbLoginButton.getWidth() * 1.15f, fbLoginButton.getHeight() * 1.3f);


        // Centres the larger shine on the button: with a 200-wide button the shine is 230 wide and
        // starts 15 units to the left of the button.
        fbShine.setX(fbLoginButton.getX() + (fbLoginButton.getWidth() - fbShine.getWidth()) / 2);
        fbShine.setY(fbLoginButton.getY() + (fbLoginButton.getHeight() - fbShine.getHeight()) / 2);


        fbShine.animate();
        GameStage.getLayer2().addActor(fbShine);
    }

    /**
     * Each tap creates its own Timer, so every tap schedules its own login send. The task runs on
     * the Timer's background thread 200 ms later, not on the rendering thread.
     */
    private void fbButtonTimer() {
        fbButtonTimer = null;
        fbButtonTimer = new Timer();
        fbButtonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UltimatePoker.getInstance().showBackgroundProgress();
                UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.LOGIN_WITH_FB, null);

                TrackingData trackData = new TrackingData();
                trackData.setSt1("SignInScreen");
                trackData.setSt3(DeviceData.getInstance().getDeviceID());
                trackData.setName("SignInAttempted");
                trackData.setValue("2");
                TrackingUtility.trackAction(trackData);
            }
        }, 200);

    }

    /**
     * This function will create login as a guest button
     */
    private void addGuestLoginButton() {
        guestLoginButton = new MultilingualButton("guestLogin", "guest", "guest_sel", 2, 0, -0.025f, 0.03f);
        Assets.horizontalCenterActor(guestLoginButton);
        // Placed 2.5 button heights from the vertical centre, below the Facebook button and its
        // rewards badge.
        Assets.verticalCenterActor(guestLoginButton, -guestLoginButton.getHeight() * 2.5f);
        GameStage.getLayer2().addActor(guestLoginButton);

        guestLoginButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {

                String deviceIDType = "";
                int osVersion;
                DeviceData deviceData = DeviceData.getInstance();

                // Only the device ID type is guarded; the OS version line below calls
                // DeviceData.getInstance() again without a check.
                if (deviceData != null) {
                    deviceIDType = deviceData.getDeviceIDType();
                }
                osVersion = DeviceData.getInstance().getOSVersionInt();

                LibraryUtils.showLog(LibraryData.TAG, CLASSNAME + "**** TeenPattiActivity : seekDeviceIdPermission : deviceIDType = "
                        + deviceIDType + " : osVersion = " + osVersion);

                removeMultipleLogin();
                Assets.playSound("button_click.mp3");
                UltimatePoker.getInstance().showBackgroundProgress();
                UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.LOGIN_AS_GUEST, null);

                TrackingData trackData = new TrackingData();
                trackData.setSt1("SignInScreen");
                trackData.setSt3(DeviceData.getInstance().getDeviceID());
                trackData.setName("SignInAttempted");
                trackData.setValue("1");
                TrackingUtility.trackAction(trackData);

            }
        });
    }

    private void trackSawSigninScreen() {
        TrackingData trackData = new TrackingData();
        trackData.setSt1("Loading");
        trackData.setName("ReachedSignIn");
        TrackingUtility.trackAction(trackData);


    }

    /**
     * Creates the notice background at 5% of screen height and centres the message image on it;
     * removeMultipleLogin relies on both being set together here.
     */
    public void addMultipleLogin() {
        multipleLoginBg = new Image(Assets.getMainGameSkin().getDrawable("announcementbg"));
        Assets.setActorSize(multipleLoginBg);
        Assets.horizontalCenterActor(multipleLoginBg);
        multipleLoginBg.setY(Assets.getScreenTotalHeight() * 0.05f);
        GameStage.getLayer2().addActor(multipleLoginBg);

        multipleLogin = new MultilingualImage(Assets.getLanguageSkin().getDrawable("multipleLogin"));
        Assets.horizontalCenterActor(multipleLogin);
        Assets.verticalCenterActor(multipleLogin, multipleLoginBg, multipleLoginBg.getY());
        GameStage.getLayer2().addActor(multipleLogin);
    }

    public void removeMultipleLogin() {
        // Checking only the message image works because both actors are created and cleared
        // together; clearing them makes repeated calls do nothing.
        if (multipleLogin != null) {
            multipleLogin.remove();
            multipleLoginBg.remove();
            multipleLogin = null;
            multipleLoginBg = null;
        }
    }

    public void dispose() {
        super.dispose();
        // The shine animation is reset after the base screen has been disposed.
        if (fbShine != null) fbShine.reset();
    }

    private void santuAddImage() {
    }

    /**
     * Depends on the three buttons created in the constructor, since none of them is null-checked.
     */
    public void onLanguageChange() {
        super.onLanguageChange();
        fbLoginButton.onLanguageChange();
        fbRewardsButton.onLanguageChange();
        guestLoginButton.onLanguageChange();
    }
}
