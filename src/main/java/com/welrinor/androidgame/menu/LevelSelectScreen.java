/*
 * Builds the level-selection screen once, in its constructor: a background, a title, a grid of
 * twenty numbered level tiles and a back button, all added to the inherited stage. Each tile is a
 * group holding an image and a number label. A tile is styled locked or unlocked by comparing its
 * 1-based number with the unlock count read from GameSettings at construction. A tile's click
 * listener starts PlayScreen2 for that level only when the level is unlocked, after notifying the
 * platform and SdkController. The back button returns to MenuScreen, and show() routes input to
 * the stage.
 */
package com.welrinor.androidgame.menu;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bundled.sdk.SdkController;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class LevelSelectScreen
  extends BaseScreen
{
  /**
   * Scratch slot that each tile listener's initializer reads to learn its own index; the loop sets
   * it to i just before creating that listener, so the index is fixed at construction, not at
   * click time.
   */
  private int currentIndex = 0;
  private Image background;
  private Image backButton;
  private Group levelRoot;
  /**
   * Highest unlocked level number, read once. Tiles 1..unlockedLevels are drawn and clickable as
   * unlocked, so 0 locks every tile and any value of 20 or more unlocks them all.
   */
  private int unlockedLevels;
  /**
   * Tile groups indexed 0..19 for levels 1..20; each listener looks up its own group here to
   * rescale it on press and release.
   */
  private Group[] levelGroups;
  private Group levelGrid;
  
  public LevelSelectScreen(DuckHuntGame game)
  {
    super(game);
    
    this.background = new Image(Assets.loadTexture("images/background.png"));
    // Covers the area inside the safe insets: it starts safeLeftRight in from the left and
    // safeBottom up from the bottom, is narrowed by both side insets, and reaches the camera top.
    this.background.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom, DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2.0F, DuckHuntGame.cameraHeight - DuckHuntGame.safeBottom);
    this.background.setZIndex(0);
    this.background.setTouchable(Touchable.disabled);
    this.stage.addActor(this.background);
    
    ScaledLabel titleLabel = new ScaledLabel(LocalizedStrings.getString(29), new Label.LabelStyle(Assets.currentFont, Assets.shadow));
    titleLabel.layoutAtPosition(65, DuckHuntGame.cameraWidth, DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight * 0.88F, 20.0F);
    titleLabel.setTouchable(Touchable.disabled);
    this.stage.addActor(titleLabel);
    
    this.levelRoot = new Group();
    // Sized to the full camera so its width and height act as the reference for the tile
    // percentages below; the tiles themselves are added to levelGrid.
    this.levelRoot.setSize(DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
    this.levelRoot.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight / 2.0F, Align.center);
    this.levelRoot.setTransform(true);
    this.levelRoot.setOrigin(Align.center);
    this.stage.addActor(this.levelRoot);
    
    this.unlockedLevels = GameSettings.getUnlockLevel();
    this.levelGroups = new Group[20];
    this.levelGrid = new Group();
    Label.LabelStyle unlockedStyle = new Label.LabelStyle(Assets.currentFont, Color.WHITE);
    Label.LabelStyle lockedStyle = new Label.LabelStyle(Assets.currentFont, Color.DARK_GRAY);
    for (int i = 0; i < 20; i++)
    {
      // j is the 1-based level number that is shown and compared with unlockedLevels; i stays the
      // array index.
      int j = i + 1;
      Image levelImage;
      boolean bool;
      if (j <= this.unlockedLevels)
      {
        levelImage = new Image(Assets.findRegion("levelUnlockBg"));
        // bool records the locked state, so the label below takes the dark-grey style for locked
        // tiles.
        bool = false;
      }
      else
      {
        levelImage = new Image(Assets.findRegion("levelLockBg"));
        bool = true;
      }
      // Scales the region's native size by uiScale, then centres the origin so the listeners'
      // setScale grows the tile about its middle.
      levelImage.setWidth(levelImage.getWidth() * DuckHuntGame.uiScale);
      levelImage.setHeight(levelImage.getHeight() * DuckHuntGame.uiScale);
      levelImage.setOrigin(levelImage.getWidth() / 2.0F, levelImage.getHeight() / 2.0F);
      this.levelGroups[i] = new Group();
      this.levelGroups[i].setWidth(levelImage.getWidth());
      this.levelGroups[i].setHeight(levelImage.getHeight());
      this.levelGroups[i].setOrigin(levelImage.getWidth() / 2.0F, levelImage.getHeight() / 2.0F);
      
      // Seven levels per row, three rows
      float centerX = 0.0F;
      // j % 7 picks the column: 1..6 map to 14%..74% of the width in 12% steps, and 0 (levels 7
      // and 14) maps to 86%. So level 9 gives m = 2 at 26%, and level 20 gives m = 6, leaving the
      // last row's 86% slot empty.
      int m = j % 7;
      if (m == 1) {
        centerX = 0.14F * this.levelRoot.getWidth();
      } else if (m == 2) {
        centerX = 0.26F * this.levelRoot.getWidth();
      } else if (m == 3) {
        centerX = 0.38F * this.levelRoot.getWidth();
      } else if (m == 4) {
        centerX = 0.5F * this.levelRoot.getWidth();
      } else if (m == 5) {
        centerX = 0.62F * this.levelRoot.getWidth();
      } else if (m == 6) {
        centerX = 0.74F * this.levelRoot.getWidth();
      } else if (m == 0) {
        centerX = 0.86F * this.levelRoot.getWidth();
      }
      float centerY;
      // Rows step down by 20% of the height: levels 1-7 sit at 68%, 8-14 at 48% and 15-20 at 28%.
      if ((j > 0) && (j <= 7)) {
        centerY = this.levelRoot.getHeight() * 0.68F;
      } else if ((j >= 8) && (j <= 14)) {
        centerY = this.levelRoot.getHeight() * 0.48F;
      } else {
        centerY = this.levelRoot.getHeight() * 0.28F;
      }
      // Align.center makes centerX and centerY the tile's middle rather than its lower-left
      // corner.
      this.levelGroups[i].setPosition(centerX, centerY, Align.center);
      String str;
      // Pads single digits to two characters: i < 9 means j ≤ 9, so level 5 shows "05" and level
      // 10 shows "10".
      if (i < 9) {
        str = "0" + String.valueOf(j);
      } else {
        str = String.valueOf(j);
      }
      ScaledLabel numberLabel;
      if (bool) {
        numberLabel = new ScaledLabel(str, lockedStyle);
      } else {
        numberLabel = new ScaledLabel(str, unlockedStyle);
      }
      numberLabel.setFontScale(DuckHuntGame.uiScale);
      numberLabel.setAlignment(Align.top);
      numberLabel.setPosition(this.levelGroups[i].getWidth() / 2.0F, this.levelGroups[i].getHeight() / 2.0F, Align.center);
      this.levelGroups[i].addActor(levelImage);
      this.levelGroups[i].addActor(numberLabel);
      this.levelGrid.addActor(this.levelGroups[i]);
      // Must be set before the listener below is constructed, because its instance initializer
      // copies this value.
      this.currentIndex = i;
      this.levelGroups[i].addListener(new ClickListener()
      {
        private int levelIndex;
        
        {
          // Captures the index of the level this listener belongs to
          this.levelIndex = LevelSelectScreen.this.currentIndex;
          Log.d("marlo : init : ", String.valueOf(this.levelIndex));
        }
        
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
          // On press the tile is passed to the game's group animation with true and set to scale
          // 1.1; exit reverses both with false and scale 1.0.
          LevelSelectScreen.this.game.animateGroupScale(LevelSelectScreen.this.levelGroups[this.levelIndex], true);
          Log.d(String.valueOf(this.levelIndex), "marlo : exit : ");
          LevelSelectScreen.this.levelGroups[this.levelIndex].setScale(1.1F);
          
          // Returning the superclass result lets ClickListener track the press, so clicked fires
          // on a release over the tile.
          return super.touchDown(event, x, y, pointer, button);
        }
        
        public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
        {
          super.exit(event, x, y, pointer, toActor);
          Log.d("marlo : exit : ", String.valueOf(this.levelIndex));
          LevelSelectScreen.this.game.animateGroupScale(LevelSelectScreen.this.levelGroups[this.levelIndex], false);
          LevelSelectScreen.this.levelGroups[this.levelIndex].setScale(1.0F);
        }
        
        public final void clicked(InputEvent event, float x, float y)
        {
          super.clicked(event, x, y);
          Gdx.app.log("DB", "index = " + this.levelIndex);
          // Only unlocked levels can be started
          if (this.levelIndex + 1 <= LevelSelectScreen.this.unlockedLevels)
          {
            // For example, with unlockedLevels = 3 the tile at index 2 (level 3) passes, while
            // index 3 fails and the click does nothing. k is the 1-based level sent to analytics
            // as a string and passed to PlayScreen2.
            LevelSelectScreen.this.game.platform.onLevelSelected();
            int k = this.levelIndex + 1;
            String str = String.valueOf(k);
            Log.d("marlo : level : ", str);
            // Records the level under the key "level" and fires a custom event whose name ends in
            // the level number, both before the screen switch.
            SdkController.addEventToMap("level", str);
            SdkController.trackCustomEvent("af_level_" + str);
            LevelSelectScreen.this.game.setScreen(new PlayScreen2(LevelSelectScreen.this.game, k));
          }
        }
      });
    }
    this.stage.addActor(this.levelGrid);
    
    this.backButton = new Image(Assets.atlas.findRegion("btBack"));
    this.backButton.setWidth(85.0F * DuckHuntGame.uiScale);
    this.backButton.setHeight(85.0F * DuckHuntGame.uiScale);
    // Centres the 85×uiScale button at safeLeftRight + 60×uiScale, so its left edge lies
    // 17.5×uiScale inside the inset. Its top edge sits 20×uiScale below the camera top: centre y =
    // cameraHeight − half height − 20×uiScale.
    this.backButton.setPosition(DuckHuntGame.safeLeftRight + 60.0F * DuckHuntGame.uiScale, DuckHuntGame.cameraHeight - this.backButton.getHeight() / 2.0F - 20.0F * DuckHuntGame.uiScale, Align.center);
    this.backButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        LevelSelectScreen.this.game.animateImageScale(LevelSelectScreen.this.backButton, true);
        return super.touchDown(event, x, y, pointer, button);
      }
      
      public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
      {
        super.exit(event, x, y, pointer, toActor);
        LevelSelectScreen.this.game.animateImageScale(LevelSelectScreen.this.backButton, false);
      }
      
      public final void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        // A new MenuScreen is constructed on every back click.
        LevelSelectScreen.this.game.setScreen(new MenuScreen(LevelSelectScreen.this.game));
      }
    });
    this.stage.addActor(this.backButton);
    
    // Called after every other actor is added, so anything it puts on the stage is drawn over
    // them.
    addSafeAreaBars();
  }
  
  public final void show()
  {
    // Catching the back key keeps the platform from acting on it; the stage then receives all
    // input, which the tile and back-button listeners need in order to fire.
    Gdx.input.setCatchBackKey(true);
    Gdx.input.setInputProcessor(this.stage);
    this.game.playMusic();
  }
  
  public final void render(float paramFloat)
  {
    super.render(paramFloat);
  }
  
  public final void resize(int paramInt1, int paramInt2)
  {
    super.resize(paramInt1, paramInt2);
  }
  
  /**
   * Empty lifecycle hooks; render, resize and dispose defer to BaseScreen.
   */
  public final void hide() {}
  
  public final void pause() {}
  
  public final void resume() {}
  
  public final void dispose()
  {
    super.dispose();
  }
}
