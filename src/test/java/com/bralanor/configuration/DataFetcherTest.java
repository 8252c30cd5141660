/*
 * Under Robolectric, checks that the saved Google Play config for POKER matches the production
 * entry of the JSON file on the test classpath.
 */
package com.bralanor.configuration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataFetcherTest {

    @Test
    public void withoutTheConfigAppTheSavedConfigIsTheShippedProductionEntry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only what getCurrentlySavedConfig returns is checked. The expected values are read from
        // the same shipped file, so the test follows any edits to it.
        Map<String, String> config = DataFetcher.getCurrentlySavedConfig(activity, ConfigConstants.POKER,
                DataFetcher.getConfigFileName(ConfigConstants.POKER, ConfigConstants.GOOGLE_PLAY_CONFIG_NAME));

        JSONObject production = shippedConfig().getJSONObject(ConfigConstants.PRODUCTION);
        for (String key : new String[]{ConfigConstants.SOCKET_SERVER, ConfigConstants.SOCKET_PORT, ConfigConstants.INVITE_URL,
                ConfigConstants.WEB_COLLECTOR}) {
            // The key is the assertion message, so a failure names the entry that differs.
            assertEquals(key, production.getString(key), config.get(key));
        }
        assertEquals("true", config.get(ConfigConstants.IS_PRODUCTION));
    }

    private static JSONObject shippedConfig() throws Exception {
        // try-with-resources closes the stream. A missing resource leaves in null, which fails
        // with NullPointerException at readAllBytes.
        try (InputStream in = DataFetcherTest.class.getResourceAsStream("/jsons/POKER_Config.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
