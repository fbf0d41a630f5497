/*
 * Robolectric tests of the launcher start and the main menu. They cover music and sound settings
 * surviving a restart and the revoke-consent button shown only when consent rules apply. They also
 * cover the Japanese and English switch, the exit dialog with rating, the store and search
 * buttons, the Highscore sign-in toggle, and the install dialog that shows only on the first
 * start. ClassicTest shares menu().
 */
package com.welrinor.androidgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.welrinor.androidgame.assets.Assets;

import host.GameHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ConsentService;

import java.util.Locale;

/** The launcher's start and the menu: settings, language, exit dialog, store buttons, install dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameHost game;

    @After
    public void stop() {
        if (game != null) game.stop();
        // The consent flag and the default locale are static and outlive a test, so both are
        // restored here.
        ConsentService.setConsentRequired(false);
        Locale.setDefault(Locale.US);
    }

    /** Starts the game and closes the install dialog that comes up over the menu. */
    static GameHost menu(String language) {
        GameHost game = GameHost.start(language);
        // Two seconds lets the install dialog come up before it is closed.
        game.waitSeconds(2);
        game.tap("btClose");
        return game;
    }

    static String nextStore(GameHost game) {
        // Returns the data of the last intent the activity started, which is the URI a store or
        // policy button opened.
        return shadowOf(game.activity()).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsMenu_settingsAreKeptAcrossRestart() {
        game = menu("en");
        assertTrue(game.screenText(), game.shows("Classic") && game.shows("Mission") && game.shows("Highscore"));
        assertTrue(Assets.music.isPlaying());
        // Counted once the menu is up, so only screens made after this point add to it.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        game.tap("Mission");
        game.tap("btBack");
        // each new screen adds its batch's shader; its font shader replaces the one before
        assertEquals(shaders + 2, ShaderProgram.getNumManagedShaderPrograms());
        game.tap("btSettings");
        assertFalse(game.shows("btRevokeConsent"));
        game.tap("btPrivacyPolicy");
        assertEquals("https://privacy.example/policy", nextStore(game));
        game.tap("btMusicOn");
        game.tap("btVolumeOn");
        // Turning music off stops the track at once.
        assertFalse(Assets.music.isPlaying());
        game.stop();
        // Stopping disposes the assets, which frees the font's texture and leaves its handle at 0.
        assertEquals(0, Assets.worldFont.getRegion().getTexture().getTextureObjectHandle());

        // This second start in the same test reads the settings saved by the first; with consent
        // rules now on, the revoke button shows.
        ConsentService.setConsentRequired(true);
        game = menu("en");
        assertFalse(Assets.music.isPlaying());
        game.tap("btSettings");
        assertTrue(game.screenText(), game.shows("btMusicOff") && game.shows("btVolumeOff"));
        game.tap("btRevokeConsent");
        game.tap("Yes");
        assertTrue(game.activity().consent.isRevoked());
    }

    @Test
    public void languageButtonSwitchesToEnglishAndBack() {
        game = menu("ja");
        assertTrue(game.screenText(), game.shows("クラシック"));
        // The En button switches between English and the device language.
        game.tap("btLanguageEnOn");
        assertTrue(game.screenText(), game.shows("Classic") && game.shows("btLanguageEnOff"));
        game.tap("btLanguageEnOff");
        assertTrue(game.screenText(), game.shows("クラシック"));
    }

    @Test
    public void exitDialog_noRateExit() {
        game = menu("en");
        game.tap("btBack");
        assertTrue(game.screenText(), game.shows("THANKS FOR PLAYING!"));
        game.tap("No");
        assertFalse(game.shows("THANKS FOR PLAYING!"));
        game.tap("btBack");
        // Rating marks the game as rated and opens the game's own store page.
        game.tap("Rate 5*");
        assertTrue(GameSettings.isGameRated());
        assertEquals("market://details?id=com.welrinor.androidgame", nextStore(game));
        game.tap("Exit");
        game.waitSeconds(0.2f);
        assertTrue(game.activity().isFinishing());
    }

    @Test
    public void storeButtons_highscoreSignsInAndOut_installDialogOnce() {
        // Started without menu() so that the install dialog's button can still be tapped.
        game = GameHost.start("en");
        game.waitSeconds(2);
        game.tap("btInstall");
        assertEquals("market://details?id=com.example.zombiesmasher", nextStore(game));
        game.tap("More Games");
        assertEquals("market://search?q=com.knstudios", nextStore(game));
        // Each tap on Highscore toggles sign-in through GameSettings.showPlatformServices.
        game.tap("Highscore");
        assertTrue(game.activity().isSignedIn());
        game.tap("Highscore");
        assertFalse(game.activity().isSignedIn());
        game.stop();

        // On the next start the install dialog no longer appears.
        game = GameHost.start("en");
        game.waitSeconds(2);
        assertFalse(game.screenText(), game.shows("btInstall"));
    }
}
