/*
 * Builds the pause panel, a 500 by 400 group with a background, a title and two labelled buttons,
 * parked above the camera view at the same spot as LevelEndDialog. The primary button hands
 * control to the platform by setting DuckHuntGame.pendingAction before calling
 * handlePendingAction(). The secondary button restarts the level: it parks the panel, clears the
 * level's promo panel and overlay, and sets a new PlayScreen2 for the same index. Both buttons
 * grow on touch-down and shrink back when the pointer leaves them.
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
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ImageLabelGroup;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class PauseDialog extends Group
{

	private DuckHuntGame game;
	private Image background;
	/**
	 * Public; the secondary button reads it when clicked, so it must refer to the screen being
	 * left.
	 */
	public PlayScreen2 level;
	private ImageLabelGroup primaryButton, secondaryButton;
	
	/**
	 * index is not kept in a field; the secondary button's listener captures it to rebuild the
	 * same level.
	 */
	public PauseDialog(final DuckHuntGame game2, PlayScreen2 level2, final int index)
	{
		this.game = game2;
		this.level = level2;
		
		this.setWidth(500);
		this.setHeight(400);
		this.setOrigin(Align.left);
		// Same parked position as LevelEndDialog: for height 400 the centre y is cameraHeight +
		// 550, so the panel starts out of view.
		this.setPosition(DuckHuntGame.cameraWidth / 2f + (30 * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight + ((this.getHeight()) / 2 + 350), Align.left);
		
		background = new Image(Assets.loadTexture("images/normalBg.png"));
		background.setBounds(0, 0, this.getWidth(), this.getHeight());
		
		
		Image continueButton = new Image(Assets.findRegion("btNormal"));
		ScaledLabel primaryButtonLabel = new ScaledLabel(LocalizedStrings.getString(11), new Label.LabelStyle(Assets.currentFont, Color.BLACK));
		primaryButton = new ImageLabelGroup(260, 85, continueButton, primaryButtonLabel, 60, 20);
		// With height 400 the primary button is centred at y 192 and the secondary at y 80, both
		// at x 250.
		primaryButton.setPosition(this.getWidth() / 2, this.getHeight() * 0.48f, Align.center);
		primaryButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.animateGroupScale(primaryButton, true);
				// Returning the super result lets the click complete on release.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateGroupScale(primaryButton, false);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Sets pendingAction to 4 before the platform call, where LevelEndDialog's menu
				// button uses 5.
				DuckHuntGame.pendingAction = 4;
				game.platform.handlePendingAction();
			}
		});
		
		
		Image mainMenuButton = new Image(Assets.findRegion("btNormal"));
		ScaledLabel secondaryButtonLabel = new ScaledLabel(LocalizedStrings.getString(13), new Label.LabelStyle(Assets.currentFont, Color.BLACK));
		secondaryButton = new ImageLabelGroup(260, 85, mainMenuButton, secondaryButtonLabel, 60, 20);
		secondaryButton.setPosition(this.getWidth() / 2, this.getHeight() * 0.2f, Align.center);
		secondaryButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.animateGroupScale(secondaryButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateGroupScale(secondaryButton, false);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				game.platform.onScreenChange();
				// Same steps and order as LevelEndDialog.reset(): park the panel, reset the
				// promoPanel, hide the overlay, then swap the screen.
				PauseDialog.this.setPosition(DuckHuntGame.cameraWidth / 2f + (30 * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight + ((PauseDialog.this.getHeight()) / 2 + 350), Align.left);
				level.promoPanel.slideOut();
				level.hideOverlay();
				game.setScreen(new PlayScreen2(game, index));
			}
		});
		
		
		ScaledLabel levelTitle = new ScaledLabel(LocalizedStrings.getString(9), new Label.LabelStyle(Assets.currentFont, Assets.white));
		levelTitle.layoutAtPosition(65, this.getWidth(), this.getWidth() / 2, this.getHeight() * 0.85f, 20);
		// Centred at y 340. Touch is disabled so the title never catches taps meant for the
		// buttons.
		levelTitle.setTouchable(Touchable.disabled);
		
		this.addActor(background);
		// Buttons are added after the background so they draw, and take hits, above it; the title
		// goes last, on top.
		this.addActor(secondaryButton);
		this.addActor(primaryButton);
		this.addActor(levelTitle);
	}
	
	
}
