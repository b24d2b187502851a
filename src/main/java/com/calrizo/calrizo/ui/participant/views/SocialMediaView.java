/*
 * One social network row, filled by bind with the network's type text and, when a URL is present,
 * an icon loaded by Picasso.
 */
package com.calrizo.calrizo.ui.participant.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.squareup.picasso.Picasso;

/**
 * One social network row of a profile: the network's icon and its name.
 */
public class SocialMediaView extends LinearLayout {

    public SocialMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String type, String imageUrl) {
        ((TextView) findViewById(R.id.social_media_type)).setText(type);
        final ImageView icon = findViewById(R.id.social_media_icon);
        // With no URL, Picasso is skipped and the icon keeps what its layout shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Picasso loads off the main thread and sets the image once the download ends.
            Picasso.get().load(imageUrl).into(icon);
        }
    }
}
