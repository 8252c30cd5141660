/*
 * Supplies fixed sample data for the game screens: hand card groups, seat and toss messages, a
 * player order and rows of help cards. Each card is a string of rank digits followed by one suit
 * letter, or "j" for a joker, which is the format isJokerCard parses. Seat and toss data follow
 * the stored two-player flag, building either two seats or five. getTossCards builds on
 * getPlayers, so each toss request also saves a seat message to GlobalData again. The other
 * methods only build and return new lists on every call.
 */
package com.bralanor.ultimatepoker.utils;

import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Player;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeats;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TossCard;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TossCardObj;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class HardCodedValues {

    /**
     * One group of 13 cards in no sorted order, including one joker.
     */
    public static List<List<String>> getHardcodedUnSortedHandCards() {
        List<String> group = new ArrayList<String>();
        group.add("13d");
        group.add("1c");
        group.add("1s");
        group.add("12d");
        group.add("2s");
        group.add("j");
        group.add("11c");
        group.add("2h");
        group.add("1d");
        group.add("12h");
        group.add("3s");
        group.add("1h");
        group.add("3c");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group);
        return cardsData;
    }

    /**
     * Four groups of 3, 3, 4 and 3 cards, 13 in total, the same size as the unsorted hand; the
     * third group holds the joker.
     */
    public static List<List<String>> getHardcodedSortedHandCards() {
        List<String> group1 = new ArrayList<String>();
        group1.add("1s");
        group1.add("2s");
        group1.add("3s");
        List<String> group2 = new ArrayList<String>();
        group2.add("2d");
        group2.add("3d");
        group2.add("7d");
        List<String> group3 = new ArrayList<String>();
        group3.add("5c");
        group3.add("j");
        group3.add("11c");
        group3.add("8c");
        List<String> group4 = new ArrayList<String>();
        group4.add("1h");
        group4.add("9h");
        group4.add("5h");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        cardsData.add(group3);
        cardsData.add(group4);
        return cardsData;
    }

    /**
     * Seats are added in list order with seat IDs 1 and 0, then 4, 3 and 2 for a five-player
     * table, so list index and seat ID differ. Every player and seat carries the same 777777
     * amount. The TableSeats message is stored in GlobalData before returning, so calling this
     * also changes shared state.
     */
    public static List<TableSeat> getPlayers() {
        long playerID = LoggedInUserData.getInstance().getPlayerID();
        List<TableSeat> players = new ArrayList<TableSeat>();
        long amount = 777777;
        Player player1 = new Player(-1, playerID, 1322, "PlayerOne", 1, 1, amount, "", 123456789);
        Player player2 = new Player(-1, playerID, 2345, "PlayerTwo", 1, 1, amount, "", 234567890);

        // Each seat receives its player's getFbuid value as the last constructor argument.
        players.add(new TableSeat(-1, playerID, 1, 1, player1, amount, player1.getFbuid()));
        players.add(new TableSeat(-1, playerID, 0, 1, player2, amount, player2.getFbuid()));

        // This reads the same flag as getTotalPlayers, so the seat count matches the number of
        // views created.
        if (!LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable")) {
            Player player3 = new Player(-1, playerID, 4567, "PlayerThree", 1, 1, amount, "", 345678901);
            Player player4 = new Player(-1, playerID, 5678, "PlayerFour", 1, 1, amount, "", 456789012);
            Player player5 = new Player(-1, playerID, 6789, "PlayerFive", 1, 1, amount, "", 567890123);
            players.add(new TableSeat(-1, playerID, 4, 1, player3, amount, player3.getFbuid()));
            players.add(new TableSeat(-1, playerID, 3, 1, player4, amount, player4.getFbuid()));
            players.add(new TableSeat(-1, playerID, 2, 1, player5, amount, player5.getFbuid()));
        }

        TableSeats tableSeats = new TableSeats();
        tableSeats.setSeats(players);
        GlobalData.getInstance().saveSocketMessage(tableSeats);

        return players;
    }

    /**
     * A fixed order of the same five numbers passed as the third Player argument in getPlayers; it
     * keeps all five even on a two-player table.
     */
    public static List<Long> getPlayerSeq() {
        List<Long> players = new ArrayList<Long>();
        players.add(1322L);
        players.add(2345L);
        players.add(4567L);
        players.add(5678L);
        players.add(6789L);

        return players;
    }

    /**
     * Toss cards are paired with seats by list index: the first seat gets "3c" and the second
     * "5c". On a five-player table the next three get "1h", "13s" and "12d". The winner is the
     * seat at index 1 for two players and at index 2 for five.
     */
    public static TossCard getTossCards() {
        long playerID = LoggedInUserData.getInstance().getPlayerID();
        // Calling getPlayers here also saves a fresh seat message to GlobalData.
        List<TableSeat> players = getPlayers();
        long tossWinnerId = players.get(1).getPlayer().getUserID();
        List<TossCardObj> tossCardArr = new ArrayList<TossCardObj>();
        tossCardArr.add(new TossCardObj(-1, playerID, players.get(0).getPlayer().getUserID(), "3c"));
        tossCardArr.add(new TossCardObj(-1, playerID, players.get(1).getPlayer().getUserID(), "5c"));

        if (!LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable")) {
            tossCardArr.add(new TossCardObj(-1, playerID, players.get(2).getPlayer().getUserID(), "1h"));
            tossCardArr.add(new TossCardObj(-1, playerID, players.get(3).getPlayer().getUserID(), "13s"));
            tossCardArr.add(new TossCardObj(-1, playerID, players.get(4).getPlayer().getUserID(), "12d"));
            tossWinnerId = players.get(2).getPlayer().getUserID();
        }

        return new TossCard(-1, LoggedInUserData.getInstance().getPlayerID(), tossCardArr, tossWinnerId);
    }

    /**
     * Each help row returns card groups to be shown together; a "j" entry marks a joker wherever
     * it appears.
     */
    public static List<List<String>> getHelpCardsRowOne() {
        List<String> group1 = new ArrayList<String>();
        group1.add("j");
        List<String> group2 = new ArrayList<String>();
        group2.add("10h");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        return cardsData;
    }

    public static List<List<String>> getHelpCardsRowtwo() {
        List<String> group1 = new ArrayList<String>();
        group1.add("11d");
        group1.add("12d");
        group1.add("13d");
        List<String> group2 = new ArrayList<String>();
        group2.add("2c");
        group2.add("3c");
        group2.add("4c");
        group2.add("5c");
        List<String> group3 = new ArrayList<String>();
        group3.add("12h");
        group3.add("13h");
        group3.add("1h");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        cardsData.add(group3);
        return cardsData;
    }

    /**
     * The first group places jokers in two of its five slots.
     */
    public static List<List<String>> getHelpCardsRowthree() {
        List<String> group1 = new ArrayList<String>();
        group1.add("4h");
        group1.add("j");
        group1.add("6h");
        group1.add("j");
        group1.add("8h");
        List<String> group2 = new ArrayList<String>();
        group2.add("2s");
        group2.add("10d");
        group2.add("4s");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        return cardsData;
    }

    /**
     * All three groups have three cards and share rank 12; the second holds a joker and the third
     * holds a card of another rank.
     */
    public static List<List<String>> getHelpCardsRowfour() {
        List<String> group1 = new ArrayList<String>();
        group1.add("12d");
        group1.add("12s");
        group1.add("12c");
        List<String> group2 = new ArrayList<String>();
        group2.add("12d");
        group2.add("12s");
        group2.add("j");
        List<String> group3 = new ArrayList<String>();
        group3.add("12c");
        group3.add("12s");
        group3.add("10c");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        cardsData.add(group3);
        return cardsData;
    }

    /**
     * The first group lists "1d" twice.
     */
    public static List<List<String>> getHelpCardsRowfive() {
        List<String> group1 = new ArrayList<String>();
        group1.add("1s");
        group1.add("1d");
        group1.add("1d");
        List<String> group2 = new ArrayList<String>();
        group2.add("13h");
        group2.add("1h");
        group2.add("2h");
        List<List<String>> cardsData = new ArrayList<List<String>>();
        cardsData.add(group1);
        cardsData.add(group2);
        return cardsData;
    }
}
