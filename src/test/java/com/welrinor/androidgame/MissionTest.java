/*
 * Drives the mission mode end to end through GameHost. The @Before walks from the English menu to
 * the level select screen, and the @After stops the host so the next test can start a new one.
 * Tests act by tapping names or world points and pump real time with waitSeconds. They then check
 * both what shows on screen and the game's own state, such as PlayScreen2's counters, GameSettings
 * and the tracked analytics events. Once a level starts, duckTarget and goldDuckTarget on
 * DuckHuntGame.missionScreen are lowered to 2 and 0 before the ducks arrive, so two kills win it.
 */
package com.welrinor.androidgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bundled.sdk.SdkController;
import com.welrinor.androidgame.entities.Bird2;
import com.welrinor.androidgame.menu.PlayScreen2;

import host.GameHost;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mission game: level select, a level won and lost, the magazine, the helmet, the result dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private GameHost game;

    @Before
    public void levelSelect() {
        // The menu comes up in English, so the label texts tapped and checked in every test are
        // the English ones.
        game = MenuTest.menu("en");
        // Each tap waits up to 2 s for its name to show and pumps half a second afterwards, so
        // these two taps need no wait between them.
        game.tap("Highscore");
        game.tap("Mission");
    }

    @After
    public void stop() {
        game.stop();
    }

    /** Starts level 1 from the level select screen and waits for its ducks. */
    private PlayScreen2 levelOne() {
        game.tap("01");
        PlayScreen2 level = DuckHuntGame.missionScreen;
        // Lowered before the wait, while nothing has been shot yet, so two plain ducks win and no
        // gold duck is needed.
        level.duckTarget = 2;
        level.goldDuckTarget = 0;
        game.waitSeconds(3.6f);
        return level;
    }

    /** A duck in view, with nothing over its centre. */
    private Bird2 duckInView() {
        // Polls up to 300 times, 0.05 s apart plus frame time, so it gives up after roughly 15 s.
        for (int i = 0; i < 300; i++) {
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : game.stage().getActors()) {
                // The bounds on the left edge skip ducks near either side. The hit test at the
                // centre must return the duck itself, so a tap there reaches it rather than
                // something drawn over it.
                if (actor instanceof Bird2 && ((Bird2) actor).state == Bird2.BirdState.FLYING
                        && actor.getX() > 50 && actor.getX() < 1000
                        && game.stage().hit(actor.getX(1), actor.getY(1), true) == actor) return (Bird2) actor;
            }
            game.waitSeconds(0.05f);
        }
        throw new AssertionError("no duck in view: " + game.screenText());
    }

    private void shoot(Bird2 bird) {
        // tapAt holds the touch for three frames and pumps three more after release, so the duck
        // keeps moving between the lookup and the shot.
        game.tapAt(bird.getX(1), bird.getY(1));
    }

    /** Shoots until it falls: a helmet takes two shots first. */
    private void kill(Bird2 bird) {
        // Stops as soon as the state leaves FLYING. Three tries cover a helmet, which the pause
        // test shows falls only on the third shot. A miss also uses up a try.
        for (int i = 0; i < 3 && bird.state == Bird2.BirdState.FLYING; i++) shoot(bird);
    }

    @Test
    public void levelWon_nextUnlocked_resultDialog() {
        assertTrue(game.screenText(), game.shows("01") && game.shows("levelLockBg"));
        game.tap("02"); // locked
        // Still on level select: the locked level did not open.
        assertTrue(game.shows("MISSIONS"));
        game.tap("01");
        List<String> tracked = SdkController.getTrackedEvents();
        // The last tracked event is the level start, written as its name followed by its value
        // map.
        assertEquals("af_level_1 {level=1}", tracked.get(tracked.size() - 1));
        assertTrue(game.screenText(), game.shows("Shot 10 ducks") && game.shows("Shot 2 Gold Ducks"));
        // Stage y grows upward, so the ten-ducks goal sits above the gold one. These goal labels
        // are read before the targets are lowered below.
        assertTrue(game.find("Shot 10 ducks").y > game.find("Shot 2 Gold Ducks").y);
        // This is the same as levelOne, done inline because the checks above must run between the
        // tap and the wait.
        PlayScreen2 level = DuckHuntGame.missionScreen;
        level.duckTarget = 2;
        level.goldDuckTarget = 0;
        game.waitSeconds(3.6f);

        kill(duckInView());
        assertEquals(1, level.ducksCollected);
        assertEquals(1, GameSettings.getUnlockLevel()); // one of two ducks
        kill(duckInView());
        assertEquals(2, GameSettings.getUnlockLevel());
        // The best on board mode4 is the 2 ducks just collected.
        assertEquals(2, game.activity().games.getBest("mode4"));
        level.onBirdDestroyed(Bird2.BirdKind.DUCK, 100, 640, 360); // one more kill before the banner
        game.waitSeconds(2.6f);
        // Exactly one banner: the extra kill after the target was reached must not raise a second
        // one.
        assertEquals(game.screenText(), 1, game.shown().stream().filter(s -> "Collected enough items!".equals(s.name)).count());
        assertTrue(level.coinsCollected >= 200); // the coins reached the status bar
        game.waitSeconds(4.5f);
        // About seven seconds after the last kill (2.6 s plus 4.5 s), the result dialog is up.
        assertTrue(game.screenText(), game.shows("MISSION\nCOMPLETE!") && game.shows("MORE FREE GAMES!"));
        game.tap("icon1");
        // The other game's icon opens its store page, checked through MenuTest.nextStore.
        assertEquals("market://details?id=com.knstudios.antsmasher", MenuTest.nextStore(game));
        game.tap("btMenu");
        // Back on level select, levels 1 and 2 now both show as unlocked.
        assertEquals(2, game.shown().stream().filter(s -> "levelUnlockBg".equals(s.name)).count());
    }

    @Test
    public void levelLostByThreeEscapes() {
        levelOne();
        int escaping = 0;
        // toArray takes a copy of the actor list, so the loop walks the actors as they were at
        // that moment.
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : game.stage().getActors().toArray()) {
            if (actor instanceof Bird2 && escaping < 3) { // this leg is its last
                // The count stops at three, the number of escapes the test's name says loses the
                // level. With fewer birds on stage, fewer escape.
                actor.clearActions();
                ((Bird2) actor).moves = 0;
                escaping++;
            }
        }
        game.waitSeconds(0.2f);
        // 0.2 s later no life is left and the lost message shows.
        assertTrue(game.screenText(), game.shows("imgLife0") && game.shows("To escape many ducks..."));
        assertTrue(game.find("To escape many ducks...").actor.getParent().getColor().a < 1); // fading in
        game.waitSeconds(4);
        assertTrue(game.screenText(), game.shows("MISSION FAILED"));
        // A lost level unlocks nothing.
        assertEquals(1, GameSettings.getUnlockLevel());
        game.tap("Menu");
        assertTrue(game.screenText(), game.shows("MISSIONS"));
    }

    @Test
    public void pause_magazineReloads_helmetAbsorbsShots() {
        PlayScreen2 level = levelOne();
        // Pause sets the screen's paused flag and shows PAUSE, and Resume clears it.
        game.tap("btHeaderPause");
        assertTrue(level.paused && game.shows("PAUSE"));
        game.tap("Resume");
        assertFalse(level.paused);

        // With no birds left, the taps at 640,400 hit empty sky, so they only spend shots.
        level.clearBirds();
        for (int i = 0; i < 12; i++) game.tapAt(640, 400);
        assertEquals(0, level.shotsLeft);
        game.tapAt(640, 400);
        // A tap on an empty magazine leaves the count at 0, not below.
        assertEquals(0, level.shotsLeft);
        game.waitSeconds(0.6f);
        // Within 0.6 s the magazine refills to its full 12.
        assertEquals(12, level.shotsLeft);

        Bird2 helmet = new Bird2(level, 200, 3, Bird2.BirdKind.HELMET);
        // This is the name the level's own ducks carry and the one GameHost's bird lookup checks.
        helmet.setName("bird");
        helmet.setPosition(500, 300);
        game.stage().addActor(helmet);
        shoot(helmet);
        // The first shot takes one hit point off the helmet and raises its speed to 300.
        assertEquals(1, helmet.hitPoints);
        assertEquals(300, helmet.speed, 0.01);
        shoot(helmet);
        // The second shot still leaves it flying; only the third brings it down.
        assertEquals(Bird2.BirdState.FLYING, helmet.state);
        shoot(helmet);
        assertEquals(Bird2.BirdState.SHOT, helmet.state);
        game.waitSeconds(2);
        assertEquals(1, level.helmetsCollected);
        assertTrue(level.coinsCollected >= 200); // two +50 coins and the kill's 100

        level.bagTarget = 5;
        // With a bag target set, the goal icons run bag, duck, star in slots 1 to 3.
        assertEquals("iconBag", level.getIconName(1));
        assertEquals("iconDuck", level.getIconName(2));
        assertEquals("iconStar", level.getIconName(3));
    }

    @Test
    public void waitingActions_resultOnFifthLevelAsksForRating() {
        // Puts level 5 on screen directly, without going through the level select.
        game.game().setScreen(new PlayScreen2(game.game(), 5));
        DuckHuntGame.pendingAction = 3;
        game.activity().onLevelCompleted();
        game.waitSeconds(1);
        // On level 5 the completed dialog carries the rating request.
        assertTrue(game.screenText(), game.shows("MISSION\nCOMPLETE!") && game.shows("THANK YOU FOR YOUR SUPPORT!"));
        game.tap("RATE 5*");
        // Rating is recorded in GameSettings and opens this game's own store page.
        assertTrue(GameSettings.isGameRated());
        assertEquals("market://details?id=com.welrinor.androidgame", MenuTest.nextStore(game));
        game.tap("btMenu"); // action 5
        assertTrue(game.screenText(), game.shows("MISSIONS"));

        game.game().setScreen(new PlayScreen2(game.game(), 1));
        DuckHuntGame.pendingAction = 4; // the failed dialog's Menu
        // Runs action 4 with no dialog tapped, leaving level 1 for the level select.
        game.activity().handlePendingAction();
        game.waitSeconds(0.2f);
        assertTrue(game.screenText(), game.shows("MISSIONS"));
    }
}
