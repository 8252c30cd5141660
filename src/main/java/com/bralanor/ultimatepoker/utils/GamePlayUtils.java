/*
 * Holds the client-side table state for one game session in a lazily created singleton: the seat
 * views, the turn and declaring flags, deck heights, help counters and the joker rank. Callers get
 * it with getInstance and must call createPlayerViews before any view lookup or bulk state change.
 * clearInstance drops everything, so the next getInstance builds a fresh object and recomputes the
 * dealer chip points. Views are indexed by table position, with index 0 holding the local player,
 * and rotateTableSeats reassigns seat IDs so the logged-in player's server seat lands on that
 * index. The nested enum and interfaces hold position displacement pairs and integer status codes.
 */
package com.bralanor.ultimatepoker.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONArray;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerPortrait;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamePlayUtils {
    /**
     * Created on the first getInstance call and set back to null by clearInstance; every caller
     * shares this one object.
     */
    private static GamePlayUtils myInstance = null;
    /**
     * Stays null until createPlayerViews runs, so the lookups and bulk updates below need that
     * call first.
     */
    private PlayerView[] playerViews = null;
    private float closedDeckHeight = 0;
    private float openDeckHeight = 0;
    /**
     * Filled once in getInstance from the screen size, so it reflects the dimensions at the moment
     * the singleton is created.
     */
    private ObjectMap<PlayerPositionsEnum, Vector2> dealerChipPosition = new ObjectMap<PlayerPositionsEnum, Vector2>();
    /**
     * User ID of the player whose turn it is; 0 until setPlayingPlayer is called.
     */
    private long playingPlayer = 0;
    private boolean cardPicked = false;
    private boolean declaring = false;
    private boolean everyonesDeclaring = false;
    private boolean iAmFirstDeclarer = true;
    private int roundCount = 0;
    private int groupHelpShown = 0;
    private int finishHelpShown = 0;
    private String jokerCardValue = "";

    protected GamePlayUtils() {}

    /**
     * Chip positions are computed here, right after construction, so an instance made through the
     * protected constructor alone has an empty position map.
     */
    public static GamePlayUtils getInstance() {
        if(myInstance == null) {
            myInstance = new GamePlayUtils();
            myInstance.initiateDealerChipPosition();
        }
        return myInstance;
    }

    /**
     * The views are dropped before the reference, and the next getInstance starts with no views
     * and recomputed chip positions.
     */
    public static void clearInstance() {
        if(myInstance != null) {
            myInstance.clearPlayerViews();
        }
        myInstance = null;
    }

    /**
     * Views take enum constants in declaration order, so two players get MY_POSITION and
     * LEFT_BOTTOM, and five players run through RIGHT_BOTTOM; TOP is never assigned here. Each
     * view's z-index equals its index, and calling this again replaces the array with new views.
     */
    public void createPlayerViews() {
        int totalPlayers = getTotalPlayers();
        playerViews = new PlayerView[totalPlayers];
        for (int i = 0; i < totalPlayers; i++) {
            playerViews[i] = new PlayerView(PlayerPositionsEnum.values()[i], i);
            playerViews[i].setZIndex(i);
        }
    }

    private void clearPlayerViews() {
        playerViews = null;
    }

    /**
     * Reads the stored table-type flag on every call: 2 when it is set, otherwise 5.
     */
    public int getTotalPlayers() {
        if (LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable"))
            return 2;
        else
            return 5;
    }

    public PlayerView[] getPlayerViews() {
        return playerViews;
    }

    /**
     * Index 0 holds the view built with MY_POSITION, the first enum constant.
     */
    public PlayerView getMyProfile() {
        return playerViews[0];
    }

    /**
     * Returns null when pos is not below the player count, instead of indexing past the array.
     */
    public PlayerView getPlayerFromPos(int pos) {
        PlayerView playerView = null;
        if(pos < getTotalPlayers())
            playerView =  playerViews[pos];
        return playerView;
    }

    /**
     * Seat IDs are matched against each view's current seat, which rotateTableSeats may have
     * changed, so the matching index need not equal seatID. Returns null when seatID is not below
     * the player count or when no view holds it.
     */
    public PlayerView getPlayerFromSeatID(int seatID) {
        PlayerView playerView = null;
        if(seatID < getTotalPlayers()) {
            for (PlayerView playerV : playerViews) {
                if(playerV.getSeatID() == seatID) {
                    playerView =  playerV;
                    break;
                }
            }
        }
        return playerView;
    }

    /**
     * Linear scan that returns the first view whose player ID matches, or null when none does.
     */
    public PlayerView getPlayerFromUserID(long userID) {
        PlayerView playerView = null;
        for(PlayerView playerV : playerViews) {
            if(playerV.getPlayerID() == userID) {
                playerView = playerV;
                break;
            }
        }
        return playerView;
    }

    /**
     * this method is used to clear dealer icon
     */
    public void clearDealerIcon() {
        Gdx.app.debug("GamePlayUtils", "clearDealerIcon");
        for (PlayerView player : playerViews) {
            player.clearDealerIcon();
        }
    }

    /**
     * Views already marked LEFT keep that state, so departed players are not shown as joined
     * again.
     */
    public void resetAllPlayers() {
        for (PlayerView playerView : playerViews) {
            if (playerView != null && playerView.getPlayerState() != PlayerPortrait.PlayerStates.LEFT) {
                playerView.setPlayerState(PlayerPortrait.PlayerStates.JOINED, null, false);
            }
        }
    }

    public void setBlindState(boolean animate) {
        for (PlayerView playerView : playerViews) {
            // Only views in the DEALME or OPENCARDS state move to BLIND; all others are left as
            // they are.
            if (playerView != null && (playerView.getPlayerState() == PlayerPortrait.PlayerStates.DEALME || playerView.getPlayerState() == PlayerPortrait.PlayerStates.OPENCARDS)) {
                playerView.setPlayerState(PlayerPortrait.PlayerStates.BLIND, null, false);
                // The local player is first set to BLIND along with the others, then moved on to
                // OPENCARDS, with the animate flag passed as the state argument.
                if (playerView.getPlayerPosition() == PlayerPositionsEnum.MY_POSITION)
                    playerView.setPlayerState(PlayerPortrait.PlayerStates.OPENCARDS, new Boolean(animate), false);
            }
        }
    }

    /**
     * Builds a new list on each call, in array order, holding the views in the DEALME state; it is
     * empty when no view is in that state.
     */
    public ArrayList<PlayerView> getDealingPlayers() {
        ArrayList<PlayerView> dealPlayerList = new ArrayList<PlayerView>();
        for (PlayerView playerView : playerViews) {
            if (playerView.getPlayerState() == PlayerPortrait.PlayerStates.DEALME) {
                dealPlayerList.add(playerView);
            }
        }
        return dealPlayerList;
    }

    public void clearAllPlayerTurn() {
        for (PlayerView player : playerViews) {
            if (player != null) {
                player.clearAnimations(true);
            }
        }
    }

    /**
     * Selection uses each view's own isPlayingPlayer test and keeps seat index order.
     */
    public List<PlayerView> getPlayingPlayers() {
        List<PlayerView> playingPlayers = new ArrayList<PlayerView>();
        for (PlayerView player : playerViews) {
            if(player.isPlayingPlayer()) {
                playingPlayers.add(player);
            }
        }
        return playingPlayers;
    }

    /**
     * Finds the logged-in player's seat ID in the server list, then shifts the views' seat IDs so
     * that seat sits at index 0. For example, views holding seats [0,1,2,3,4] with my seat 2 give
     * index 2, and rotating by -2 gives [2,3,4,0,1], so view 0 now holds seat 2. If the player is
     * not found, mySeatID stays 0.
     */
    public void rotateTableSeats(List<TableSeat> tableSeats) {
        int mySeatID = 0;
        for (TableSeat seat : tableSeats) {
            if(seat.getPlayer().getUserID() == LoggedInUserData.getInstance().getPlayerID()) {
                mySeatID = seat.getId();
                break;
            }
        }
        List<Integer> seatIDs = new ArrayList<Integer>();
        int myCurrentPosition = 0;
        int index = 0;
        for(PlayerView player : this.getPlayerViews()) {
            int playerSeatID = player.getSeatID();
            if(playerSeatID == mySeatID) {
                myCurrentPosition = index;
            }
            index++;
            seatIDs.add(playerSeatID);
        }
        Collections.rotate(seatIDs, -myCurrentPosition);
        for(PlayerView player : this.getPlayerViews()) {
            // Removing the head each time hands out the rotated IDs in view order.
            player.setSeatID(seatIDs.remove(0));
        }
    }

    public Vector2 getCommunityCardScale() {
        return new Vector2(0.7f, 0.6f);
    }

    public Vector2 deckScale() {
        return new Vector2(0.9f, 0.8f);
    }

    public Vector2 closedDeckScale() {
        return new Vector2(0.9f, 0.73f);
    }

    public float getClosedDeckHeight() {
        return closedDeckHeight;
    }

    public void setClosedDeckHeight(float closedDeckHeight) {
        this.closedDeckHeight = closedDeckHeight;
    }

    public float getOpenDeckHeight() {
        return openDeckHeight;
    }

    public void setOpenDeckHeight(float openDeckHeight) {
        this.openDeckHeight = openDeckHeight;
    }

    private void initiateDealerChipPosition() {
        float TOTAL_WIDTH = Assets.getScreenTotalWidth(), TOTAL_HEIGHT = Assets.getScreenTotalHeight(), CENTER_X = TOTAL_WIDTH * 0.5f, CENTER_Y = TOTAL_HEIGHT * 0.5f;
        // Every position gets the same point: the screen centre shifted by these fractions of
        // width and height. On a 1280 by 720 screen that is x = 640 − 172.8 = 467.2 and y = 360 +
        // 216 = 576. TOP gets no entry.
        float xDisplacement = -0.135f, yDisplacement= 0.30f;
        dealerChipPosition.put(PlayerPositionsEnum.LEFT_TOP, new Vector2(CENTER_X + (TOTAL_WIDTH * xDisplacement), CENTER_Y + (TOTAL_HEIGHT * yDisplacement)));
        dealerChipPosition.put(PlayerPositionsEnum.LEFT_BOTTOM, new Vector2(CENTER_X + (TOTAL_WIDTH * xDisplacement), CENTER_Y + (TOTAL_HEIGHT * yDisplacement)));
        dealerChipPosition.put(PlayerPositionsEnum.RIGHT_BOTTOM, new Vector2(CENTER_X + (TOTAL_WIDTH * xDisplacement), CENTER_Y + (TOTAL_HEIGHT * yDisplacement)));
        dealerChipPosition.put(PlayerPositionsEnum.RIGHT_TOP, new Vector2(CENTER_X + (TOTAL_WIDTH * xDisplacement), CENTER_Y + (TOTAL_HEIGHT * yDisplacement)));
        dealerChipPosition.put(PlayerPositionsEnum.MY_POSITION, new Vector2(CENTER_X + (TOTAL_WIDTH * xDisplacement), CENTER_Y + (TOTAL_HEIGHT * yDisplacement)));
    }

    /**
     * Returns a copy, so callers can move the vector without changing the stored point.
     */
    public Vector2 getDealerChipPosition(PlayerPositionsEnum position) {
        return new Vector2(dealerChipPosition.get(position));
    }

    public Vector2 getDealerChipPosition() {
        return new Vector2(dealerChipPosition.get(PlayerPositionsEnum.MY_POSITION));
    }

    public void setPlayingPlayer(long playerID) {
        playingPlayer = playerID;
    }

    public long getPlayingPlayer() {
        return playingPlayer;
    }

    /**
     * Compares the stored turn holder with the logged-in player's ID.
     */
    public boolean isMyTurn() {
        return playingPlayer == LoggedInUserData.getInstance().getPlayerID();
    }

    public void setCardPicked(boolean isPicked) {
        cardPicked = isPicked;
    }

    public boolean isCardPicked() {
        return cardPicked;
    }

    public void setDeclaring(boolean value) {
        declaring = value;
    }

    public boolean isDeclaring() {
        return declaring;
    }

    public boolean isEveryonesDeclaring() {
        return everyonesDeclaring;
    }

    public void setEveryonesDeclaring(boolean everyonesDeclaring) {
        this.everyonesDeclaring = everyonesDeclaring;
    }

    public boolean isIAmFirstDeclarer() {
        return iAmFirstDeclarer;
    }

    public void setIAmFirstDeclarer(boolean iAmFirstDeclarer) {
        this.iAmFirstDeclarer = iAmFirstDeclarer;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public int getGroupHelpStatus() {
        return groupHelpShown;
    }

    public void setGroupHelpStatus(int status) {
        this.groupHelpShown = status;
    }

    public int getFinishHelpStatus() {
        return finishHelpShown;
    }

    public void setFinishHelpStatus(int status) {
        this.finishHelpShown = status;
    }

    public String getJokerCardValue() {
        return jokerCardValue;
    }

    public void setJokerCardValue(String jokerCardValue) {
        this.jokerCardValue = jokerCardValue;
    }

    /**
     * A card counts as a joker when it is the literal "j", or when its rank (the text before the
     * final suit character) equals the stored joker rank. For example, with a joker value of "12",
     * both "12h" and "12s" match.
     */
    public boolean isJokerCard(String cardValue) {
        return  cardValue.equals("j") || jokerCardValue.equals(cardValue.substring(0, cardValue.length()-1));
    }

    /**
     * Serialises the grouped hand as one JSON array of arrays under the handCardsList key in the
     * miscellaneousGroup store.
     */
    public void saveCardsList(List<List<String>> cardsList) {
        LocalStorageUtility.storeLocally("miscellaneousGroup", "handCardsList", new JSONArray(cardsList).toString());
    }

    /**
     * Declaration order matters: createPlayerViews assigns constants by ordinal, and getMyProfile
     * relies on MY_POSITION being ordinal 0.
     */
    public enum PlayerPositionsEnum{
        MY_POSITION(-0.02f, -1.05f),
        LEFT_BOTTOM(-3.67f, -0.440f),
        LEFT_TOP(-2.84f, 0.810f),

        RIGHT_TOP(2.860f, 0.810f),
        RIGHT_BOTTOM(3.67f, -0.450f),

        TOP(0.0f, 2.25f)
        ;
        private float xValue = 0.0f;
        private float yValue = 0.0f;
        public float getXDisplacement(){
            return xValue;
        }
        public float getYDisplacement(){
            return yValue;
        }

        /**
         * Each constant stores an x and y displacement pair, read back through the getters.
         */
        PlayerPositionsEnum(float xDisplacement, float yDisplacement) {
            this.xValue = xDisplacement;
            this.yValue = yDisplacement;
        }
    }

    /**
     * Integer status codes; the values skip 7 and 8, so compare against the named constants rather
     * than assuming a contiguous range.
     */
    public interface TableStatusValues{
        int TABLE_OPEN = 1;
        int REGISTERING = 2;
        int STARTING = 3;
        int IN_PROGRESS = 4;
        int IN_BETWEEN_MATCHES = 5;
        int COMPLETED = 6;
        int CRASHED = 9;
    }

    public interface GameStatusValues{
        int NOT_STARTED = 1;
        int DEALING = 2;
        int IN_PROGRESS = 3;
        int NEAR_COMPLETION = 4;
        int COMPLETED = 5;
        int CRASH = 100;
    }

    public interface GameResultTypes{
        int LOST = 0;
        int WON = 1;
        int PLAYER_DROP = 2;
        int PLAYER_DECLARING=3;
    }

    /**
     * The codes skip 12, so BET is 13.
     */
    public interface GamePlayNotifTypes {
        int PLAYER_TURN = 1;
        int SMALL_BLIND = 2;
        int BIG_BLIND = 3;
        int FOLD = 4;
        int CALL = 5;
        int RAISE = 6;
        int ALL_IN = 7;
        int CHECK = 8;
        int PLAY_TIMEOUT = 9;
        int POT_UPDATE = 10;
        int PLAYER_LEFT = 11;
        int BET = 13;
    }

    public interface LobbyButtonList{
        int PLAYNOW = 1;
        int HIGHSTACK = 2;
    }
}
