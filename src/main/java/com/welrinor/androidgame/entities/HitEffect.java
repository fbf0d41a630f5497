package com.welrinor.androidgame.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;

/**
 * A crosshair marker centred on a given point that removes itself after 0.2 s.
 */
public final class HitEffect extends Actor {
	TextureRegion viewfinder = Assets.atlas.findRegion("viewfinder");

	public HitEffect(float x, float y) {
		setWidth(DuckHuntGame.uiScale * 115);
		setHeight(DuckHuntGame.uiScale * 115);
		// Centres the square on (x, y): at uiScale 1, (500, 300) puts its corner at (442.5,
		// 242.5).
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		// Scale and rotation pivot about the middle.
		setOrigin(Align.center);
		// Disabling touch keeps the marker from catching taps meant for actors beneath it.
		setTouchable(Touchable.disabled);
		addAction(Actions.sequence(Actions.delay(0.2f), Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Passes origin, scale and rotation through, so any scaling or rotation turns it about its
		// centre.
		batch.draw(viewfinder, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
