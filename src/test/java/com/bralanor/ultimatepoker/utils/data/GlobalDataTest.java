/*
 * Checks the socket message cache of the shared GlobalData instance. A message saved without a key
 * is found by its class, and one saved under a key is found only by that key. Remove and clear
 * take entries out. It also checks that CardData compares by value, which lookups against cards
 * already shown depend on.
 */
package com.bralanor.ultimatepoker.utils.data;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.CurrentTableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.utils.constants.NameConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class GlobalDataTest {

    /**
     * GlobalData is held as one shared instance, so clearing it after each test keeps messages
     * saved here from reaching the next test.
     */
    @After
    public void clear() {
        GlobalData.clearInstance();
    }

    @Test
    public void messagesAreCachedByTheirClassAndByKeyAndAbsentOnesAreNull() {
        GlobalData data = GlobalData.getInstance();
        CurrentTableInfo tableInfo = new CurrentTableInfo();
        GamePlayNotif potUpdate = new GamePlayNotif();
        assertNull(data.getSocketMessage(CurrentTableInfo.class));

        data.saveSocketMessage(tableInfo);
        data.saveSocketMessage(potUpdate, NameConstants.POT_UPDATE);

        assertSame(tableInfo, data.getSocketMessage(CurrentTableInfo.class));
        // The GamePlayNotif was saved under POT_UPDATE, so it is not found by its class: keyed
        // entries and class entries are kept apart.
        assertNull(data.getSocketMessage(GamePlayNotif.class));
        assertSame(potUpdate, data.removeSocketMessage(NameConstants.POT_UPDATE));
        // A second remove gives null, so removing takes the entry out rather than only reading it.
        assertNull(data.removeSocketMessage(NameConstants.POT_UPDATE));
        data.clearAllSocketMessages();
        assertNull(data.getSocketMessage(CurrentTableInfo.class));
    }

    @Test
    public void cardsFromTheServerMatchTheCardsAlreadyShown() {
        // CommunityCards and PlayerView find winning cards with List.contains on new objects.
        List<CardData> shown = new ArrayList<CardData>(Arrays.asList(new CardData("1s"), new CardData("13h")));
        // This passes only if CardData defines equals by its card string, since the two 13h cards
        // are different objects.
        assertTrue(shown.contains(new CardData("13h")));
    }
}
