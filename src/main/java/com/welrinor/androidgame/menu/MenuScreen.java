/*
 * Builds the main menu as one scene2d stage. The constructor wires every control, and show()
 * handles only input, music and first-show work. Two panels of the same size share one spot on the
 * right. The top panel holds the main choices and the bottom panel holds the three game modes plus
 * a back entry. addButtonListener switches between them by toggling visibility, keyed on the
 * ButtonIds value given to each button. The exit dialog and its full-screen backdrop wait above
 * the top edge; the top-left back button slides them into view and stops the music, and the
 * dialog's No button slides them out and restarts it.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.services.GameServices;
import com.welrinor.androidgame.strings.ButtonIds;
import com.welrinor.androidgame.strings.ImageLabelGroup;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.ScaledLabel;
import com.welrinor.androidgame.ui.InstallDialog;
import com.welrinor.androidgame.ui.RevokeConsentDialog;
import com.welrinor.androidgame.ui.SettingsPanel;

/************** MenuScreen class: The user interface for navigating the application **************/
public final class MenuScreen extends BaseScreen {

    
    /**
     * Buttons 1 to 4 are children of topPanel, and buttons 5 to 7 plus backMenuButton are children
     * of bottomPanel. Each one gets its press animation and action from addButtonListener.
     */
    private ImageLabelGroup menuButton1;
    private ImageLabelGroup menuButton2;
    private ImageLabelGroup menuButton3;
    private ImageLabelGroup menuButton4;
    private ImageLabelGroup menuButton5;
    private ImageLabelGroup menuButton6;
    private ImageLabelGroup menuButton7;
    private ImageLabelGroup backMenuButton;
    private Image background;
    private Image backButton;
    private Image settingsButton;
    private Image languageButton;
    private Image foreground;
    private SettingsPanel settingsDialog;
    /**
     * topPanel and bottomPanel occupy the same rectangle. Every visibility change in this class
     * sets one of them to true and the other to false, so only one panel shows at a time.
     */
    private Group topPanel;
    private Group bottomPanel;
    /**
     * Holds the exit dialog: its backdrop image, two labels and the exit, rate and no buttons, all
     * laid out in the group's own 750 by 440 local space.
     */
    private Group contentGroup;
    private Image largeBackground;
    private ImageLabelGroup exitButton;
    private ImageLabelGroup noButton;
    private ImageLabelGroup rateButton;

    /**
     * Taken from game.platform and used for rating, extra services, game start and the first menu
     * show.
     */
    private GameServices services;
   

    DuckHuntGame game;

    
    /**
     * Stays null until the Android install-dialog task in show() creates it.
     */
    public Image backgroundTransparency;
    /**
     * Full-camera backdrop for the exit dialog. It is parked at y = cameraHeight, just above the
     * view, and the back button moves it to the origin.
     */
    public Image exitBackground;
    /**
     * A second image with the same texture and bounds, also parked above the view; nothing in this
     * class moves it afterwards.
     */
    public Image exitBackgroundCopy;
    /**
     * Created with a reference to this screen and scaled by uiScale. This class only adds it to
     * the stage.
     */
    public RevokeConsentDialog overlayPanel;
    

    //default MenuScreen constructor
    public MenuScreen(DuckHuntGame game) {
        super(game);

        // addButtonListener's listeners and show() read this field. The listeners created inside
        // this constructor capture the parameter instead, which is the same object.
        this.game = game;

        services = game.platform;

                //instantiate the top panel container
        topPanel = new Group();
        // 265 by 340 fits the four 70-high buttons with three 20-unit gaps exactly: 4 × 70 + 3 ×
        // 20 = 340. The centre sits at 80% of the camera width and half its height raised by
        // safeBottom, and scaling about the centre origin by uiScale keeps that centre in place.
        topPanel.setSize(265, 340);
        topPanel.setPosition(DuckHuntGame.cameraWidth * 0.8f, (DuckHuntGame.cameraHeight * 0.5f + DuckHuntGame.safeBottom), Align.center);
        topPanel.setOrigin(Align.center);
        topPanel.setScale(DuckHuntGame.uiScale);
        topPanel.setVisible(true);
        
        //instantiate the bottom panel container
        bottomPanel = new Group();
        // Same size and position as topPanel, so the two swap in place. It starts hidden, and the
        // showModes button reveals it.
        bottomPanel.setSize(265, 340);
        bottomPanel.setPosition(DuckHuntGame.cameraWidth * 0.8f, (DuckHuntGame.cameraHeight * 0.5f  + DuckHuntGame.safeBottom), Align.center);
        bottomPanel.setOrigin(Align.center);
        bottomPanel.setScale(DuckHuntGame.uiScale);
        bottomPanel.setVisible(false);

        //instantiate the exit dialog container
        contentGroup = new Group();
        // The group is centred at cameraHeight + 220, so with uiScale 1 the 440-high dialog's
        // bottom edge sits exactly on the top of the view. The centre origin makes the uiScale
        // scaling grow around that point.
        contentGroup.setWidth(750);
        contentGroup.setHeight(440);
        contentGroup.setOrigin(contentGroup.getWidth() / 2, contentGroup.getHeight() / 2);
        contentGroup.setPosition(DuckHuntGame.cameraWidth / 2, DuckHuntGame.cameraHeight + contentGroup.getHeight() / 2, Align.center);
        contentGroup.setScale(DuckHuntGame.uiScale);

        //build the background
        background = new Image(Assets.loadTexture("images/background.png"));
        
        // Fills the camera minus the side inset on both sides and the bottom inset. For example,
        // with safeLeftRight 40 on a 1280-wide camera it spans x 40 to 1240.
        background.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom, DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2, DuckHuntGame.cameraHeight - DuckHuntGame.safeBottom);

         background.setZIndex(0);
        background.setTouchable(Touchable.disabled);
        stage.addActor(background);

                stage.addActor(topPanel);
        stage.addActor(bottomPanel);
        
        //add foreground to MenuScreen stage
        foreground = new Image(Assets.loadTexture("images/foreground.png"));
        // Same horizontal span as the background but a fixed 150 units tall from the bottom inset.
        // Drawing follows the order of addActor calls, so it is drawn after the two panels, and
        // being untouchable it never takes their clicks.
        foreground.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom, DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2, 150);
        foreground.setZIndex(2);
        foreground.setTouchable(Touchable.disabled);
        stage.addActor(foreground);

        //create the top panel menu buttons
        final int buttonHeight = 70;
        final int corner = 20;
        menuButton1 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(21), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        // Each later button is aligned by its top edge to the previous button's bottom less 20. In
        // panel coordinates button 1 spans y 270 to 340, button 2 spans 180 to 250, button 3 spans
        // 90 to 160 and button 4 spans 0 to 70.
        menuButton1.setPosition(topPanel.getWidth() / 2, topPanel.getHeight(), Align.top);
        addButtonListener(menuButton1, ButtonIds.showModes);

        menuButton2 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(23), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        menuButton2.setPosition(topPanel.getWidth() / 2, menuButton1.getY(Align.bottom) - 20, Align.top);
        addButtonListener(menuButton2, ButtonIds.levelSelect);

        menuButton3 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(24), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        menuButton3.setPosition(topPanel.getWidth() / 2, menuButton2.getY(Align.bottom) - 20, Align.top);
        addButtonListener(menuButton3, ButtonIds.platformServices);

        menuButton4 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(25), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        menuButton4.setPosition(topPanel.getWidth() / 2, menuButton3.getY(Align.bottom) - 20, Align.top);
        addButtonListener(menuButton4, ButtonIds.extraServices);

        topPanel.addActor(menuButton1);
        topPanel.addActor(menuButton2);
        topPanel.addActor(menuButton3);
        topPanel.addActor(menuButton4);

        menuButton5 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(26), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        // Uses bottomPanel's height for the first top edge. Both panels are 265 by 340, so the
        // bottom panel's four buttons stack at the same y ranges as the top panel's.
        menuButton5.setPosition(topPanel.getWidth() / 2, bottomPanel.getHeight(), Align.top);
        addButtonListener(menuButton5, ButtonIds.modeOne);

        menuButton6 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(27), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        menuButton6.setPosition(topPanel.getWidth() / 2, menuButton5.getY(Align.bottom) - 20, Align.top);
        addButtonListener(menuButton6, ButtonIds.modeTwo);

        menuButton7 = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBg")), new ScaledLabel(LocalizedStrings.getString(28), new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        menuButton7.setPosition(topPanel.getWidth() / 2, menuButton6.getY(Align.bottom) - 20, Align.top);
        addButtonListener(menuButton7, ButtonIds.modeThree);

        // The back entry uses a different region and an empty label text, so only its image tells
        // it apart.
        backMenuButton = new ImageLabelGroup(265, buttonHeight, new Image(Assets.findRegion("btMenuBack")), new ScaledLabel("", new Label.LabelStyle(Assets.currentFont, Assets.white)), 55, corner);
        backMenuButton.setPosition(topPanel.getWidth() / 2, menuButton7.getY(Align.bottom) - 20, Align.top);
        addButtonListener(backMenuButton, ButtonIds.back);

        bottomPanel.addActor(menuButton5);
        bottomPanel.addActor(menuButton6);
        bottomPanel.addActor(menuButton7);
        bottomPanel.addActor(backMenuButton);

        //build the back button
        backButton = new Image(Assets.atlas.findRegion("btBack"));
        // Sized directly by uiScale because it is a child of the stage, not of a scaled group. Its
        // centre is 60 × uiScale right of the left inset, and it sits half its height plus 20 ×
        // uiScale below the camera top, so its top edge lies 20 × uiScale under that top.
        backButton.setWidth(DuckHuntGame.uiScale * 85);
        backButton.setHeight(DuckHuntGame.uiScale * 85);
        backButton.setPosition(DuckHuntGame.safeLeftRight + DuckHuntGame.uiScale * 60, (DuckHuntGame.cameraHeight - backButton.getHeight() / 2 - DuckHuntGame.uiScale * 20), Align.center);
        backButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Press passes true and leaving the button passes false, so the scale animation
                // reverts when the pointer moves off. Returning super.touchDown keeps
                // ClickListener's press tracking, so clicked still fires on release.
                game.animateImageScale(backButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.animateImageScale(backButton, false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                //slide the exit dialog into view
                DuckHuntGame.stopMusic();
                // The backdrop moves from y = cameraHeight to the origin so it covers the menu
                // while the dialog slides to centre over 0.3 s. The No button's click moves both
                // back.
                exitBackground.setPosition(0, 0);
                contentGroup.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2, DuckHuntGame.cameraHeight / 2, Align.center, 0.3f));
            }

        });

        //build the settings button
        settingsButton = new Image(Assets.findRegion("btSettings"));
        settingsButton.setWidth(DuckHuntGame.uiScale * 85);
        settingsButton.setHeight(DuckHuntGame.uiScale * 85);
        // Placed 100 × uiScale right of the back button's centre at the same height. When the
        // language button exists, it follows another 100 × uiScale further right.
        settingsButton.setPosition(backButton.getX(Align.center) + DuckHuntGame.uiScale * 100, (DuckHuntGame.cameraHeight - settingsButton.getHeight() / 2 - DuckHuntGame.uiScale * 20), Align.center);
        settingsButton.addListener(new ClickListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.animateImageScale(settingsButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.animateImageScale(settingsButton, false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // settingsDialog is assigned later in this constructor, but the listener reads the
                // field only on click, after construction has finished. The panel is rebuilt on
                // every open and slides to 25 units above the centre with swingOut, which
                // overshoots before settling.
                settingsDialog.build();
                settingsDialog.screen.exitBackground.setPosition(0, 0);
                settingsDialog.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2, DuckHuntGame.cameraHeight / 2 + 25, Align.center, 0.3f, Interpolation.swingOut));
            }
        });

        //languageMode: 0 switches to English, 1 switches back to the supported language, -1 means no language button
        boolean addButton = false;
        // When both the current and the supported language are English, no button is made and
        // languageButton stays null, so every later use of it sits inside if (addButton). For
        // example, if language is de, the button shows the English-on image, and a click sets en.
        // The next menu then sees en with supportedLanguage de, shows the off image with mode 1,
        // and a click switches back.
        final int languageMode;
        if (DuckHuntGame.language.equals("en")) {

            if (DuckHuntGame.supportedLanguage.equals("en")) {
                addButton = false;
                languageMode = -1;
            } else {

                addButton = true;
                languageButton = new Image(Assets.findRegion("btLanguageEnOff"));
                languageMode = 1;
            }

        } else {
            addButton = true;
            languageButton = new Image(Assets.findRegion("btLanguageEnOn"));
           languageMode = 0;
        }

        if (addButton) {
            //build the language button
           
            languageButton.setWidth(DuckHuntGame.uiScale * 85);
            languageButton.setHeight(DuckHuntGame.uiScale * 85);
            languageButton.setPosition(settingsButton.getX(Align.center) + DuckHuntGame.uiScale * 100, (DuckHuntGame.cameraHeight - languageButton.getHeight() / 2 - DuckHuntGame.uiScale * 20), Align.center);
            languageButton.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    game.animateImageScale(languageButton, true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    game.animateImageScale(languageButton, false);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // languageMode is final so this anonymous listener can capture it. It cannot
                    // change for this screen instance, which is why a switch builds a new screen
                    // instead of updating this one.
                    if (languageMode == 0) {
                        DuckHuntGame.language = "en";
                    } else {
                        DuckHuntGame.language = DuckHuntGame.supportedLanguage;
                    }
                    
                    // The font is selected before any replacement screen is built, so those
                    // screens read Assets.currentFont for their labels only after the change.
                    Assets.selectLanguageFont();


                    // An existing play screen is disposed and replaced by a PlayScreen constructed
                    // after the language change. When none exists yet, none is created here.
                    if (game.classicScreen != null) {

                        game.classicScreen.dispose();
                        game.classicScreen = new PlayScreen(game);

                    }
                    // A fresh MenuScreen rebuilds every label from LocalizedStrings and recomputes
                    // languageMode from the new language.
                    game.setScreen(new MenuScreen(game));

                }
            });
            stage.addActor(languageButton);
        }

        stage.addActor(backButton);
        stage.addActor(settingsButton);
        //instantiate the settings dialog
        settingsDialog = new SettingsPanel(game, this);
        settingsDialog.setScale(DuckHuntGame.uiScale);

        exitBackground = new Image(Assets.loadTexture("images/backgroundExit.png"));
        // Same size as the camera but starting at y = cameraHeight, so it lies wholly above the
        // view until the back button moves it to 0, 0.
        exitBackground.setBounds(0, DuckHuntGame.cameraHeight, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);

        stage.addActor(exitBackground);
        
        //add the settings dialog to the stage
        stage.addActor(settingsDialog);
        stage.addActor(contentGroup);
       
        

        
        exitBackgroundCopy = new Image(Assets.loadTexture("images/backgroundExit.png"));
        exitBackgroundCopy.setBounds(0, DuckHuntGame.cameraHeight, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
        stage.addActor(exitBackgroundCopy);
        
        //instantiate the overlay panel
        overlayPanel = new RevokeConsentDialog(game, this);
        overlayPanel.setScale(DuckHuntGame.uiScale);

        //add the overlay panel to the stage
        stage.addActor(overlayPanel);
        
        
        
        // Sized to the whole dialog and centred in its local space at 375, 220, so it fills
        // contentGroup exactly.
        largeBackground = new Image(Assets.loadTexture("images/largeBg.png"));
        largeBackground.setWidth(contentGroup.getWidth());
        largeBackground.setHeight(contentGroup.getHeight());
        largeBackground.setPosition(contentGroup.getWidth()/2, contentGroup.getHeight()/2, Align.center);

         // The three dialog buttons are 160 by 60 and bottom-aligned at y 30, and their x values
         // are bottom-centre points. Exit sits at 375 − 160 − 50 = 165, rate at 375 and no at 375
         // + 160 + 50 = 585, which leaves 50 units between neighbouring edges (85–245, 295–455,
         // 505–665).
         exitButton = new ImageLabelGroup(160, 60, new Image(Assets.findRegion("btSmall")), new ScaledLabel(LocalizedStrings.getString(18), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 45, 15);
        exitButton.setWidth(160);
        exitButton.setHeight(60);
        exitButton.setPosition((contentGroup.getWidth()/2 - exitButton.getWidth() - 50), 30, Align.bottom);
        exitButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                
                
                  game.animateGroupScale(exitButton, true);

                return super.touchDown(event, x, y, pointer, button);
            }
            
            
            
            
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                
                game.animateGroupScale(exitButton, false);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
        
                Gdx.app.exit();

            }

        });
        
        
        
        
        
        rateButton = new ImageLabelGroup(160, 60, new Image(Assets.findRegion("btSmall")), new ScaledLabel(LocalizedStrings.getString(19), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 45, 15);
        rateButton.setWidth(160);
        rateButton.setHeight(60);
        rateButton.setPosition((contentGroup.getWidth()/2), 30, Align.bottom);
        rateButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                
                
                  game.animateGroupScale(rateButton, true);
   
                  
                  
                return super.touchDown(event, x, y, pointer, button);
            }
            
            
            
            
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                
                game.animateGroupScale(rateButton, false);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
        
                // The rated flag is stored before the hand-off to the platform rating flow.
                // Visibility of the rate button and subtitle is decided only when a MenuScreen is
                // built, so after this click they stay visible in this dialog and disappear from
                // the next one.
                GameSettings.setGameRated();
                
                
                
    services.rateGame();
    
            

            }

        });
        
        
        
        
         noButton = new ImageLabelGroup(160, 60, new Image(Assets.findRegion("btSmall")), new ScaledLabel(LocalizedStrings.getString(20), new Label.LabelStyle(Assets.currentFont, Color.BLACK)), 45, 15);
        noButton.setWidth(160);
        noButton.setHeight(60);
        noButton.setPosition((contentGroup.getWidth()/2 + noButton.getWidth() + 50), 30, Align.bottom);
        noButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                
                
                  game.animateGroupScale(noButton, true);
   
                  
                  
                return super.touchDown(event, x, y, pointer, button);
            }
            
            
            
            
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                
                 game.animateGroupScale(noButton, false);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
        
                //slide the exit dialog out of view
                game.playMusic();
                // Returns the backdrop and dialog to exactly their constructor positions, so the
                // back button can open the dialog again. The backdrop jumps at once, while the
                // dialog slides out over 0.3 s.
                exitBackground.setPosition(0, DuckHuntGame.cameraHeight);
                contentGroup.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2, DuckHuntGame.cameraHeight + contentGroup.getHeight() / 2, Align.center, 0.3f));
                

            }

        });
        
      

        ScaledLabel mainLabel = new ScaledLabel(LocalizedStrings.getString(1), new Label.LabelStyle(Assets.currentFont, Assets.white));
        // The title is placed on the dialog's centre line, 375, at 85% of its height: 0.85 × 440 =
        // 374. The subtitle below is placed at the vertical centre, 220.
        mainLabel.layoutAtPosition(65, contentGroup.getWidth(), contentGroup.getWidth() / 2, contentGroup.getHeight() * 0.85f, 20);
        mainLabel.setTouchable(Touchable.disabled);

        ScaledLabel subLabel = new ScaledLabel(LocalizedStrings.getString(2), new Label.LabelStyle(Assets.currentFont, Assets.semiTransparent));
        subLabel.layoutAtPosition(60, contentGroup.getWidth(), contentGroup.getWidth() / 2, contentGroup.getHeight() / 2, 20);
        subLabel.setTouchable(Touchable.disabled);
        
        
        // When the game is already rated, the subtitle and rate button are hidden. Exit and no
        // keep their offset places at 165 and 585, leaving the centre slot empty.
        if (GameSettings.isGameRated()) {
            subLabel.setVisible(false);
            rateButton.setVisible(false);
        } else {
         
          subLabel.setVisible(true);
            rateButton.setVisible(true);

        }

        stage.addActor(exitBackground);
        contentGroup.addActor(largeBackground);
        contentGroup.addActor(mainLabel);
        contentGroup.addActor(subLabel);
        contentGroup.addActor(exitButton);
        contentGroup.addActor(rateButton);
        contentGroup.addActor(noButton);

        // Called last, after every other actor in the constructor, so whatever it adds follows the
        // menu's actors in stage order.
        addSafeAreaBars();

      
        
    }
    
    /**
     * Attaches the shared press animation and a click action chosen by buttonId, a ButtonIds
     * constant. A click with noAction, or with an id that matches no branch, only plays the
     * animation. Each branch changes panel visibility, game settings, platform services or the
     * current screen.
     */
    private void addButtonListener(final ImageLabelGroup labelGroup, final int buttonId) {

        //add a click listener to the button passed by parameter
        labelGroup.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Group counterpart of the animateImageScale calls used by the image buttons: true
                // on press, false when the pointer leaves.
                game.animateGroupScale(labelGroup, true);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.animateGroupScale(labelGroup, false);
              

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // On iOS this opens the platform services. On Android it signs in to or out of
                // the leaderboard. On any other application type it does nothing.
                if (buttonId == ButtonIds.platformServices) {
                    if (Gdx.app.getType() == ApplicationType.iOS) {
                        GameSettings.showPlatformServices();
                    } else if (Gdx.app.getType() == ApplicationType.Android) {
                        if (game.leaderboard.isSignedIn()) {
                            game.leaderboard.signOut();
                        } else {
                            game.leaderboard.signIn();
                        }
                    }
                } else if (buttonId == ButtonIds.extraServices) {
                    services.showExtraServices();
                } else if (buttonId == ButtonIds.showModes) {
                    
                   // Swaps the panels in place, since they share one position; the bottom panel's
                   // back entry reverses this.
                   topPanel.setVisible(false);
        bottomPanel.setVisible(true);
                }  else if(buttonId == ButtonIds.noAction){
                } else if(buttonId == ButtonIds.levelSelect) {
                    
                    // Mode 4 is stored before the switch, so the level select screen is
                    // constructed with it already set.
                    GameSettings.setGameMode(4);
                    
                    game.setScreen(new LevelSelectScreen(game));
                    
                } else if (buttonId == ButtonIds.modeOne) {
                   

                    // The panels are reset to the top menu before the game starts, so the top
                    // panel is what shows if this screen is displayed again. services.onGameStart
                    // runs first, then the mode number is stored, and GameState.startNewGame is
                    // called last; modes two and three follow the same order.
                    topPanel.setVisible(true);
                    bottomPanel.setVisible(false);
                    
                    services.onGameStart();
                    GameSettings.setGameMode(1);
                    GameState.startNewGame(); 
                } else if (buttonId == ButtonIds.modeTwo) {
                   topPanel.setVisible(true);
                    bottomPanel.setVisible(false);
                    
                    services.onGameStart();
                    GameSettings.setGameMode(2);
                    GameState.startNewGame();
                } else if (buttonId == ButtonIds.modeThree) {
                    
                    
                   topPanel.setVisible(true);
                    bottomPanel.setVisible(false);
                    
                    services.onGameStart();
                    GameSettings.setGameMode(3);
                    GameState.startNewGame();
                } else if (buttonId == ButtonIds.back) {
                    // Returns to the top panel without touching any setting.
                    topPanel.setVisible(true);
                    bottomPanel.setVisible(false);
                }

            }
        });
    }
    
    //render the menu screen
    @Override
    public void render(float deltaTime) {

        // Delegates entirely to BaseScreen; the menu adds no per-frame work of its own.
        super.render(deltaTime);
       
    }

    //resize the menu screen
    @Override
    public void resize(int width, int height) {
 
        // Resizing is left entirely to BaseScreen.
        super.resize(width, height);
    }

    //show the menu screen
    @Override
    public void show() {

     
        //catch the Android back button as an input event
        Gdx.input.setCatchBackKey(true);

        //set the stage as active
        Gdx.input.setInputProcessor(stage);
         // Music is (re)started every time this screen is shown; the exit dialog's back button
         // stops it and its No button starts it again.
         game.playMusic();

        // menuShownOnce lives on the game object, so onMenuFirstShown fires once for that game
        // even though a new MenuScreen is built after every language switch.
        if (!game.menuShownOnce) {
         
        game.menuShownOnce = true;
            services.onMenuFirstShown();
        }
        
        
        // Only on Android, a one-shot task runs 1.5 s later. libGDX's Timer posts it to the
        // rendering thread, so it can add actors to the stage directly.
        if (Gdx.app.getType() == ApplicationType.Android) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    //show the install dialog once when it has not been dismissed yet
                    if (!GameSettings.prefs.getBoolean("installnewgame", false) && game.installDialogShown == false) {
                        // The flag is set before the dialog is built, so a later show() from this
                        // or a new MenuScreen skips it even while the preference is still false.
                        game.installDialogShown = true;
                        // A full-camera image is added first, so the install dialog added after it
                        // draws on top of it and of the menu.
                        backgroundTransparency = new Image(Assets.loadTexture("images/backgroundTransparency.png"));
                        backgroundTransparency.setBounds(0, 0, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
                        stage.addActor(backgroundTransparency);

                        InstallDialog checkDialog = new InstallDialog(game, MenuScreen.this);
                        checkDialog.setScale(DuckHuntGame.uiScale);
                        stage.addActor(checkDialog);
                    }
                }
            }, 1.5f);
        }
 
        
    };

    //hide the menu screen
    @Override
    public void hide() {

    }

    //pause the menu screen
    @Override
    public void pause() {

    }

    //resume the menu screen
    @Override
    public void resume() {

    }

    //dispose the menu screen
    @Override
    public void dispose() {
        // All cleanup is BaseScreen's.
        super.dispose();
    }
}
