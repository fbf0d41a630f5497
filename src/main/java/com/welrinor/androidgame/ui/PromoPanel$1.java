package com.welrinor.androidgame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;

/**
 * Click listener that gives button feedback, then passes a fixed package id to
 * platform.openMarket.
 */
final class PromoPanel$1 extends ClickListener {
	final PromoPanel promoPanel;
	final DuckHuntGame game;
	
	PromoPanel$1(PromoPanel promoPanel, DuckHuntGame game) {
		super();
		this.promoPanel = promoPanel;
		this.game = game;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		promoPanel.game.soundManager.getInstance();
		// The unbraced nested ifs mean the click plays only when sound is enabled and the asset is
		// loaded. getInstance always runs.
		if(GameSettings.isVolumeEnabled())
		if (Assets.click != null) Assets.click.play();
		game.platform.openMarket("com.knstudios.antsmasher");
	}
}
