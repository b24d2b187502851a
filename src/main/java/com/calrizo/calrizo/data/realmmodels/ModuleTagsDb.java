/*
 * Stores a module tag as a Realm row keyed by its int id and presents it as a chip to the material
 * chips library. The chip label comes from the name, and there is no info or avatar. Instances
 * come either from the no-argument constructor Realm needs or from a network tag response copied
 * field by field.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.calrizo.calrizo.network.models.ModuleTagResponse;
import com.pchmn.materialchips.model.ChipInterface;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModuleTagsDb extends RealmObject implements ChipInterface {
    @PrimaryKey
    private int id;
    private String color;
    private String name;

    public ModuleTagsDb() {
    }

    public String getColor() {
        return color;
    }

    /**
     * Turns the stored colour text into an ARGB int. A null or empty string gives white; any other
     * text goes to Color.parseColor, so "#FF0000" gives 0xFFFF0000.
     */
    public int getColorObject() {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        return Color.parseColor(color);
    }

    /**
     * Boxes the int key into an Integer to satisfy the chip interface; getIntId returns the same
     * value as a primitive.
     */
    @Override
    public Object getId() {
        return id;
    }

    public int getIntId() {
        return id;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public Uri getAvatarUri() {
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns an empty string for a tag without a name.
        return name != null ? name : "";
    }

    /**
     * Package-private, so only classes in this package can build a tag from a response, and the
     * response must not be null.
     */
    ModuleTagsDb(final ModuleTagResponse response) {
        this.id = response.getId();
        this.name = response.getTagName();
        this.color = response.getColor();
    }
}
