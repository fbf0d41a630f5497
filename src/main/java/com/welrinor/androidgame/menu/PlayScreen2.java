/*
 * Drives one level of a tap-to-shoot game on a scene2d stage. The constructor builds the
 * background, status bar, pause button, overlay and dialogs. A stage-wide touch listener passes
 * taps to handleTap unless ended, paused or inputLocked is set. handleTap spends shots and acts on
 * the Bird2 under the tap, and birds report kills to onBirdDestroyed and escapes to onBirdEscaped,
 * which update the counters, refill the flock and check the collection targets. Meeting every
 * target unlocks the next level and shows a completion banner two seconds later, while a third
 * escape shows a failure banner. Once ended is set, render runs its end-of-level branch a single
 * time and hands off to the platform.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.GameSettings;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.entities.Bird2;
import com.welrinor.androidgame.entities.Bird2.BirdKind;
import com.welrinor.androidgame.entities.Bird2.BirdState;
import com.welrinor.androidgame.entities.HitEffect;
import com.welrinor.androidgame.entities.ScorePopup;
import com.welrinor.androidgame.services.GameServices;
import com.welrinor.androidgame.strings.LocalizedStrings;
import com.welrinor.androidgame.strings.StageConfigurator;
import com.welrinor.androidgame.ui.CollectibleFlyer;
import com.welrinor.androidgame.ui.LevelEndDialog;
import com.welrinor.androidgame.ui.MessagePopup;
import com.welrinor.androidgame.ui.MissionPanel;
import com.welrinor.androidgame.ui.NotificationPanel;
import com.welrinor.androidgame.ui.PauseDialog;
import com.welrinor.androidgame.ui.PauseMenu;
import com.welrinor.androidgame.ui.PromoPanel;
import com.welrinor.androidgame.ui.StatusBar;

public final class PlayScreen2 extends BaseScreen {

    private PauseMenu pauseMenu;
    /**
     * Package-private, like platform and overlay, so ShowResultRunnable can reach it.
     */
    LevelEndDialog resultGroup;
    /**
     * Slid into view by render when levelFailed is set, while resultGroup is animated by
     * ShowResultRunnable.
     */
    private PauseDialog loseDialog;
    private MissionPanel missionPanel;
    MessagePopup banner;
    public PromoPanel promoPanel;
    public StatusBar statusBar;
    /**
     * Birds spawned and not yet destroyed; onBirdDestroyed tops it back up to maxBirds after each
     * kill.
     */
    private int activeBirds = 0;
    public int maxBirds;
    public Image pauseButton;
    /**
     * Base x for spawns: most birds appear within 30 of it, gold ones at 1.5 times it, and it
     * moves right by 10 on every tenth kill.
     */
    public float spawnX;
    /**
     * Set only by the pause button in this class; while true the stage is drawn but not acted and
     * the stage listener ignores taps.
     */
    public boolean paused = false;
    /**
     * Read by the tap listener, onBirdEscaped, the refill in onBirdDestroyed and render; render
     * then uses levelComplete or levelFailed to pick its end branch.
     */
    public boolean ended = false;
    public boolean levelComplete;
    public boolean levelFailed;
    /**
     * Starts true, so taps and onBirdEscaped do nothing until it is cleared.
     */
    public boolean inputLocked = true;
    /**
     * ended stays true on every later frame, so this flag lets render's end branch run once.
     */
    private boolean endHandled = false;
    /** Set when the completion banner is scheduled, so later kills do not schedule it again. */
    private boolean completionScheduled = false;
    /**
     * Shots left in the magazine; each tap with shots spends one, and reaching 0 schedules a
     * refill to 12.
     */
    public int shotsLeft = 12;
    public int maxShots = 12;
    public int coinsCollected = 0;
    /**
     * Lives shown in the status bar; onBirdEscaped lowers it and never takes it below 0.
     */
    private int lives = 3;
    public int starsCollected = 0;
    public int diamondsCollected = 0;
    public int bagsCollected = 0;
    public int helmetsCollected = 0;
    public int ducksCollected = 0;
    public int goldDucksCollected = 0;
    /**
     * Per-item targets: 0 means the item is not required, so it gets no reward popup and no slot
     * in getIconName, and checkRewards counts it as met.
     */
    public int starTarget = 0;
    public int diamondTarget = 0;
    public int bagTarget = 0;
    public int helmetTarget = 0;
    public int duckTarget = 0;
    public int goldDuckTarget = 0;
    /**
     * Each flag limits the matching reward popup to one showing per level.
     */
    private boolean starRewardShown;
    private boolean diamondRewardShown;
    private boolean bagRewardShown;
    private boolean helmetRewardShown;
    private boolean duckRewardShown;
    private boolean goldDuckRewardShown;
    /**
     * Set when the last shot is fired, so handleTap schedules exactly one reload for that empty
     * magazine.
     */
    private boolean reloadPending;
    GameServices platform;
    private Group backgroundGroup;
    public int levelIndex;
    Image overlay;
    public int bonusCount;
    private StageConfigurator effects;
    /**
     * Escaped birds counted by onBirdEscaped; the third one fails the level.
     */
    private int escapes = 0;

    public PlayScreen2(final DuckHuntGame game, int level) {
        super(game);
        this.game = game;
        this.platform = game.platform;
        this.levelIndex = level;
        DuckHuntGame.missionScreen = this;
        this.shotsLeft = 12;
        this.maxShots = 12;
        this.coinsCollected = 0;
        this.lives = 3;
        this.starsCollected = 0;
        this.diamondsCollected = 0;
        this.bagsCollected = 0;
        this.helmetsCollected = 0;
        this.ducksCollected = 0;
        this.goldDucksCollected = 0;
        this.starTarget = 0;
        this.diamondTarget = 0;
        this.bagTarget = 0;
        this.helmetTarget = 0;
        this.duckTarget = 0;
        this.goldDuckTarget = 0;
        // Because it listens on the stage itself, this sees every touch, including those on the
        // pause button, so handleTap filters by the hit actor. Returning true claims the touch
        // even when the tap is ignored.
        stage.addListener(new InputListener() {
            public boolean touchDown(final InputEvent e, final float x, final float y, final int pointer, final int button) {
                if (!PlayScreen2.this.ended && !PlayScreen2.this.paused && !PlayScreen2.this.inputLocked) {
                    PlayScreen2.this.handleTap(x, y);
                }
                return true;
            }
        });
        this.backgroundGroup = new Group();
        // Spans the camera inside the side insets on both sides and above the bottom inset, e.g.
        // 800 wide with insets of 20 gives 760. Being untouchable, it never becomes the hit actor
        // in handleTap.
        this.backgroundGroup.setBounds(DuckHuntGame.safeLeftRight, DuckHuntGame.safeBottom, DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight * 2.0f, DuckHuntGame.cameraHeight - DuckHuntGame.safeBottom);
        this.backgroundGroup.setZIndex(0);
        this.backgroundGroup.setTouchable(Touchable.disabled);
        this.stage.addActor(this.backgroundGroup);
        // random(1, 3) includes both ends, so one of backgroundPlay1 to backgroundPlay3 is picked
        // at each level start.
        final int bg = MathUtils.random(1, 3);
        final Image backgroundImage = new Image(Assets.loadTexture("images/backgroundPlay" + bg + ".png"));
        backgroundImage.setBounds(0.0f, 0.0f, this.backgroundGroup.getWidth(), this.backgroundGroup.getHeight());
        this.backgroundGroup.addActor(backgroundImage);
        this.effects = new StageConfigurator(this, level);
        this.statusBar = new StatusBar(game, this);
        this.statusBar.setTouchable(Touchable.disabled);
        this.stage.addActor(this.statusBar);
        this.pauseButton = new Image(Assets.findRegion("btHeaderPause"));
        this.pauseButton.setWidth(50.0f * DuckHuntGame.uiScale);
        this.pauseButton.setHeight(50.0f * DuckHuntGame.uiScale);
        this.pauseButton.setOrigin(Align.center);
        // The button sits 5 px plus the side inset from the left and 10 px
        // below the top. The centered origin makes scaling pivot on the middle.
        this.pauseButton.setPosition(this.pauseButton.getWidth() / 2.0f + 5.0f + DuckHuntGame.safeLeftRight, DuckHuntGame.cameraHeight - this.pauseButton.getHeight() / 2.0f - 10.0f, Align.center);
        this.pauseButton.setName("btPause");
        this.pauseButton.addListener(new ClickListener() {
            public void clicked(final InputEvent e, final float x, final float y) {
                super.clicked(e, x, y);
                // This listener only ever sets paused; it never clears it.
                if (PlayScreen2.this.ended || PlayScreen2.this.paused) {
                    return;
                }
                PlayScreen2.this.game.playSound();
                PlayScreen2.this.paused = true;
                PlayScreen2.this.pauseButton.setDrawable(new SpriteDrawable(new Sprite(Assets.findRegion("btHeaderResume"))));
                PlayScreen2.this.pauseMenu.show();
                PlayScreen2.this.promoPanel.snapIn();
            }
        });
        this.stage.addActor(this.pauseButton);
        // Dimming layer over the whole camera, hidden at first; showOverlay makes it visible and
        // moves it in front of every actor added so far.
        this.overlay = new Image(Assets.loadTexture("images/backgroundExit.png"));
        this.overlay.setBounds(0.0f, 0.0f, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
        this.overlay.setVisible(false);
        this.stage.addActor(this.overlay);
        (this.pauseMenu = new PauseMenu(game, this)).setScale(DuckHuntGame.uiScale);
        // Actors added after the overlay draw above it until showOverlay moves it to the front
        // again.
        this.stage.addActor(this.pauseMenu);
        (this.resultGroup = new LevelEndDialog(game, this, level)).setScale(DuckHuntGame.uiScale);
        this.stage.addActor(this.resultGroup);
        (this.loseDialog = new PauseDialog(game, this, level)).setScale(DuckHuntGame.uiScale);
        this.stage.addActor(this.loseDialog);
        (this.promoPanel = new PromoPanel(game)).setScale(DuckHuntGame.uiScale);
        this.stage.addActor(this.promoPanel);
        (this.banner = new MessagePopup(game, this)).setScale(DuckHuntGame.uiScale);
        // The banner, mission panel, status bar and reward popups are untouchable, so stage.hit
        // looks through them to the birds beneath.
        this.banner.setTouchable(Touchable.disabled);
        this.stage.addActor(this.banner);
        (this.missionPanel = new MissionPanel(game, this)).setScale(DuckHuntGame.uiScale);
        this.missionPanel.setTouchable(Touchable.disabled);
        this.stage.addActor(this.missionPanel);
        // inputLocked is still true here, so taps do nothing while the missions are shown.
        this.missionPanel.showMissions();
        this.addSafeAreaBars();
    }

    /**
     * Adds n birds, counting each in activeBirds. seed from random(100) spans 0 to 100 inclusive:
     * 0–7 gold, 8–24 duck, 25–44 bag, 45–84 gift box and 85–100 helmet.
     */
    public final void spawnBirds(final int n) {
        for (int i = 0; i < n; ++i) {
            final int seed = MathUtils.random(100);
            // Both 3 and 4 are possible values.
            final int color = MathUtils.random(3, 4);
            float dx = this.spawnX;
            // pos 0–20 shifts the spawn 30 left, above 80 shifts it 30 right, and anything between
            // keeps spawnX; with spawnX 200 and pos 15, dx is 170.
            final float pos = MathUtils.random(100);
            if (pos <= 20.0f) {
                dx = this.spawnX - 30.0f;
            } else if (pos > 80.0f) {
                dx = this.spawnX + 30.0f;
            }
            // Gold birds ignore dx and always start at spawnX × 1.5, e.g. 300 for a spawnX of 200.
            final Bird2 kind = (seed <= 7) ? new Bird2(this, this.spawnX * 1.5f, color, BirdKind.GOLD) : ((seed < 25) ? new Bird2(this, dx, color, BirdKind.DUCK) : ((seed < 45) ? new Bird2(this, dx, color, BirdKind.BAG) : ((seed < 85) ? new Bird2(this, dx, color, BirdKind.GIFTBOX) : new Bird2(this, dx, color, BirdKind.HELMET))));
            this.addBird(kind);
            ++this.activeBirds;
        }
    }

    /**
     * While ended or locked this returns early, so escapes also stops counting. Escapes
     * 1–3 take lives from 3 to 0 with a sound each. The third escape then locks input and shows
     * message 46.
     */
    public final void onBirdEscaped() {
        if (this.ended || this.inputLocked) {
            return;
        }
        ++this.escapes;
        if (this.lives > 0) {
            --this.lives;
            this.statusBar.setLives(this.lives);
            if (GameSettings.isVolumeEnabled() && Assets.lossBird != null) {
                Assets.lossBird.play();
            }
        }
        if (this.escapes == 3) {
            this.inputLocked = true;
            this.showOverlay();
            if (GameSettings.isVolumeEnabled() && Assets.over != null) {
                Assets.over.play();
            }
            this.banner.showMessage(LocalizedStrings.getString(46), false);
        }
    }

    /**
     * Only top-level stage actors are scanned. Birds are set GONE and made untouchable, so each
     * removes itself on its next act. The cast relies on only Bird2 actors being named "bird".
     */
    public final void clearBirds() {
        final Array<Actor> sceneActors = this.stage.getActors();
        Gdx.app.log("Remove", "allActors = " + sceneActors.size);
        for (int i = 0; i < sceneActors.size; ++i) {
            if (sceneActors.get(i).getName() != null && sceneActors.get(i).getName().equals("bird")) {
                final Bird2 bird = (Bird2) sceneActors.get(i);
                bird.setTouchable(Touchable.disabled);
                // Nothing is removed inside this loop, so indexing the live actor array stays
                // valid throughout.
                bird.state = BirdState.GONE;
            }
        }
    }

    /**
     * The name "bird" is what clearBirds matches. Setting the z-index after adding puts the bird
     * just above backgroundGroup at index 0, so it draws beneath the HUD, overlay and dialogs.
     */
    private void addBird(final Bird2 bird) {
        bird.setName("bird");
        this.stage.addActor(bird);
        bird.setZIndex(1);
    }

    /**
     * kind is compared against the BirdKind constants. pts of 250 is what a gold duck scores in
     * handleTap, so it counts as a gold duck. Gift boxes add a second flyer worth pts + 50, for
     * example 100 → 150.
     */
    public final void onBirdDestroyed(final int kind, final int pts, final float x, final float y) {
        if (pts == 250) {
            ++this.goldDucksCollected;
            this.statusBar.pulseIcon("iconGoldDuck");
        }
        // Every kill sends a coin flyer worth pts; bags and helmets also add a flyer of their own
        // icon counting 1.
        CollectibleFlyer coin = new CollectibleFlyer(this.game, this, x, y, "iconCoin", pts);
        coin.setScale(DuckHuntGame.uiScale);
        this.stage.addActor(coin);
        if (kind == BirdKind.BAG) {
            coin = new CollectibleFlyer(this.game, this, x, y, "iconBag", 1);
            coin.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(coin);
        } else if (kind == BirdKind.HELMET) {
            coin = new CollectibleFlyer(this.game, this, x, y, "iconHelmet", 1);
            coin.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(coin);
        } else if (kind == BirdKind.GIFTBOX) {
            coin = new CollectibleFlyer(this.game, this, x, y, "iconGiftBox", pts + 50);
            coin.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(coin);
        }
        // One bird fewer alive; the refill at the end of this method restores the count to
        // maxBirds.
        --this.activeBirds;
        ++this.ducksCollected;
        this.statusBar.pulseIcon("iconDuck");
        // On kills 10, 20, 30 and so on the spawn point moves 10 to the right, so after 30 kills
        // spawnX is 30 higher.
        if (this.ducksCollected % 10 == 0) {
            this.spawnX += 10.0f;
        }
        if (GameSettings.isVolumeEnabled() && Assets.quackShot != null) {
            Assets.quackShot.play();
        }
        // With every target at 0, this is true on the first kill.
        if (!this.completionScheduled && this.checkRewards()) {
            this.completionScheduled = true;
            this.unlockNextLevel();
            // Two seconds later input is locked, the overlay shown and message 47 displayed with
            // true, where the failure banner passes false.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    PlayScreen2.this.inputLocked = true;
                    PlayScreen2.this.showOverlay();
                    PlayScreen2.this.banner.showMessage(LocalizedStrings.getString(47), true);
                }
            }, 2.0f);
        }
        // The refill still runs after completion is scheduled, until ended is set. Example:
        // maxBirds 3 with 2 still alive after this kill spawns 1 more.
        if (!this.ended && this.activeBirds < this.maxBirds) {
            this.spawnBirds(this.maxBirds - this.activeBirds);
        }
    }

    /**
     * Advances progress only from the highest unlocked level and never past 20, so replaying an
     * older level changes nothing. Only Android also hands the new level to the leaderboard.
     */
    private void unlockNextLevel() {
        if (this.levelIndex + 1 <= 20 && this.levelIndex == GameSettings.getUnlockLevel()) {
            GameSettings.setUnlockLevel(this.levelIndex + 1);
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                return;
            }
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                this.game.leaderboard.submitScore(this.levelIndex + 1, GameSettings.getGameMode());
            }
        }
    }

    /**
     * Text for a reward popup: string 35 for items or 34 for the duck kinds, then the target
     * number, then a per-icon suffix; a starTarget of 5 gives string 35 + "5" + string 42. Unknown
     * icons give an empty string.
     */
    private String getIconText(final String s) {
        if (s.equals("iconStar")) {
            return LocalizedStrings.getString(35) + this.starTarget + LocalizedStrings.getString(42);
        }
        if (s.equals("iconDiamond")) {
            return LocalizedStrings.getString(35) + this.diamondTarget + LocalizedStrings.getString(41);
        }
        if (s.equals("iconBag")) {
            return LocalizedStrings.getString(35) + this.bagTarget + LocalizedStrings.getString(40);
        }
        if (s.equals("iconHelmet")) {
            return LocalizedStrings.getString(35) + this.helmetTarget + LocalizedStrings.getString(39);
        }
        if (s.equals("iconDuck")) {
            return LocalizedStrings.getString(34) + this.duckTarget + LocalizedStrings.getString(37);
        }
        if (s.equals("iconGoldDuck")) {
            return LocalizedStrings.getString(34) + this.goldDuckTarget + LocalizedStrings.getString(38);
        }
        return "";
    }

    /**
     * n counts from 1 over the targets above 0, in the order star, diamond, bag, helmet, duck,
     * gold duck. With only bagTarget and duckTarget set, n = 1 gives iconBag and n = 2 gives
     * iconDuck.
     */
    public final String getIconName(final int n) {
        int count = 0;
        if (this.starTarget > 0) {
            ++count;
            if (count == n) {
                return "iconStar";
            }
        }
        if (this.diamondTarget > 0) {
            ++count;
            if (count == n) {
                return "iconDiamond";
            }
        }
        if (this.bagTarget > 0) {
            ++count;
            if (count == n) {
                return "iconBag";
            }
        }
        if (this.helmetTarget > 0) {
            ++count;
            if (count == n) {
                return "iconHelmet";
            }
        }
        if (this.duckTarget > 0) {
            ++count;
            if (count == n) {
                return "iconDuck";
            }
        }
        // The && short-circuits, so count is raised only when a gold-duck target exists, as in the
        // branches above.
        if (this.goldDuckTarget > 0 && ++count == n) {
            return "iconGoldDuck";
        }
        // An n with no matching target, such as 0 or one above the number of targets, falls back
        // to iconStar.
        return "iconStar";
    }

    /**
     * Shows each reward popup the first time its count reaches a positive target, then reports
     * whether all six counts meet their targets. Called after kills and after absorbed helmet
     * hits.
     */
    private boolean checkRewards() {
        if (this.starsCollected >= this.starTarget && !this.starRewardShown && this.starTarget > 0) {
            this.showRewardPopup("iconStar");
            this.starRewardShown = true;
        }
        if (this.diamondsCollected >= this.diamondTarget && !this.diamondRewardShown && this.diamondTarget > 0) {
            this.showRewardPopup("iconDiamond");
            this.diamondRewardShown = true;
        }
        if (this.bagsCollected >= this.bagTarget && !this.bagRewardShown && this.bagTarget > 0) {
            this.showRewardPopup("iconBag");
            this.bagRewardShown = true;
        }
        if (this.helmetsCollected >= this.helmetTarget && !this.helmetRewardShown && this.helmetTarget > 0) {
            this.showRewardPopup("iconHelmet");
            this.helmetRewardShown = true;
        }
        if (this.ducksCollected >= this.duckTarget && !this.duckRewardShown && this.duckTarget > 0) {
            this.showRewardPopup("iconDuck");
            this.duckRewardShown = true;
        }
        if (this.goldDucksCollected >= this.goldDuckTarget && !this.goldDuckRewardShown && this.goldDuckTarget > 0) {
            this.showRewardPopup("iconGoldDuck");
            this.goldDuckRewardShown = true;
        }
        // A target of 0 is always met, so only positive targets decide the result; e.g. duckTarget
        // 10 with 9 ducks returns false.
        return this.starsCollected >= this.starTarget && this.diamondsCollected >= this.diamondTarget && this.bagsCollected >= this.bagTarget && this.helmetsCollected >= this.helmetTarget && this.ducksCollected >= this.duckTarget && this.goldDucksCollected >= this.goldDuckTarget;
    }

    /**
     * Builds a fresh NotificationPanel per call, untouchable so it does not catch shots.
     */
    private void showRewardPopup(final String s) {
        final NotificationPanel panel = new NotificationPanel(this.game, this);
        panel.setScale(DuckHuntGame.uiScale);
        panel.setTouchable(Touchable.disabled);
        panel.showNotification(s, this.getIconText(s));
        this.stage.addActor(panel);
    }

    public final void handleTap(final float x, final float y) {
        // Passing true limits the test to touchable actors, so untouchable HUD panels, popups and
        // the background are looked through.
        Actor hit = this.stage.hit(x, y, true);
        // An unnamed touchable actor under the tap, such as the overlay, swallows the tap without
        // spending a shot.
        if (hit != null && hit.getName() == null) {
            return;
        }
        // Pause button taps also reach the stage listener and must not fire a shot.
        if (hit != null && hit.getName().equals("btPause")) {
            return;
        }
        // From here the tap is a shot at a named actor or at empty space; a miss still spends a
        // shot.
        if (this.shotsLeft > 0) {
            final Bird2 tapped = (Bird2) this.stage.hit(x, y, true);
            if (tapped != null) {
                // Each killed kind calls onShot with its points, shows a popup at the bird's
                // centre, marks it SHOT and makes it untouchable so a second tap cannot hit it
                // again. Ducks, bags and gift boxes give 100, gold gives 250.
                if (tapped.kind == BirdKind.DUCK) {
                    tapped.onShot(100);
                    tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+100"));
                    tapped.state = BirdState.SHOT;
                    tapped.setTouchable(Touchable.disabled);
                } else if (tapped.kind == BirdKind.GOLD) {
                    tapped.onShot(250);
                    tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+250"));
                    tapped.state = BirdState.SHOT;
                    tapped.setTouchable(Touchable.disabled);
                } else if (tapped.kind == BirdKind.BAG) {
                    tapped.onShot(100);
                    tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+100"));
                    tapped.state = BirdState.SHOT;
                    tapped.setTouchable(Touchable.disabled);
                } else if (tapped.kind == BirdKind.GIFTBOX) {
                    tapped.onShot(100);
                    tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+100"));
                    tapped.state = BirdState.SHOT;
                    tapped.setTouchable(Touchable.disabled);
                } else if (tapped.kind == BirdKind.HELMET) {
                    // A helmet absorbs the shot: drop a small coin and make the bird flee faster
                    if (tapped.hitPoints > 0) {
                        --tapped.hitPoints;
                        // The coin and the completion check go through the bird's own screen
                        // reference; spawnBirds builds every bird with this screen.
                        final PlayScreen2 owner = tapped.screen;
                        final float cx = tapped.getX(Align.center);
                        final float cy = tapped.getY(Align.center);
                        final CollectibleFlyer coin = new CollectibleFlyer(owner.game, owner, cx, cy, "iconCoin", 50);
                        coin.setScale(DuckHuntGame.uiScale);
                        owner.stage.addActor(coin);
                        // The same completion check as onBirdDestroyed, sharing
                        // completionScheduled, so a helmet hit and a kill cannot both schedule the
                        // banner.
                        if (!owner.completionScheduled && owner.checkRewards()) {
                            owner.completionScheduled = true;
                            owner.unlockNextLevel();
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    owner.inputLocked = true;
                                    owner.showOverlay();
                                    owner.banner.showMessage(LocalizedStrings.getString(47), true);
                                }
                            }, 2.0f);
                        }
                        tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+50"));
                        // Each absorbed hit multiplies speed by 1.5, e.g. 200 to 300, and clearing
                        // the actions drops whatever movement the bird was running.
                        tapped.speed *= 1.5f;
                        tapped.getActions().clear();
                        // escapeCount is raised only from 0 to 1; later absorbed hits leave it
                        // unchanged.
                        if (tapped.escapeCount == 0) {
                            ++tapped.escapeCount;
                        }
                    } else {
                        // Once hitPoints is 0, a helmet bird dies like the others for 100 points.
                        tapped.onShot(100);
                        tapped.getStage().addActor(new ScorePopup(tapped.getX() + tapped.getWidth() / 2.0f, tapped.getY() + tapped.getHeight() / 2.0f, "+100"));
                        tapped.state = BirdState.SHOT;
                        tapped.setTouchable(Touchable.disabled);
                    }
                }
            }
            // Every shot costs one, whether it killed, was absorbed or missed.
            --this.shotsLeft;
            if (GameSettings.isVolumeEnabled() && Assets.shootNPump != null) {
                Assets.shootNPump.play();
            }
            final HitEffect effect = new HitEffect(x, y);
            this.stage.addActor(effect);
            if (this.shotsLeft == 0) {
                this.reloadPending = true;
            }
        } else if (GameSettings.isVolumeEnabled() && Assets.shootLoss != null) {
            // With an empty magazine only the dry-fire sound plays; no shot is counted and no hit
            // effect appears.
            Assets.shootLoss.play();
        }
        // Clearing reloadPending at once means taps during the half-second delay only dry-fire and
        // cannot queue another reload. The action runs on the stage, so it waits while pausing
        // stops stage.act.
        if (this.shotsLeft == 0 && this.reloadPending) {
            this.reloadPending = false;
            this.stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (GameSettings.isVolumeEnabled() && Assets.reload != null) {
                        Assets.reload.play();
                    }
                    // The magazine always refills to 12 at this point.
                    PlayScreen2.this.shotsLeft = 12;
                }
            })));
        }
    }

    public final void showOverlay() {
        this.overlay.setVisible(true);
        this.overlay.toFront();
    }

    public final void hideOverlay() {
        this.overlay.setVisible(false);
    }

    /**
     * Picks a drop from random(100), 0 to 100 inclusive: 0–60 gives a coin flyer worth 150, 61–85
     * one diamond and 86–100 one star.
     */
    public final void dropItem(final float x, final float y) {
        final int seed = MathUtils.random(100);
        if (seed <= 60) {
            final CollectibleFlyer star = new CollectibleFlyer(this.game, this, x, y, "iconCoin", 150);
            star.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(star);
        } else if (seed <= 85) {
            final CollectibleFlyer star = new CollectibleFlyer(this.game, this, x, y, "iconDiamond", 1);
            star.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(star);
        } else {
            final CollectibleFlyer star = new CollectibleFlyer(this.game, this, x, y, "iconStar", 1);
            star.setScale(DuckHuntGame.uiScale);
            this.stage.addActor(star);
        }
    }

    public final void show() {
        super.show();
        // Catching the back key keeps the platform back button from closing the app, and making
        // the stage the input processor lets the listeners above receive touches.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this.stage);
        this.game.playMusic();
        if (GameSettings.isVolumeEnabled() && Assets.reload != null) {
            Assets.reload.play();
        }
    }

    public final void render(final float delta) {
        // Clears to transparent black every frame before drawing.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // ended stays true on later frames, so endHandled limits this branch to the first frame
        // after the level ends.
        if (this.ended && !this.endHandled) {
            this.endHandled = true;
            if (this.levelComplete) {
                Gdx.app.log("PlayScreen", "showLevelCompleteGroup");
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // One second after completion, a pending action code is stored on the game
                        // class and the platform is told the level was completed.
                        DuckHuntGame.pendingAction = 3;
                        PlayScreen2.this.platform.onLevelCompleted();
                    }
                }, 1.0f);
            } else if (this.levelFailed) {
                // On failure the lose dialog slides in with the promo panel, and the platform gets
                // onResultShown a second later.
                final PauseDialog dialog = this.loseDialog;
                dialog.level.promoPanel.slideIn();
                dialog.toFront();
                // The dialog's left edge slides to 30 × uiScale right of the center.
                dialog.addAction(Actions.moveToAligned(DuckHuntGame.cameraWidth / 2.0f + DuckHuntGame.uiScale * 30.0f, DuckHuntGame.cameraHeight / 2.0f + 25.0f, Align.left, 0.5f, Interpolation.swingOut));
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        PlayScreen2.this.platform.onResultShown();
                    }
                }, 1.0f);
            }
        }
        // While paused the stage is still drawn but not acted, so birds, flyers and stage actions
        // such as the reload delay freeze; Timer tasks are separate from the stage.
        if (!this.paused) {
            this.stage.act(delta);
        }
        this.stage.draw();
    }

    /**
     * These lifecycle overrides only delegate to BaseScreen.
     */
    public final void resize(final int width, final int height) {
        super.resize(width, height);
    }

    public final void pause() {
        super.pause();
    }

    public final void resume() {
        super.resume();
    }

    public final void hide() {
        super.hide();
    }

    public final void dispose() {
        super.dispose();
    }
}
