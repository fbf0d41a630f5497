/*
 * Label that scales its font from a nominal glyph size, 55 or 60 depending on language, to a
 * requested text size, and squeezes only the X scale when text would overflow a box. Most layout
 * helpers share one pattern: Y scale is textSize / baseSize, the width estimate is the actor's
 * width times that ratio, and the X scale shrinks by the ratio of the available width to that
 * estimate.
 */
package com.welrinor.androidgame.strings;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.menu.BaseScreen;

/** Label with helpers that scale its font to fit a given width. */
public final class ScaledLabel extends Label {

    /**
     * Default horizontal margin used by fitWithin on each side of the box.
     */
    float padding = 30f;
    float baseSize = 55f;

    public ScaledLabel(CharSequence text, Label.LabelStyle style) {
        super(text, style);

        // These languages get a larger nominal size, so the same requested size gives a smaller
        // scale, for example 45/60 = 0.75 instead of 45/55 ≈ 0.82.
        if (DuckHuntGame.language.equals("vi") ||
                DuckHuntGame.language.equals("ja") ||
                DuckHuntGame.language.equals("ko") ||
                DuckHuntGame.language.equals("hi")) {
           this.baseSize = 60f;
        } else {
            this.baseSize = 55f;
        }
    }

    /**
     * Ends with both axes scaled by 45 / baseSize times uiScale; with baseSize 60 and uiScale 2
     * that is 1.5.
     */
    public void layoutWithScale(int originAlignment, int alignment) {
        this.setTouchable(Touchable.disabled);
        this.setFontScaleY(45f / this.baseSize);
        float fontYScale = 45f / this.baseSize * DuckHuntGame.uiScale;

        this.setOrigin(originAlignment);
        this.setAlignment(alignment);
        this.setFontScale(fontYScale);
    }

    public void fitWidthToBox() {
        this.setTouchable(Touchable.disabled);
        this.setFontScaleY(45f / this.baseSize);

        float fontYScale = 45f / this.baseSize;

        this.setOrigin(Align.center);
        this.setAlignment(Align.center);

        // Shrink text on the x axis to fit within button
        float labelWidth = this.getWidth() * (45f / this.baseSize);

        // Fits into a fixed 36-unit width: with width 80 and baseSize 55 the estimate is 65.5,
        // giving xScale 0.55 and a final X scale of about 0.45.
        if (labelWidth > 36f) {
            float xScale = 36f / labelWidth;
            this.setFontScaleX(fontYScale * xScale);
        } else {
            this.setFontScaleX(fontYScale);
        }
    }

    public void layoutAtPosition(int textSize, float boxWidth, float destX, float destY, float padding) {
        this.setTouchable(Touchable.disabled);
        this.setFontScaleY((float) textSize / this.baseSize);
        float fontYScale = (float) textSize / this.baseSize;

        this.setPosition(destX, destY, Align.center);
        this.setOrigin(Align.center);
        this.setAlignment(Align.center);

        // Shrink text on the x axis to fit within button
        float labelWidth = this.getWidth() * ((float) textSize / this.baseSize);

        // With textSize 50, baseSize 55, boxWidth 260 and padding 30, the room is 200; a width of
        // 300 scales to 272.7, so the X scale becomes 0.909 × 0.733 ≈ 0.667.
        if (labelWidth > boxWidth - (padding * 2)) {
            float xScale = (boxWidth - (padding * 2)) / labelWidth;
            this.setFontScaleX(fontYScale * xScale);
        } else {
            this.setFontScaleX(fontYScale);
        }
    }

    public void fitWithin(int textSize, float boxWidth, int setOrigin, int setAlign) {
        this.setTouchable(Touchable.disabled);
        this.setFontScaleY((float) textSize / this.baseSize);
        float fontYScale = (float) textSize / this.baseSize;

        this.setOrigin(setOrigin);
        this.setAlignment(setAlign);

        // Shrink text on the x axis to fit within button
        float labelWidth = this.getWidth() * ((float) textSize / this.baseSize);

        // Same fitting as layoutAtPosition, but it uses the padding field, not a parameter, and
        // does not move the label.
        if (labelWidth > boxWidth - (this.padding * 2)) {
            float xScale = (boxWidth - (this.padding * 2)) / labelWidth;
            this.setFontScaleX(fontYScale * xScale);
        } else {
            this.setFontScaleX(fontYScale);
        }
    }

    public void layoutAtPositionWithAlign(int textSize, float boxWidth, float destX, float destY, int setAlignmentInUpdate, int setAlign, float padding) {
        this.setTouchable(Touchable.disabled);
        this.setFontScaleY((float) textSize / this.baseSize);
        float fontYScale = (float) textSize / this.baseSize;

        // The position anchor comes from setAlignmentInUpdate, while the origin always stays
        // centred.
        this.setPosition(destX, destY, setAlignmentInUpdate);
        this.setOrigin(Align.center);
        this.setAlignment(setAlign);

        // Shrink text on the x axis to fit within button
        float labelWidth = this.getWidth() * ((float) textSize / this.baseSize);

        if (labelWidth > boxWidth - (padding * 2)) {
            float xScale = (boxWidth - (padding * 2)) / labelWidth;
            this.setFontScaleX(fontYScale * xScale);
        } else {
            this.setFontScaleX(fontYScale);
        }
    }

    /**
     * Uses a fixed 50 / baseSize scale on both axes with no width fitting.
     */
    public void setCenteredAt(float destX, float destY) {
        this.setTouchable(Touchable.disabled);
        this.setFontScale(50f / this.baseSize);
        this.setPosition(destX,destY, Align.center);
        this.setAlignment(Align.center);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The font shader is applied only for this label and reset afterwards, so later actors
        // draw with the batch's default shader.
        if (BaseScreen.fontShader != null) {
            batch.setShader(BaseScreen.fontShader);
        }
        super.draw(batch, parentAlpha);

        if (BaseScreen.fontShader != null) {
            batch.setShader(null);
        }
    }
}
