package com.welrinor.androidgame.strings;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/** Groups a background image with a ScaledLabel centered on it. */
public final class ImageLabelGroup extends Group {

    /** Fixed 260x85 group whose label is scaled to fit inside the image. */
    public ImageLabelGroup(Image image, ScaledLabel label) {
        super();

        this.setWidth(260);
        this.setHeight(85);

        // Origin at the center of the group
        this.setOrigin(130,42.5f);

        image.setWidth(this.getWidth());
        image.setHeight(this.getHeight());
        image.setPosition(this.getWidth()/2, this.getHeight()/2 , Align.center);

        label.setTouchable(Touchable.disabled);
        // The height scale is 50/baseSize. That is about 0.91 with baseSize 55 and about 0.83 with
        // 60.
        label.setFontScaleY(50f/ label.baseSize);
        float fontYScale = 50f/ label.baseSize;
        label.setPosition(image.getX(Align.center), image.getY(Align.center), Align.center);
        label.setOrigin(Align.center);
        label.setAlignment(Align.center);

        // Shrink text on the x axis to fit within button
        float labelWidth = label.getWidth() * (50f/ label.baseSize);

        // For example, a 260-wide image with padding 30 leaves 200. A label estimated at 250 gets
        // xScale 0.8, so its x scale is 0.8 × the y scale.
        if (labelWidth > image.getWidth() - (label.padding * 2)) {
            float xScale = (image.getWidth() - (label.padding * 2)) / labelWidth;
            label.setFontScaleX(fontYScale * xScale);
        } else {
            label.setFontScaleX(fontYScale);
        }

        this.addActor(image);
        this.addActor(label);

    }

    /** Generic constructor allowing custom size, font size and padding. */
    public ImageLabelGroup(float width, float height, Image image, ScaledLabel label, int fontSize, float padding) {
        super();

        this.setWidth(width);
        this.setHeight(height);
        this.setOrigin(width/2, height/2);
        image.setWidth(this.getWidth());
        image.setHeight(this.getHeight());
        image.setPosition(this.getWidth()/2, this.getHeight()/2 , Align.center);

        label.setTouchable(Touchable.disabled);
        // baseSize is a float, so the int fontSize divides into a fractional scale.
        label.setFontScaleY(fontSize / label.baseSize);
        float fontYScale = fontSize/ label.baseSize;

        label.setPosition(image.getX(Align.center), image.getY(Align.center), Align.center);
        label.setOrigin(Align.center);
        label.setAlignment(Align.center);

        // Shrink text on the x axis to fit within button
        float labelWidth = label.getWidth() * (fontSize/ label.baseSize);

        // If width is no more than twice padding, xScale becomes zero or negative.
        if (labelWidth > image.getWidth() - (padding * 2)) {
            float xScale = (image.getWidth() - (padding * 2)) / labelWidth;
            label.setFontScaleX(fontYScale * xScale);
        } else {
            label.setFontScaleX(fontYScale);
        }


        this.addActor(image);
        this.addActor(label);
    }
}
