/*
 * Builds the end-of-level panel, a 500 by 400 group holding a background, a star image, a title
 * and three image buttons for menu, restart and next level. It starts parked above the camera
 * view, and reset() returns it there. The menu button hands off to the platform through
 * DuckHuntGame.pendingAction. Restart and next call onScreenChange, clear the current level's
 * promo panel and overlay through reset(), then replace the screen with a new PlayScreen2 for the
 * same or the following index. Each button grows on touch-down and shrinks back when the pointer
 * leaves it.
 */
package com.welrinor.androidgame.ui;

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
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class LevelEndDialog extends Group
{

	private DuckHuntGame game;
	private Image background, stars, menuButton, restartButton, nextButton;
	/**
	 * Public, and read by reset(), so it must refer to the screen being left whenever restart or
	 * next is clicked.
	 */
	public PlayScreen2 level;
	/**
	 * Index of the level this dialog closes; restart reuses it as is, and next adds one.
	 */
	private int levelIndex;
	
	public LevelEndDialog(final DuckHuntGame game2, PlayScreen2 level2, final int index)
	{
		this.game = game2;
		this.level = level2;
		this.levelIndex = index;
		
		this.setWidth(500);
		this.setHeight(400);
		this.setOrigin(Align.left);
		// With Align.left the y is the vertical centre, so for height 400 the centre sits at
		// cameraHeight + 550 and the bottom edge at cameraHeight + 350, fully above the view. The
		// left edge is 30 * uiScale right of screen centre, and PromoPanel.slideIn puts its right
		// edge the same distance left of centre, so the two panels sit side by side.
		this.setPosition(DuckHuntGame.cameraWidth / 2f + (30 * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight + ((this.getHeight()) / 2 + 350), Align.left);
		
		
		background = new Image(Assets.loadTexture("images/normalBg.png"));
		background.setBounds(0, 0, this.getWidth(), this.getHeight());
		
		stars = new Image(Assets.findRegion("3stars"));
		
		// Centred on the top edge, so the star image sticks out half its height above the panel.
		stars.setPosition(this.getWidth() / 2, this.getHeight(), Align.center);
		
		menuButton = new Image(Assets.findRegion("btMenu"));
		// Bottom-right anchor: with width 500 this button's right edge is at x 140, restart is
		// centred at 250 and next's left edge is at 360, giving a symmetric row 20 units above the
		// bottom.
		menuButton.setPosition(this.getWidth() / 2 - 110, 20, Align.bottomRight);
		menuButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.animateImageScale(menuButton, true);
				// Returning the super result keeps the listener tracking the touch, so clicked()
				// can fire on release.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateImageScale(menuButton, false);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Sets pendingAction to 5 before the platform call. PauseDialog's primary button
				// sets 4 before the same call.
				DuckHuntGame.pendingAction = 5;
				game.platform.handlePendingAction();
			}
		});
		
		restartButton = new Image(Assets.findRegion("btRestart"));
		restartButton.setPosition(this.getWidth() / 2, 20, Align.bottom);
		restartButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.animateImageScale(restartButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateImageScale(restartButton, false);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				game.platform.onScreenChange();
				// reset() runs before setScreen, while level still points at the current screen,
				// so its promoPanel and overlay are the ones cleared.
				reset();
				game.setScreen(new PlayScreen2(game, levelIndex));
			}
		});
		
		nextButton = new Image(Assets.findRegion("btNextLevel"));
		nextButton.setPosition(this.getWidth() / 2 + 110, 20, Align.bottomLeft);
		nextButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.animateImageScale(nextButton, true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				game.animateImageScale(nextButton, false);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				game.platform.onScreenChange();
				
				// Same order as restart: reset() must run before setScreen while level still
				// points at the finishing screen.
				reset();
				game.setScreen(new PlayScreen2(game, levelIndex + 1));
			}
		});
		
		ScaledLabel levelTitle = new ScaledLabel(LocalizedStrings.getString(10), new Label.LabelStyle(Assets.currentFont, Assets.white));
		levelTitle.layoutAtPosition(65, this.getWidth(), this.getWidth() / 2, this.getHeight() * 0.55f, 20);
		// Centred at y 220 (0.55 of height 400). Touch is disabled so the title never catches taps
		// meant for the buttons under it.
		levelTitle.setTouchable(Touchable.disabled);
		
		// Add order sets draw order and hit order: background first, then the stars, the buttons,
		// and the title on top.
		this.addActor(background);
		this.addActor(stars);
		this.addActor(menuButton);
		this.addActor(restartButton);
		this.addActor(nextButton);
		this.addActor(levelTitle);
	}
	
	/**
	 * Parks the dialog again and clears the level's promoPanel and overlay. The position must match
	 * the constructor's.
	 */
	public void reset()
	{
		level.promoPanel.slideOut();
		this.setPosition(DuckHuntGame.cameraWidth / 2f + (30 * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight + ((this.getHeight()) / 2 + 350), Align.left);
		level.hideOverlay();
	}
	
	
}
