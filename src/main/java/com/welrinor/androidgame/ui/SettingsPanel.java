/*
 * Builds a 640×450 settings popup that waits off-screen above the camera and holds music and sound
 * toggles, a privacy-policy button and a close button. It adds a consent-revoke button when build
 * finds consent is required. The toggles read and write GameSettings at click time and start or
 * stop music; the revoke button shows MenuScreen's overlay dialog and its backdrop copy. Closing
 * moves the screen's exitBackground away and animates the panel back to the same hidden spot.
 * build runs once from the constructor, after game and screen are stored for the listeners.
 */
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
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.MenuScreen;

public final class SettingsPanel
  extends Group
{
  /**
   * True only on Android when GameSettings reports an EEA location; it decides whether the revoke
   * button exists and where the privacy button goes.
   */
  private boolean consentRequired;
  /**
   * Kept as fields because the anonymous listeners reference them; the music, sound and close
   * buttons are instead final locals captured by their listeners.
   */
  private Image privacyButton;
  private Image revokeButton;
  private DuckHuntGame game;
  /**
   * Public; the listeners use it to reach exitBackground and overlayPanel, and through the dialog,
   * exitBackgroundCopy.
   */
  public MenuScreen screen;
  
  public SettingsPanel(DuckHuntGame game, MenuScreen screen)
  {
    this.game = game;
    this.screen = screen;
    build();
  }
  
  public final void build()
  {
    // On platforms other than Android and iOS neither branch assigns, so consentRequired keeps its
    // default of false.
    if (Gdx.app.getType() == Application.ApplicationType.Android)
    {
      this.consentRequired = GameSettings.isLocationEea();
    }
    else
    {
      if (Gdx.app.getType() == Application.ApplicationType.iOS) {
        this.consentRequired = false;
      }
    }
    // Fixed size, not multiplied by uiScale. With height 450, the start position below puts the
    // centre at cameraHeight + 575 and the bottom edge 350 above the camera top.
    setWidth(640.0F);
    setHeight(450.0F);
    // Origin at the centre, so any scaling of the panel grows about its middle.
    setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    // Starts hidden above the top edge of the screen
    setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + (getHeight() / 2.0F + 350.0F), Align.center);
    
    Image background = new Image(Assets.loadTexture("images/normalBg.png"));
    background.setBounds(0.0F, 0.0F, getWidth(), getHeight());
    addActor(background);
    
    final Image musicButton;
    final Image soundButton;
    
    // Both toggles share this row, 270 units up the panel.
    float toggleY = getHeight() * 0.6F;
    if (this.consentRequired)
    {
      this.revokeButton = new Image(Assets.findRegion("btRevokeConsent"));
      // The right edge sits 15 units left of centre at 90 units up. The privacy button's left edge
      // mirrors it 15 units right of centre, leaving a 30-unit gap.
      this.revokeButton.setPosition(getWidth() / 2.0F - 15.0F, getHeight() * 0.2F, Align.right);
      this.revokeButton.addListener(new ClickListener()
      {
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
          SettingsPanel.this.game.animateImageScale(SettingsPanel.this.revokeButton, true);
          return super.touchDown(event, x, y, pointer, button);
        }
        
        public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
        {
          super.exit(event, x, y, pointer, toActor);
          SettingsPanel.this.game.animateImageScale(SettingsPanel.this.revokeButton, false);
        }
        
        public final void clicked(InputEvent event, float x, float y)
        {
          super.clicked(event, x, y);
          // Shows the dialog held by MenuScreen: the dialog's screen backdrop copy moves to the
          // origin, and the dialog is centred on the camera.
          RevokeConsentDialog dialog = SettingsPanel.this.screen.overlayPanel;
          dialog.screen.exitBackgroundCopy.setPosition(0.0F, 0.0F);
          dialog.setPosition(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight / 2.0F, Align.center);
        }
      });
      addActor(this.revokeButton);
      
      privacyButton = new Image(Assets.findRegion("btPrivacyPolicy"));
      privacyButton.setPosition(getWidth() / 2.0F + 15.0F, getHeight() * 0.2F, Align.left);
    }
    else
    {
      privacyButton = new Image(Assets.findRegion("btPrivacyPolicy"));
      // Without the revoke button, the privacy button takes the centre slot alone.
      privacyButton.setPosition(getWidth() / 2.0F, getHeight() * 0.2F, Align.center);
    }
    privacyButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        SettingsPanel.this.game.animateImageScale(SettingsPanel.this.privacyButton, true);
        return super.touchDown(event, x, y, pointer, button);
      }
      
      public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
      {
        super.exit(event, x, y, pointer, toActor);
        SettingsPanel.this.game.animateImageScale(SettingsPanel.this.privacyButton, false);
      }
      
      public final void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        SettingsPanel.this.game.platform.openPrivacyPolicy();
      }
    });
    // The privacy policy button is only shown on Android
    if (Gdx.app.getType() == Application.ApplicationType.Android) {
      addActor(privacyButton);
    }
    // The starting icon reflects the saved setting; the click handler re-reads the setting rather
    // than the icon, which keeps the two in step.
    if (GameSettings.isMusicEnabled()) {
      musicButton = new Image(Assets.findRegion("btMusicOn"));
    } else {
      musicButton = new Image(Assets.findRegion("btMusicOff"));
    }
    musicButton.setWidth(100.0F);
    musicButton.setHeight(100.0F);
    // The toggles sit at 30% and 70% of the 640 width, at x = 192 and x = 448.
    musicButton.setPosition(getWidth() * 0.3F, toggleY, Align.center);
    musicButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        SettingsPanel.this.game.animateImageScale(musicButton, true);
        return super.touchDown(event, x, y, pointer, button);
      }
      
      public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
      {
        super.exit(event, x, y, pointer, toActor);
        SettingsPanel.this.game.animateImageScale(musicButton, false);
      }
      
      public final void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        // Turning music off stops it through the static DuckHuntGame.stopMusic; turning it on goes
        // through the game instance's playMusic.
        if (GameSettings.isMusicEnabled())
        {
          musicButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btMusicOff"))));
          GameSettings.setMusicEnabled(false);
          DuckHuntGame.stopMusic();
        }
        else
        {
          musicButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btMusicOn"))));
          GameSettings.setMusicEnabled(true);
          SettingsPanel.this.game.playMusic();
        }
      }
    });
    if (GameSettings.isVolumeEnabled()) {
      soundButton = new Image(Assets.findRegion("btVolumeOn"));
    } else {
      soundButton = new Image(Assets.findRegion("btVolumeOff"));
    }
    soundButton.setWidth(100.0F);
    soundButton.setHeight(100.0F);
    soundButton.setPosition(getWidth() * 0.7F, toggleY, Align.center);
    soundButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        SettingsPanel.this.game.animateImageScale(soundButton, true);
        return super.touchDown(event, x, y, pointer, button);
      }
      
      public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
      {
        super.exit(event, x, y, pointer, toActor);
        SettingsPanel.this.game.animateImageScale(soundButton, false);
      }
      
      public final void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        // Only the saved flag and the icon change; no sound is started or stopped here.
        if (GameSettings.isVolumeEnabled())
        {
          soundButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btVolumeOff"))));
          GameSettings.setVolumeEnabled(false);
        }
        else
        {
          soundButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btVolumeOn"))));
          GameSettings.setVolumeEnabled(true);
        }
      }
    });
    Image closeButton = new Image(Assets.findRegion("btClose"));
    closeButton.setWidth(100.0F);
    closeButton.setHeight(100.0F);
    // Align.topRight puts the close button's top-right corner at 665, 475. That is
    // 25 units beyond the panel's corner, so the button overhangs the frame.
    closeButton.setPosition(getWidth() + 25.0F, getHeight() + 25.0F, Align.topRight);
    closeButton.addListener(new ClickListener()
    {
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        SettingsPanel.this.game.animateImageScale(closeButton, true);
        return super.touchDown(event, x, y, pointer, button);
      }
      
      public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
      {
        super.exit(event, x, y, pointer, toActor);
        SettingsPanel.this.game.animateImageScale(closeButton, false);
      }
      
      public final void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        // Hide the backdrop and slide the panel back above the screen
        SettingsPanel.this.screen.exitBackground.setPosition(0.0F, DuckHuntGame.cameraHeight);
        // The target matches the hidden start position set in build, so the panel returns
        // off-screen over 0.3 seconds with swingIn easing, which pulls back slightly before moving
        // away.
        SettingsPanel.this.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2.0F, DuckHuntGame.cameraHeight + SettingsPanel.this.getHeight() / 2.0F + 350.0F, Align.center, 0.3F, Interpolation.swingIn));
      }
    });
    // The toggles and close button are added last, so they draw above the background and any
    // revoke or privacy button.
    addActor(musicButton);
    addActor(soundButton);
    addActor(closeButton);
  }
}
