/*
 * When run, swaps the game to a freshly built LevelSelectScreen, using the game object held by the
 * given play screen.
 */
package com.welrinor.androidgame.menu;

public final class LevelSelectRunnable implements Runnable {

    private final PlayScreen2 screen;

    public LevelSelectRunnable(final PlayScreen2 level) {
        super();
        this.screen = level;
    }

    @Override
    public void run() {
        this.screen.game.setScreen(new LevelSelectScreen(this.screen.game));
    }
}
