/*
 * Runs a play session. It builds the playfield, HUD, pause button and the result, pause and promo
 * panels on the inherited stage, turns touches into shots at birds, and moves through rounds and
 * levels from render. GameState holds the state read and written here: score, remaining shots,
 * enemies, round, level and the gameOver and paused flags. render uses timed HUD actions, with
 * inputEnabled off, to show messages before the next level or the end of the game.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.entities.Bird;
import com.welrinor.androidgame.entities.HitEffect;
import com.welrinor.androidgame.entities.ScorePopup;
import com.welrinor.androidgame.services.GameServices;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.ui.GameHud;
import com.welrinor.androidgame.ui.GameOverPanel;
import com.welrinor.androidgame.ui.PauseMenu;
import com.welrinor.androidgame.ui.PromoPanel;

public final class PlayScreen extends BaseScreen {
	private Image background, foreground;
	public DuckHuntGame mainGame;
	public Image pauseButton;
	public PromoPanel promoPanel;
	public GameHud hud;
	private PauseMenu pauseMenu;
	public GameOverPanel resultPanel;
	/**
	 * Cleared while a timed HUD message runs so that render does not re-run the end-of-level
	 * checks. The stage still acts while it is off, and that is what lets the delayed actions
	 * finish.
	 */
	public boolean inputEnabled = true;

	GameServices platform;

	public PlayScreen(final DuckHuntGame game) {
		super(game);

		DuckHuntGame.playScreen = this;
		mainGame = game;
		platform = game.platform;

		// The listener sits on the stage, so every touch reaches it. Shots count only while
		// the game is neither over nor paused. Returning true keeps the rest of the touch for this
		// listener.
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!GameState.gameOver && !GameState.paused) {
					handleTouch(x, y);
				}
				return true;
			}
		});

		// background
		background = new Image(Assets.loadTexture("images/backgroundPlay.png"));
		// The background fills the area inside the side margins and above the bottom margin, up to
		// the top edge.
		background.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom,
				DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2, 
				DuckHuntGame.cameraHeight - DuckHuntGame.safeBottom);
		background.setZIndex(0);
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);

		// foreground
		foreground = new Image(Assets.loadTexture("images/foreground.png"));
		// The foreground strip starts at the bottom margin and is 150 UI units tall.
		foreground.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom,
				DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2, 
				150 * DuckHuntGame.uiScale);
		foreground.setZIndex(2);
		foreground.setTouchable(Touchable.disabled);
		stage.addActor(foreground);

		// title message
		hud = new GameHud(game);
		hud.setTouchable(Touchable.disabled);
		stage.addActor(hud);

		// dialog box of GAME OVER
		resultPanel = new GameOverPanel(game, this);
		resultPanel.setScale(DuckHuntGame.uiScale);
		stage.addActor(resultPanel);

		// pause button
		pauseButton = new Image(Assets.findRegion("btHeaderPause"));
		pauseButton.setWidth(50 * DuckHuntGame.uiScale);
		pauseButton.setHeight(50 * DuckHuntGame.uiScale);
		pauseButton.setOrigin(Align.center);
		// Centring the button at half its width plus 5 from the right safe margin puts its right
		// edge 5 units inside that margin and its top edge 10 units below the top.
		pauseButton.setPosition(DuckHuntGame.cameraWidth - pauseButton.getWidth() / 2 - 5 - DuckHuntGame.safeLeftRight, 
				DuckHuntGame.cameraHeight  - pauseButton.getHeight() / 2 - 10, 
				Align.center);
		// handleTouch uses this name to recognise the button and fire no shot when it is tapped.
		pauseButton.setName("btPause");
		pauseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// A second tap while paused does nothing.
				// pauseMenu is assigned later in the constructor, before any click can arrive.
				if (!GameState.gameOver && !GameState.paused) {
					mainGame.playSound();
					GameState.paused = true;
					pauseButton.setDrawable(new SpriteDrawable(new Sprite
							(Assets.findRegion("btHeaderResume"))));
					pauseMenu.show();
					promoPanel.snapIn();
				}

			}
		});
		stage.addActor(pauseButton);

		// dialog box of PAUSED
		pauseMenu = new PauseMenu(game, this);
		pauseMenu.setScale(DuckHuntGame.uiScale);
		stage.addActor(pauseMenu);

		// promo panel
		promoPanel = new PromoPanel(game);
		promoPanel.setScale(DuckHuntGame.uiScale);
		stage.addActor(promoPanel);

		// safe area
		addSafeAreaBars();

	}

	/**
	 * Called for each touch while the game is neither over nor paused. A touch on any unnamed
	 * touchable actor, or on the pause button, ends here with no shot. Otherwise, with shots left,
	 * one shot is used whether or not a bird is hit; with none left, only the empty sound plays.
	 */
	public void handleTouch(float x, float y) {
		Actor hitActor = stage.hit(x, y, true);

		if (hitActor != null && hitActor.getName() == null) {
			return;
		}
		if (hitActor != null && hitActor.getName().equals("btPause")) {
			return;
		}

		if (GameState.getRemaining() > 0) {
			// are we clicking on a bird?
			Bird bird = (Bird) stage.hit(x, y, true);
			if (bird != null) {
				// Hitting a gold bird with 3 shots left adds 250 through onEnemyKilled, shows +250
				// at the bird's centre and leaves 2 shots.
				if (bird.kind == Bird.BirdKind.BIRD) {
					GameState.onEnemyKilled(100);
					bird.getStage().addActor(new ScorePopup(
							bird.getX() + bird.getWidth() / 2, 
							bird.getY() + bird.getHeight() / 2, "+100"));
				}
				if (bird.kind == Bird.BirdKind.GOLD) {
					GameState.onEnemyKilled(250);
					bird.getStage().addActor(new ScorePopup(
							bird.getX() + bird.getWidth() / 2, 
							bird.getY() + bird.getHeight() / 2, "+250"));
				}
				bird.state = 
						Bird.BirdState.SHOT;
				// Turning off touch on the shot bird makes later taps at that spot miss it instead
				// of scoring it again.
				bird.setTouchable(Touchable.disabled);
			}
			GameState.decrementRemaining();
			if (GameSettings.isVolumeEnabled() && Assets.shootNPump != null) {
				Assets.shootNPump.play();
			}
			stage.addActor(new HitEffect(x, y));
		} else {
			if (GameSettings.isVolumeEnabled() && Assets.shootLoss != null) {
				Assets.shootLoss.play();
			}

		}
	}

	/**
	 * Restores the pause icon and sets each top-level stage actor named bird, the name addBird
	 * gives, back to FLYING.
	 */
	public void resetBirds() {
		pauseButton.setDrawable(new SpriteDrawable(new Sprite
				(Assets.findRegion("btHeaderPause"))));
		Array<Actor> actors = stage.getActors();
		for (int i = 0; i < actors.size; i++) {
			if (actors.get(i).getName() != null
					&& actors.get(i).getName().equals("bird")) {
				((Bird) actors.get(i)).state = 
						Bird.BirdState.FLYING;
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void render(float delta) {
		// setup
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// game logic
		if (inputEnabled) {
			
			// gameOverScheduled makes the one-second end-of-game task get scheduled only once. Later
			// frames skip this branch.
			if (GameState.gameOver) {
				if (!GameState.gameOverScheduled) {
					final PlayScreen screen = GameState.game.classicScreen;
					screen.mainGame.pendingAction = 1;
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							if(Gdx.app.getType() == Application.ApplicationType.iOS) {
								screen.mainGame.stopMusic();
							}
							// One second after game over, the platform is told the game has ended;
							// on iOS the music is stopped first.
							screen.platform.onGameEnd();

						}
					}, 1);
					GameState.gameOverScheduled = true;
				}
			} else if (!GameState.paused
					&& (GameState.enemies.size > 0 ? false : true)) {
				// next round
				if (GameState.round < GameState.rounds) {
					// With rounds at 3, the ends of rounds 1 and 2 each start a further round, and
					// the end of round 3 ends the level.
					GameState.round++;
					GameState.startRound();
				} else {
					// level ends; check number of ducks killed
					if (GameState.killCount < GameState.killsNeeded) {
						// With fewer kills than needed, the game ends after a two-second message
						// instead of going to a next level.
						final PlayScreen screen = GameState.game.classicScreen;
						String message = LocalizedStrings.getString(30);
						// With input off, this whole block is skipped during the 2-second message,
						// so the game is ended only once.
						screen.inputEnabled = false;
						screen.hud.setTopMessage(message);
						screen.hud.addAction(Actions.sequence(Actions
								.delay(2f), Actions.run(new Runnable() {
									@Override
									public void run() {
										GameState.endGame();
										screen.hud.setTopMessage(null);
										screen.inputEnabled = true;
									}
								})));
					} else if (GameState.killCount == GameState
							.getTotalEnemies()) {
						String title = LocalizedStrings.getString(31);
						final PlayScreen screen = GameState.game.classicScreen;
						// computeLevelScore gives both the bonus shown and the bonus added.
						// Killing every enemy adds it, and any kill count in between shows a
						// message with an empty second line and no bonus.
						screen.showMessage(title,
								"+" + GameState.computeLevelScore() + LocalizedStrings.getString(32));
						GameState.score += GameState.computeLevelScore();
					} else {
						GameState.game.classicScreen.showMessage(LocalizedStrings.getString(33), "");
					}
				}
			}
		}

		// While paused the actors freeze, but the stage still draws.
		if (!GameState.paused) {
			stage.act(delta); // update actors
		}
		stage.draw(); // draw scene stage

	}

	/**
	 * The name bird lets handleTouch and resetBirds find it. Z index 1 places it right after the
	 * background, the first actor added, so it draws above the background and beneath the
	 * foreground and every panel.
	 */
	public void addBird(Bird bird) {
		bird.setName("bird");
		stage.addActor(bird);
		bird.setZIndex(1);
	}

	/**
	 * Shows two HUD lines with input off. After 2 seconds it fades the HUD out over half a second,
	 * clears both lines, restores full opacity at once, and starts the next level by incrementing
	 * GameState.level before passing it. The sequence needs the stage to keep acting, so pausing
	 * during the message holds it back.
	 */
	private void showMessage(String message, String message2) {
		inputEnabled = false;
		final PlayScreen screen = this;
		hud.setTopMessage(message);
		hud.setBottomMessage(message2);
		// gate of fadeout before fadein
		hud.addAction(Actions.sequence(Actions.delay(2), Actions
				.fadeOut(0.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						screen.hud.setTopMessage(null);
						screen.hud.setBottomMessage(null);
						screen.hud.addAction(Actions.fadeIn(0f));
						GameState.startLevel(++GameState.level);
						screen.inputEnabled = true;
					}
				})));
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void show() {
		// Clearing both lines and resetting opacity removes any message or fade left on the HUD.
		hud.setTopMessage(null);
		hud.setBottomMessage(null);
		hud.addAction(Actions.fadeIn(0f));

		// The back key is caught instead of going to the system. The stage becomes the input
		// processor, so the touch and click listeners start receiving events.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(stage);

		mainGame.playMusic();
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
}
