/*
 * A 500x400 pause menu shared by two play screens. The constructor that is used fixes mode, and
 * every later branch reads it; only the matching screen field is stored, and the other stays null.
 * show stops music that is playing, calls showOverlay in mode 2 and moves the menu into view in
 * front of its siblings. hide restarts looping music, parks the menu above the view, slides the
 * matching screen's promo panel out and, in mode 2, hides the overlay. The resume button restores
 * the header pause icon, clears the matching paused flag and hides; the menu button hides and
 * switches to a new MenuScreen.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.MenuScreen;
import com.welrinor.androidgame.menu.PlayScreen;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ImageLabelGroup;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class PauseMenu extends Group {
	private Image background;
	private DuckHuntGame game;
	// 1 = opened from PlayScreen, 2 = opened from PlayScreen2
	private int mode = 0;
	private PlayScreen playScreen;
	private PlayScreen2 levelScreen;
	private ImageLabelGroup menuButton;
	private ImageLabelGroup resumeButton;

	public PauseMenu(DuckHuntGame game, PlayScreen playScreen) {
		this.game = game;
		this.playScreen = playScreen;
		this.mode = 1;
		this.build();
	}

	public PauseMenu(DuckHuntGame game, PlayScreen2 levelScreen) {
		this.game = game;
		this.levelScreen = levelScreen;
		this.mode = 2;
		this.build();
	}

	/**
	 * Shared by both constructors and called after mode and the screen field are set.
	 */
	private void build() {
		this.setWidth(500.0F);
		this.setHeight(400.0F);
		this.setOrigin(Align.left);
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F + DuckHuntGame.uiScale * 30.0F, DuckHuntGame.cameraHeight + (this.getHeight() / 2.0F + 350.0F), Align.left);
		this.background = new Image(Assets.loadTexture("images/normalBg.png"));
		this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		// A 260x85 button centred at (250, 80), so it spans y 37.5 to 122.5.
		this.resumeButton = new ImageLabelGroup(260.0F, 85.0F, new Image(Assets.findRegion("btNormal")), new ScaledLabel(LocalizedStrings.getString(12), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 60, 20.0F);
		this.resumeButton.setPosition(this.getWidth() / 2.0F, this.getHeight() * 0.2F, Align.center);
		// The overrides only pass on to ClickListener; only clicked adds behaviour.
		this.resumeButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The platform is notified and the click sound plays before the pause state is
				// cleared and the menu hidden.
				PauseMenu.this.game.platform.onPanelClosed();
				PauseMenu.this.game.playSound();
				// Restores the pause icon. Mode 1 clears GameState.paused and mode 2 clears
				// levelScreen.paused; any other mode only hides the menu.
				if (PauseMenu.this.mode == 1) {
					PauseMenu.this.playScreen.pauseButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btHeaderPause"))));
					GameState.paused = false;
				} else if (PauseMenu.this.mode == 2) {
					PauseMenu.this.levelScreen.pauseButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btHeaderPause"))));
					PauseMenu.this.levelScreen.paused = false;
				}

				PauseMenu.this.hide();
			}
		});
		this.menuButton = new ImageLabelGroup(260.0F, 85.0F, new Image(Assets.findRegion("btNormal")), new ScaledLabel(LocalizedStrings.getString(11), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 60, 20.0F);
		// Centred at (250, 192), spanning y 149.5 to 234.5, which leaves a 27-unit gap above the
		// resume button.
		this.menuButton.setPosition(this.getWidth() / 2.0F, this.getHeight() * 0.48F, Align.center);
		this.menuButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				PauseMenu.this.game.playSound();
				// hide runs before the screen switch so music restarts and the promo panel is
				// restored first.
				PauseMenu.this.hide();
				PauseMenu.this.game.setScreen(new MenuScreen(PauseMenu.this.game));
			}
		});
		ScaledLabel titleLabel = new ScaledLabel(LocalizedStrings.getString(7), new Label.LabelStyle(Assets.currentFont, Assets.white));
		// The title is centred at (250, 340) across the full width.
		titleLabel.layoutAtPosition(65, this.getWidth(), this.getWidth() / 2.0F, this.getHeight() * 0.85F, 20.0F);
		titleLabel.setTouchable(Touchable.disabled);
		this.addActor(this.background);
		this.addActor(titleLabel);
		this.addActor(this.resumeButton);
		this.addActor(this.menuButton);
	}

	public final void show() {
		this.game.platform.onPauseShown();
		// Music is stopped only when it is enabled, loaded and currently playing.
		if (GameSettings.isMusicEnabled() && Assets.music != null && Assets.music.isPlaying()) {
			Assets.music.stop();
		}

		if (this.mode == 2) {
			this.levelScreen.showOverlay();
		}

		// The vertical centre goes 25 above the camera's centre, for example 265 on a 480-high
		// camera.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F + DuckHuntGame.uiScale * 30.0F, DuckHuntGame.cameraHeight / 2.0F + 25.0F, Align.left);
		// Moving to the front makes the menu draw over its siblings and take touches before them.
		this.toFront();
	}

	public final void hide() {
		// The isPlaying check stops repeated hide calls from restarting music that is already
		// playing.
		if (GameSettings.isMusicEnabled() && Assets.music != null && !Assets.music.isPlaying()) {
			Assets.music.setLooping(true);
			Assets.music.play();
		}

		// Park the menu above the visible area.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F + DuckHuntGame.uiScale * 30.0F, DuckHuntGame.cameraHeight + this.getHeight() / 2.0F + 350.0F, Align.left);
		// Either mode parks its screen's promo panel; the overlay is hidden afterwards, only
		// for mode 2.
		if (this.mode == 1) {
			this.playScreen.promoPanel.slideOut();
		} else if (this.mode == 2) {
			this.levelScreen.promoPanel.slideOut();
		}

		if (this.mode == 2) {
			this.levelScreen.hideOverlay();
		}

	}
}
