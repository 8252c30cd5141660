/*
 * Builds the poker lobby when it is constructed, placing the background, logo, play-now buttons,
 * bottom and header bars and the player's chip display on the GameStage layers, and offers public
 * methods that open popups on the popups layer. Chip counts are read from the
 * AccountDetailResponse cached in GlobalData. Pending bonuses live in the shared GlobalData bonus
 * list: addBonusWindow shows one entry and removes it, and that window's close callback calls
 * addBonusWindow again. When none are left it clears the collecting flag, refreshes the chips and
 * asks the LobbyScreenController for its popup list.
 */
package com.bralanor.ultimatepoker.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ABFeatures;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.BonusInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.screens.components.LobbyBottomBarButtons;
import com.bralanor.ultimatepoker.screens.components.LobbyHeaderBarButtons;
import com.bralanor.ultimatepoker.screens.components.LobbyPlayerProfile;
import com.bralanor.ultimatepoker.screens.components.LobbyTableTypeSelectionButtons;
import com.bralanor.ultimatepoker.screens.components.PlayNowButtons;
import com.bralanor.ultimatepoker.screens.components.popups.BonusWindow;
import com.bralanor.ultimatepoker.screens.components.popups.ChangeStakesPopup;
import com.bralanor.ultimatepoker.screens.components.popups.InformationPopup;
import com.bralanor.ultimatepoker.screens.components.popups.InviteFriendsLoginPopup;
import com.bralanor.ultimatepoker.screens.components.popups.LikeUsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.RateUsPopup;
import com.bralanor.ultimatepoker.utils.Utilities;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.HashMap;
import java.util.List;

/**
 * Screen where all the play now/ invite friends buttons are shown and players
 * can navigate further from here
 *
 */
public class LobbyScreen extends BaseScreen {

    /**
     * Keys of the data map that addBonusWindow and showHardCodedBonus build and showBonusWindow
     * reads; the first three hold chip amounts as strings, the message key an Integer and the type
     * key a BonusWindow.WindowType.
     */
    public static final String BONUS_CHIP_1 = "bonusChip1";
    public static final String BONUS_CHIP_2 = "bonusChip2";
    public static final String BONUS_CHIP_3 = "premiumchips";
    public static final String BONUS_WINDOW_TYPE = "bonusWindowType";
    public static final String BONUS_WINDOW_MESSAGE = "bonusWindowMessage";
    //Play now/invite friend buttons on lobby screen
    private PlayNowButtons playNowButtons = null;
    /**
     * Built in the constructor, so updatePlayerChips can rely on it being non-null afterwards.
     */
    private LobbyPlayerProfile playerHUD;
    private LobbyBottomBarButtons bottomBarView;
    /**
     * Holds only the most recently opened stakes popup, so onTemplateDetailResponse can update its
     * minimum buy-in.
     */
    private ChangeStakesPopup changeStakesPopup;
    private LobbyTableTypeSelectionButtons tableTypeSelectionButton;

    public LobbyScreen() {
        createView();
    }

    private void createView() {
        //Creates the Background
        createBg("lobbyBG");
        //Creates the Game Logo
        addLogo();
        //Creates the two buttons for Playing ot Inviting Friends
        createPlayNowButtons();

        createBottomBarButtons();
        createHeaderBarButtons();
        //Creates the HUD on the screen
        createHUD();
    }

    /**
     * Opens a special-bonus window with a fixed first amount and empty second and third amounts,
     * which showBonusWindow turns into "0". It goes straight to showBonusWindow and never touches
     * the GlobalData bonus list.
     */
    public void showHardCodedBonus() {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put(BONUS_CHIP_1, "250000");
        dataMap.put(BONUS_CHIP_2, "");
        dataMap.put(BONUS_CHIP_3, "");
        dataMap.put(BONUS_WINDOW_MESSAGE, 1);
        dataMap.put(BONUS_WINDOW_TYPE, BonusWindow.WindowType.SPECIAL_BONUS);
        showBonusWindow(dataMap);
    }

    private void createHUD() {
        // The Facebook user ID comes from the logged-in user data, so the login data must be set
        // before the lobby is built.
        Long fbUserId = LoggedInUserData.getInstance().getAppScopedFbUserID();
        playerHUD = new LobbyPlayerProfile(Assets.getSkin("ultimaterummy.atlas"), fbUserId, "na");
        GameStage.getLayer2().addActor(playerHUD);
        AccountDetailResponse accountDetail = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
        // Without a cached account response the HUD is added with no initial chip count;
        // updatePlayerChips can fill it in later.
        if (accountDetail != null) {
            playerHUD.initializeChipCount(accountDetail.getChipsStck());
        }
    }

    private void addLogo() {
        Image logo = new Image(Assets.getMainGameSkin().getDrawable("gameLogo"));
        Assets.setActorSize(logo);
        Assets.horizontalCenterActor(logo);
        // The logo sits below the top edge by 5% of its own height, for example 10 units for a
        // 200-unit-tall logo.
        Assets.setPositionFromTop(logo, logo.getHeight() * 0.05f);
        GameStage.getLayer1().addActor(logo);
    }

    private void createBottomBarButtons() {
        bottomBarView = new LobbyBottomBarButtons(Assets.getSkin("ultimaterummy.atlas"));
        GameStage.getLayer1().addActor(bottomBarView);
    }

    private void createHeaderBarButtons() {
        LobbyHeaderBarButtons headerBarView = new LobbyHeaderBarButtons(Assets.getSkin("ultimaterummy.atlas"));
        GameStage.getLayer1().addActor(headerBarView);
    }

    private void createTableSelectionButton() {
        // The ABFeatures message is used without a null check, so it must be cached in GlobalData
        // before this runs.
        ABFeatures abFeatures = (ABFeatures) GlobalData.getInstance().getSocketMessage(ABFeatures.class);

        if (abFeatures.isIsToggleOption()) {
            // Option 2 stores true for the two-player flag and any other value stores false, so
            // the toggle below always starts from the server default.
            if (abFeatures.getDefaultOption() == 2) {
                LocalStorageUtility.storeLocally("miscellaneousGroup", "isTwoPlayerTable", true);
            } else {
                LocalStorageUtility.storeLocally("miscellaneousGroup", "isTwoPlayerTable", false);
            }

            tableTypeSelectionButton = new LobbyTableTypeSelectionButtons();
            GameStage.getLayer2().addActor(tableTypeSelectionButton);
            Assets.horizontalCenterActor(tableTypeSelectionButton, GameStage.getLayer2(), 110f);
            Assets.verticalCenterActor(tableTypeSelectionButton, 50f);
            // The toggle state is read back from local storage, the same entry that was written
            // just above.
            tableTypeSelectionButton.updateToogleButton(LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable"));
        }
    }

    /**
     * Shows one bonus window from a map built with the BONUS_ keys. The message entry must be
     * present because it is unboxed straight to int.
     */
    private void showBonusWindow(HashMap<String, Object> dataMap) {

        // Show Bonus Window

        int bonusWindowMessage = (Integer) dataMap.get(BONUS_WINDOW_MESSAGE);
        String chipAmount = (String) dataMap.get(BONUS_CHIP_1);
        String rakeAmount = (String) dataMap.get(BONUS_CHIP_2);
        String premiumChipAmount = (String) dataMap.get(BONUS_CHIP_3);
        BonusWindow.WindowType windowType = (BonusWindow.WindowType) dataMap.get(BONUS_WINDOW_TYPE);

        // A null or empty second or third amount is passed to the window as "0", so the window
        // always gets a number string.
        if (rakeAmount == null || rakeAmount == "") {
            rakeAmount = "0";
        }

        if (premiumChipAmount == null || premiumChipAmount == "") {
            premiumChipAmount = "0";
        }

        BonusWindow bonusWindow = new BonusWindow(bonusWindowMessage, chipAmount, rakeAmount,
                premiumChipAmount, windowType);
        GameStage.getPopupsLayer1().addActor(bonusWindow);
        bonusWindow.animateOpen();
        bonusWindow.show(true, true);
        // On close it first tries to chain the next pending bonus, and only finishes the bonus
        // flow when addBonusWindow reports that no window was opened.
        bonusWindow.setPopupCloseCallback(new BasePopup.PopupCloseCallback() {

            @Override
            public void dismiss() {

                if (!addBonusWindow()) {
                    // completed bonus popup handling
                    GlobalData.getInstance().setCollectingBonus(false);
                    updatePlayerChips();

                    // The popup list is requested only when the current controller is the lobby's,
                    // so closing a bonus under a different controller just refreshes the chips.
                    if ((GlobalData.getInstance().getCurrController() instanceof LobbyScreenController)) {
                        ((LobbyScreenController) GlobalData.getInstance().getCurrController()).requestPopupList(true);
                    }
                }

            }
        });
    }

    /**
     * Same as showInviteFriendsWindow except that the popup's third constructor flag is true here.
     */
    public void showFreeChipsWindow() {
        InviteFriendsLoginPopup inviteFriendsLoginPopup = new InviteFriendsLoginPopup(577837l, LoggedInUserData.getInstance().isFBLogin(), true);
        GameStage.getPopupsLayer1().addActor(inviteFriendsLoginPopup);
        inviteFriendsLoginPopup.animateOpen();
        inviteFriendsLoginPopup.show(true, true);
    }

    public void showInviteFriendsWindow() {
        InviteFriendsLoginPopup inviteFriendsLoginPopup = new InviteFriendsLoginPopup(577837l, LoggedInUserData.getInstance().isFBLogin(), false);
        GameStage.getPopupsLayer1().addActor(inviteFriendsLoginPopup);
        inviteFriendsLoginPopup.animateOpen();
        inviteFriendsLoginPopup.show(true, true);
    }

    public void onNLBootResponse(NLBootResponse nlBootResponse) {
        showChooseStakesPopup(nlBootResponse);
    }

    public void showChooseStakesPopup(NLBootResponse nlBootResponse) {
        changeStakesPopup = new ChangeStakesPopup(nlBootResponse);
        GameStage.getPopupsLayer1().addActor(changeStakesPopup);
        changeStakesPopup.animateOpen();
        changeStakesPopup.show(true, true);
    }

    /**
     * Only refreshes when an account response is cached, so a call before one arrives leaves the
     * shown chips unchanged.
     */
    public void updatePlayerChips() {
        AccountDetailResponse accountDetail = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
        if (accountDetail != null) {
            playerHUD.updateChips(accountDetail.getChipsStck());
        }
    }

    private void createPlayNowButtons() {
        // The skin comes from the base class field, and the tween manager drives the buttons'
        // animations.
        playNowButtons = new PlayNowButtons(assetsSkin, Assets.getAtlas("ultimaterummy.atlas"), Assets.getTweenManager());
        GameStage.getLayer2().addActor(playNowButtons);
    }

    public void showLikeUsPopup() {
        LikeUsPopup likeUsPopup = new LikeUsPopup();
        GameStage.getPopupsLayer1().addActor(likeUsPopup);
        likeUsPopup.show(true, true);

    }

    /**
     * Each call both opens the popup with the given ID and records a RateUsShown tracking event.
     */
    public void showRateUsPopup(final int popupID) {
        RateUsPopup rateUsPopup = new RateUsPopup(popupID);
        GameStage.getPopupsLayer1().addActor(rateUsPopup);
        rateUsPopup.show(true, true);

        TrackingData trackData = new TrackingData();
        trackData.setSt1("RateUs");
        trackData.setName("RateUsShown");
        TrackingUtility.trackAction(trackData);
    }

    /**
     * Fills the two play-now buttons from the controller's templates 0 and 1, using double the
     * small blind as the big blind; a small blind of 50 gives 50/100. The response argument is
     * used only as a null check before updating an open stakes popup.
     */
    public void onTemplateDetailResponse(GetAllTemplateResponse getAllTemplateResponse) {

        TemplateDetailResponse tdr = GlobalData.getInstance().getCurrController().getTemplate1(0);

        int smallBlind = tdr.getSmallBlind();
        playNowButtons.setData(smallBlind, smallBlind * 2, tdr.getMinBuyin(), tdr.getMaxBuyin(), "Button_play_now");

        tdr = GlobalData.getInstance().getCurrController().getTemplate1(1);

        smallBlind = tdr.getSmallBlind();
        playNowButtons.setData(smallBlind, smallBlind * 2, tdr.getMinBuyin(), tdr.getMaxBuyin(), "Button_High_Stakes");

        tdr = GlobalData.getInstance().getCurrController().getTemplate1(1);

        if (getAllTemplateResponse != null) {
            // The stakes popup is updated only if one was opened earlier on this screen.
            if (changeStakesPopup != null) {
                changeStakesPopup.updateMinBuyIn(tdr.getSmallBlind(), "Button_High_Stakes");
            }
        }

    }

    /**
     * sets the informtaion for the the boot out popup
     */
    public void showBootedOutPopup() {
        // The tracking event is recorded only when the player presses okay, not when the popup is
        // shown.
        InformationPopup bootedOutPopup = new InformationPopup("bootoutHeader", "bootoutMessage", "okayButton", false,
                new InformationPopup.InformationPopupButtonClickCallback() {
                    @Override
                    public void onButtonClick() {
                        TrackingData trackData = new TrackingData();
                        trackData.setSt1("Connectivity");
                        trackData.setSt2("BootOut");
                        trackData.setName("KickOutSelectOkay");
                        TrackingUtility.trackAction(trackData);
                    }
                });
        bootedOutPopup.animateOpen();
        GameStage.getPopupsLayer1().addActor(bootedOutPopup);
        bootedOutPopup.show(true, true);
    }

    /**
     * sets the informtaion for the the table full  popup
     */
    public void showTableFullInfoPopup() {
        InformationPopup bootedOutPopup = new InformationPopup("tableFullHeader", "tableFullMessage", "tryNowButton", false,
                new InformationPopup.InformationPopupButtonClickCallback() {
                    @Override
                    public void onButtonClick() {
                        // The try-again button goes straight back into joining a table of the type
                        // stored in GlobalData.
                        GlobalData.getInstance().getCurrController().gotoGameTable(GlobalData.getInstance().getTableType());
                    }
                });
        bootedOutPopup.animateOpen();
        GameStage.getPopupsLayer1().addActor(bootedOutPopup);
        bootedOutPopup.show(true, true);
    }

    /**
     * Passes the remaining countdown to the bottom bar, which sets the bonus button's state from
     * it.
     */
    public void updateBonusButtonTimer(long timeLeft) {
        bottomBarView.setBonusButtonStates(timeLeft);
    }

    /**
     * Returns true when it opened a window, false when nothing is pending. Types are scanned from
     * 1 to 4 and the first list entry matching the lowest type is shown. Example: for [type 4,
     * type 1 of 500, type 2 of 50], type 1 takes out the type 2 entry and shows 50 and 500 in one
     * window, then the next call shows type 4. Entries with other types are never shown and stay
     * in the list.
     */
    public boolean addBonusWindow() {
        List<BonusInfo> bonusList = GlobalData.getInstance().getBonusList();

        int totalBonus = bonusList.size();
        // The collecting flag is set before any window opens, so it is true while a chain of bonus
        // windows is running.
        GlobalData.getInstance().setCollectingBonus(totalBonus > 0);
        if (totalBonus > 0) {

            // bonus types are shown in ascending order, one window at a time
            for (int i = 1; i <= 4; ++i) {
                // Each pass scans the whole list so the type order, not the list order, decides
                // which bonus comes first.
                for (int j = 0; j < totalBonus; ++j) {
                    BonusInfo bonus = bonusList.get(j);

                    String chipAmount1 = "" + bonus.getChipAmount();
                    String chipAmount2 = "";
                    String chipAmount3 = "";

                    long bonusType = bonus.getBonusType();

                    if (bonusType == i) {

                        BonusWindow.WindowType windowType;
                        int bonusMessage;

                        switch ((int) bonusType) {

                            case 1:
                                windowType = BonusWindow.WindowType.SPECIAL_BONUS;
                                bonusMessage = 1;

                                // Type 1 pulls the type 2 entry out of the list and shows both
                                // amounts in one window, so type 2 gets no window of its own
                                // afterwards. If there is no type 2 entry, only the special amount
                                // is shown.
                                BonusInfo joinBonus = getBonusOfType(2);
                                if (joinBonus != null) {
                                    chipAmount2 = chipAmount1;
                                    chipAmount1 = "" + joinBonus.getChipAmount();
                                }

                                break;

                            case 2:
                                chipAmount3 = "" + bonus.getPremiumChipAmount();
                                windowType = BonusWindow.WindowType.WELCOME_BONUS;
                                bonusMessage = 1;
                                break;

                            case 3:
                                windowType = BonusWindow.WindowType.FACEBOOK_BONUS;
                                bonusMessage = 2;
                                break;

                            // Only type 4 reaches this branch, since the outer loop stops at 4.
                            default:
                                // DAILY
                                chipAmount3 = "" + bonus.getPremiumChipAmount();
                                windowType = BonusWindow.WindowType.DAILY_BONUS;
                                bonusMessage = 1;
                                break;

                        }

                        HashMap<String, Object> dataMap = new HashMap<String, Object>();
                        dataMap.put(BONUS_CHIP_1, chipAmount1);
                        dataMap.put(BONUS_CHIP_2, chipAmount2);
                        dataMap.put(BONUS_CHIP_3, chipAmount3);
                        dataMap.put(BONUS_WINDOW_MESSAGE, bonusMessage);
                        dataMap.put(BONUS_WINDOW_TYPE, windowType);

                        // The window's close callback calls this method again, which is what walks
                        // through the remaining bonuses one window at a time.
                        showBonusWindow(dataMap);

                        // delete current bonus
                        removeBonusOfType(i);

                        return true;

                    }

                }
            }
        }

        return false;
    }

    /**
     * Removes the first entry of the given type from the shared list and stops, leaving later
     * duplicates in place.
     */
    private void removeBonusOfType(int type) {
        List<BonusInfo> bonusInfo = GlobalData.getInstance().getBonusList();
        for (int i = 0; i < bonusInfo.size(); i++) {
            if (bonusInfo.get(i).getBonusType() == type) {
                bonusInfo.remove(i);
                break;
            }
        }
    }

    /**
     * Removes as well as returns the first entry of the given type, or returns null when none
     * exists; the list is changed either way a match is found.
     */
    private BonusInfo getBonusOfType(int type) {
        List<BonusInfo> bonusInfo = GlobalData.getInstance().getBonusList();
        for (int i = 0; i < bonusInfo.size(); i++) {
            if (bonusInfo.get(i).getBonusType() == type) {
                BonusInfo temp = bonusInfo.remove(i);

                return temp;
            }
        }
        return null;
    }

    @Override
    public void resume() {
        super.resume();

        long bonusTimeLeft;
        // The countdown is recomputed from the two stored values so the bonus button reflects the
        // time at resumption.
        bonusTimeLeft = Utilities.getCountdownTimeLeft("bonusTimeLeft", "bonusSaveTimeStamp");
        updateBonusButtonTimer(bonusTimeLeft);

    }

    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        // Null checks let a language change arrive before these components exist.
        if (playNowButtons != null) {
            playNowButtons.onLanguageChange();
        }
        if (bottomBarView != null) {
            bottomBarView.onLanguageChange();
        }
    }
}
