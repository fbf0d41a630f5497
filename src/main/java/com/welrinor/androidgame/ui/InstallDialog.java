/*
 * Shows a 1150 by 550 panel, centred 50 units above the middle of the camera, that offers to
 * install another game. The close button and the install button both hide the panel and the menu's
 * backgroundTransparency overlay. The install button also stores the installnewgame preference as
 * true, flushes it, and opens a store page through the platform. Pressing either button calls
 * game.animateImageScale with true and leaving it calls it with false, for press feedback. The
 * install button pulses for as long as it exists.
 */
package com.welrinor.androidgame.ui;

import static com.welrinor.androidgame.DuckHuntGame.cameraHeight;
import static com.welrinor.androidgame.DuckHuntGame.cameraWidth;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.MenuScreen;

public final class InstallDialog extends Group {
    private DuckHuntGame game;
    private MenuScreen menu;

    private Image background;
    private Image closeButton;
    private Image installButton;

    public InstallDialog(final DuckHuntGame game, MenuScreen menu) {
        this.game = game;
        this.menu = menu;
        setWidth(1150);
        setHeight(550);

        // A centred origin lets scale actions on the panel grow it around its middle.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        setPosition(cameraWidth / 2f, cameraHeight / 2f + 50, Align.center);

        background = new Image(Assets.loadTexture("images/installNewGameBg.png"));
        background.setBounds(0, 0, getWidth(), getHeight());

        closeButton = new Image(Assets.findRegion("btClose"));
        closeButton.setWidth(75);
        closeButton.setHeight(75);
        // The close button's top-right corner sits 25 units past the panel's top-right at (1150,
        // 550), so it overhangs that corner, spanning x 1100 to 1175 and y 500 to 575.
        closeButton.setPosition(background.getX(Align.topRight) + 25, background.getY(Align.topRight) + 25, Align.topRight);
        closeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.animateImageScale(closeButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.animateImageScale(closeButton, false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                InstallDialog.this.menu.backgroundTransparency.setVisible(false);
                // Hiding leaves the panel in the stage, so making it visible again shows it once
                // more.
                setVisible(false);
            }
        });

        installButton = new Image(Assets.findRegion("btInstall"));
        installButton.setWidth(345);
        installButton.setHeight(80);
        // A centred origin keeps the endless pulse growing around the button's middle.
        installButton.setOrigin(Align.center);
        // Centred at 75% of the width and 18% of the height, which is (862.5, 99) inside the
        // panel.
        installButton.setPosition(getWidth() * 0.75f, getHeight() * 0.18f, Align.center);
        installButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.animateImageScale(installButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.animateImageScale(installButton, false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                InstallDialog.this.menu.backgroundTransparency.setVisible(false);
                setVisible(false);
                GameSettings.prefs.putBoolean("installnewgame", true);
                // The flag is flushed at once rather than left for some later save.
                GameSettings.flushPrefs();
                game.platform.openStore("com.example.zombiesmasher");
            }
        });
        // The background is added first so the buttons draw over it; scene2d hit-tests children
        // from last to first, so the buttons also get touches before it.
        addActor(background);
        addActor(closeButton);
        addActor(installButton);

        // One cycle grows the button to 1.1 over 0.5 s and shrinks it back to 1.0 over 0.5 s,
        // repeated without end.
        ScaleToAction scaleBiggerAction = new ScaleToAction();
        scaleBiggerAction.setScale(1.1f);
        scaleBiggerAction.setDuration(0.5f);
        ScaleToAction scaleSmallerAction = new ScaleToAction();
        scaleSmallerAction.setScale(1.0f);
        scaleSmallerAction.setDuration(0.5f);
        installButton.addAction(Actions.forever(Actions.sequence(scaleBiggerAction, scaleSmallerAction)));
    }
}
