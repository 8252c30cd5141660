// Stand-in for the game server (no poker engine): the deck and a plain hand ranking.
// Cards are the client's atlas names "<rank><suit>", rank 1-13 (1 = ace, 11 = J, 12 = Q, 13 = K),
// suit s/d/h/c. A hand's value is the best five of its seven cards under the usual order
// (straight flush > four of a kind > full house > flush > straight > three of a kind > two pair >
// pair > high card, ace high, A-2-3-4-5 the lowest straight); equal values split the pot.
package standin.gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class Hands {

    private Hands() {
    }

    static List<String> shuffledDeck(Random random) {
        List<String> deck = new ArrayList<>();
        for (String suit : new String[] {"s", "d", "h", "c"}) {
            for (int rank = 1; rank <= 13; rank++) {
                deck.add(rank + suit);
            }
        }
        Collections.shuffle(deck, random);
        return deck;
    }

    /** Best five of the given cards: value (higher wins) and those five cards. */
    static final class Best {
        long value;
        List<String> cards;

        /**
         * The client's "wintype" sprite index: 1 royal flush, 3 straight flush, 4 four of a kind,
         * 5 full house, 6 flush, 7 straight, 8 three of a kind, 9 two pair, 10 pair, 11 high card.
         */
        int winType() {
            int category = (int) (value >> 20);
            if (category == 8) {
                return ((value >> 16) & 15) == 14 ? 1 : 3;
            }
            return new int[] {11, 10, 9, 8, 7, 6, 5, 4}[category];
        }
    }

    static Best best(List<String> cards) {
        Best best = new Best();
        best.value = -1;
        int n = cards.size();
        for (int a = 0; a < n; a++) {
            for (int b = a + 1; b < n; b++) {
                for (int c = b + 1; c < n; c++) {
                    for (int d = c + 1; d < n; d++) {
                        for (int e = d + 1; e < n; e++) {
                            List<String> five = List.of(cards.get(a), cards.get(b), cards.get(c), cards.get(d), cards.get(e));
                            long value = value(five);
                            if (value > best.value) {
                                best.value = value;
                                best.cards = five;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static int rank(String card) {
        int rank = Integer.parseInt(card.substring(0, card.length() - 1));
        return rank == 1 ? 14 : rank;
    }

    /** category << 20 | up to five 4-bit tie-break ranks. */
    private static long value(List<String> five) {
        int[] count = new int[15];
        boolean flush = true;
        char suit = five.get(0).charAt(five.get(0).length() - 1);
        for (String card : five) {
            count[rank(card)]++;
            flush &= card.charAt(card.length() - 1) == suit;
        }
        // ranks ordered by how often they occur, then by rank
        List<Integer> order = new ArrayList<>();
        for (int times = 4; times >= 1; times--) {
            for (int r = 14; r >= 2; r--) {
                if (count[r] == times) {
                    order.add(r);
                }
            }
        }
        int straightHigh = 0;
        if (order.size() == 5) {
            if (order.get(0) - order.get(4) == 4) {
                straightHigh = order.get(0);
            } else if (order.get(0) == 14 && order.get(1) == 5) {
                straightHigh = 5;
            }
        }
        int top = count[order.get(0)];
        int category;
        if (straightHigh > 0 && flush) {
            category = 8;
        } else if (top == 4) {
            category = 7;
        } else if (top == 3 && order.size() == 2) {
            category = 6;
        } else if (flush) {
            category = 5;
        } else if (straightHigh > 0) {
            category = 4;
        } else if (top == 3) {
            category = 3;
        } else if (top == 2 && order.size() == 3) {
            category = 2;
        } else if (top == 2) {
            category = 1;
        } else {
            category = 0;
        }
        long value = category;
        for (int i = 0; i < 5; i++) {
            int r = straightHigh > 0 ? (i == 0 ? straightHigh : 0) : (i < order.size() ? order.get(i) : 0);
            value = (value << 4) | r;
        }
        return value;
    }
}
