/*
 * Central static store for the game's textures, fonts, sounds, music and UI colours, shared by
 * every screen through static fields. load() fills the fields in a fixed order: the atlas first so
 * its page textures can be filtered, then the fonts, sounds and music, and finally the language
 * font choice, which reads font fields set just before. loadTexture() caches textures outside the
 * atlas by path and creates its map on demand, so it works even before load(). disposeAll()
 * releases everything and null-checks each field, so it also copes with a load that never ran.
 */
package com.welrinor.androidgame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welrinor.androidgame.DuckHuntGame;

import java.util.HashMap;

public final class Assets {

    /**
     * Holds most sprite regions; findRegion() looks names up here, so it stays null until load()
     * runs.
     */
    public static TextureAtlas atlas;

    // Cache of textures not stored inside the atlas.
    public static HashMap<String, Texture> textures;

    public static BitmapFont scoreFont;
    public static BitmapFont worldFont;
    public static BitmapFont vietnameseFont;
    public static BitmapFont japaneseFont;
    public static BitmapFont koreanFont;
    public static BitmapFont russianFont;
    public static BitmapFont hindiFont;
    public static BitmapFont thaiFont;
    /**
     * Refers to one of the language fonts above rather than a separate font, so disposing those
     * fonts releases it too.
     */
    public static BitmapFont currentFont;


    public static Sound click;
    public static Sound reload;
    public static Sound shootNPump;
    public static Sound shootLoss;
    public static Sound quackShot;
    public static Sound lossBird;
    public static Sound ting;
    public static Sound item;
    public static Sound check;
    public static Sound over;

    public static Music music;

    /**
     * Colours are built from packed RGBA8888 ints through libGDX's Color(int) constructor.
     */
    public static final Color white = new Color(-1);

    public static final Color semiTransparent = new Color(-705741569);

    public static final Color shadow = new Color(-834132737);

    public static final Color gold = Color.GOLD;

    public static final Color highlight = new Color(-1748745729);

    public static void load() {

        textures = new HashMap<String, Texture>();

        // The atlas must exist before setAtlasFilters(), which walks its page textures.
        atlas = new TextureAtlas(Gdx.files.internal("images/duckhuntimages.atlas"));

        setAtlasFilters();

        // Each font reads a .fnt descriptor plus a single page image; flip=false keeps libGDX's
        // y-up text coordinates.
        scoreFont = new BitmapFont(Gdx.files.internal("fonts/fontScore50pt.fnt"), Gdx.files.internal("fonts/fontScore50pt.png"), false);
        worldFont = new BitmapFont(Gdx.files.internal("fonts/fontWorld55pt.fnt"), Gdx.files.internal("fonts/fontWorld55pt.png"), false);
        vietnameseFont = new BitmapFont(Gdx.files.internal("fonts/fontVietnamese55pt.fnt"), Gdx.files.internal("fonts/fontVietnamese55pt.png"), false);
        japaneseFont = new BitmapFont(Gdx.files.internal("fonts/fontJapanese55pt.fnt"), Gdx.files.internal("fonts/fontJapanese55pt.png"), false);
        koreanFont = new BitmapFont(Gdx.files.internal("fonts/fontKorean55pt.fnt"), Gdx.files.internal("fonts/fontKorean55pt.png"), false);
        russianFont = new BitmapFont(Gdx.files.internal("fonts/fontRussian55pt.fnt"), Gdx.files.internal("fonts/fontRussian55pt.png"), false);
        hindiFont = new BitmapFont(Gdx.files.internal("fonts/fontHindi55pt.fnt"), Gdx.files.internal("fonts/fontHindi55pt.png"), false);
        thaiFont = new BitmapFont(Gdx.files.internal("fonts/fontThai55pt.fnt"), Gdx.files.internal("fonts/fontThai55pt.png"), false);

        // Linear filtering smooths glyphs that ScaledLabel scales by fractional factors such as
        // 45/55.
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        worldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        vietnameseFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        japaneseFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        koreanFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        russianFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hindiFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        thaiFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Effects are libGDX Sounds, loaded fully into memory for quick overlapping playback,
        // while the background track below is a streamed Music.
        click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.mp3"));
        reload = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
        shootNPump =Gdx.audio.newSound(Gdx.files.internal("sounds/shootnpump.mp3"));
        shootLoss =Gdx.audio.newSound(Gdx.files.internal("sounds/shootloss.mp3"));
        quackShot =Gdx.audio.newSound(Gdx.files.internal("sounds/quackShot.mp3"));
        lossBird =Gdx.audio.newSound(Gdx.files.internal("sounds/lossBird.mp3"));
        ting =Gdx.audio.newSound(Gdx.files.internal("sounds/ting.mp3"));
        item =Gdx.audio.newSound(Gdx.files.internal("sounds/item.mp3"));
        check =Gdx.audio.newSound(Gdx.files.internal("sounds/check.mp3"));
        over =Gdx.audio.newSound(Gdx.files.internal("sounds/over.mp3"));

        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/musicbg.mp3"));

        // Must come after the fonts are created, or currentFont would be null when its texture
        // filter is set.
        selectLanguageFont();

    }

    /** Sets the font currentFont based on current language selection. */
    public static void selectLanguageFont() {

        // language must be non-null because equals is called on it; any code not listed falls
        // through to worldFont.
        if (DuckHuntGame.language.equals("ja")) {
            currentFont = Assets.japaneseFont;
        } else if (DuckHuntGame.language.equals("ko")) {
            currentFont = Assets.koreanFont;
        } else if (DuckHuntGame.language.equals("vi")) {
            currentFont = Assets.vietnameseFont;
        } else if (DuckHuntGame.language.equals("ru")) {
            currentFont = Assets.russianFont;

        } else if (DuckHuntGame.language.equals("hi")) {
            currentFont = Assets.hindiFont;
        } else if (DuckHuntGame.language.equals("th")) {
            currentFont = Assets.thaiFont;
        } else {
            currentFont = Assets.worldFont;
        }
        currentFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }


    /**
     * An atlas can span several page textures; each one gets the same linear filtering as the
     * fonts.
     */
    private static void setAtlasFilters() {
        for (Texture texture : atlas.getTextures()) {
            if (texture != null) {
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }


    /**
     * Returns one shared Texture per path, so repeated calls with the same path never load the
     * file twice.
     */
    public static Texture loadTexture(String file) {

        if (textures == null) {
            textures = new HashMap<String, Texture>();
        }

        // Return cached texture if it was already loaded.
        if (textures.containsKey(file)) {
            // Callers get the cached instance and should leave disposal to disposeAll(), which
            // disposes every cached texture.
            return textures.get(file);
        }

        // Load texture lazily and keep it for reuse.
        Texture texture = new Texture(Gdx.files.internal(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textures.put(file, texture);

        return texture;
    }


    /**
     * Logs a missing name and still returns null, so callers must handle a null region.
     */
    public static TextureRegion findRegion(String regionName) {
        TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
        if (region == null) {
            Gdx.app.log("Assets", "###@@@###@@@@### ___________NULL findRegion = " + regionName);
        }
        return region;
    }

    /**
     * Every null check lets this run safely when load() never ran or stopped early.
     */
    public static void disposeAll() {
        if (atlas != null) {
            atlas.dispose();
        }
        if (scoreFont != null) {
            scoreFont.dispose();
        }
        if (worldFont != null) {
            worldFont.dispose();
        }
        if (vietnameseFont != null) {
            vietnameseFont.dispose();
        }
        if (japaneseFont != null) {
            japaneseFont.dispose();
        }
        if (koreanFont != null) {
            koreanFont.dispose();
        }
        if (russianFont != null) {
            russianFont.dispose();
        }
        if (hindiFont != null) {
            hindiFont.dispose();
        }
        if (thaiFont != null) {
            thaiFont.dispose();
        }
        if (click != null) {
            click.dispose();
        }
        if (reload != null) {
            reload.dispose();
        }
        if (shootNPump != null) {
            shootNPump.dispose();
        }
        if (quackShot != null) {
            quackShot.dispose();
        }
        if (shootLoss != null) {
            shootLoss.dispose();
        }
        if (lossBird != null) {
            lossBird.dispose();
        }
        if (ting != null) {
            ting.dispose();
        }
        if (item != null) {
            item.dispose();
        }
        if (check != null) {
            check.dispose();
        }
        if (over != null) {
            over.dispose();
        }
        if (music != null) {
            music.dispose();
        }
        if (textures != null && textures.values().size() > 0) {
            for (Texture texture : textures.values()) {
                if (texture != null) {
                    texture.dispose();
                }
            }
            textures.clear();
        }
        // Dropping the map lets a later loadTexture() or load() start with a fresh, empty cache.
        textures = null;

    }
}
