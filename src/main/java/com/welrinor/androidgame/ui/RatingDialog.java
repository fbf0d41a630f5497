/*
 * A 750x440 rating prompt that is centred on the camera and visible as built, showing a title, a
 * semi-transparent message, a star image and two buttons. Each button hides the PlayScreen2
 * overlay and the dialog through setVisible(false), so the dialog keeps its place and
 * setVisible(true) is enough to show it again. The later button also records the rated flag in
 * GameSettings and calls the platform's onRateSelected. The rate button only sets
 * game.ratePromptAnswered before hiding.
 */
package com.welrinor.androidgame.ui;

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
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ImageLabelGroup;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class RatingDialog extends Group {
	private DuckHuntGame game;
	private PlayScreen2 screen;
	private Image background;
	private ImageLabelGroup laterButton;
	private ImageLabelGroup rateButton;
	
	public RatingDialog(DuckHuntGame game, PlayScreen2 screen) {
		this.game = game;
		this.screen = screen;
		this.setWidth(750.0F);
		this.setHeight(440.0F);
		// The origin is the centre, (375, 220), so any scaling pivots there.
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		// Places the dialog's centre at the camera's centre.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight / 2.0F, Align.center);
		this.background = new Image(Assets.loadTexture("images/largeBg.png"));
		this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		this.laterButton = new ImageLabelGroup(new Image(Assets.findRegion("btNormal")), new ScaledLabel(LocalizedStrings.getString(16), new Label.LabelStyle(Assets.currentFont, Color.BLACK)));
		// This button's right edge is at x = 325. The other button's left edge is at x = 425.
		this.laterButton.setPosition(this.getWidth() / 2.0F - 50.0F, 20.0F, Align.bottomRight);
		// A press calls animateGroupScale with true, and leaving the button calls it with false;
		// each call still reaches ClickListener so clicks register.
		this.laterButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				RatingDialog.this.game.animateGroupScale(RatingDialog.this.laterButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				RatingDialog.this.game.animateGroupScale(RatingDialog.this.laterButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The overlay is hidden first, then the dialog. GameSettings is updated before the
				// platform callback, so the flag is already stored when that callback runs.
				RatingDialog.this.screen.hideOverlay();
				RatingDialog.this.setVisible(false);
				GameSettings.setGameRated();
				RatingDialog.this.game.platform.onRateSelected();
			}
		});
		this.rateButton = new ImageLabelGroup(new Image(Assets.findRegion("btNormal")), new ScaledLabel(LocalizedStrings.getString(17), new Label.LabelStyle(Assets.currentFont, Color.BLACK)));
		this.rateButton.setPosition(this.getWidth() / 2.0F + 50.0F, 20.0F, Align.bottomLeft);
		this.rateButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				RatingDialog.this.game.animateGroupScale(RatingDialog.this.rateButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				RatingDialog.this.game.animateGroupScale(RatingDialog.this.rateButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The flag on the game is set before the overlay and dialog are hidden;
				// GameSettings is not touched on this path.
				RatingDialog.this.game.ratePromptAnswered = true;
				RatingDialog.this.screen.hideOverlay();
				RatingDialog.this.setVisible(false);
			}

		});
		ScaledLabel titleLabel = new ScaledLabel(LocalizedStrings.getString(3), new Label.LabelStyle(Assets.currentFont, Assets.white));
		// The title is centred at (375, 396), 90% of the height, across the full width.
		titleLabel.layoutAtPosition(50, this.getWidth(), this.getWidth() / 2.0F, this.getHeight() * 0.9F, 20.0F);
		titleLabel.setTouchable(Touchable.disabled);
		ScaledLabel messageLabel = new ScaledLabel(LocalizedStrings.getString(4), new Label.LabelStyle(Assets.currentFont, Assets.semiTransparent));
		// The message is centred at (375, 286).
		messageLabel.layoutAtPosition(45, this.getWidth(), this.getWidth() / 2.0F, this.getHeight() * 0.65F, 20.0F);
		messageLabel.setTouchable(Touchable.disabled);
		Image stars = new Image(Assets.findRegion("5stars"));
		// The star image is centred at (375, 206.8), 47% of 440.
		stars.setPosition(this.getWidth() / 2.0F, this.getHeight() * 0.47F, Align.center);
		stars.setTouchable(Touchable.disabled);
		// The labels and stars are added after the buttons and draw on top of them. They are
		// untouchable, so touches on them fall through to whatever lies beneath.
		this.addActor(this.background);
		this.addActor(this.laterButton);
		this.addActor(this.rateButton);
		this.addActor(titleLabel);
		this.addActor(messageLabel);
		this.addActor(stars);
	}
}
