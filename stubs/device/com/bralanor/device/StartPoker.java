// The program's start on this machine, where Robolectric stands in for the Android device: it
// starts the stand-in game server where the config points (unless one already listens there),
// creates and resumes the launcher activity with the app's real classes and plays the display's
// part for a while, printing the screens the game reaches and the tags it exchanges with the
// activity. Run by the README's start command; `mvn test` leaves it out (not a *Test class).
package com.bralanor.device;

import com.badlogic.gdx.Screen;
import com.bralanor.configuration.ConfigConstants;
import com.bralanor.configuration.DataFetcher;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.playstore.UltimatePokerActivity;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartPoker {

    @Test
    public void start() throws Exception {
        long seconds = Long.getLong("start.seconds", 30);
        int port = Integer.parseInt(DataFetcher.getConfig(ConfigConstants.POKER, ConfigConstants.PRODUCTION).get(ConfigConstants.SOCKET_PORT));
        GameServer server = new GameServer(port);
        try {
            server.start();
            System.out.println("Started the stand-in game server on port " + port);
        } catch (IOException e) {
            server = null;
            System.out.println("Port " + port + " is taken; using the game server that listens there");
        }
        System.out.println("Starting UltimatePokerActivity for " + seconds + " s");
        Display display = Display.start(UltimatePokerActivity.class);
        Screen shown = null;
        int tagsPrinted = 0;
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            display.frame();
            List<ShadowLog.LogItem> tags = ShadowLog.getLogsForTag("MainGameActivity");
            for (; tagsPrinted < tags.size(); tagsPrinted++) {
                System.out.println("  tag " + tags.get(tagsPrinted).msg);
            }
            Screen screen = UltimatePoker.getInstance().getScreen();
            if (screen != shown) {
                shown = screen;
                System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
            }
        }
        display.finish();
        if (server != null) {
            server.stop();
        }
        System.out.println("Finished");
    }
}
