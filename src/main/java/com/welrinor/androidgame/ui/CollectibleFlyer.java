/*
 * Animates one collected item as a 50 by 50 image, taken from the atlas region called name, that
 * flies from a start point and then removes itself from the stage. A gift box falls straight down
 * to safeBottom at 700 units per second, drops out of view and asks the level to spawn an item
 * where it landed. Any other name flies toward its icon in the level's status bar. On arrival it
 * adds amount to the level's matching counter, pulses that icon and may play a sound. Icon
 * positions are read once, here in the constructor, so the status bar must be laid out before a
 * flyer is built.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;

public final class CollectibleFlyer extends Group {
    private Vector2 startPosition = new Vector2();
    private Vector2 targetPosition = new Vector2();
    private DuckHuntGame game;
    private PlayScreen2 level;

    public CollectibleFlyer(DuckHuntGame game, PlayScreen2 level, float startX, float startY, final String name, final int amount) {
        this.game = game;
        this.level = level;
        setWidth(50);
        setHeight(50);
        setOrigin(Align.center);
        setPosition(startX, startY, Align.center);
        // Touch is disabled so the flying image never takes taps meant for the actors beneath it.
        setTouchable(Touchable.disabled);

        Image image = new Image(Assets.findRegion(name));
        image.setSize(getWidth(), getHeight());
        image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(image);

        if (name.equals("iconGiftBox")) {
            startPosition.set(startX, startY);
            // The gift box keeps its x and targets safeBottom, so it falls vertically.
            targetPosition.set(startX, DuckHuntGame.safeBottom);
            // The fall takes distance over 700 units per second: starting at y 800 with safeBottom
            // 100 gives 700 units and a 1 second fall.
            float distance = startPosition.dst(targetPosition);

            // After the image lands with its bottom edge on the target, it is snapped in zero time
            // so its top edge sits at y -100, below the view. Only then is the drop requested and
            // the actor removed.
            addAction(Actions.sequence(
                    Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.bottom, distance / 700.0f),
                    Actions.moveToAligned(targetPosition.x, -100, Align.top, 0f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The drop uses the landing point, not the hidden position set in the
                            // step before.
                            CollectibleFlyer.this.level.dropItem(targetPosition.x, targetPosition.y);
                        }
                    }),
                    Actions.removeActor()
            ));
        } else {
            startPosition.set(startX, startY);
            // Target is the matching icon in the status bar; unknown names fly to the origin
            PlayScreen2 screen = this.level;
            Vector2 iconPosition = new Vector2();
            float rowX = screen.statusBar.itemsRow.getX();
            float rowY = screen.statusBar.itemsRow.getY();
            if (name.equals("iconCoin")) {
                iconPosition.set(screen.statusBar.coinPosition);
            } else if (name.equals("iconStar")) {
                // Adds the icon's offset inside itemsRow to the row's own position; the coin
                // instead uses the precomputed coinPosition.
                iconPosition.set(rowX + screen.statusBar.starIcon.getX(), rowY + screen.statusBar.starIcon.getY());
            } else if (name.equals("iconDiamond")) {
                iconPosition.set(rowX + screen.statusBar.diamondIcon.getX(), rowY + screen.statusBar.diamondIcon.getY());
            } else if (name.equals("iconBag")) {
                iconPosition.set(rowX + screen.statusBar.bagIcon.getX(), rowY + screen.statusBar.bagIcon.getY());
            } else if (name.equals("iconHelmet")) {
                iconPosition.set(rowX + screen.statusBar.helmetIcon.getX(), rowY + screen.statusBar.helmetIcon.getY());
            }
            // From here on the field refers to this new vector rather than the one allocated with
            // the object.
            targetPosition = iconPosition;
            float distance = startPosition.dst(targetPosition);
            float speed;
            // Coins travel at 900 units per second and others at 600, so a 450 unit trip takes 0.5
            // s for a coin and 0.75 s for a star.
            if (name.equals("iconCoin"))
                speed = 900f;
            else {
                speed = 600f;
            }

            addAction(Actions.sequence(
                    Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.center, distance / speed),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Add the collected amount to its counter and pulse the icon
                            PlayScreen2 stats = CollectibleFlyer.this.level;
                            // An unknown name changes no counter and pulses nothing, but still
                            // reaches the sound step.
                            if (name.equals("iconCoin")) {
                                stats.coinsCollected += amount;
                                stats.statusBar.pulseIcon("iconCoin");
                            } else if (name.equals("iconStar")) {
                                stats.starsCollected += amount;
                                stats.statusBar.pulseIcon("iconStar");
                            } else if (name.equals("iconDiamond")) {
                                stats.diamondsCollected += amount;
                                stats.statusBar.pulseIcon("iconDiamond");
                            } else if (name.equals("iconBag")) {
                                stats.bagsCollected += amount;
                                stats.statusBar.pulseIcon("iconBag");
                            } else if (name.equals("iconHelmet")) {
                                stats.helmetsCollected += amount;
                                stats.statusBar.pulseIcon("iconHelmet");
                            }
                            // The sound plays only when volume is enabled and the ting sound has
                            // been loaded.
                            if (GameSettings.isVolumeEnabled()) {
                                if (Assets.ting != null) {
                                    Assets.ting.play();
                                }
                            }
                        }
                    }),
                    Actions.removeActor()
            ));
        }
    }
}
