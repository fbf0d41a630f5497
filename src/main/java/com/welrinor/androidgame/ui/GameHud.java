/*
 * Draws the in-round heads-up display as a Table filling the safe area. Its rows hold two captions
 * and a hidden Score label, then the score and level values, then two wrapped message lines, then
 * bullet icons on the left and duck icons on the right. Each act call reads GameState afresh and
 * rebuilds the bullet and duck icons, so they follow the current counts. A half-second blink makes
 * the icons of spawned ducks flash. The message lines change only through setTopMessage and
 * setBottomMessage.
 */
package com.welrinor.androidgame.ui;

import static com.welrinor.androidgame.DuckHuntGame.cameraHeight;
import static com.welrinor.androidgame.DuckHuntGame.cameraWidth;
import static com.welrinor.androidgame.DuckHuntGame.safeBottom;
import static com.welrinor.androidgame.DuckHuntGame.safeLeftRight;
import static com.welrinor.androidgame.DuckHuntGame.uiScale;
import static com.welrinor.androidgame.assets.Assets.currentFont;
import static com.welrinor.androidgame.assets.Assets.shadow;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class GameHud extends Group {
    private float blinkTimer = 0.0F;
    private boolean blinkOn = true;
    private Table table = new Table();
    DuckHuntGame game;
    /**
     * Group that displays the remaining bullets icons
     */
    private WidgetGroup shotsGroup;
    /**
     * Group that displays the remaining enemies icons
     */
    private WidgetGroup ducksGroup;

    /**
     * Groups that display the different labels
     */
    private ScaledLabel scoreLeft, scoreRight;
    private Label scoreLabel;
    private ScaledLabel primaryValueLabel;
    private ScaledLabel secondaryValueLabel;

    /**
     * Labels to display indications.
     */
    private ScaledLabel topMessageLabel, bottomMessageLabel;

    public GameHud(DuckHuntGame game) {
        this.game = game;
        addActor(table);
        // The table starts at safeLeftRight and safeBottom, is narrowed by both side insets, and
        // reaches the top of the camera.
        table.setBounds(safeLeftRight, safeBottom, cameraWidth- safeLeftRight *2f, cameraHeight - safeBottom);
        table.defaults().center();
        table.pad(10);

        shotsGroup = new WidgetGroup();
        ducksGroup = new WidgetGroup();
        scoreLeft = new ScaledLabel(LocalizedStrings.getString(44), new Label.LabelStyle(currentFont, shadow));
        scoreLeft.fitWithin(55, 275f, 8, 8);
        scoreRight = new ScaledLabel(LocalizedStrings.getString(45), new Label.LabelStyle(currentFont, shadow));
        scoreRight.fitWithin(55, 275f, 1, 1);
        scoreLabel = new Label("Score", new Label.LabelStyle(currentFont, null));
        scoreLabel.setFontScale(uiScale);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setVisible(false);
        primaryValueLabel = new ScaledLabel("-", new Label.LabelStyle(currentFont, shadow));
        primaryValueLabel.layoutWithScale(8, 8);
        secondaryValueLabel = new ScaledLabel("-", new Label.LabelStyle(currentFont, shadow));
        secondaryValueLabel.layoutWithScale(1, 1);

        table.row().height(uiScale *40f);
        table.add(scoreLeft).left();
        table.add(scoreRight);
        table.add(scoreLabel).right();
        table.row().height(uiScale *50f);
        table.add(primaryValueLabel).left();
        table.add(secondaryValueLabel);
        // The top message sits at the bottom of its expanding cell and the bottom message at the
        // top of its own, so the two lines meet in the middle of the free space above the icon
        // row.
        table.row().expand();
        topMessageLabel = new ScaledLabel("", new Label.LabelStyle(currentFont, shadow));
        topMessageLabel.fitWithin(75, cameraWidth * 0.8f, 1, 1);
        topMessageLabel.setWrap(true);
        bottomMessageLabel = new ScaledLabel("", new Label.LabelStyle(currentFont, shadow));
        bottomMessageLabel.fitWithin(70, cameraWidth * 0.8f, 1, 1);
        bottomMessageLabel.setWrap(true);
        table.add(topMessageLabel).width(cameraWidth * 0.8f).colspan(3).expand().bottom();
        table.row();
        table.add(bottomMessageLabel).width(cameraWidth * 0.8f).colspan(3).expand().top();
        table.row();

        table.add(shotsGroup).left().bottom();
        // An empty cell keeps ducksGroup in the third column, under the right-hand labels.
        table.add();
        table.add(ducksGroup).right().bottom();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer resets to zero rather than subtracting 0.5, so at 60 frames per second the
        // state flips after 31 frames, about 0.52 s.
        blinkTimer += delta;
        if (blinkTimer > 0.5f) {
            blinkTimer = 0f;
            blinkOn = !blinkOn;
        }

        primaryValueLabel.setText(String.valueOf(GameState.getScore()));
        secondaryValueLabel.setText(String.valueOf(GameState.getLevel()));

        // Cleared and rebuilt every frame, so no icons from earlier frames remain.
        shotsGroup.clear();
        int shotCount = GameState.getRemaining();
        // Never shows more than getShotsPerRound() bullets. For example, 5 remaining at 3 a round
        // draws 3, and zero or negative draws none.
        if (shotCount > GameState.getShotsPerRound()) {
            shotCount = GameState.getShotsPerRound();
        }
        for (int i = 0; i < shotCount; i++) {
            Image image = new Image(Assets.atlas.findRegion("hudShot"));
            image.setSize(40 * uiScale, 110 * uiScale);
            // Bullets step right by 55 scaled units: with uiScale 1, three bullets start at x 0,
            // 55 and 110 from the group origin.
            image.setPosition(shotsGroup.getOriginX() + i * 55 * uiScale, shotsGroup.getOriginY());
            shotsGroup.addActor(image);
        }

        ducksGroup.clear();
        for (int i = 0; i < GameState.getTotalEnemies(); i++) {
            Image image = new Image(Assets.atlas.findRegion("hudDuckGrey"));
            image.setSize(65 * uiScale, 55 * uiScale);
            // Each duck icon's right edge sits at the group origin, and slots stack upward 57
            // units apart; this step is not multiplied by uiScale.
            image.setPosition(ducksGroup.getOriginX() - image.getWidth(), ducksGroup.getOriginY() + i * 57);
            ducksGroup.addActor(image);
        }
        // Layers build up per slot: a grey duck for every enemy, then a coloured one for each
        // spawned duck only while blinkOn, then a tick or cross for each event on top. With 10
        // enemies, 4 spawned and 2 events, slots 0 and 1 show their outcome, 2 and 3 flash, and 4
        // to 9 stay grey.
        if (blinkOn) {
            for (int i = 0; i < GameState.getSpawnedCount(); i++) {
                Image image = new Image(Assets.atlas.findRegion("hudDuck"));
                image.setSize(65 * uiScale, 55 * uiScale);
                image.setPosition(ducksGroup.getOriginX() - image.getWidth(), ducksGroup.getOriginY() + i * 57);
                ducksGroup.addActor(image);
            }
        }
        // The event index selects the slot, so outcomes fill from the bottom in list order.
        for (int it = 0; it < GameState.getEvents().size; it++) {
            Image image = null;
            if (GameState.getEvents().get(it).equals("Killed")) {
                image = new Image(Assets.atlas.findRegion("hudDuckTick"));
            } else if (GameState.getEvents().get(it).equals("Escaped")) {
                image = new Image(Assets.atlas.findRegion("hudDuckCross"));
            }
            image.setSize(65 * uiScale, 55 * uiScale);
            image.setPosition(ducksGroup.getOriginX() - image.getWidth(), ducksGroup.getOriginY() + it * 57);
            ducksGroup.addActor(image);
        }

    }

    /**
     * The text stays until replaced, because act never touches the message labels.
     */
    public void setTopMessage(String message) {
        topMessageLabel.setText(message);
    }

    public void setBottomMessage(String message) {
        bottomMessageLabel.setText(message);
    }
}
