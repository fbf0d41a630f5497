/*
 * Runs the completion hand-off for a PlayScreen2. It reads the screen's package-private
 * resultGroup, overlay and platform fields, slides the result dialog in with the promo panel, and
 * may stack a rating dialog. The platform callback is scheduled on libGDX's Timer.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.ui.LevelEndDialog;
import com.welrinor.androidgame.ui.RatingDialog;

/**
 * Shows the level-complete dialog, offers a rating prompt on every fifth level, then notifies the
 * platform after one second.
 */
public final class ShowResultRunnable implements Runnable {

    private final PlayScreen2 screen;

    public ShowResultRunnable(final PlayScreen2 level) {
        super();
        this.screen = level;
    }

    @Override
    public void run() {
        final LevelEndDialog dialog = this.screen.resultGroup;
        dialog.level.promoPanel.slideIn();
        dialog.toFront();
        // The dialog's left edge moves to 30 × uiScale right of centre and 25 above it over half a
        // second, with a swingOut overshoot.
        dialog.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2.0f + DuckHuntGame.uiScale * 30.0f, DuckHuntGame.cameraHeight / 2.0f + 25.0f, Align.left, 0.5f, Interpolation.swingOut));
        final PlayScreen2 owner = dialog.level;
        // Every fifth level, ask for a rating unless it was already handled
        if (owner.levelIndex % 5 == 0 && !owner.game.ratePromptAnswered && !GameSettings.isGameRated()) {
            // The overlay is raised before the rating dialog is added, so the rating dialog draws
            // above both the overlay and the result dialog; levels 5, 10, 15 and so on qualify.
            owner.overlay.setVisible(true);
            owner.overlay.toFront();
            final Group group = new RatingDialog(owner.game, owner);
            group.setScale(DuckHuntGame.uiScale);
            owner.stage.addActor(group);
        }
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                ShowResultRunnable.this.screen.platform.onResultShown();
            }
        }, 1.0f);
    }
}
