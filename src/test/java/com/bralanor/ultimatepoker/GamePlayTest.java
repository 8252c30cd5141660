/*
 * Drives a signed-in guest through the real screens and then checks two things: what the server
 * recorded (message counts, last payloads, stacks, chips, table ids) and what the client shows
 * (labels, bet views, player views, popups). Each test first sets its own server timings, such as
 * the start delay, the bot count, the delay between hands or the turn timeout, then signs in and
 * usually taps play now. The helpers at the bottom wait for the player's turn, tap a button and
 * check the action type in the next game-play message. lastTurn is shared across those helpers, so
 * two actions in a row never fire on the same turn object.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableState;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.components.BetView;
import com.bralanor.ultimatepoker.screens.components.ChatBubble;
import com.bralanor.ultimatepoker.screens.components.LabelTick;
import com.bralanor.ultimatepoker.screens.components.LobbyPlayerProfile;
import com.bralanor.ultimatepoker.screens.components.bottombar.PlayOptions;
import com.bralanor.ultimatepoker.screens.components.gameTable.CommunityCards;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerPortrait.PlayerStates;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.screens.components.popups.ChatView;
import com.bralanor.ultimatepoker.screens.components.popups.RunningOutOfChipsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.store.StorePopup;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.GamePlayUtils.PlayerPositionsEnum;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.List;

import org.junit.Test;
/**
 * The jobs of a player, each driven through the real screens by touches from the start against
 * the stand-in server: sign in as guest, play now, play hands, chat, leave or switch the table,
 * and "play now" without enough chips.
 */
public class GamePlayTest extends FlowTestCase {

    /**
     * Message class ids used only as keys for the server's countReceived, countSent, awaitSent and
     * getLastReceived.
     */
    private static final int GET_USER_ID_REQUEST = 2097178;
    private static final int HAND_SHAKE = 1048580;
    private static final int ACCOUNT_DETAIL = 2097153;
    private static final int FIND_ME_A_GAME = 3145729;
    private static final int SWITCH_TABLE = 3145735;
    private static final int GAME_PLAY_MESSAGE = 8388610;
    private static final int LEAVE_TABLE = 8388614;
    private static final int CHAT = 2097225;
    private static final int PAYMENT_SHOP_REQUEST = 2097232;
    private static final int GAME_SETUP = 8388622;
    private static final int POT_WINNER_LIST = 8388639;

    /**
     * The GamePlayTurn that awaitMyTurn last accepted. The next wait needs a different object, so
     * it blocks until the client has received the following turn.
     */
    private GamePlayTurn lastTurn;

    @Test
    public void guestLoginReachesTheLobbyWithTheServersChips() throws Exception {
        startFastServer();
        loginAsGuest();

        // me() is the signed-in player's id, so a positive value means the login produced one.
        assertTrue(me() > 0);
        // Exactly one of each: signing in as a guest asks for the id, shakes hands and fetches the
        // account once.
        assertEquals(1, server.countReceived(GET_USER_ID_REQUEST));
        assertEquals(1, server.countReceived(HAND_SHAKE));
        assertEquals(1, server.countReceived(ACCOUNT_DETAIL));
        // The first LabelTick in the lobby profile holds the chip count. The wait compares it with
        // the server's value, formatted by the same localizing utility the client uses.
        final LabelTick chips = all(one(LobbyPlayerProfile.class), LabelTick.class).get(0);
        final String expected = ConvertionUtility.getLocalizedNumber(server.getChips(me()));
        waitFor(() -> chips.getText().toString().equals(expected));
        assertTrue(shown(chips));
    }

    @Test
    public void playNowSeatsThePlayerAtTheBottomOfATable() throws Exception {
        // A 60000 start delay keeps the hand from starting while the test runs, so no blind moves
        // the stack being checked.
        startFastServer().startDelay = 60000;
        loginAsGuest();
        playNow();

        assertEquals(1, server.countReceived(FIND_ME_A_GAME));
        // The table the client shows must be the one the server seated the player at.
        assertEquals(server.getTableId(me()), tableInfo().getTableID());
        PlayerView mine = GamePlayUtils.getInstance().getPlayerFromUserID(me());
        // Reference equality: the view looked up by the player's id must be the very object
        // myView() returns.
        assertTrue(mine == myView());
        assertEquals(PlayerPositionsEnum.MY_POSITION, mine.getPlayerPosition());
        assertTrue(shown(mine));
        waitFor(() -> myView().getAmountWihtPlayer() == server.getStack(me()));
        assertEquals(5000, myView().getAmountWihtPlayer());
    }

    /**
     * Hand one: call on the small blind, check the flop, bet most of the stack on the turn through
     * the raise panel, fold the river; the bots show down and the pot goes to them. Hand two: the
     * short stack goes all in.
     */
    @Test
    public void playAHandWithEveryAction() throws Exception {
        // Bots at seats 0, 3 and 4, the player at 2: the button starts at seat 0, so the player
        // posts the small blind and acts first after the flop.
        startFastServer().bots = 3;
        // One second between hands lets the first pot settle before the second hand's GAME_SETUP.
        server.nextHandDelay = 1000;
        loginAsGuest();
        playNow();

        // Action type 5 is what the client sends for this button; the wait after it proves the
        // call brought the player's bet to 100.
        act("buttonCall", 5);
        waitFor(() -> "Call".equals(myBet().getBetType()) && myBet().getAmount() == 100);

        act("buttonCheck", 8);
        waitFor(() -> shownLabel(myView(), "Check"));

        awaitMyTurn("buttonBet");
        tapShown("buttonBet");
        // The raise panel is found by that name, and its first Slider sets the amount.
        Group panel = (Group) find("raisePanelAllInButton");
        Slider slider = all(panel, Slider.class).get(0);
        float knob = slider.getStyle().knob.getMinHeight();
        // The slider is vertical and the knob's centre travels from knob/2 to height - knob/2. A
        // value v therefore sits at knob/2 + (height - knob) * (v - min) / (max - min). For
        // example, with height 300, knob 20, min 0 and max 4900, the value 4600 gives 10 + 280 *
        // 4600 / 4900 ≈ 272.9.
        float to = knob / 2 + (slider.getHeight() - knob) * (4600 - slider.getMinValue()) / (slider.getMaxValue() - slider.getMinValue());
        // The drag starts at the knob's lowest position and ends at the computed height.
        drag(slider, slider.getWidth() / 2, knob / 2, slider.getWidth() / 2, to);
        tapAndAwaitAction("buttonBet", 13);
        // The outgoing message must carry 4700, and the bet view must then show a Bet of 4700.
        assertTrue(server.getLastReceived(GAME_PLAY_MESSAGE).contains("\"betAmount\":4700"));
        waitFor(() -> "Bet".equals(myBet().getBetType()) && myBet().getAmount() == 4700);

        // Action type 4 folds, and the wait confirms the player's view turned to FOLD.
        act("buttonFold", 4);
        waitFor(() -> myView().getPlayerState() == PlayerStates.FOLD);

        // The bots show down; the winners' balances take the pot and every chip is back in front
        // of a player: 4 x 5000.
        assertTrue(server.awaitSent(POT_WINNER_LIST, 1, TIMEOUT));
        // Chips are conserved: 4 x 5000 = 20000 across all views. The player keeps 5000 - 100 -
        // 4700 = 200.
        waitFor(() -> sumOfBalances() == 20000 && myView().getAmountWihtPlayer() == 200);
        assertEquals(200, server.getStack(me()));
        // A balance above 5000 shows that a bot took the pot.
        assertTrue(maxBalance() > 5000);

        // The second hand: 200 left against a big blind of 100.
        waitFor(() -> server.countSent(GAME_SETUP) >= 2);
        // Action type 7 puts in all 200 against the big blind of 100, and the bet view must read
        // All In for 200.
        act("buttonAllInMed", 7);
        waitFor(() -> "All In".equals(myBet().getBetType()) && myBet().getAmount() == 200);
    }

    /** A box ticked while the bots act before the player's small blind sends the call on the player's turn. */
    @Test
    public void aPreSelectedCallIsSentOnThePlayersTurn() throws Exception {
        // A 1500 delay for the bots leaves time to tick the pre-select box before the player's
        // turn comes.
        startFastServer().botDelay = 1500;
        loginAsGuest();
        playNow();

        // buttonCallC is tapped before the turn. Exactly one game-play message must follow, and it
        // is sent only when the turn arrives.
        tapShown("buttonCallC");
        waitFor(() -> server.countReceived(GAME_PLAY_MESSAGE) == 1);
        String sent = server.getLastReceived(GAME_PLAY_MESSAGE);
        // The trailing comma makes the match exact, so an action type such as 50 or 53 would not
        // pass.
        assertTrue(sent, sent.contains("\"actionType\":5,"));
        waitFor(() -> "Call".equals(myBet().getBetType()) && myBet().getAmount() == 100);
    }

    /** The account's counts reach AppsFlyer: the first login on the install day, then the hand the player is dealt into. */
    @Test
    public void theLoginAndThePlayedHandAreTrackedWithAppsFlyer() throws Exception {
        startFastServer();
        // Earlier records are skipped by noting the count before login, because the recorded list
        // is shared across the process.
        final int before = AppsFlyerLib.getInstance().getRecorded().size();
        loginAsGuest();
        playNow();

        // The level event comes with the dealt hand, so it is waited for. The login events
        // recorded earlier in the flow are then plain asserts, and an empty value matches any
        // line.
        waitFor(() -> tracked(before, "trackEvent af_level_achieved ", "af_level=1"));
        assertTrue(tracked(before, "trackEvent af_login ", "af_param_2=1"));
        assertTrue(tracked(before, "trackEvent ut_first_login ", ""));
    }

    @Test
    public void chatReachesTheTableAndShowsInTheSendersBubble() throws Exception {
        // The hand is held off so that the chat bubble is not competing with hand updates.
        startFastServer().startDelay = 60000;
        loginAsGuest();
        playNow();

        // The chat popup opens. The first TextField takes the text directly, without typing, and
        // the send button is found by its drawable.
        tapShown("Button_chat");
        ChatView chat = one(ChatView.class);
        all(chat, TextField.class).get(0).setText("Nice table");
        display.tap(sendButton(chat));
        // The server must get the chat within 5000 ms, with the exact text in chatText.
        assertTrue(server.awaitReceived(CHAT, 1, 5000));
        assertTrue(server.getLastReceived(CHAT).contains("\"chatText\":\"Nice table\""));
        // The bubble is taken from the sender's own player view. The same bubble is reused for the
        // canned message below.
        final ChatBubble bubble = bubble(myView());
        waitFor(() -> shown(bubble) && shownLabel(bubble, "Nice table"));

        // The popup is opened again to send the canned good-luck message. That message goes by
        // messageId 1 and shows as an image, not text.
        tapShown("Button_chat");
        tapShown("chatGoodLuck");
        assertTrue(server.awaitReceived(CHAT, 2, 5000));
        assertTrue(server.getLastReceived(CHAT).contains("\"messageId\":1"));
        waitFor(() -> shown(bubble) && shownImage(bubble, "chatGoodLuckMsg"));
    }

    /**
     * The menu offers the switch between hands (the client greys it out while a hand starts), so
     * the first hand passes on its own (the player's turns time out) and the next one waits.
     */
    @Test
    public void menuSwitchesTablesAndLeavesToTheLobby() throws Exception {
        startFastServer();
        // A 300 turn timeout lets the first hand end with no taps. The 60000 delay then holds the
        // next hand, so the menu's switch item stays enabled.
        server.turnTimeout = 300;
        server.nextHandDelay = 60000;
        loginAsGuest();
        playNow();

        // The first table's id is kept so the switch can be proven to land elsewhere.
        final long first = tableInfo().getTableID();
        assertTrue(server.awaitSent(POT_WINNER_LIST, 1, TIMEOUT));
        // Waits until the stored TableState reports 5; tableState() gives 0 before any such
        // message arrives.
        waitFor(() -> tableState() == 5);
        tapShown("Button_back");
        // The switch item is tapped only once it is both shown and enabled.
        waitFor(() -> shown("menuSwitchTable") && !((Button) named("menuSwitchTable")).isDisabled());
        tapShown("menuSwitchTable");
        // The client must show a different table with the player seated in their own view, and the
        // server must have got exactly one switch request.
        waitFor(() -> tableInfo() != null && tableInfo().getTableID() != first
                && myView().getPlayerID() == me());
        assertEquals(1, server.countReceived(SWITCH_TABLE));
        assertEquals(server.getTableId(me()), tableInfo().getTableID());
        assertNotEquals(first, server.getTableId(me()));
        assertTrue(screen() instanceof GamePlayScreen);

        // Stack and chips are read before leaving. Leaving returns the table stack to the chips,
        // so for example 5000 in the lobby and a 4900 stack give 9900 afterwards, and the server's
        // table id becomes 0.
        long stack = server.getStack(me());
        long chips = server.getChips(me());
        tapShown("Button_back");
        tapShown("menuExitToLobby");
        waitForScreen(LobbyScreen.class);
        assertEquals(1, server.countReceived(LEAVE_TABLE));
        assertEquals(0, server.getTableId(me()));
        assertEquals(chips + stack, server.getChips(me()));
    }

    @Test
    public void playNowWithoutTheMinimumBuyInOpensTheStore() throws Exception {
        // 500 chips is too few to buy in, so play now must open the store instead of searching for
        // a game.
        startFastServer().startChips = 500;
        loginAsGuest();

        // This is the inherited tap, not tapShown.
        tap("Button_play_now");
        // Both the store and the running-out popup must exist, and the store must be shown.
        waitFor(() -> !all(StorePopup.class).isEmpty() && shown(one(StorePopup.class))
                && !all(RunningOutOfChipsPopup.class).isEmpty());
        // The store was requested once, no game search was sent, and the screen stayed the lobby.
        assertEquals(1, server.countReceived(PAYMENT_SHOP_REQUEST));
        assertEquals(0, server.countReceived(FIND_ME_A_GAME));
        assertTrue(screen() instanceof LobbyScreen);
    }

    // ---------------------------------------------------------------- helpers

    private int tableState() {
        TableState state = (TableState) GlobalData.getInstance().getSocketMessage(TableState.class);
        return state == null ? 0 : state.getTableState();
    }

    private PlayOptions playOptions() {
        return one(PlayOptions.class);
    }

    private BetView myBet() {
        // The bet view belongs to the community cards and is picked by the seat number of the
        // player's view.
        return one(CommunityCards.class).getBetView(myView().getPlayerPositionNumber());
    }

    private long sumOfBalances() {
        long sum = 0;
        // Sums every player view's balance, which the hand test compares with the chips at the
        // table.
        for (PlayerView view : GamePlayUtils.getInstance().getPlayerViews()) {
            sum += view.getAmountWihtPlayer();
        }
        return sum;
    }

    private long maxBalance() {
        // Starts at 0, so with no views the result is 0.
        long max = 0;
        for (PlayerView view : GamePlayUtils.getInstance().getPlayerViews()) {
            max = Math.max(max, view.getAmountWihtPlayer());
        }
        return max;
    }

    /** Waits for a new GamePlayTurn for the player that offers the button. */
    private void awaitMyTurn(final String button) {
        waitFor(() -> {
            // All four must hold: a turn exists, it is newer than the last one handled, the
            // playing player is this one, and the button is shown.
            GamePlayTurn turn = playOptions().getGamePlayTurn();
            return turn != null && turn != lastTurn && GamePlayUtils.getInstance().getPlayingPlayer() == me() && shown(button);
        });
        // The turn is read again after the wait and remembered, so the next call needs a newer
        // one.
        lastTurn = playOptions().getGamePlayTurn();
    }

    /** On the player's next turn, the button sends that action. */
    private void act(String button, int actionType) {
        awaitMyTurn(button);
        tapAndAwaitAction(button, actionType);
    }

    private void tapAndAwaitAction(String button, int actionType) {
        // The count is taken before the tap, so the wait is for one more message and not for one
        // already received.
        int before = server.countReceived(GAME_PLAY_MESSAGE);
        tapShown(button);
        assertTrue(server.awaitReceived(GAME_PLAY_MESSAGE, before + 1, 5000));
        String last = server.getLastReceived(GAME_PLAY_MESSAGE);
        // The comma ends the number, so 5 does not match 50.
        assertTrue(last, last.contains("\"actionType\":" + actionType + ","));
    }

    /** Whether AppsFlyer recorded, since that index, a call that starts with the event and holds the value. */
    private static boolean tracked(int since, String event, String value) {
        List<String> recorded = AppsFlyerLib.getInstance().getRecorded();
        // Only lines recorded since the given index count. The event string carries a trailing
        // space, so one event name cannot match another that merely starts with it.
        for (String line : recorded.subList(since, recorded.size())) {
            // An empty value is contained in every line, so it matches any call of that event.
            if (line.startsWith(event) && line.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shownLabel(Group group, String text) {
        for (Label label : all(group, Label.class)) {
            // Only shown labels count, and their text must match exactly.
            if (shown(label) && label.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shownImage(Group group, String drawable) {
        for (Image image : all(group, Image.class)) {
            // Only a BaseDrawable carries a name, so images with other drawables never match.
            if (shown(image) && image.getDrawable() instanceof BaseDrawable
                    && drawable.equals(((BaseDrawable) image.getDrawable()).getName())) {
                return true;
            }
        }
        return false;
    }

    /** The chat popup's send button: the one drawn with the send drawable. */
    private static Actor sendButton(ChatView chat) {
        // The send button has no name to find it by, so it is matched by the name of its up
        // drawable.
        for (Button button : all(chat, Button.class)) {
            if (button.getStyle().up instanceof BaseDrawable
                    && "chatview_send_btn_normal".equals(((BaseDrawable) button.getStyle().up).getName())) {
                return button;
            }
        }
        // Fails the test with a message instead of returning null to a later tap.
        throw new AssertionError("no send button");
    }
}
