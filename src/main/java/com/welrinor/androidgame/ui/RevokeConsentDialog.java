/*
 * A 750x500 dialog that is built parked 600 units above the camera's top edge, holding a close
 * button and two small labelled buttons. The close and confirm buttons both call hide, which
 * returns the dialog to that parked spot and moves the MenuScreen's exitBackgroundCopy to just
 * above the top edge. The cancel button instead notifies the platform that the panel closed and
 * that consent is revoked, then replaces the screen with a new MenuScreen. Nothing here brings the
 * dialog into view.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.MenuScreen;
import com.welrinor.androidgame.strings.ImageLabelGroup;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class RevokeConsentDialog extends Group {
	private DuckHuntGame game;
	/**
	 * Package-private; hide reads exitBackgroundCopy through it, so it must be non-null before any
	 * close or confirm click.
	 */
	MenuScreen screen;
	private Image closeButton;
	private ImageLabelGroup cancelButton;
	private ImageLabelGroup confirmButton;
	
	public RevokeConsentDialog(DuckHuntGame game, MenuScreen screen) {
		this.game = game;
		this.screen = screen;
		this.setWidth(750.0F);
		this.setHeight(500.0F);
		// The origin is the centre, (375, 250), so scaling pivots there.
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		// The centre sits 250 + 350 = 600 above the top edge.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + (this.getHeight() / 2.0F + 350.0F), Align.center);
		Image background = new Image(Assets.loadTexture("images/revokeConsentBg.png"));
		background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		this.closeButton = new Image(Assets.findRegion("btClose"));
		// The close button is forced to 100x100 whatever the region's own size is.
		this.closeButton.setWidth(100.0F);
		this.closeButton.setHeight(100.0F);
		// The 100x100 close button's top-right corner is at (775, 525),
		// overhanging the frame by 25 on each side.
		this.closeButton.setPosition(this.getWidth() + 25.0F, this.getHeight() + 25.0F, Align.topRight);
		this.closeButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Here game is the captured constructor parameter, the same object as the field;
				// closeButton refers to the dialog's field.
				game.animateImageScale(closeButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateImageScale(closeButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				RevokeConsentDialog.this.hide();
			}
		});
		// Two 160x60 buttons sit at y = 20. Cancel's right edge is at x = 345 and confirm's left
		// edge at x = 405, leaving a 60-unit gap centred on 375.
		this.cancelButton = new ImageLabelGroup(160.0F, 60.0F, new Image(Assets.findRegion("btSmall")), new ScaledLabel(LocalizedStrings.getString(43), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 45, 5.0F);
		this.cancelButton.setPosition(this.getWidth() / 2.0F - 30.0F, 20.0F, Align.bottomRight);
		this.cancelButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.animateGroupScale(cancelButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateGroupScale(cancelButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Both platform calls run before the screen is replaced by a new MenuScreen, and
				// the dialog itself is not moved on this path.
				game.platform.onPanelClosed();
				game.platform.onConsentRevoked();
				game.setScreen(new MenuScreen(game));
			}
		});
		this.confirmButton = new ImageLabelGroup(160.0F, 60.0F, new Image(Assets.findRegion("btSmall")), new ScaledLabel(LocalizedStrings.getString(20), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 45, 5.0F);
		this.confirmButton.setPosition(this.getWidth() / 2.0F + 30.0F, 20.0F, Align.bottomLeft);
		this.confirmButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.animateGroupScale(confirmButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateGroupScale(confirmButton, false);
			}

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				RevokeConsentDialog.this.hide();
			}
		});
		this.addActor(background);
		this.addActor(this.closeButton);
		this.addActor(this.cancelButton);
		this.addActor(this.confirmButton);
	}

	/** Moves the dialog and the screen's backdrop out of view. */
	public final void hide() {
		// With no alignment given, this sets the backdrop's bottom-left corner, placing it at (0,
		// cameraHeight), just above the top edge.
		this.screen.exitBackgroundCopy.setPosition(0.0F, DuckHuntGame.cameraHeight);
		// The same parked spot as the constructor, with the centre 600 above the top edge.
		this.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + this.getHeight() / 2.0F + 350.0F, Align.center);
	}
}
