package com.welrinor.androidgame.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welrinor.androidgame.assets.Assets;

/**
 * A score label that appears 80 px above the given point, rises 100 px over 0.75 s and then
 * removes itself. Its colour depends on the text it shows.
 */
public final class ScorePopup extends Actor {
	Color color = Assets.shadow;
	String text;

	public ScorePopup(float x, float y, String t) {
		text = t;
		// Text that matches none of the three values keeps the default shadow colour.
		if (t.equals("+100")) color = Assets.shadow;
		else if (t.equals("+250")) color = Assets.gold;
		else if (t.equals("+50")) color = Assets.highlight;
		setPosition(x, y + 80);
		addAction(Actions.sequence(Actions.moveTo(getX(), getY() + 100, 0.75f), Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Assets.scoreFont.setColor(color);
		// The alignment argument 1 is the value of Align.center.
		Assets.scoreFont.draw(batch, text, getX(), getY(), getWidth(), 1, true);
	}
}
