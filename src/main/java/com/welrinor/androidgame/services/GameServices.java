/*
 * Callbacks the game makes into its platform: the hand-over points, where the game waits for the
 * platform to act, and requests for the store, rating, the policy page and consent.
 * AndroidLauncher implements it and runs DuckHuntGame.pendingAction at the hand-over points.
 */
package com.welrinor.androidgame.services;

/**
 * What the game asks of its platform: the store, the policy page, consent, and the points where
 * the game hands control over before going on.
 */
public interface GameServices {

    public void onGameStart();

    public void onMenuFirstShown();

    public void onGameEnd();

    public void onMenuSelected();

    public void onResultShown();

    public void onPanelClosed();

    public void onPauseShown();

    public void onScreenChange();

    public void onLevelSelected();

    public void onLevelCompleted();

    /**
     * In AndroidLauncher this runs whichever action DuckHuntGame.pendingAction names.
     */
    public void handlePendingAction();

    public void onRateSelected();

    public void rateGame();

    public void showExtraServices();

    public void openStore(String packageName);

    public void openMarket(String packageName);

    public void openPrivacyPolicy();

    public void onConsentRevoked();
}
