/*
 * When run, slides the play screen's result panel into view, stores a new best score for the
 * current game mode, and writes the final and best scores into the panel's two labels. The panel
 * is reached through screen.resultPanel, and its promo panel and platform services are notified
 * before the slide starts.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.ui.GameOverPanel;

public class GameOverAction implements Runnable {
	final PlayScreen screen;

	public GameOverAction(PlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		if(Gdx.app.getType() == Application.ApplicationType.iOS) {
			screen.mainGame.playMusic();
		}
		// slide in result panel
		GameOverPanel panel = screen.resultPanel;
		panel.screen.promoPanel.slideIn();
		panel.game.platform.onResultShown();
		panel.toFront();
		// The target point is the panel's left edge at its vertical centre, 30 UI units right of
		// screen centre and 25 above it. The panel reaches it in half a second with an
		// overshooting swing.
		panel.addAction(Actions.moveToAligned(
				DuckHuntGame.cameraWidth / 2 + DuckHuntGame.uiScale * 30,
				DuckHuntGame.cameraHeight / 2 + 25,
				Align.left, 0.5f, Interpolation.swingOut));

		int score = GameState.getScore();
		if (score > GameSettings.getHighScore()) {
			// store the score as the current mode's best if it beats it
			int newScore = GameState.getScore();
			int mode = GameSettings.getGameMode();
			// Mode numbers 1, 2 and 3 select the key. With mode 2, a score of 1200 over a stored
			// 900 writes 1200 under highScoreModeNormal; any other mode number writes nothing.
			if (mode == 1 && newScore > GameSettings.getHighScoreEasy()) {
				GameSettings.prefs.putInteger("highScoreModeEasy", newScore);
				GameSettings.flushPrefs();
			} else if (mode == 2 && newScore > GameSettings.getHighScoreNormal()) {
				GameSettings.prefs.putInteger("highScoreModeNormal", newScore);
				GameSettings.flushPrefs();
			} else if (mode == 3 && newScore > GameSettings.getHighScoreHard()) {
				GameSettings.prefs.putInteger("highScoreModeHard", newScore);
				GameSettings.flushPrefs();
			}
			GameSettings.flushPrefs();
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				// Only Android submits to the leaderboard, passing the mode along with the score.
				long submittedScore = GameState.getScore();
				screen.mainGame.leaderboard.submitScore(submittedScore,
						GameSettings.getGameMode());
			} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
				// nothing is submitted on iOS
			}
		} else {
			GameSettings.flushPrefs();
		}

		GameOverPanel resultPanel = screen.resultPanel;
		int finalScore = GameState.getScore();
		// The best score is read after the writes above, so the right label shows whatever
		// getHighScore returns at that point.
		int highScore = GameSettings.getHighScore();
		resultPanel.leftScore.setText(String.valueOf(finalScore));
		resultPanel.rightScore.setText(String.valueOf(highScore));
	}
}
