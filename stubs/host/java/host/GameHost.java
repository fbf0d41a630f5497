// The runner's host for the game: starts the game's real launcher activity under Robolectric with
// the device's EGL stand-in (com.google.android.gles_jni.EGLImpl) and the GPU stand-in (StubGL20),
// drives libGDX's renderer in real time, gives taps and the back key as Android input events, and
// prints the visible screen as text. Start (the runner's entry point) and tests use it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welrinor.androidgame.AndroidLauncher;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.entities.Bird;
import com.welrinor.androidgame.entities.Bird2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One running game: its launcher activity, libGDX's renderer driven by hand, and input.
 *
 * <pre>
 * GameHost game = GameHost.start();      // or GameHost.start("ja")
 * game.waitSeconds(2);
 * game.tap("Classic");
 * System.out.println(game.screenText());
 * game.stop();
 * </pre>
 *
 * Time: libGDX's frame time and its Timer (a thread of its own that posts through
 * Gdx.app.postRunnable) read System.nanoTime(), real time, so frames are pumped in real time with
 * short sleeps. Each frame also idles Robolectric's main looper for the real time that passed, so
 * Android's clock (SystemClock) and its delayed work keep pace with the game.
 * All methods must be called on the test's (main) thread.
 */
public final class GameHost {
    /** The surface size handed to the renderer; the game's world is 1280x720 too. */
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    /** Frames a second pumped by {@link #frames(float)}. */
    public static final int FPS = 60;

    private static final long FRAME_NANOS = 1_000_000_000L / FPS;

    private final ActivityController<AndroidLauncher> controller;
    private final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final StubGL20 gl = new StubGL20();
    private final GL10 gl10 = StubGL20.gl10();
    private long lastFrameNanos;
    private boolean stopped;

    /** One thing shown on the screen: a label's text, an image's region name, or an actor's kind. */
    public static final class Shown {
        /** "label", "image", or for other actors their decapitalised class name (e.g. "bird"). */
        public final String kind;
        /** The label's text or the image's atlas region / texture name; null for other actors. */
        public final String name;
        /** Centre in world (stage) coordinates. */
        public final float x, y;
        public final Actor actor;

        Shown(String kind, String name, float x, float y, Actor actor) {
            this.kind = kind;
            this.name = name;
            this.x = x;
            this.y = y;
            this.actor = actor;
        }

        @Override
        public String toString() {
            String at = " at " + Math.round(x) + "," + Math.round(y);
            if (kind.equals("label")) return "label \"" + name.replace("\n", "\\n") + "\"" + at;
            if (name != null) return kind + " " + name + at;
            return kind + at;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Start and stop

    /** Starts the game with the device's current language. */
    public static GameHost start() {
        return start(null);
    }

    /**
     * Starts the game with the device language {@code language} (e.g. "ja"; null keeps the current
     * one): sets Robolectric's locale qualifier and java.util.Locale's default before the game's
     * create() runs. Returns after create(), resize() and a first frame.
     */
    public static GameHost start(String language) {
        ShadowLog.stream = System.out;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        if (language != null && !language.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + language);
            Locale.setDefault(new Locale(language));
        }
        return new GameHost(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    private GameHost(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl10, null);
        graphics.setGL20(gl);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT); // the game's create() and resize()
        lastFrameNanos = realNanos();
        frame();
    }

    /**
     * Ends the activity: finish, pause, stop, destroy. libGDX's pause and destroy wait for the
     * renderer to take them up, so a helper thread draws those frames meanwhile (game pause() and
     * dispose() run there). Afterwards {@link #start()} may be called again in the same test.
     */
    public void stop() {
        if (stopped) return;
        stopped = true;
        AtomicBoolean pumping = new AtomicBoolean(true);
        Thread pump = new Thread(() -> {
            while (pumping.get()) {
                if (flag("pause") || flag("destroy")) {
                    try {
                        graphics.onDrawFrame(gl10);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    sleepNanos(1_000_000);
                }
            }
        }, "GameHost stop");
        pump.setDaemon(true);
        pump.start();
        try {
            activity.finish();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            pumping.set(false);
            try {
                pump.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean flag(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // What runs

    public AndroidLauncher activity() {
        return activity;
    }

    public DuckHuntGame game() {
        return (DuckHuntGame) activity.getApplicationListener();
    }

    /** The game's current screen. */
    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    /** The current screen's stage (the field "stage" of the game's BaseScreen), or null. */
    public Stage stage() {
        Screen screen = screen();
        for (Class<?> c = screen == null ? null : screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("stage");
                if (!Stage.class.isAssignableFrom(field.getType())) continue;
                field.setAccessible(true);
                return (Stage) field.get(screen);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Time

    /**
     * One frame: idles the main looper for the real time since the last frame (running Android's
     * work that falls due), then draws a frame (posted runnables, queued input, render()).
     */
    public void frame() {
        long now = realNanos();
        long elapsed = now - lastFrameNanos;
        lastFrameNanos = now;
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        if (elapsed > 0) {
            mainLooper.idleFor(elapsed, TimeUnit.NANOSECONDS);
        } else {
            mainLooper.idle();
        }
        graphics.onDrawFrame(gl10);
    }

    /** Pumps frames at about {@link #FPS} a second for {@code seconds} of real time. */
    public void frames(float seconds) {
        long end = realNanos() + (long) (seconds * 1e9);
        long next = realNanos();
        do {
            next += FRAME_NANOS;
            sleepNanos(next - realNanos());
            frame();
        } while (realNanos() < end);
    }

    /** Same as {@link #frames(float)}. */
    public void waitSeconds(float seconds) {
        frames(seconds);
    }

    private void frameCount(int count) {
        for (int i = 0; i < count; i++) {
            sleepNanos(FRAME_NANOS);
            frame();
        }
    }

    private static long realNanos() {
        return System.nanoTime();
    }

    private static void sleepNanos(long nanos) {
        if (nanos <= 0) return;
        try {
            Thread.sleep(nanos / 1_000_000, (int) (nanos % 1_000_000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Input

    /**
     * Taps the centre of the visible label whose text is {@code target}, or of the visible image
     * showing the atlas region / texture named {@code target} (the topmost one when several match;
     * waits up to 2 s for it to show), then pumps frames for half a second. {@code bird} taps a
     * flying duck whose centre is in view and not covered by another actor.
     *
     * @throws AssertionError if nothing by that name shows
     */
    public void tap(String target) {
        Shown shown = find(target);
        long end = realNanos() + 2_000_000_000L;
        while (shown == null && realNanos() < end) {
            frameCount(1);
            shown = find(target);
        }
        if (shown == null) {
            throw new AssertionError("nothing named \"" + target + "\" is shown:\n" + screenText());
        }
        warnIfCovered(target, shown);
        touch(shown.x, shown.y);
        frames(0.5f);
    }

    /** Prints a line when the touchable actor at the target's centre is not part of the target. */
    private void warnIfCovered(String target, Shown shown) {
        Actor hit = stage().hit(shown.x, shown.y, true);
        Actor actor = shown.actor;
        if (hit == null || hit == actor || hit.isDescendantOf(actor) || hit.isAscendantOf(actor)
                || (hit.getParent() != null && hit.getParent() == actor.getParent())) {
            return;
        }
        String what = kindOf(hit.getClass());
        if (hit instanceof Image && ((Image) hit).getDrawable() != null) {
            what = "image " + drawableName(((Image) hit).getDrawable());
        }
        System.out.println("GameHost: tap " + target + ": at " + Math.round(shown.x) + ","
                + Math.round(shown.y) + " the touch goes to " + what + " on top of it");
    }

    /** Taps the world (stage) point x, y, then pumps a few frames. */
    public void tapAt(float stageX, float stageY) {
        touch(stageX, stageY);
        frameCount(3);
    }

    /** Touch down at a world point, a few frames, touch up, a frame for the game to take it up. */
    private void touch(float stageX, float stageY) {
        Stage stage = stage();
        if (stage == null) throw new AssertionError("the screen " + screen() + " has no stage");
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(stageX, stageY));
        View view = graphics.getView();
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, screen.x, screen.y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        frameCount(3);
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, screen.x, screen.y, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        frameCount(1);
    }

    /** Presses and releases Android's BACK key on the game's view, then pumps half a second. */
    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frameCount(2);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.5f);
    }

    // ---------------------------------------------------------------------------------------------
    // The screen as text

    /**
     * The visible screen, one line per visible label (its text), image (its atlas region or
     * texture name) and other leaf actor (its class name), with its centre in world coordinates,
     * sorted top to bottom, then left to right. Visible: isVisible() along the whole parent chain,
     * not fully transparent, and overlapping the world.
     */
    public String screenText() {
        List<Shown> all = shown();
        if (all.isEmpty() && stage() == null) return "(no stage on screen " + screen() + ")\n";
        List<Shown> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingInt((Shown s) -> -Math.round(s.y)).thenComparingInt(s -> Math.round(s.x)));
        StringBuilder text = new StringBuilder();
        for (Shown s : sorted) text.append(s).append('\n');
        return text.toString();
    }

    /** What {@link #screenText()} lists, in drawing order (later ones are drawn on top). */
    public List<Shown> shown() {
        List<Shown> out = new ArrayList<>();
        Stage stage = stage();
        if (stage != null) {
            collect(stage.getRoot(), 1f, stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight(), out);
        }
        return out;
    }

    /** The topmost visible label with this text or image with this region / texture name, or null. */
    public Shown find(String target) {
        Shown found = null;
        Stage stage = stage();
        for (Shown s : shown()) {
            if (target.equals("bird") && flying(s.actor) && stage.hit(s.x, s.y, true) == s.actor
                    && overlaps(s.x, s.x, stage.getViewport().getWorldWidth())
                    && overlaps(s.y, s.y, stage.getViewport().getWorldHeight())) found = s;
            if (s.name != null && (s.name.equals(target) || s.name.trim().equals(target))) found = s;
        }
        return found;
    }

    /** Whether the actor is a duck of either play screen (named "bird") that is still flying. */
    private static boolean flying(Actor actor) {
        return "bird".equals(actor.getName()) && (actor instanceof Bird && ((Bird) actor).state == Bird.BirdState.FLYING
                || actor instanceof Bird2 && ((Bird2) actor).state == Bird2.BirdState.FLYING);
    }

    /** Whether a visible label or image by this name is on the screen. */
    public boolean shows(String target) {
        return find(target) != null;
    }

    private void collect(Actor actor, float parentAlpha, float worldWidth, float worldHeight, List<Shown> out) {
        if (!actor.isVisible()) return;
        float alpha = parentAlpha * actor.getColor().a;
        if (alpha <= 0.01f) return;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren().toArray(Actor.class)) {
                collect(child, alpha, worldWidth, worldHeight, out);
            }
            return;
        }
        float[] box = worldBox(actor);
        if (!overlaps(box[0], box[2], worldWidth) || !overlaps(box[1], box[3], worldHeight)) return;
        float x = (box[0] + box[2]) / 2, y = (box[1] + box[3]) / 2;
        if (actor instanceof Label) {
            String text = ((Label) actor).getText().toString();
            if (!text.trim().isEmpty()) out.add(new Shown("label", text, x, y, actor));
        } else if (actor instanceof Image) {
            Drawable drawable = ((Image) actor).getDrawable();
            if (drawable != null) out.add(new Shown("image", drawableName(drawable), x, y, actor));
        } else if (actor.getClass() != Actor.class) {
            out.add(new Shown(kindOf(actor.getClass()), null, x, y, actor));
        }
    }

    /** Whether [min, max] overlaps [0, size]; a zero-width span counts when it lies inside. */
    private static boolean overlaps(float min, float max, float size) {
        return max > min ? max > 0 && min < size : min >= 0 && min <= size;
    }

    /** {minX, minY, maxX, maxY} of the actor's rectangle in world coordinates. */
    private static float[] worldBox(Actor actor) {
        float w = actor.getWidth(), h = actor.getHeight();
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        float[][] corners = {{0, 0}, {w, 0}, {0, h}, {w, h}};
        for (float[] c : corners) {
            Vector2 p = actor.localToStageCoordinates(new Vector2(c[0], c[1]));
            box[0] = Math.min(box[0], p.x);
            box[1] = Math.min(box[1], p.y);
            box[2] = Math.max(box[2], p.x);
            box[3] = Math.max(box[3], p.y);
        }
        return box;
    }

    private static String kindOf(Class<?> type) {
        while (type.getSimpleName().isEmpty()) type = type.getSuperclass(); // anonymous classes
        String name = type.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The atlas region or texture name a drawable shows. */
    static String drawableName(Drawable drawable) {
        if (drawable instanceof TextureRegionDrawable) {
            return regionName(((TextureRegionDrawable) drawable).getRegion());
        }
        if (drawable instanceof SpriteDrawable) {
            return regionName(((SpriteDrawable) drawable).getSprite());
        }
        if (drawable instanceof NinePatchDrawable && ((NinePatchDrawable) drawable).getPatch() != null) {
            return textureName(((NinePatchDrawable) drawable).getPatch().getTexture());
        }
        // An animated drawable: name its first frame.
        for (Class<?> c = drawable.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Animation.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Animation<?> animation = (Animation<?>) field.get(drawable);
                    Object[] frames = animation == null ? null : animation.getKeyFrames();
                    if (frames != null && frames.length > 0 && frames[0] instanceof TextureRegion) {
                        return regionName((TextureRegion) frames[0]);
                    }
                } catch (IllegalAccessException e) {
                    // not readable: fall through to the class name
                }
            }
        }
        return kindOf(drawable.getClass());
    }

    /**
     * An atlas region's name; for another region, the name of the atlas region with the same
     * texture and rectangle, else the name of its texture.
     */
    static String regionName(TextureRegion region) {
        if (region == null) return "null";
        if (region instanceof AtlasRegion) return ((AtlasRegion) region).name;
        Texture texture = region.getTexture();
        if (Assets.atlas != null) {
            for (AtlasRegion atlasRegion : Assets.atlas.getRegions()) {
                if (atlasRegion.getTexture() == texture && sameRectangle(atlasRegion, region)) {
                    return atlasRegion.name;
                }
            }
        }
        return textureName(texture);
    }

    private static boolean sameRectangle(TextureRegion a, TextureRegion b) {
        float e = 1e-4f;
        return Math.abs(Math.min(a.getU(), a.getU2()) - Math.min(b.getU(), b.getU2())) < e
                && Math.abs(Math.max(a.getU(), a.getU2()) - Math.max(b.getU(), b.getU2())) < e
                && Math.abs(Math.min(a.getV(), a.getV2()) - Math.min(b.getV(), b.getV2())) < e
                && Math.abs(Math.max(a.getV(), a.getV2()) - Math.max(b.getV(), b.getV2())) < e;
    }

    /** The file name (no folder, no extension) a texture was loaded from through Assets.loadTexture. */
    static String textureName(Texture texture) {
        if (Assets.textures != null) {
            for (Map.Entry<String, Texture> entry : Assets.textures.entrySet()) {
                if (entry.getValue() == texture) {
                    String path = entry.getKey();
                    String file = path.substring(path.lastIndexOf('/') + 1);
                    int dot = file.lastIndexOf('.');
                    return dot > 0 ? file.substring(0, dot) : file;
                }
            }
        }
        if (Assets.atlas != null) {
            for (AtlasRegion atlasRegion : Assets.atlas.getRegions()) {
                if (atlasRegion.getTexture() == texture) return "atlasPage";
            }
        }
        return "texture";
    }
}
