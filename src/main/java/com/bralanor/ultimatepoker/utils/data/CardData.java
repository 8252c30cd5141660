/*
 * An immutable value whose equals and hashCode both depend only on cardValue, so it works the same
 * in lists and hash sets.
 */
package com.bralanor.ultimatepoker.utils.data;

/**
 * One card as the game draws it. The value is the card's region name in the main atlas, such as
 * "1s" to "13c", or "handcardbg" for a face-down card. Two cards are equal when their values are
 * equal, so lists of cards can be searched with contains.
 */
public class CardData {
    private final String cardValue;

    public CardData(String cardValue) {
        this.cardValue = cardValue;
    }

    public String getCardValue() {
        return cardValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass compare equal to a plain card with
        // the same value.
        if (!(obj instanceof CardData)) {
            return false;
        }
        CardData other = (CardData) obj;
        // Two cards with null values are equal, which matches hashCode's 0 for null, and new
        // CardData("1s") equals any other new CardData("1s").
        return cardValue == null ? other.cardValue == null : cardValue.equals(other.cardValue);
    }

    @Override
    public int hashCode() {
        return cardValue == null ? 0 : cardValue.hashCode();
    }

    @Override
    public String toString() {
        return "CardData[" + cardValue + "]";
    }
}
