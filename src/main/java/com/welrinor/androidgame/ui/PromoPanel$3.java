package com.welrinor.androidgame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;

/**
 * Same click handling as the other listeners; only the package id sent to platform.openMarket
 * differs.
 */
final class PromoPanel$3 extends ClickListener {
	final PromoPanel promoPanel;
	final DuckHuntGame game;
	
	PromoPanel$3(PromoPanel promoPanel, DuckHuntGame game) {
		super();
		this.promoPanel = promoPanel;
		this.game = game;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		promoPanel.game.soundManager.getInstance();
		// Both ifs guard play(): sound must be on and Assets.click non-null. The manager call
		// above is unconditional.
		if(GameSettings.isVolumeEnabled())
		if (Assets.click != null) Assets.click.play();
		game.platform.openMarket("com.knstudios.zombiesmasher");
	}
}
