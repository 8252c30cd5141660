/*
 * Checks MessageFactory's round trip: a Ping is turned to JSON with toJSON and rebuilt from that
 * text and its class ID. Every field kind must survive, including a long beyond int range, a
 * nested message and a list of them. An unknown class ID gives null instead of a message.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class MessageFactoryTest {

    @Test
    public void pingTravelsThroughJsonAndBackWithItsNestedMessageAndList() throws Exception {
        // 9_000_000_000 does not fit in an int, so getting it back shows that longs are not
        // narrowed on the way through JSON.
        Ping sent = new Ping(7, 42, 3, 9_000_000_000L, 1.5f, 2.25, true, "hello",
                new PingNested(0, 11), Arrays.asList(new PingNested(0, 12), new PingNested(0, 13)));

        Ping got = (Ping) MessageFactory.createMessage(sent.getClassID(), sent.toJSON().toString());

        assertEquals(42, got.getPlayerID());
        assertEquals(3, got.getMyInt());
        assertEquals(9_000_000_000L, got.getMyLong());
        assertEquals(1.5f, got.getMyFloat(), 0f);
        assertEquals(2.25, got.getMyDouble(), 0);
        assertEquals(true, got.isMyBoolean());
        assertEquals("hello", got.getMyString());
        assertEquals(11, got.getMyNested().getPlayerID());
        assertEquals(2, got.getMyList().size());
        assertEquals(13, got.getMyList().get(1).getPlayerID());
    }

    @Test
    public void unknownClassIdGivesNoMessage() throws Exception {
        assertNull(MessageFactory.createMessage(12345, "{\"playerID\":1}"));
    }
}
