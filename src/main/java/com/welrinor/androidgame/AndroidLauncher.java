/*
 * Android activity that starts the libGDX game and serves as its GameServices and its Leaderboard
 * at once, handing itself to DuckHuntGame twice. Store, search and policy requests become
 * ACTION_VIEW intents, and consent and leaderboard calls forward to ConsentService and
 * GamesService. The game hands over control by setting DuckHuntGame.pendingAction and calling a
 * hand-over callback; the launcher then posts the matching screen action back to the game. The
 * remaining callbacks do nothing.
 */
package com.welrinor.androidgame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.welrinor.androidgame.menu.GameOverAction;
import com.welrinor.androidgame.menu.LevelSelectRunnable;
import com.welrinor.androidgame.menu.ShowResultRunnable;
import com.welrinor.androidgame.menu.ToResultScreenAction;
import com.welrinor.androidgame.services.GameServices;
import com.welrinor.androidgame.services.Leaderboard;

import standin.ConsentService;
import standin.GamesService;

/**
 * The game's start on Android. It is the game's platform: the store, the policy page, consent,
 * and the games service. No ad SDK ships, so the points where an ad would show run their action at
 * once.
 */
public class AndroidLauncher extends AndroidApplication implements GameServices, Leaderboard {

    /**
     * Publisher name used as the store search query for the extra-services button.
     */
    private static final String PROMO_PUBLISHER = "com.knstudios";

    /**
     * Package-visible so tests can reach the games and consent services through the activity.
     */
    final GamesService games = new GamesService();
    final ConsentService consent = new ConsentService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Both sensors are turned off so the backend does not read them.
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(new DuckHuntGame(this, this), config);
        // Written to the same "duckhunt" preferences file that GameSettings opens, where
        // isLocationEea reads it, and flushed at once.
        getPreferences("duckhunt").putBoolean("locationEea", consent.isConsentRequired()).flush();
    }

    /** Runs, on the game's thread, the action that DuckHuntGame.pendingAction names. */
    private void runPendingAction() {
        Runnable action;
        // 1 and 2 act on the classic PlayScreen, and 3 to 5 on the mission screen. Any other
        // value, including the default 0, does nothing. pendingAction is not reset here, so a
        // second hand-over with the same value runs the action again.
        switch (DuckHuntGame.pendingAction) {
            case 1: action = new GameOverAction(DuckHuntGame.playScreen); break;
            case 2: action = new ToResultScreenAction(DuckHuntGame.playScreen); break;
            case 3: action = new ShowResultRunnable(DuckHuntGame.missionScreen); break;
            case 4:
            case 5: action = new LevelSelectRunnable(DuckHuntGame.missionScreen); break;
            default: return;
        }
        // postRunnable queues the action for the libGDX render thread, so the screen change
        // happens there and not on the calling thread.
        postRunnable(action);
    }

    private void openUri(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * All four hand-over points run the pending action at once, since no ad is shown in between.
     */
    @Override public void onGameEnd() { runPendingAction(); }
    @Override public void onMenuSelected() { runPendingAction(); }
    @Override public void onLevelCompleted() { runPendingAction(); }
    @Override public void handlePendingAction() { runPendingAction(); }

    /**
     * Points where nothing needs to happen on this platform.
     */
    @Override public void onGameStart() {}
    @Override public void onMenuFirstShown() {}
    @Override public void onResultShown() {}
    @Override public void onPanelClosed() {}
    @Override public void onPauseShown() {}
    @Override public void onScreenChange() {}
    @Override public void onLevelSelected() {}

    @Override
    public void openStore(String packageName) {
        openUri("market://details?id=" + packageName);
    }

    @Override
    public void openMarket(String packageName) {
        openStore(packageName);
    }

    @Override
    public void rateGame() {
        openStore(getPackageName());
    }

    @Override
    public void onRateSelected() {
        rateGame();
    }

    @Override
    public void showExtraServices() {
        openUri("market://search?q=" + PROMO_PUBLISHER);
    }

    @Override
    public void openPrivacyPolicy() {
        // The policy address comes from a string resource, not from code.
        openUri(getString(R.string.privacy_policy_url));
    }

    @Override
    public void onConsentRevoked() {
        consent.revokeConsent();
    }

    // Leaderboard: the games service.
    @Override
    public void signIn() {
        games.signIn();
    }

    @Override
    public void signOut() {
        games.signOut();
    }

    @Override
    public boolean isSignedIn() {
        return games.isSignedIn();
    }

    /** Hands the score to the games service's board for the mode. */
    @Override
    public void submitScore(long score, int mode) {
        // Each mode has its own board id, "mode" plus the number: mode 1 goes to "mode1".
        games.submitScore("mode" + mode, score);
    }
}
