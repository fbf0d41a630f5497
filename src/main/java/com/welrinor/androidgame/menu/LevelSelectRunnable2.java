package com.welrinor.androidgame.menu;

/**
 * Replaces the current screen with a new level-select screen.
 */
public final class LevelSelectRunnable2 implements Runnable {

    private final PlayScreen2 screen;

    public LevelSelectRunnable2(final PlayScreen2 l) {
        super();
        this.screen = l;
    }

    @Override
    public void run() {
        this.screen.game.setScreen(new LevelSelectScreen(this.screen.game));
    }
}
