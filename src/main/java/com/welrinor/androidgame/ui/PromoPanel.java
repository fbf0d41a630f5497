/*
 * A 500 by 400 panel with a heading and four game icons; tapping an icon opens a store page
 * through game.platform.openMarket(). It is built parked below the view. slideIn() swings it into
 * place just left of centre over half a second, snapIn() puts it there at once, and slideOut()
 * parks it again instantly.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class PromoPanel extends Group
{
	DuckHuntGame game;
	private Image icon1, icon2, icon3, icon4, icon5;
	private ScaledLabel label;
	private int slot;
	
	public PromoPanel(final DuckHuntGame game)
	{
		this.game = game;
		setWidth(500);
		setHeight(400);
		
		Image background = new Image(Assets.loadTexture("images/normalBg.png"));
		background.setBounds(0, 0, getWidth(), getHeight());
		addActor(background);
		
		label = new ScaledLabel(LocalizedStrings.getString(5), new Label.LabelStyle(Assets.currentFont, Assets.white));
		label.layoutAtPosition(55, getWidth(), getWidth() / 2, getHeight() * 0.85f, 20);
		addActor(label);
		
		// Four game icons in two rows, each opening its own store page.
		icon1 = addIcon("icon1", 0.3f, 0.55f, "com.knstudios.antsmasher");
		icon2 = addIcon("icon2", 0.7f, 0.55f, "com.knstudios.pandaslide");
		icon3 = addIcon("icon3", 0.3f, 0.25f, "com.knstudios.zombiesmasher");
		icon4 = addIcon("icon4", 0.7f, 0.25f, "com.knstudios.cobyshy");
		
		// Starts parked, so the panel stays out of view until slideIn() or snapIn() is called.
		slideOut();
	}
	
	private Image addIcon(String region, float x, float y, final String packageName)
	{
		Image icon = new Image(Assets.findRegion(region));
		icon.setSize(100, 100);
		icon.setOrigin(Align.center);
		// x and y are fractions of the panel size: 0.3 and 0.55 put the centre of the 100 by 100
		// icon at 150, 220.
		icon.setPosition(getWidth() * x, getHeight() * y, Align.center);
		icon.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The click sound plays only when volume is on and the sound has loaded; the store
				// page opens either way.
				if(GameSettings.isVolumeEnabled())
				if (Assets.click != null) Assets.click.play();
				game.platform.openMarket(packageName);
			}
		});
		addActor(icon);
		return icon;
	}
	
	public final void slideIn()
	{
		toFront();
		// The right edge lands 30 * uiScale left of centre, mirroring the left edge of the end and
		// pause dialogs 30 * uiScale right of it. The centre sits 25 above the middle of the view.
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
		// Same target as slideIn(), reached without animation.
		setPosition(DuckHuntGame.cameraWidth / 2f - (30f * DuckHuntGame.uiScale), DuckHuntGame.cameraHeight / 2f + 25, Align.right);
	}
	
	public final void slideOut()
	{
		// Keeps the same x as slideIn(), while the centre drops to -550 for height 400, so the top
		// edge sits at -350, below the view. The move is immediate, with no animation.
		setPosition(DuckHuntGame.cameraWidth / 2f + (-30 * DuckHuntGame.uiScale), -((this.getHeight()) / 2 + 350), Align.right);
	}
}
