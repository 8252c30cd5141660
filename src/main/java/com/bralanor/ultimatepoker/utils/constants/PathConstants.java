/*
 * The fields are static but not final, so code can reassign them at run time. The folder paths are
 * literal strings, so changing CURRENT_DENSITY alone leaves them pointing at the 32 folders.
 */
package com.bralanor.ultimatepoker.utils.constants;

/**
 * Where the game's assets live inside the Android assets folder. Every folder path ends with "/".
 */
public class PathConstants {
    /**
     * Equals the density segment written into each path below, so keep the two in step when either
     * one changes.
     */
    public static int CURRENT_DENSITY = 32;

    /**
     * The other folders sit under this one, but each path repeats the "textures/32/" prefix in
     * full instead of being built from this field.
     */
    public static String TEXTURE_FOLDER_PATH = "textures/32/";

    /**
     * Holds one atlas per language, named "<Language>.atlas".
     */
    public static String LANGUAGE_FOLDER = "textures/32/languages/";

    /**
     * Flag images "<Language>.png" of the languages on offer.
     */
    public static String AVAILABLE_LANG_FOLDER = "textures/32/availablelanguages/";

    /**
     * Flag images "<Language>.png" for the language selection screen.
     */
    public static String LANGUAGE_SELECTION_FOLDER = "textures/32/languageselection/";

    /**
     * Every sound the game plays, as file names under LibraryData.SOUNDS_PATH. All of them are
     * loaded at start-up, since Assets.getSound fails for a sound that is not loaded.
     */
    public static String[] SOUND_FILES = {
            "all_in.mp3",
            "button_click.mp3",
            "card_deal.mp3",
            "cards_revealng.mp3",
            "check.mp3",
            "chip_stacks_collide.mp3",
            "chips_collection.mp3",
            "chips_out_of_profile.mp3",
            "dealer_icon.mp3",
            "fold.mp3",
            "lobby_game_button_click.mp3",
            "open_card_display_off.mp3",
            "open_card_display_on.mp3",
            "other_player_declaring.mp3",
            "player_sit.mp3",
            "player_turn.mp3",
            "raise_bar_slider.mp3",
            "timer_alert.mp3",
            "timer_alert_fast.mp3",
            "user_notification.mp3",
            "win_chips_profile_opponents.mp3",
            "winwithfold.mp3"
    };
}
