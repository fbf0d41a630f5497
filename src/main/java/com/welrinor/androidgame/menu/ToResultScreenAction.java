/*
 * When run, restarts the music on iOS and replaces the current screen with a new MenuScreen for
 * the same game.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class ToResultScreenAction implements Runnable {
	final PlayScreen screen;

	public ToResultScreenAction(PlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		if(Gdx.app.getType() == Application.ApplicationType.iOS) {
			screen.mainGame.playMusic();
		}
		screen.mainGame.setScreen(new MenuScreen(screen.mainGame));
	}


}
