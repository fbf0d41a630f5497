// The runner's entry point, doing the Android host's part under Robolectric: game() starts the
// game's launcher activity through GameHost, runs the steps given in -Dsteps and prints the visible
// screen as text after each; tracker() starts the tracker's AppanalyticsStart through TrackerHost.
// Its name keeps surefire's default includes from picking it up; run it explicitly, e.g.
//   mvn -q test -Dtest=Start#game -Dsurefire.failIfNoSpecifiedTests=false \
//       -Dsteps='tap btClose; tap Classic; tap Easy; wait 1; tap bird; wait 2' [-Dlanguage=ja]
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Steps, separated by ';': {@code tap <label text or image name>}, {@code tap bird} (a flying duck
 * in view), {@code tapAt <x> <y>} (world coordinates), {@code wait <seconds>}, {@code back}. After
 * each, a line {@code opened <uri>} for each page the game started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void game() {
        String language = System.getProperty("language", "").trim();
        GameHost game = GameHost.start(language.isEmpty() ? null : language);
        try {
            game.waitSeconds(2);
            print("== start", game.screenText());
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                run(game, step);
                print("== " + step, game.screenText());
                for (Intent page; (page = shadowOf(game.activity()).getNextStartedActivity()) != null; ) {
                    System.out.println("opened " + (page.getData() != null ? page.getData() : page));
                }
            }
        } finally {
            game.stop();
        }
    }

    /** The tracker SDK's start, AppanalyticsStart, against the collector stand-in (-Dstarts, 2 by default). */
    @Test
    public void tracker() throws Exception {
        TrackerHost.run(Integer.getInteger("starts", 2));
    }

    private static void run(GameHost game, String step) {
        String[] words = step.split("\\s+", 2);
        String argument = words.length > 1 ? words[1].trim() : "";
        switch (words[0].toLowerCase()) {
            case "tap":
                game.tap(argument);
                break;
            case "tapat": {
                String[] xy = argument.split("[\\s,]+");
                game.tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "wait":
                game.waitSeconds(Float.parseFloat(argument));
                break;
            case "back":
                game.back();
                break;
            default:
                throw new IllegalArgumentException("unknown step \"" + step
                        + "\" (steps: tap <name>, tap bird, tapAt <x> <y>, wait <seconds>, back)");
        }
    }

    private static void print(String heading, String screen) {
        System.out.println(heading);
        System.out.print(screen);
        System.out.flush();
    }
}
