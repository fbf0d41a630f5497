/*
 * Shows a centred 750 by 100 message banner over the play screen, then ends the level.
 * showMessage() puts a label with the given text on the banner and runs one action sequence: fade
 * in over half a second, hold for 1.5 seconds, fade out, then clear the birds and mark the level
 * as ended, either completed or failed.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class MessagePopup extends Group
{
	public MessagePopup(final DuckHuntGame game, final PlayScreen2 level)
	{
		this.game = game;
		this.level = level;
		
		this.setWidth(750);
		this.setHeight(100);
		this.setOrigin(Align.center);
		// Centred on the camera view and kept hidden until showMessage() runs.
		this.setPosition(DuckHuntGame.cameraWidth / 2f, DuckHuntGame.cameraHeight / 2f, Align.center);
		
		Image bg = new Image(Assets.findRegion("messageBg"));
		bg.setBounds(0, 0, this.getWidth(), this.getHeight());
		
		label = new ScaledLabel("", new Label.LabelStyle(Assets.currentFont, Color.WHITE));
		label.layoutAtPosition(60, this.getWidth(), this.getWidth() / 2, this.getHeight() / 2, 20);
		label.setTouchable(Touchable.disabled);
		
		this.addActor(bg);
		this.addActor(label);
		this.setVisible(false);
	}
	
	private DuckHuntGame game;
	private PlayScreen2 level;
	private ScaledLabel label;
	
	public final void showMessage(String message, final boolean success)
	{
		toFront();
		if (label != null)
		{
			label = null;
			// Laid out the same way as the constructor's label, so the new text takes the same
			// spot.
			label = new ScaledLabel(message, new Label.LabelStyle(Assets.currentFont, Color.WHITE));
			label.layoutAtPosition(60, this.getWidth(), this.getWidth() / 2, this.getHeight() / 2, 20);
			label.setTouchable(Touchable.disabled);
			this.addActor(label);
		}
		
		// Alpha is set to 0 before the group is made visible, so the banner never shows at an
		// alpha left over from an earlier run. The level flags are set 2.5 seconds after the call.
		this.addAction(Actions.sequence(
			Actions.alpha(0f),
			Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					MessagePopup.this.setVisible(true);
				}
			}),
			Actions.fadeIn(0.5f),
			Actions.delay(1.5f),
			Actions.fadeOut(0.5f),
			Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					// Both branches clear the birds and set ended; only the flag that tells a win
					// from a loss differs.
					if(success)
					{
						level.clearBirds();
						level.levelComplete = true;
						level.ended = true;
					}
					else
					{
						level.clearBirds();
						level.levelFailed = true;
						level.ended = true;
					}
				}
			})
		));
	}
}
