package com.welrinor.androidgame.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.ui.InstallDialog;

/**
 * Task that, when run, shows the install dialog at most once per game instance, and only while the
 * "installnewgame" preference is false or absent.
 */
final class MenuScreen$8 extends Timer.Task {
   final  MenuScreen val$menuScreen;
    
    

    MenuScreen$8(MenuScreen menuScreen) {
      
  val$menuScreen = menuScreen;
    }
    
    

                @Override
                public void run() {
           
                    
            val$menuScreen.settings.getInstance();

            //show the install dialog once when it has not been dismissed yet
            if (!GameSettings.prefs.getBoolean("installnewgame", false) && val$menuScreen.game.installDialogShown == false) {

            // The shown flag is set before the dialog is built, so any later run of this task
            // skips the block.
            val$menuScreen.game.installDialogShown = true;
      // The full-screen image is added before the dialog, so it draws beneath the dialog. It stays
      // touchable, so it takes taps that would otherwise reach the menu under it.
      val$menuScreen.backgroundTransparency = new Image(Assets.loadTexture("images/backgroundTransparency.png"));
            val$menuScreen.backgroundTransparency.setBounds(0, 0, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
            val$menuScreen.stage.addActor(val$menuScreen.backgroundTransparency);
            
            InstallDialog checkDialog = new InstallDialog(val$menuScreen.game, val$menuScreen);
            checkDialog.setScale(DuckHuntGame.uiScale);
                val$menuScreen.stage.addActor(checkDialog);

            }
            
                }
            
            
        }
