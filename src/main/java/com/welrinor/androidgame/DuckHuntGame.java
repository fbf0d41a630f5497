/*
 * libGDX Game that picks the UI language from the device locale, opens the settings and assets,
 * registers itself in GameState.game and shows the menu. Static fields hold state that every
 * screen and the launcher read: the world size and insets, the language, the two play screens and
 * pendingAction. Instance fields hold the platform services and the settings. The music,
 * click-sound and press-scale helpers check GameSettings before playing, and dispose frees the
 * assets and the shared font shader.
 */
package com.welrinor.androidgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.BaseScreen;
import com.welrinor.androidgame.menu.MenuScreen;
import com.welrinor.androidgame.menu.PlayScreen;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.services.GameServices;
import com.welrinor.androidgame.services.Leaderboard;

import java.util.Arrays;
import java.util.Locale;

/**
 * The game. Every screen shares its fixed world of cameraWidth by cameraHeight, its settings and
 * the platform services the launcher hands in.
 */
public class DuckHuntGame extends Game {

    /**
     * World size that every screen's viewport uses, 1280 by 720 units.
     */
    public static float cameraWidth = 1280;
    public static float cameraHeight = 720;
    public static float uiScale = 1;
    // Safe-area insets in world units; 0 where the device has none.
    public static float safeLeftRight = 0;
    public static float safeBottom = 0;

    public static String language = "en";
    public static String supportedLanguage = "en";

    /**
     * The launcher builds its actions from these, so a screen must be set here before
     * pendingAction names an action that uses it.
     */
    public static PlayScreen playScreen;
    public static PlayScreen2 missionScreen;
    // Names the action the platform runs when the game hands control to it.
    public static int pendingAction = 0;

    public GameServices platform;
    public Leaderboard leaderboard;
    public GameSettings settings;
    /**
     * Created by GameState.startNewGame on first use and reused for every later classic game.
     */
    public PlayScreen classicScreen;
    public boolean menuShownOnce;
    public boolean installDialogShown;
    public boolean ratePromptAnswered;

    public DuckHuntGame(GameServices platform, Leaderboard leaderboard) {
        this.platform = platform;
        this.leaderboard = leaderboard;
    }

    @Override
    public void create() {
        // Only the language code counts, so ja_JP gives "ja". A code outside the list, such as
        // "zh", falls back to "en".
        String device = Locale.getDefault().getLanguage();
        supportedLanguage = Arrays.asList("en", "ja", "ko", "es", "vi", "fr", "ru", "de", "pt", "hi", "it", "th", "ms")
                .contains(device) ? device : "en";
        language = supportedLanguage;
        // Settings and assets are opened, and GameState.game is set, before MenuScreen is built,
        // so the menu can read preferences and start a game.
        settings = new GameSettings();
        Assets.load();
        GameState.game = this;
        setScreen(new MenuScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        Assets.disposeAll();
        // fontShader is static and shared by the screens; setting it to null lets a later start
        // build a new one instead of reusing a freed one.
        if (BaseScreen.fontShader != null) {
            BaseScreen.fontShader.dispose();
            BaseScreen.fontShader = null;
        }
    }

    public void playMusic() {
        // Only starts music that is enabled, loaded and not already playing, so calling this on
        // every screen does not restart the track.
        if (GameSettings.isMusicEnabled() && Assets.music != null && !Assets.music.isPlaying()) {
            Assets.music.setLooping(true);
            Assets.music.play();
        }
    }

    public static void stopMusic() {
        if (Assets.music != null) {
            Assets.music.stop();
        }
    }

    public void playSound() {
        if (GameSettings.isVolumeEnabled() && Assets.click != null) {
            Assets.click.play();
        }
    }

    public void animateImageScale(Image image, boolean pressed) {
        animateScale(image, pressed);
    }

    public void animateGroupScale(Group group, boolean pressed) {
        animateScale(group, pressed);
    }

    /** Press feedback: a little larger about the centre while pressed, back on release. */
    private static void animateScale(Actor actor, boolean pressed) {
        actor.setOrigin(Align.center);
        // scaleTo runs over 0.1 seconds, to 1.1 while pressed and back to 1 on release; the centre
        // origin makes the actor grow in place.
        actor.addAction(Actions.scaleTo(pressed ? 1.1f : 1f, pressed ? 1.1f : 1f, 0.1f));
    }
}
