package com.welrinor.androidgame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;

/**
 * Click listener that gives button feedback, then passes its own fixed package id to
 * platform.openMarket.
 */
final class PromoPanel$2 extends ClickListener {
	final PromoPanel promoPanel;
	final DuckHuntGame game;
	
	PromoPanel$2(PromoPanel promoPanel, DuckHuntGame game) {
		super();
		this.promoPanel = promoPanel;
		this.game = game;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		promoPanel.game.soundManager.getInstance();
		// The click sound needs both sound enabled and a loaded asset. soundManager.getInstance
		// runs either way.
		if(GameSettings.isVolumeEnabled())
		if (Assets.click != null) Assets.click.play();
		game.platform.openMarket("com.knstudios.pandaslide");
	}
}
