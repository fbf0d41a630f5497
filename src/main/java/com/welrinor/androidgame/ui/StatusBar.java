/*
 * Builds the play screen's status overlay. A centred top row pairs counters with item icons, a
 * coin icon and count sit at the top right, bullet icons at the bottom left and a lives image at
 * the bottom right. Each act call copies the collected totals from PlayScreen2 into the labels and
 * rebuilds the bullet icons from shotsLeft, capped at maxShots. CollectibleFlyer reads the public
 * icons, itemsRow and coinPosition to aim its flights, and calls pulseIcon when an item arrives.
 * setLives swaps the lives image.
 */
package com.welrinor.androidgame.ui;

import static com.welrinor.androidgame.DuckHuntGame.cameraHeight;
import static com.welrinor.androidgame.DuckHuntGame.cameraWidth;
import static com.welrinor.androidgame.DuckHuntGame.safeBottom;
import static com.welrinor.androidgame.DuckHuntGame.safeLeftRight;
import static com.welrinor.androidgame.DuckHuntGame.uiScale;
import static com.welrinor.androidgame.assets.Assets.scoreFont;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class StatusBar extends Group {
    /**
     * The coin icon's centre in this group's coordinates, set once in the constructor and used as
     * the coin flight target.
     */
    public Vector2 coinPosition = new Vector2();
    DuckHuntGame game;
    private PlayScreen2 stats;

    /**
     * Public so a flyer can add the row's position to an icon's offset inside it.
     */
    public HorizontalGroup itemsRow;
    /// Drawing of bullet icons
    private WidgetGroup bulletsGroup;


    /// Collected item counters and icons
    private ScaledLabel starCountLabel, diamondCountLabel, bagCountLabel, helmetCountLabel, duckCountLabel, goldDuckCountLabel;
    public Image starIcon, diamondIcon, bagIcon, helmetIcon, duckIcon, goldDuckIcon, coinIcon;
    private ScaledLabel coinCountLabel;

    private Image lifeIcon;

    public StatusBar(DuckHuntGame game, PlayScreen2 stats) {
        this.game = game;
        this.stats = stats;

        setWidth(cameraWidth - safeLeftRight * 2);
        setHeight(cameraHeight - safeBottom);
        setOrigin(Align.center);
        // Spans the safe width and rises from safeBottom to the camera top, anchored at its bottom
        // centre.
        setPosition(cameraWidth / 2, safeBottom, Align.bottom);

        itemsRow = new HorizontalGroup();
        itemsRow.setSize(600, 60);
        // The row's top centre sits 5 units below this group's top edge; scaling about a top
        // origin keeps that edge fixed while the row grows or shrinks downward.
        itemsRow.setPosition(getWidth() / 2f, getHeight() - 5f, Align.top);
        itemsRow.setOrigin(Align.top);
        itemsRow.setScale(uiScale);
        itemsRow.align(Align.center);
        // Children are centred, with 25 unscaled units between neighbours.
        itemsRow.space(25);
        addActor(itemsRow);

        bulletsGroup = new WidgetGroup();
        bulletsGroup.setPosition(10, 10, Align.bottomLeft);
        bulletsGroup.setOrigin(Align.left);
        // Bullets are laid out in unscaled units and the whole group is scaled: with uiScale 0.5
        // each 30 by 90 bullet draws as 15 by 45, and the bullets sit 21 apart.
        bulletsGroup.setScale(uiScale);
        addActor(bulletsGroup);

        starCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        starCountLabel.fitWidthToBox();
        starCountLabel.setWrap(true);
        diamondCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        diamondCountLabel.fitWidthToBox();
        diamondCountLabel.setWrap(true);
        bagCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        bagCountLabel.fitWidthToBox();
        bagCountLabel.setWrap(true);
        helmetCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        helmetCountLabel.fitWidthToBox();
        helmetCountLabel.setWrap(true);
        duckCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        duckCountLabel.fitWidthToBox();
        duckCountLabel.setWrap(true);
        goldDuckCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        goldDuckCountLabel.fitWidthToBox();
        goldDuckCountLabel.setWrap(true);

        starIcon = new Image(Assets.findRegion("iconStar"));
        starIcon.setSize(50, 50);
        starIcon.setOrigin(Align.center);
        diamondIcon = new Image(Assets.findRegion("iconDiamond"));
        diamondIcon.setSize(50, 50);
        diamondIcon.setOrigin(Align.center);
        bagIcon = new Image(Assets.findRegion("iconBag"));
        bagIcon.setSize(50, 50);
        bagIcon.setOrigin(Align.center);
        helmetIcon = new Image(Assets.findRegion("iconHelmet"));
        helmetIcon.setSize(50, 50);
        helmetIcon.setOrigin(Align.center);
        duckIcon = new Image(Assets.findRegion("iconDuck"));
        duckIcon.setSize(50, 50);
        duckIcon.setOrigin(Align.center);
        goldDuckIcon = new Image(Assets.findRegion("iconGoldDuck"));
        goldDuckIcon.setSize(50, 50);
        goldDuckIcon.setOrigin(Align.center);


        // Children are laid out left to right in insertion order, so each count appears just
        // before its icon.
        itemsRow.addActor(starCountLabel);
        itemsRow.addActor(starIcon);

        itemsRow.addActor(diamondCountLabel);
        itemsRow.addActor(diamondIcon);

        itemsRow.addActor(bagCountLabel);
        itemsRow.addActor(bagIcon);

        itemsRow.addActor(helmetCountLabel);
        itemsRow.addActor(helmetIcon);

        itemsRow.addActor(duckCountLabel);
        itemsRow.addActor(duckIcon);

        itemsRow.addActor(goldDuckCountLabel);
        itemsRow.addActor(goldDuckIcon);


        coinIcon = new Image(Assets.findRegion("iconCoin"));
        coinIcon.setSize(50, 50);
        coinIcon.setOrigin(Align.center);
        // With a 50 by 50 icon, its centre is 30 in from the right edge and 35 down from the top.
        coinIcon.setPosition(getWidth() - coinIcon.getWidth() / 2 - 5, getHeight() - coinIcon.getHeight() / 2 - 10, Align.center);
        // Repeats the numbers used for the icon position; change both together or coin flights
        // will not land on the icon.
        coinPosition.set(getWidth() - coinIcon.getWidth() / 2 - 5, getHeight() - coinIcon.getHeight() / 2 - 10);
        coinCountLabel = new ScaledLabel("0", new Label.LabelStyle(scoreFont, Color.WHITE));
        coinCountLabel.layoutWithScale(16, 16);
        // The count's right edge sits 5 units left of the coin icon, vertically centred on it.
        coinCountLabel.setPosition(coinIcon.getX(Align.left) - 5, coinIcon.getY(Align.center), Align.right);

        addActor(coinIcon);
        addActor(coinCountLabel);

        lifeIcon = new Image(Assets.findRegion("imgLife3"));
        // Sized with uiScale directly, unlike the row and the bullets, which scale their whole
        // group.
        lifeIcon.setWidth(180 * uiScale);
        lifeIcon.setHeight(54 * uiScale);
        lifeIcon.setOrigin(Align.right);
        // Anchored by its bottom-right corner, 10 units in from the right and bottom edges.
        lifeIcon.setPosition(getWidth() - 10, 10, Align.bottomRight);
        addActor(lifeIcon);
    }

    public void setLives(int count) {
        // Picks the region named imgLife plus the count, so setLives(2) shows imgLife2; a new
        // drawable is built on each call.
        lifeIcon.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("imgLife" + count))));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The coin counter shows coinsCollected, which CollectibleFlyer raises by the coin amount.
        coinCountLabel.setText(String.valueOf(stats.coinsCollected));
        starCountLabel.setText(String.valueOf(stats.starsCollected));
        diamondCountLabel.setText(String.valueOf(stats.diamondsCollected));
        bagCountLabel.setText(String.valueOf(stats.bagsCollected));
        helmetCountLabel.setText(String.valueOf(stats.helmetsCollected));
        duckCountLabel.setText(String.valueOf(stats.ducksCollected));
        goldDuckCountLabel.setText(String.valueOf(stats.goldDucksCollected));


        // Rebuilt each frame so the bullet icons follow shotsLeft with no leftover images.
        bulletsGroup.clear();
        int shotCount = stats.shotsLeft;
        // With 7 shots left and a maximum of 5, 5 bullets are drawn at x 0, 42, 84, 126 and 168
        // from the origin; zero or fewer draws none.
        if (shotCount > stats.maxShots) {
            shotCount = stats.maxShots;
        }
        for (int i = 0; i < shotCount; i++) {
            Image image = new Image(Assets.atlas.findRegion("bullet"));
            image.setSize(30, 90);
            image.setPosition(bulletsGroup.getOriginX() + i * 42, bulletsGroup.getOriginY());
            bulletsGroup.addActor(image);
        }
    }

    /**
     * Maps the name to its icon and briefly enlarges it; names without an icon return with no
     * effect.
     */
    public void pulseIcon(String name) {
        Image icon = null;
        if (name.equals("iconCoin")) {
            icon = coinIcon;
        } else if (name.equals("iconStar")) {
            icon = starIcon;
        } else if (name.equals("iconDiamond")) {
            icon = diamondIcon;
        } else if (name.equals("iconBag")) {
            icon = bagIcon;
        } else if (name.equals("iconHelmet")) {
            icon = helmetIcon;
        } else if (name.equals("iconDuck")) {
            icon = duckIcon;
        } else if (name.equals("iconGoldDuck")) {
            icon = goldDuckIcon;
        }
        if (icon == null) return;
        // A single-assignment copy, because the anonymous Runnables can capture only effectively
        // final locals and icon is assigned in several branches.
        Image pulsed = icon;
        // Scale jumps to 1.1 at once and returns to 1 after 0.1 s; the icons' centred origins keep
        // the pulse in place.
        icon.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pulsed.setScale(1.1f);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pulsed.setScale(1f);
                    }
                })
        ));
    }
}
