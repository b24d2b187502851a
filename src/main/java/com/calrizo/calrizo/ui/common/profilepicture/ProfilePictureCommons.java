/*
 * Base for profile picture views that shows a spinner while a circle-cropped avatar loads with
 * Picasso. If there is no URL or the load fails, it shows a grey circle with the user's initials
 * on top instead. The layout supplied by a subclass must contain the three bound views, which
 * BaseCustomView binds before loadProfileImage can be used.
 */
package com.calrizo.calrizo.ui.common.profilepicture;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;
import com.calrizo.calrizo.ui.utils.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class ProfilePictureCommons extends BaseCustomView {

    @BindView(R.id.profile_image_progress)
    ProgressBar progressBar;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.initials_if_needed)
    TextView myInitials;

    public ProfilePictureCommons(Context context) {
        super(context);
    }

    public ProfilePictureCommons(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void loadProfileImage(String userInitials, String imageUrl){

        // Each call first resets the views: initials hidden, image invisible so it keeps its
        // space, and spinner showing.
        myInitials.setVisibility(GONE);
        profileImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Null or empty initials fall back to the not_available string, so the fallback circle
        // never shows blank text.
        myInitials.setText(TextUtils.isEmpty(userInitials) ? getContext().getString(R.string.not_available) : userInitials);
        // With no URL, no request is made and the grey circle with initials is shown at once.
        if (TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.GONE);
            profileImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
            profileImage.setVisibility(View.VISIBLE);
            myInitials.setVisibility(View.VISIBLE);
        } else {
            RequestCreator request = Picasso.get().load(imageUrl);
            request.transform(new CircleTransform());
            // Picasso calls back on success or failure; success hides the spinner and shows the
            // loaded image while the initials stay hidden.
            request.into(profileImage, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    profileImage.setVisibility(VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // A failed load ends in the same grey circle with initials as the no-URL case.
                    profileImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                    progressBar.setVisibility(GONE);
                    profileImage.setVisibility(VISIBLE);
                    myInitials.setVisibility(VISIBLE);
                }
            });

        }
    }
}
