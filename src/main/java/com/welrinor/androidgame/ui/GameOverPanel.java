/*
 * A 500x400 end-of-round panel that is built parked above the visible area, holding two score
 * labels under captions, a title and two image buttons. Nothing here brings it into view or sets
 * the score text; the score labels are public so that can be done from outside. The play button
 * notifies the platform, parks the panel through reposition and starts a new game through
 * GameState. The menu button parks it, sets DuckHuntGame.pendingAction to 2 and hands off to the
 * platform. reposition also slides the owning PlayScreen's promo panel out, so screen.promoPanel
 * must be set before either button is clicked.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class GameOverPanel extends Group {
	public DuckHuntGame game;
	public PlayScreen screen;
	/**
	 * Both score labels start as "0" and are centred at 25% and 75% of the width and 45% of the
	 * height, which is (125, 180) and (375, 180).
	 */
	public ScaledLabel leftScore;
	public ScaledLabel rightScore;

	private Image background;
	private Image playButton;
	private Image menuButton;

	public GameOverPanel(DuckHuntGame game, PlayScreen screen) {
		this.game = game;
		this.screen = screen;
		this.setWidth(500.0F);
		this.setHeight(400.0F);
		// Scaling and rotation pivot on the midpoint of the left edge, (0, 200).
		this.setOrigin(Align.left);
		// x is the left edge, 30 * uiScale right of centre. The vertical
		// centre is 200 + 350 = 550 above the top edge. reposition and PauseMenu use the same
		// offsets.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F + DuckHuntGame.uiScale * 30.0F, DuckHuntGame.cameraHeight + (this.getHeight() / 2.0F + 350.0F), Align.left);
		this.background = new Image(Assets.loadTexture("images/normalBg.png"));
		// The background is stretched to the panel's full 500x400 bounds.
		this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		this.leftScore = new ScaledLabel("0", new Label.LabelStyle(Assets.scoreFont, Color.WHITE));
		this.leftScore.setCenteredAt(this.getWidth() * 0.25F, this.getHeight() * 0.45F);
		this.rightScore = new ScaledLabel("0", new Label.LabelStyle(Assets.scoreFont, Color.WHITE));
		this.rightScore.setCenteredAt(this.getWidth() * 0.75F, this.getHeight() * 0.45F);
		this.playButton = new Image(Assets.findRegion("btPlay"));
		// The play button's left edge sits at x = 300. The menu
		// button's right edge sits at x = 200, leaving a 100-unit gap
		// around the centre.
		this.playButton.setPosition(this.getWidth() / 2.0F + 50.0F, 20.0F, Align.bottomLeft);
		// A press calls the game's animateImageScale with true, and leaving the button calls it
		// with false; both still pass the event on to ClickListener so click tracking keeps
		// working.
		this.playButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameOverPanel.this.game.animateImageScale(GameOverPanel.this.playButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				GameOverPanel.this.game.animateImageScale(GameOverPanel.this.playButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The platform is told the panel closed first, then the panel is parked and the
				// promo panel slid out, and only then does GameState start the new round.
				GameOverPanel.this.game.platform.onPanelClosed();
				GameOverPanel.this.reposition();
				GameState.startNewGame();
			}
		});
		this.menuButton = new Image(Assets.findRegion("btMenu"));
		this.menuButton.setPosition(this.getWidth() / 2.0F - 50.0F, 20.0F, Align.bottomRight);
		this.menuButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameOverPanel.this.game.animateImageScale(GameOverPanel.this.menuButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				GameOverPanel.this.game.animateImageScale(GameOverPanel.this.menuButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameOverPanel.this.reposition();
				// The shared pendingAction is set to 2 before the platform callback runs.
				DuckHuntGame.pendingAction = 2;
				// Music is stopped here only on iOS; on other platforms it is left as it is.
				if (Gdx.app.getType() == Application.ApplicationType.iOS) {
					DuckHuntGame.stopMusic();
				}

				GameOverPanel.this.game.platform.onMenuSelected();
			}
		});
		ScaledLabel titleLabel = new ScaledLabel(LocalizedStrings.getString(8), new Label.LabelStyle(Assets.currentFont, Assets.white));
		// The title is laid out across the full 500-unit width, centred at (250, 340).
		titleLabel.layoutAtPosition(65, this.getWidth(), this.getWidth() / 2.0F, this.getHeight() * 0.85F, 20.0F);
		titleLabel.setTouchable(Touchable.disabled);
		ScaledLabel leftCaption = new ScaledLabel(LocalizedStrings.getString(14), new Label.LabelStyle(Assets.currentFont, new Color(-6028289)));
		// Each caption gets half the width, 250 units, and is centred at (125, 240) or (375, 240),
		// 60 units above its score.
		leftCaption.layoutAtPositionWithAlign(55, this.getWidth() / 2.0F, this.getWidth() * 0.25F, this.getHeight() * 0.6F, 1, 1, 15.0F);
		ScaledLabel rightCaption = new ScaledLabel(LocalizedStrings.getString(15), new Label.LabelStyle(Assets.currentFont, new Color(-6028289)));
		rightCaption.layoutAtPositionWithAlign(55, this.getWidth() / 2.0F, this.getWidth() * 0.75F, this.getHeight() * 0.6F, 1, 1, 15.0F);
		// Children are drawn in the order they are added, so the background goes first; the
		// buttons go last, so they draw on top and are hit-tested first.
		this.addActor(this.background);
		this.addActor(this.leftScore);
		this.addActor(this.rightScore);
		this.addActor(titleLabel);
		this.addActor(leftCaption);
		this.addActor(rightCaption);
		this.addActor(this.playButton);
		this.addActor(this.menuButton);
	}

	/** Moves the panel back above the visible area. */
	public final void reposition() {
		// Uses the same parked position as the constructor, so the panel returns exactly to where
		// it started.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F + DuckHuntGame.uiScale * 30.0F, DuckHuntGame.cameraHeight + (this.getHeight() / 2.0F + 350.0F), Align.left);
		this.screen.promoPanel.slideOut();
	}
}
