/*
 * Joins a table through the real screens, then feeds it crafted messages from the server. It
 * checks that chat for another table ID is dropped and that the seat views are turned so the
 * player sits first. A long startDelay keeps the hand from starting, so only the test's own frames
 * change the table. Seats are read through GamePlayUtils, whose rotateTableSeats is also called
 * directly with made-up seat lists.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChatResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Player;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.screens.components.ChatBubble;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.GamePlayUtils.PlayerPositionsEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the client the table rests on, seen at a table the program joined through its screens:
 * messages for another table are dropped, and the seats are turned so the player sits at the
 * bottom.
 */
public class TableRulesTest extends FlowTestCase {

    @Test
    public void messagesForAnotherTableAreIgnored() throws Exception {
        // startDelay 60000 holds the hand back, so nothing but the chat frames below changes the
        // table.
        startFastServer().startDelay = 60000;
        loginAsGuest();
        playNow();
        long table = tableInfo().getTableID();
        // The view at position 1 belongs to another player at the table, used as the bot whose
        // chat is tested.
        PlayerView bot = GamePlayUtils.getInstance().getPlayerFromPos(1);
        long botId = bot.getPlayerID();
        final ChatBubble botBubble = bubble(bot);
        final ChatBubble myBubble = bubble(myView());

        // A bot at this table chats, but the frame is addressed to another table; then the player
        // chats at this table. Frames are handled in order, so once the second shows, the first
        // has been dropped.
        server.sendTo(me(), new ChatResponse(table + 1, botId, botId, "elsewhere", 0, ""), table + 1);
        // This frame names the current table and the player's own ID, so it shows in the player's
        // bubble.
        server.sendTo(me(), new ChatResponse(table, me(), me(), "here", 0, ""), table);
        waitFor(() -> shown(myBubble) && text(myBubble).equals("here"));
        assertFalse(shown(botBubble));
        // The dropped frame left the bot's bubble hidden and its text empty.
        assertEquals("", text(botBubble));

        // The same bot, addressed to this table, does show, so only the table ID caused the first
        // frame to be dropped.
        server.sendTo(me(), new ChatResponse(table, botId, botId, "at this table", 0, ""), table);
        waitFor(() -> shown(botBubble) && text(botBubble).equals("at this table"));
    }

    @Test
    public void seatsAreTurnedSoThePlayerSitsAtTheBottom() throws Exception {
        startFastServer().startDelay = 60000;
        loginAsGuest();
        playNow();

        // The stand-in seats the player at seat 2 of 5: the views, from the bottom clockwise,
        // hold seats 2, 3, 4, 0, 1.
        assertArrayEquals(new int[] {2, 3, 4, 0, 1}, seatIds());
        // The first view is the player's own, at MY_POSITION.
        assertEquals(PlayerPositionsEnum.MY_POSITION, myView().getPlayerPosition());
        assertEquals(me(), myView().getPlayerID());
        assertEquals(me(), GamePlayUtils.getInstance().getPlayerFromSeatID(2).getPlayerID());

        // Seat lists where the player sits elsewhere turn the views the same way.
        GamePlayUtils.getInstance().rotateTableSeats(seatsWithMeAt(4));
        // With the player at seat 4, counting on clockwise wraps past the last seat: 4, 0, 1, 2,
        // 3.
        assertArrayEquals(new int[] {4, 0, 1, 2, 3}, seatIds());
        GamePlayUtils.getInstance().rotateTableSeats(seatsWithMeAt(0));
        // With the player at seat 0, the order is unturned.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4}, seatIds());
    }

    /**
     * The views' seat IDs in view order, starting with the bottom one.
     */
    private int[] seatIds() {
        PlayerView[] views = GamePlayUtils.getInstance().getPlayerViews();
        int[] ids = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            ids[i] = views[i].getSeatID();
        }
        return ids;
    }

    private List<TableSeat> seatsWithMeAt(int mySeat) {
        List<TableSeat> seats = new ArrayList<>();
        for (int id = 0; id < 5; id++) {
            // Seats other than mySeat get user IDs 900100 plus the seat, so seat 3 holds 900103.
            long user = id == mySeat ? me() : 900100 + id;
            seats.add(new TableSeat(0, user, id, 1, new Player(0, user, user, "P" + id, 1, 1, 1000, "na", 0), 1000, 0));
        }
        return seats;
    }

    private static String text(ChatBubble bubble) {
        // The bubble's first Label holds its chat text.
        return all(bubble, Label.class).get(0).getText().toString();
    }
}
