package com.welrinor.androidgame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.strings.ScaledLabel;

/**
 * Panel that moves between a spot left of screen center and a parked spot below the screen.
 */
public final class PromoPanel extends Group
{
	DuckHuntGame game;
	private Image icon1, icon2, icon3, icon4, icon5;
	private ScaledLabel label;
	private int slot;
	
	public PromoPanel(final DuckHuntGame game)
	{
	}
	
	public final void slideIn()
	{
		toFront();
		// Animates over 0.5s with swing-out overshoot to the spot snapIn jumps to: right edge
		// 30*uiScale left of center, 25 above the middle.
		addAction(
			Actions.moveToAligned(
				DuckHuntGame.cameraWidth / 2f - (30f * DuckHuntGame.uiScale),
				DuckHuntGame.cameraHeight / 2f + 25,
				Align.right, 0.5f, Interpolation.swingOut)
		);
	}
	
	public final void snapIn()
	{
		toFront();
		setPosition(DuckHuntGame.cameraWidth / 2f - (30f * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight / 2f + 25, Align.right);
	}
	
	public final void slideOut()
	{
		// Keeps the same x but parks the right-middle point at y = -(height/2 + 350), below the
		// screen.
		setPosition(DuckHuntGame.cameraWidth / 2f + (-30 * DuckHuntGame.uiScale), -((this.getHeight()) / 2 + 350), Align.right);
	}
}
