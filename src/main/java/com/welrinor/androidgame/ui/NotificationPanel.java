/*
 * A 250x50 toast that starts hidden near the right edge at 65% of the camera height.
 * showNotification brings it to the front and adds an icon, a fresh black message label and a
 * hidden check mark. It then runs a single action sequence: make the panel visible, slide it up to
 * 75% over 0.5 s, show the check and play the check sound if volume is on, wait 1.5 s, fade out
 * over 0.5 s and remove the panel from its parent. Because that last step detaches the panel, it
 * has to be added to a stage again before its actions run on another call.
 */
package com.welrinor.androidgame.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.menu.PlayScreen2;
import com.welrinor.androidgame.strings.ScaledLabel;

public final class NotificationPanel extends Group {
  private Image checkIcon;
  private DuckHuntGame game;
  private PlayScreen2 screen;
  private ScaledLabel messageLabel;
  
  public NotificationPanel(DuckHuntGame game, PlayScreen2 screen) {
     this.game = game;
     this.screen = screen;
     this.setWidth(250.0F);
     this.setHeight(50.0F);
     this.setOrigin(Align.right);
     // x is the right edge, 20 units inside the camera. With a camera
     // height of 480 the vertical centre would start at 312.
     this.setPosition(DuckHuntGame.cameraWidth - 20.0F, DuckHuntGame.cameraHeight * 0.65F, Align.right);
     Image background = new Image(Assets.findRegion("notificationBg"));
     background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
     this.messageLabel = new ScaledLabel("", new Label.LabelStyle(Assets.currentFont, Color.WHITE));
     // The initial label is white and empty; it is replaced on the first showNotification call.
     this.messageLabel.layoutAtPosition(60, this.getWidth(), this.getWidth() / 2.0F, this.getHeight() / 2.0F, 20.0F);
     this.messageLabel.setTouchable(Touchable.disabled);
     this.addActor(background);
     this.addActor(this.messageLabel);
     // The panel stays hidden until the first step of the action sequence runs.
     this.setVisible(false);
  }

  public final void showNotification(String iconName, String message) {
     this.toFront();
     Image icon = new Image(Assets.findRegion(iconName));
     icon.setSize(30.0F, 30.0F);
     // The icon's left edge sits 5 units in, vertically centred at y = 25.
     icon.setPosition(5.0F, this.getHeight() / 2.0F, Align.left);
     this.addActor(icon);
     // messageLabel is set in the constructor and reassigned inside this branch, so the branch
     // runs on every call.
     if (this.messageLabel != null) {
        this.messageLabel = null;
        this.messageLabel = new ScaledLabel(message, new Label.LabelStyle(Assets.currentFont, Color.BLACK));
        // 8 is Align.left, so the label starts at x = 40 and is 170 wide, ending at 210, short of
        // the check icon.
        this.messageLabel.layoutAtPositionWithAlign(25, 170.0F, 40.0F, this.getHeight() / 2.0F, 8, 8, 0.0F);
        this.addActor(this.messageLabel);
     }

     this.checkIcon = new Image(Assets.findRegion("iconCheck"));
     // The check icon's right edge is at x = 245, 5 units inside the panel.
     this.checkIcon.setPosition(this.getWidth() - 5.0F, this.getHeight() / 2.0F, Align.right);
     this.checkIcon.setVisible(false);
     this.addActor(this.checkIcon);
     // Slide in, reveal the check mark, then fade out and detach from the stage.
     this.addAction(Actions.sequence(Actions.run(new Runnable() {
        @Override
        public final void run() {
           NotificationPanel.this.setVisible(true);
        }
     }), Actions.fadeIn(0.0F), Actions.moveToAligned(DuckHuntGame.cameraWidth - 20.0F, DuckHuntGame.cameraHeight * 0.75F, Align.right, 0.5F), Actions.run(new Runnable() {
        @Override
        public final void run() {
           NotificationPanel.this.checkIcon.setVisible(true);
           if (GameSettings.isVolumeEnabled() && Assets.check != null) {
              Assets.check.play();
           }

        }
     }), Actions.delay(1.5F), Actions.fadeOut(0.5F), Actions.removeActor()));
  }
}
