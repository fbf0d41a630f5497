// Smoke test of the runner's host (GameHost): the game starts on its menu, taps reach buttons, and
// the game can be stopped and started again in the same test.
package host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHostSmokeTest {

    @Test
    public void startsTapsStopsAndStartsAgain() {
        GameHost game = GameHost.start();
        try {
            game.waitSeconds(2);
            assertTrue(game.screenText(), game.shows("Classic"));
            // The install dialog comes up over the menu 1.5 s after it shows.
            if (game.shows("btClose")) game.tap("btClose");
            game.tap("Classic");
            assertTrue(game.screenText(), game.shows("Easy"));
            game.tap("Easy");
            game.waitSeconds(1);
            assertTrue(game.screenText(), game.shows("Score") && game.shows("hudShot"));
        } finally {
            game.stop();
        }

        GameHost again = GameHost.start("ja");
        try {
            again.waitSeconds(1);
            assertTrue(again.screenText(), again.shows("btMenuBg") && !again.shows("Classic"));
        } finally {
            again.stop();
        }
    }
}
