package com.welrinor.androidgame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;

/**
 * Click listener with the shared feedback steps, then platform.openMarket with the package id
 * below.
 */
final class PromoPanel$4 extends ClickListener {
	final PromoPanel promoPanel;
	final DuckHuntGame game;
	
	PromoPanel$4(PromoPanel promoPanel, DuckHuntGame game) {
		super();
		this.promoPanel = promoPanel;
		this.game = game;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		promoPanel.game.soundManager.getInstance();
		// play() runs only when sound is enabled and Assets.click exists. The sound manager is
		// notified regardless.
		if(GameSettings.isVolumeEnabled())
		if (Assets.click != null) Assets.click.play();
		game.platform.openMarket("com.knstudios.cobyshy");
	}
}
