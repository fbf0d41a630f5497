/*
 * Static getters and setters over one libGDX Preferences file named "duckhunt", the same file the
 * launcher writes the consent flag to. The constructor must run before any accessor, because prefs
 * stays null until it does; DuckHuntGame.create runs it. Missing keys give defaults: music and
 * sound on, mode 1, scores 0, unlocked level 1, not rated, and no consent rules.
 */
package com.welrinor.androidgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's stored settings and progress, over one libGDX Preferences file. Every setter
 * flushes, so a value lasts to the next start.
 */
public class GameSettings {

    public static Preferences prefs;

    public GameSettings() {
        // Each new GameSettings replaces the static prefs.
        prefs = Gdx.app.getPreferences("duckhunt");
    }

    public static void flushPrefs() {
        prefs.flush();
    }

    public static boolean isMusicEnabled() {
        return prefs.getBoolean("music", true);
    }

    public static void setMusicEnabled(boolean enabled) {
        prefs.putBoolean("music", enabled);
        flushPrefs();
    }

    public static boolean isVolumeEnabled() {
        return prefs.getBoolean("volume", true);
    }

    public static void setVolumeEnabled(boolean enabled) {
        prefs.putBoolean("volume", enabled);
        flushPrefs();
    }

    /** 1 to 3 are the classic game's Easy, Normal and Hard; 4 is the mission game. */
    public static int getGameMode() {
        return prefs.getInteger("gameMode", 1);
    }

    public static void setGameMode(int mode) {
        prefs.putInteger("gameMode", mode);
        flushPrefs();
    }

    /** The current mode's best. */
    public static int getHighScore() {
        // Mode 4, the mission game, and any unknown mode give 0, because only the three classic
        // modes keep a best here.
        switch (getGameMode()) {
            case 1: return getHighScoreEasy();
            case 2: return getHighScoreNormal();
            case 3: return getHighScoreHard();
            default: return 0;
        }
    }

    public static int getHighScoreEasy() {
        return prefs.getInteger("highScoreModeEasy", 0);
    }

    public static int getHighScoreNormal() {
        return prefs.getInteger("highScoreModeNormal", 0);
    }

    public static int getHighScoreHard() {
        return prefs.getInteger("highScoreModeHard", 0);
    }

    public static boolean isGameRated() {
        return prefs.getBoolean("rated", false);
    }

    public static void setGameRated() {
        prefs.putBoolean("rated", true);
        flushPrefs();
    }

    /** The highest mission level that can be played: 1 until a level is won. */
    public static int getUnlockLevel() {
        return prefs.getInteger("unlockLevel", 1);
    }

    public static void setUnlockLevel(int level) {
        prefs.putInteger("unlockLevel", level);
        flushPrefs();
    }

    /** Whether consent rules apply, as the launcher stored it at start. */
    public static boolean isLocationEea() {
        return prefs.getBoolean("locationEea", false);
    }

    /** There is no iOS backend here: the game's leaderboard is signed in or out as on Android. */
    public static void showPlatformServices() {
        // The Highscore button toggles sign-in: a signed-in player is signed out, anyone else is
        // signed in. GameState.game must already be set.
        if (GameState.game.leaderboard.isSignedIn()) {
            GameState.game.leaderboard.signOut();
        } else {
            GameState.game.leaderboard.signIn();
        }
    }
}
