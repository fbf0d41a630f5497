package com.welrinor.androidgame.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.MenuScreen;

/**
 * Settings popup with music and sound toggles and a close button. On Android it also has a
 * privacy-policy button, plus a revoke-consent button where consent applies. It starts above the
 * visible area, and the close button slides it back there.
 */
public final class SettingsPanel
  extends Group
{
  private boolean consentRequired;
  private Image privacyButton;
  private Image revokeButton;
  private DuckHuntGame game;
  public MenuScreen screen;
  
  /**
   * game and screen must be non-null. build dereferences game on every platform, and the click
   * handlers use screen.
   */
  public SettingsPanel(DuckHuntGame paramDuckHuntGame, MenuScreen paramMenuScreen)
  {
    this.game = paramDuckHuntGame;
    this.screen = paramMenuScreen;
    build();
  }
  
  /**
   * Each call adds a fresh set of children without removing earlier ones. consentRequired is set
   * only on Android; on iOS and other platforms it stays false, so revokeButton is never created
   * there and stays null.
   */
  public final void build()
  {
    if (Gdx.app.getType() == Application.ApplicationType.Android)
    {
      this.game.soundManager.getInstance();
      this.consentRequired = GameSettings.isLocationEea();
    }
    else
    {
      if (Gdx.app.getType() == Application.ApplicationType.iOS) {
        this.consentRequired = false;
      }
    }
    // The panel is 640 by 450 with its origin at the centre. Its centre sits at cameraHeight + 225
    // + 350, so its bottom edge is 350 above the top of the camera.
    setWidth(640.0F);
    setHeight(450.0F);
    setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    // Starts hidden above the top edge of the screen
    setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + (getHeight() / 2.0F + 350.0F), 1);
    
    // Added first so it draws beneath every button added later.
    Image localImage1 = new Image(Assets.loadTexture("images/normalBg.png"));
    localImage1.setBounds(0.0F, 0.0F, getWidth(), getHeight());
    addActor(localImage1);
    
    final Image localImage2;
    final Image localImage3;
    
    // Shared centre height for the two toggles: 0.6 × 450 = 270.
    float f = getHeight() * 0.6F;
    if (this.consentRequired)
    {
      this.revokeButton = new Image(Assets.findRegion("btRevokeConsent"));
      // Align.right here and Align.left on the privacy button put the two either side of a 30-unit
      // gap centred on the panel. The right edge lands at 305 and the left edge at 335, both at
      // height 90.
      this.revokeButton.setPosition(getWidth() / 2.0F - 15.0F, getHeight() * 0.2F, 16);
      this.revokeButton.addListener(new ClickListener()
      {
        public final boolean touchDown(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt1, int paramAnonymousInt2)
        {
          // Press scales the button up and exit restores it, so a press that slides off the button
          // also resets the scale.
          SettingsPanel.this.game.animateImageScale(SettingsPanel.this.revokeButton, true);
          return super.touchDown(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt1, paramAnonymousInt2);
        }
        
        public final void exit(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt, Actor paramAnonymousActor)
        {
          super.exit(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt, paramAnonymousActor);
          SettingsPanel.this.game.animateImageScale(SettingsPanel.this.revokeButton, false);
        }
        
        public final void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
        {
          super.clicked(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2);
          // Shows the revoke dialog by moving the screen's dim layer to the origin and centring
          // the dialog in the camera view.
          RevokeConsentDialog localObject = SettingsPanel.this.screen.overlayPanel;
          localObject.screen.exitBackgroundCopy.setPosition(0.0F, 0.0F);
          localObject.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight / 2.0F, 1);
        }
      });
      addActor(this.revokeButton);
      
      privacyButton = new Image(Assets.findRegion("btPrivacyPolicy"));
      privacyButton.setPosition(getWidth() / 2.0F + 15.0F, getHeight() * 0.2F, 8);
    }
    else
    {
      // Without the revoke button, the privacy button is centred on its own at height 90.
      privacyButton = new Image(Assets.findRegion("btPrivacyPolicy"));
      privacyButton.setPosition(getWidth() / 2.0F, getHeight() * 0.2F, 1);
    }
    // The listener is attached on every platform, but the button is added to the panel only on
    // Android, so elsewhere it never receives input.
    privacyButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        SettingsPanel.this.game.animateImageScale(SettingsPanel.this.privacyButton, true);
        return super.touchDown(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt1, paramAnonymousInt2);
      }
      
      public final void exit(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt, Actor paramAnonymousActor)
      {
        super.exit(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt, paramAnonymousActor);
        SettingsPanel.this.game.animateImageScale(SettingsPanel.this.privacyButton, false);
      }
      
      public final void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        super.clicked(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2);
        SettingsPanel.this.game.platform.openPrivacyPolicy();
      }
    });
    // The privacy policy button is only shown on Android
    if (Gdx.app.getType() == Application.ApplicationType.Android) {
      addActor(privacyButton);
    }
    this.game.soundManager.getInstance();
    // The icon reflects the stored setting at build time only.
    if (GameSettings.isMusicEnabled()) {
      localImage2 = new Image(Assets.findRegion("btMusicOn"));
    } else {
      localImage2 = new Image(Assets.findRegion("btMusicOff"));
    }
    // A fixed 100 × 100 size replaces the region's own size. Centres are at x 192 (0.3 × 640) for
    // music and 448 (0.7 × 640) for sound.
    localImage2.setWidth(100.0F);
    localImage2.setHeight(100.0F);
    localImage2.setPosition(getWidth() * 0.3F, f, 1);
    localImage2.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        SettingsPanel.this.game.animateImageScale(localImage2, true);
        return super.touchDown(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt1, paramAnonymousInt2);
      }
      
      public final void exit(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt, Actor paramAnonymousActor)
      {
        super.exit(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt, paramAnonymousActor);
        SettingsPanel.this.game.animateImageScale(localImage2, false);
      }
      
      public final void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        super.clicked(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2);
        SettingsPanel.this.game.soundManager.getInstance();
        // The stored flag is read before it is written, so the icon after the tap shows the new
        // value, and playback follows the same flag.
        if (GameSettings.isMusicEnabled())
        {
          localImage2.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btMusicOff"))));
          SettingsPanel.this.game.soundManager.getInstance();
          GameSettings.setMusicEnabled(false);
          DuckHuntGame localDuckHuntGame = SettingsPanel.this.game;
          localDuckHuntGame.stopMusic();
        }
        else
        {
          localImage2.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btMusicOn"))));
          SettingsPanel.this.game.soundManager.getInstance();
          GameSettings.setMusicEnabled(true);
          SettingsPanel.this.game.playMusic();
        }
      }
    });
    this.game.soundManager.getInstance();
    if (GameSettings.isVolumeEnabled()) {
      localImage3 = new Image(Assets.findRegion("btVolumeOn"));
    } else {
      localImage3 = new Image(Assets.findRegion("btVolumeOff"));
    }
    localImage3.setWidth(100.0F);
    localImage3.setHeight(100.0F);
    localImage3.setPosition(getWidth() * 0.7F, f, 1);
    localImage3.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        SettingsPanel.this.game.animateImageScale(localImage3, true);
        return super.touchDown(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt1, paramAnonymousInt2);
      }
      
      public final void exit(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt, Actor paramAnonymousActor)
      {
        super.exit(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt, paramAnonymousActor);
        SettingsPanel.this.game.animateImageScale(localImage3, false);
      }
      
      public final void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        super.clicked(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2);
        SettingsPanel.this.game.soundManager.getInstance();
        // Unlike the music toggle, this only stores the flag; nothing here changes sounds that are
        // already playing.
        if (GameSettings.isVolumeEnabled())
        {
          localImage3.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btVolumeOff"))));
          SettingsPanel.this.game.soundManager.getInstance();
          GameSettings.setVolumeEnabled(false);
        }
        else
        {
          localImage3.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btVolumeOn"))));
          SettingsPanel.this.game.soundManager.getInstance();
          GameSettings.setVolumeEnabled(true);
        }
      }
    });
    Image localImage4 = new Image(Assets.findRegion("btClose"));
    localImage4.setWidth(100.0F);
    localImage4.setHeight(100.0F);
    // Align.top | Align.right (18) puts the close button's top-right corner at 665, 475. That is
    // 25 units beyond the panel's corner, so the button overhangs the frame.
    localImage4.setPosition(getWidth() + 25.0F, getHeight() + 25.0F, 18);
    localImage4.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        SettingsPanel.this.game.animateImageScale(localImage4, true);
        return super.touchDown(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt1, paramAnonymousInt2);
      }
      
      public final void exit(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2, int paramAnonymousInt, Actor paramAnonymousActor)
      {
        super.exit(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2, paramAnonymousInt, paramAnonymousActor);
        SettingsPanel.this.game.animateImageScale(localImage4, false);
      }
      
      public final void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        super.clicked(paramAnonymousInputEvent, paramAnonymousFloat1, paramAnonymousFloat2);
        // Hide the backdrop and slide the panel back above the screen
        SettingsPanel.this.screen.exitBackground.setPosition(0.0F, DuckHuntGame.cameraHeight);
        // Same target as the start position in build (cameraHeight + 225 + 350); keep the two in
        // step. The slide takes 0.3 s.
        SettingsPanel.this.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + SettingsPanel.this.getHeight() / 2.0F + 350.0F, 1, 0.3F, Interpolation.swingIn));
      }
    });
    // Added after the background so they draw over it.
    addActor(localImage2);
    addActor(localImage3);
    addActor(localImage4);
  }
}
