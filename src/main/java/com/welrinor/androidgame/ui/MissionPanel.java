/*
 * Shows a mission briefing before play: a 500 by 400 panel with a heading and one row for each
 * collection target that the level sets above zero. showMissions() counts those targets, builds an
 * icon and a text label for each row, places each row with rowY(), then fades the panel in. Three
 * seconds after the fade-in it hides the panel, unlocks the level's input and spawns the birds, so
 * play starts only when this sequence ends.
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
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class MissionPanel extends Group
{
	public MissionPanel(final DuckHuntGame game, final PlayScreen2 level)
	{
		this.game = game;
		this.level = level;
		
		this.setWidth(500);
		this.setHeight(400);
		this.setOrigin(Align.center);
		// Centred on the view and kept hidden until showMissions() runs.
		this.setPosition(DuckHuntGame.cameraWidth / 2f, DuckHuntGame.cameraHeight / 2f, Align.center);
		
		Image bg = new Image(Assets.loadTexture("images/missionBg.png"));
		bg.setBounds(0, 0, this.getWidth(), this.getHeight());
		
		ScaledLabel missionLabel = new ScaledLabel(LocalizedStrings.getString(6), new Label.LabelStyle(Assets.currentFont, Assets.white));
		missionLabel.layoutAtPosition(65, this.getWidth(), this.getWidth() / 2, this.getHeight() * 0.85f, 20);
		missionLabel.setTouchable(Touchable.disabled);
		
		this.addActor(bg);
		this.addActor(missionLabel);
		this.setVisible(false);
	}
	
	private DuckHuntGame game;
	private PlayScreen2 level;
	
	// Vertical position of a mission row, given the number of rows and the 1-based row index
	private float rowY(int maxRow, int index)
	{
		float result = 0;
		
		// Rows are spread downward as fractions of the height. With height 400 and 3 rows, y =
		// 240, 160, 80. Counts outside 1..6 use the single-row spot, and indexes past the last row
		// fall to the bottom slot.
		switch(maxRow)
		{
		case 1:
			result = this.getHeight() * 0.4f;
			break;
		case 2:
			if(index == 1) result = this.getHeight() * 0.5f;
			else result = this.getHeight() * 0.3f;
			break;
		case 3:
			if(index == 1) result = this.getHeight() * 0.6f;
			else if(index == 2) result = this.getHeight() * 0.4f;
			else result = this.getHeight() * 0.2f;
			break;
		case 4:
			if(index == 1) result = this.getHeight() * 0.64f;
			else if(index == 2) result = this.getHeight() * 0.46f;
			else if(index == 3) result = this.getHeight() * 0.28f;
			else result = this.getHeight() * 0.1f;
			break;
		case 5:
			if(index == 1) result = this.getHeight() * 0.68f;
			else if(index == 2) result = this.getHeight() * 0.535f;
			else if(index == 3) result = this.getHeight() * 0.39f;
			else if(index == 4) result = this.getHeight() * 0.245f;
			else result = this.getHeight() * 0.1f;
			break;
		case 6:
			if(index == 1) result = this.getHeight() * 0.72f;
			else if(index == 2) result = this.getHeight() * 0.596f;
			else if(index == 3) result = this.getHeight() * 0.472f;
			else if(index == 4) result = this.getHeight() * 0.348f;
			else if(index == 5) result = this.getHeight() * 0.224f;
			else result = this.getHeight() * 0.1f;
			break;
		default:
			result = this.getHeight() * 0.4f;
			break;
		}
		
		return result;
	}
	
	public final void showMissions()
	{
		toFront();
		int maxRows = 0;
		// One row per target above zero, so maxRows runs from 0 to 6; at 0 the loop adds nothing
		// and only the heading shows.
		if(level.starTarget > 0) maxRows++;
		if(level.diamondTarget > 0) maxRows++;
		if(level.bagTarget > 0) maxRows++;
		if(level.helmetTarget > 0) maxRows++;
		if(level.duckTarget > 0) maxRows++;
		if(level.goldDuckTarget > 0) maxRows++;
		
		for(int i = 1; i <= maxRows; ++i)
		{
			// With width 500 these come to 50, 100 and 350. The icon is centred at x 50, and the
			// other two values go to the label's layout.
			float iconGap = this.getWidth() * 0.1f;
			float numberGap = this.getWidth() * 0.2f;
			float textGap = this.getWidth() * 0.7f;
			
			// getIconName(i) picks the region for row i, and the same name picks the label text
			// below, so icon and text come from one name.
			Image icon = new Image(Assets.findRegion(level.getIconName(i)));
			icon.setSize(55, 55);
			// Example: with two targets above zero and height 400, rowY gives y 200 for row 1 and
			// 120 for row 2.
			icon.setPosition(iconGap, rowY(maxRows, i), Align.center);
			
			// Text is a prefix string, then the target count, then a suffix string. Duck rows use
			// prefix 34 and item rows prefix 35; an unrecognised icon name gives an empty label.
			ScaledLabel label = new ScaledLabel(
				level.getIconName(i).equals("iconStar") ? LocalizedStrings.getString(35) + level.starTarget + LocalizedStrings.getString(42) : 
				level.getIconName(i).equals("iconDiamond") ? LocalizedStrings.getString(35) + level.diamondTarget + LocalizedStrings.getString(41) : 
				level.getIconName(i).equals("iconBag") ? LocalizedStrings.getString(35) + level.bagTarget + LocalizedStrings.getString(40) : 
				level.getIconName(i).equals("iconHelmet") ? LocalizedStrings.getString(35) + level.helmetTarget + LocalizedStrings.getString(39) : 
				level.getIconName(i).equals("iconDuck") ? LocalizedStrings.getString(34) + level.duckTarget + LocalizedStrings.getString(37) : 
				level.getIconName(i).equals("iconGoldDuck") ? LocalizedStrings.getString(34) + level.goldDuckTarget + LocalizedStrings.getString(38) : 
				"",
				new Label.LabelStyle(Assets.currentFont, Color.BLACK)
			);
			
			label.layoutAtPositionWithAlign(43, textGap, numberGap, rowY(maxRows, i), 8, 8, 0);
			
			this.addActor(icon);
			this.addActor(label);
		}
		
		// Unlike MessagePopup there is no fade-out here. After a 0.5 s fade-in and a 3 s hold, the
		// panel is hidden at once, 3.5 s after the call.
		this.addAction(Actions.sequence(
			Actions.alpha(0f),
			Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					MissionPanel.this.setVisible(true);
				}
			}),
			Actions.fadeIn(0.5f),
			Actions.delay(3f),
			Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					MissionPanel.this.setVisible(false);
					// Input is unlocked and maxBirds spawned in the same step the panel hides, so
					// birds appear only as the briefing goes.
					level.inputLocked = false;
					level.spawnBirds(level.maxBirds);
				}
			})
		));
	}
}
