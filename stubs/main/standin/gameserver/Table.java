// Stand-in for the game server (no poker engine): one five-seat Texas Hold'em table where the
// player sits with stand-in opponents (bots) and hands are dealt one after another.
// Rules it keeps: action clockwise = ascending seat id; the button moves each hand; small blind
// after the button (heads-up the button posts it), big blind = 2 x small blind; pre-flop the seat
// after the big blind acts first, later streets the first seat after the button. A round ends
// when everyone still able to bet has acted and matched the highest bet; an uncalled part of a
// bet goes back to its owner. Any raise re-opens the action. Amounts sent and received are chips
// to add now; a raise is clamped to [minimum raise, stack], and stack means all-in.
// Pots: a main pot plus side pots for all-ins. Winner rule: the best five of seven cards (see
// Hands), ties split evenly with the odd chip to the first winner clockwise from the button;
// when all but one fold, that player takes every pot unseen.
// Bots check when they can, else call (all-in when short); they never fold or raise, and a
// busted bot buys in again. A human who lets the turn time out checks if possible, else folds.
// While another seat acts, each human still able to bet gets an untimed turn (fold+check, or
// fold+call with the amount owed) for the client's pre-select boxes.
// Everything here runs on the server's single game thread.
package standin.gameserver;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChangeSeatBalance;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DealCards;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameSetup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameStatus;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Player;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerCardDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinnerList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinners;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeats;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableState;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Table {

    static final int SEATS = 5;
    static final int FOLD = 4, CALL = 5, RAISE = 6, ALL_IN = 7, CHECK = 8, BET = 13;

    /** One occupied seat: a bot, or a human with an account. */
    static class Seat {
        int no;
        long userId;
        String name;
        long stack;
        GameServer.Account account; // null for a bot
        boolean inHand, folded, allIn, acted;
        long roundBet, totalBet;
        List<String> cards = new ArrayList<>();
    }

    private static class Pot {
        long amount;
        List<Seat> eligible;
    }

    final GameServer server;
    final long id;
    final TemplateDetailResponse template;
    final Seat[] seats = new Seat[SEATS];
    private boolean closed, starting, running;
    private int gameNo;
    private int button = -1;
    private int actor = -1;
    private int turnToken;
    private long currentBet, lastRaise;
    private int street;
    private List<Seat> hand = new ArrayList<>();
    private List<String> deck = new ArrayList<>();
    private final List<String> board = new ArrayList<>();
    private List<Pot> pots = new ArrayList<>();

    Table(GameServer server, long id, TemplateDetailResponse template) {
        this.server = server;
        this.id = id;
        this.template = template;
    }

    long smallBlind() {
        return template.getSmallBlind();
    }

    long bigBlind() {
        return 2L * template.getSmallBlind();
    }

    Seat addBot(int no, long userId, String name) {
        Seat seat = new Seat();
        seat.no = no;
        seat.userId = userId;
        seat.name = name;
        seat.stack = template.getMaxBuyin();
        seats[no] = seat;
        return seat;
    }

    Seat addHuman(int no, GameServer.Account account, long buyIn) {
        Seat seat = new Seat();
        seat.no = no;
        seat.userId = account.id;
        seat.name = account.name;
        seat.stack = buyIn;
        seat.account = account;
        seats[no] = seat;
        account.table = this;
        return seat;
    }

    Seat seatOf(long userId) {
        for (Seat seat : seats) {
            if (seat != null && seat.userId == userId) {
                return seat;
            }
        }
        return null;
    }

    int humans() {
        int n = 0;
        for (Seat seat : seats) {
            if (seat != null && seat.account != null) {
                n++;
            }
        }
        return n;
    }

    boolean isClosed() {
        return closed;
    }

    // ---------------------------------------------------------------- messages

    TableInfo tableInfo() {
        return new TableInfo(id, 0, SEATS, template.getMinBuyin(), template.getMaxBuyin(), id, 0, 2, gameNo, 0, 0, 0, "",
                false, false, smallBlind(), template.getTemplateID());
    }

    TableSeats tableSeats() {
        List<TableSeat> list = new ArrayList<>();
        for (int no = 0; no < SEATS; no++) {
            Seat s = seats[no];
            Player player = s == null ? new Player(id, 0, 0, "", 0, 0, 0, "na", 0)
                    : new Player(id, s.userId, s.userId, s.name, 1, 1, s.stack, "na", 0);
            list.add(new TableSeat(id, s == null ? 0 : s.userId, no, s == null ? 0 : 1, player, s == null ? 0 : s.stack, 0));
        }
        return new TableSeats(id, 0, list);
    }

    void broadcast(AbstractMessage message) {
        for (Seat seat : seats) {
            if (seat != null && seat.account != null) {
                server.send(seat.account, message, id);
            }
        }
    }

    private List<Long> potSizes() {
        List<Long> sizes = new ArrayList<>();
        for (Pot pot : pots) {
            sizes.add(pot.amount);
        }
        if (sizes.isEmpty()) {
            sizes.add(0L);
        }
        return sizes;
    }

    private GamePlayNotif notif(int type, long user, long betAmount, long timeout, long total) {
        return new GamePlayNotif(id, user, type, user, betAmount, potSizes(), timeout, false, 0, total);
    }

    private void announceBalance(Seat s) {
        broadcast(new ChangeSeatBalance(id, s.userId, s.userId, s.stack, s.no, false));
    }

    // ---------------------------------------------------------------- hand flow

    /** Schedules the next hand if none is running or pending and two players have chips. */
    void maybeStart() {
        if (closed || running || starting || humans() == 0) {
            return;
        }
        int withChips = 0;
        for (Seat seat : seats) {
            if (seat != null && seat.stack > 0) {
                withChips++;
            }
        }
        if (withChips < 2) {
            broadcast(new TableState(id, 0, 2, 0));
            return;
        }
        starting = true;
        broadcast(new TableState(id, 0, 3, server.startDelay));
        server.later(server.startDelay, this, this::startHand);
    }

    private void startHand() {
        starting = false;
        hand = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null && seat.stack > 0) {
                seat.inHand = true;
                seat.folded = seat.allIn = seat.acted = false;
                seat.roundBet = seat.totalBet = 0;
                seat.cards = new ArrayList<>();
                hand.add(seat);
            }
        }
        if (hand.size() < 2 || humans() == 0) {
            broadcast(new TableState(id, 0, 2, 0));
            return;
        }
        running = true;
        gameNo++;
        street = 0;
        currentBet = 0;
        board.clear();
        pots = new ArrayList<>();
        deck = Hands.shuffledDeck(server.random);
        button = nextInHand(button);
        broadcast(new TableState(id, 0, 4, 0));
        // each human dealt in gets the account's new count of hands, which the client tracks at GameStatus 2
        for (Seat seat : hand) {
            if (seat.account != null) {
                seat.account.handsPlayed++;
                server.send(seat.account, server.accountDetail(seat.account), 0);
            }
        }
        broadcast(new GameStatus(id, 0, 2, 0));
        for (int round = 0; round < 2; round++) {
            for (Seat seat : hand) {
                seat.cards.add(deck.remove(0));
            }
        }
        List<Long> sequence = new ArrayList<>();
        for (Seat seat : hand) {
            sequence.add(seat.userId);
        }
        long dealer = seats[button].userId;
        for (Seat seat : seats) {
            if (seat != null && seat.account != null) {
                server.send(seat.account, new GameSetup(id, seat.userId, sequence, dealer,
                        seat.inHand ? seat.cards : new ArrayList<>(), potSizes(), false), id);
            }
        }
        int sb = hand.size() == 2 ? button : nextInHand(button);
        int bb = nextInHand(sb);
        post(seats[sb], smallBlind(), 2);
        post(seats[bb], bigBlind(), 3);
        lastRaise = bigBlind();
        server.later(server.blindsDelay, this, () -> {
            broadcast(new GameStatus(id, 0, 3, 0));
            nextTurn(bb);
        });
    }

    private int nextInHand(int from) {
        for (int i = 1; i <= SEATS; i++) {
            int no = ((from < 0 ? -1 : from) + i + SEATS) % SEATS;
            if (seats[no] != null && hand.contains(seats[no])) {
                return no;
            }
        }
        return from;
    }

    private void post(Seat s, long blind, int type) {
        long add = Math.min(blind, s.stack);
        put(s, add);
        currentBet = Math.max(currentBet, s.roundBet);
        broadcast(notif(type, s.userId, add, server.turnTimeout, s.roundBet));
        announceBalance(s);
    }

    private void put(Seat s, long add) {
        s.stack -= add;
        s.roundBet += add;
        s.totalBet += add;
        if (s.stack == 0) {
            s.allIn = true;
        }
    }

    private List<Seat> active() {
        List<Seat> list = new ArrayList<>();
        for (Seat seat : hand) {
            if (!seat.folded) {
                list.add(seat);
            }
        }
        return list;
    }

    private boolean needsToAct(Seat s) {
        return !s.folded && !s.allIn && (!s.acted || s.roundBet < currentBet);
    }

    private boolean roundDone() {
        List<Seat> active = active();
        if (active.size() <= 1) {
            return true;
        }
        List<Seat> canBet = new ArrayList<>();
        for (Seat seat : active) {
            if (!seat.allIn) {
                canBet.add(seat);
            }
        }
        if (canBet.isEmpty() || canBet.size() == 1 && canBet.get(0).roundBet >= currentBet) {
            return true;
        }
        for (Seat seat : canBet) {
            if (needsToAct(seat)) {
                return false;
            }
        }
        return true;
    }

    /** Gives the turn to the first seat after {@code after} that still has to act. */
    private void nextTurn(int after) {
        if (roundDone()) {
            endRound();
            return;
        }
        for (int i = 1; i <= SEATS; i++) {
            Seat s = seats[(after + i) % SEATS];
            if (s != null && hand.contains(s) && needsToAct(s)) {
                prompt(s);
                return;
            }
        }
        endRound();
    }

    private void prompt(Seat s) {
        actor = s.no;
        final int token = ++turnToken;
        long toCall = currentBet - s.roundBet;
        broadcast(notif(1, s.userId, toCall, server.turnTimeout, s.roundBet));
        for (Seat other : hand) {
            if (other != s && other.account != null && !other.folded && !other.allIn) {
                long owes = currentBet - other.roundBet;
                server.send(other.account, new GamePlayTurn(id, other.userId, true, owes == 0, owes > 0, false, false, owes,
                        other.stack, new ArrayList<>(), 0, false), id);
            }
        }
        if (s.account == null) {
            server.later(server.botDelay, this, () -> {
                if (token == turnToken) {
                    act(s, toCall == 0 ? CHECK : CALL, toCall);
                }
            });
            return;
        }
        server.send(s.account, turnFor(s), id);
        server.later(server.turnTimeout, this, () -> {
            if (token == turnToken) {
                act(s, currentBet - s.roundBet == 0 ? CHECK : FOLD, 0);
            }
        });
    }

    private long minRaiseAdd(Seat s) {
        return currentBet - s.roundBet + Math.max(bigBlind(), lastRaise);
    }

    /** The options of §3.4: fold+check+raise/bet, fold+call+raise, fold+call+all-in, fold+all-in. */
    private GamePlayTurn turnFor(Seat s) {
        long toCall = currentBet - s.roundBet;
        long minAdd = Math.min(minRaiseAdd(s), s.stack);
        List<Long> amounts = new ArrayList<>(List.of(minAdd, s.stack, bigBlind()));
        long time = server.turnTimeout;
        if (toCall == 0) {
            boolean bet = currentBet == 0;
            return new GamePlayTurn(id, s.userId, true, true, false, !bet, false, 0, s.stack, amounts, time, bet);
        }
        if (toCall >= s.stack) {
            return new GamePlayTurn(id, s.userId, true, false, false, false, true, s.stack, s.stack, amounts, time, false);
        }
        if (s.stack <= minRaiseAdd(s)) {
            return new GamePlayTurn(id, s.userId, true, false, true, false, true, toCall, s.stack, amounts, time, false);
        }
        return new GamePlayTurn(id, s.userId, true, false, true, true, false, toCall, s.stack, amounts, time, false);
    }

    /** A GamePlayMessage from a human; ignored unless it is that player's turn. */
    void onAction(long userId, int actionType, long amount) {
        Seat s = seatOf(userId);
        if (running && s != null && s.no == actor) {
            act(s, actionType, amount);
        }
    }

    private void act(Seat s, int type, long amount) {
        if (!running || s.no != actor) {
            return;
        }
        turnToken++;
        actor = -1;
        long toCall = currentBet - s.roundBet;
        long add = 0;
        int shown = type;
        if (type == FOLD) {
            s.folded = true;
        } else if (type == RAISE || type == BET || type == ALL_IN) {
            add = type == ALL_IN ? s.stack : Math.max(Math.min(amount, s.stack), Math.min(minRaiseAdd(s), s.stack));
            if (add <= toCall) {
                add = Math.min(toCall, s.stack);
                shown = CALL;
            }
        } else if (toCall > 0) {
            // call, or a check that has something to call
            add = Math.min(toCall, s.stack);
            shown = CALL;
        } else {
            shown = CHECK;
        }
        put(s, add);
        if (add > 0 && s.stack == 0) {
            shown = ALL_IN;
        }
        if (s.roundBet > currentBet) {
            lastRaise = Math.max(lastRaise, s.roundBet - currentBet);
            currentBet = s.roundBet;
            for (Seat other : hand) {
                other.acted = false;
            }
        }
        s.acted = true;
        server.log("   table " + id + ": " + s.name + " " + actionName(shown) + " " + add + " (stack " + s.stack + ")");
        broadcast(notif(shown, s.userId, add, 0, s.roundBet));
        announceBalance(s);
        nextTurn(s.no);
    }

    private static String actionName(int type) {
        switch (type) {
            case FOLD: return "folds";
            case CALL: return "calls";
            case RAISE: return "raises";
            case ALL_IN: return "all-in";
            case CHECK: return "checks";
            default: return "bets";
        }
    }

    private void endRound() {
        actor = -1;
        // an uncalled part of the highest bet goes back
        Seat top = null;
        long second = 0;
        for (Seat seat : hand) {
            if (top == null || seat.roundBet > top.roundBet) {
                if (top != null) {
                    second = Math.max(second, top.roundBet);
                }
                top = seat;
            } else {
                second = Math.max(second, seat.roundBet);
            }
        }
        if (top != null && top.roundBet > second) {
            long back = top.roundBet - second;
            top.stack += back;
            top.roundBet -= back;
            top.totalBet -= back;
            top.allIn = top.allIn && top.stack == 0;
            announceBalance(top);
        }
        for (Seat seat : hand) {
            seat.roundBet = 0;
            seat.acted = false;
        }
        currentBet = 0;
        lastRaise = bigBlind();
        pots = computePots();
        broadcast(notif(10, 0, 0, 0, 0));
        if (active().size() == 1 || street == 3) {
            finish();
            return;
        }
        street++;
        List<String> dealt = new ArrayList<>();
        for (int i = street == 1 ? 3 : 1; i > 0; i--) {
            dealt.add(deck.remove(0));
        }
        board.addAll(dealt);
        broadcast(new DealCards(id, 0, 0, dealt, false));
        server.later(server.streetDelay, this, () -> nextTurn(button));
    }

    private List<Pot> computePots() {
        List<Pot> list = new ArrayList<>();
        long[] left = new long[hand.size()];
        for (int i = 0; i < left.length; i++) {
            left[i] = hand.get(i).totalBet;
        }
        while (true) {
            long level = Long.MAX_VALUE;
            for (int i = 0; i < left.length; i++) {
                if (!hand.get(i).folded && left[i] > 0) {
                    level = Math.min(level, left[i]);
                }
            }
            if (level == Long.MAX_VALUE) {
                break;
            }
            Pot pot = new Pot();
            pot.eligible = new ArrayList<>();
            for (int i = 0; i < left.length; i++) {
                long part = Math.min(left[i], level);
                if (!hand.get(i).folded && left[i] >= level) {
                    pot.eligible.add(hand.get(i));
                }
                pot.amount += part;
                left[i] -= part;
            }
            Pot last = list.isEmpty() ? null : list.get(list.size() - 1);
            if (last != null && last.eligible.equals(pot.eligible)) {
                last.amount += pot.amount;
            } else {
                list.add(pot);
            }
        }
        long rest = 0;
        for (long l : left) {
            rest += l;
        }
        if (rest > 0 && !list.isEmpty()) {
            list.get(list.size() - 1).amount += rest;
        }
        return list;
    }

    private void finish() {
        running = false;
        actor = -1;
        List<Seat> active = active();
        List<PotWinners> winners = new ArrayList<>();
        List<PlayerCardDetails> shown = new ArrayList<>();
        if (active.size() == 1) {
            Seat w = active.get(0);
            for (int i = 0; i < pots.size(); i++) {
                Pot pot = pots.get(i);
                w.stack += pot.amount;
                winners.add(new PotWinners(id, w.userId, new PlayerCardDetails(id, w.userId, new ArrayList<>()), i,
                        pot.amount, pot.amount, 11, 0, 0, false));
            }
            server.log("   table " + id + ": " + w.name + " wins " + potSizes() + " uncontested");
        } else {
            List<Hands.Best> bests = new ArrayList<>();
            for (Seat seat : active) {
                List<String> seven = new ArrayList<>(seat.cards);
                seven.addAll(board);
                bests.add(Hands.best(seven));
                shown.add(new PlayerCardDetails(id, seat.userId, seat.cards));
            }
            for (int i = 0; i < pots.size(); i++) {
                Pot pot = pots.get(i);
                long bestValue = -1;
                for (Seat seat : pot.eligible) {
                    bestValue = Math.max(bestValue, bests.get(active.indexOf(seat)).value);
                }
                // winners clockwise from the seat after the button
                List<Seat> potWinners = new ArrayList<>();
                for (int k = 1; k <= SEATS; k++) {
                    for (Seat seat : pot.eligible) {
                        if (seat.no == (button + k) % SEATS && bests.get(active.indexOf(seat)).value == bestValue) {
                            potWinners.add(seat);
                        }
                    }
                }
                long share = pot.amount / potWinners.size();
                long odd = pot.amount % potWinners.size();
                for (Seat w : potWinners) {
                    Hands.Best best = bests.get(active.indexOf(w));
                    long won = share + odd;
                    odd = 0;
                    w.stack += won;
                    winners.add(new PotWinners(id, w.userId, new PlayerCardDetails(id, w.userId, best.cards), i,
                            won, pot.amount, best.winType(), 0, 0, false));
                    server.log("   table " + id + ": " + w.name + " wins " + won + " of pot " + i + " with " + best.cards
                            + " (type " + best.winType() + ")");
                }
            }
        }
        broadcast(new PotWinnerList(id, 0, winners, shown, server.showdownTime, false));
        server.later(server.showdownTime, this, this::closeHand);
    }

    private void closeHand() {
        for (Seat seat : hand) {
            seat.inHand = false;
        }
        broadcast(new GameStatus(id, 0, 5, 0));
        broadcast(new TableState(id, 0, 5, 0));
        for (Seat seat : seats.clone()) {
            if (seat != null && seat.stack == 0) {
                if (seat.account == null) {
                    seat.stack = template.getMaxBuyin();
                } else {
                    server.removeFromTable(seat.account, true, true);
                }
            }
        }
        if (closed) {
            return;
        }
        broadcast(tableSeats());
        server.later(server.nextHandDelay, this, this::maybeStart);
    }

    /**
     * Takes a human off the table: folds them if they are in the hand, frees the seat, tells the
     * others, and returns the chips in front of them (not those already in the pot).
     */
    long remove(Seat s) {
        if (running && s.inHand && !s.folded) {
            if (s.no == actor) {
                act(s, FOLD, 0);
            } else {
                s.folded = true;
                broadcast(notif(FOLD, s.userId, 0, 0, s.roundBet));
                if (active().size() == 1 && actor >= 0) {
                    turnToken++;
                    endRound();
                }
            }
        }
        seats[s.no] = null;
        long stack = s.stack;
        s.stack = 0;
        s.account.table = null;
        if (humans() == 0) {
            closed = true;
        } else {
            broadcast(tableSeats());
        }
        return stack;
    }

    void close() {
        closed = true;
    }

    /** Setup (reconnect into this table): the table and, if a hand is running, where it stands. */
    void resend(Seat s) {
        server.send(s.account, tableInfo(), id);
        server.send(s.account, tableSeats(), id);
        if (!running) {
            return;
        }
        List<Long> sequence = new ArrayList<>();
        for (Seat seat : hand) {
            sequence.add(seat.userId);
        }
        server.send(s.account, new GameSetup(id, s.userId, sequence, seats[button] == null ? 0 : seats[button].userId,
                s.inHand ? s.cards : Collections.emptyList(), potSizes(), true), id);
        server.send(s.account, new GameStatus(id, 0, 3, 0), id);
        GamePlayNotif pot = notif(10, 0, 0, 0, 0);
        pot.setRecon(true);
        server.send(s.account, pot, id);
        if (!board.isEmpty()) {
            server.send(s.account, new DealCards(id, 0, 1000, new ArrayList<>(board), true), id);
        }
        if (actor >= 0 && seats[actor] != null) {
            Seat a = seats[actor];
            server.send(s.account, notif(1, a.userId, currentBet - a.roundBet, server.turnTimeout, a.roundBet), id);
            if (a == s) {
                server.send(s.account, turnFor(s), id);
            }
        }
    }
}
