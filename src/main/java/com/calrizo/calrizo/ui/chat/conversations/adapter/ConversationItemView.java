package com.calrizo.calrizo.ui.chat.conversations.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.ui.utils.StringUtils;
import com.calrizo.calrizo.ui.utils.glideutils.SvgRequestListener;

import java.util.Date;

public class ConversationItemView extends RelativeLayout {
    @BindView(R.id.chat_participant_name)
    TextView participantName;
    @BindView(R.id.tv_last_message)
    TextView tvLastMessage;
    @BindView(R.id.tv_chat_date)
    TextView tvDate;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.initials_if_needed)
    TextView participantInitials;
    @BindView(R.id.badge_layout)
    RelativeLayout badgeLayout;
    @BindView(R.id.chat_badge_count)
    TextView chatBadgeCount;

    public ConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a raster avatar. The initials stay visible until the image arrives, and they show
     * again if the load fails.
     */
    public void loadImage(String url) {
        Glide
                .with(ConversationItemView.this)
                .asDrawable()
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .circleCrop().addListener(new RequestListener<Drawable>() {
            // Returning false lets Glide go on to its own failure handling on the target. The grey
            // circle shows behind the initials.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                participantInitials.setVisibility(VISIBLE);
                return false;
            }

            // Returning false lets Glide still set the drawable and run the cross-fade.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                participantInitials.setVisibility(GONE);
                return false;
            }
        })
                .into(profileImage);
    }

    /**
     * SVG avatars are decoded as PictureDrawable. SvgRequestListener is attached before the view's
     * own listener.
     */
    public void loadSvgImage(String url) {
        Glide.with(ConversationItemView.this)
                .as(PictureDrawable.class)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .circleCrop()
                .addListener(new SvgRequestListener())
                .addListener(new RequestListener<PictureDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                        profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                        participantInitials.setVisibility(VISIBLE);
                        return false;
                    }

                    // The grey background is cleared only here and not in loadImage, so a
                    // transparent SVG does not show grey through.
                    @Override
                    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        participantInitials.setVisibility(GONE);
                        profileImage.setBackground(null);
                        return false;
                    }
                })
                .into(profileImage);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Rows are recycled, so every field, the background and the image are reset here first.
     * Otherwise a stale avatar or style from an earlier item could remain.
     */
    public void setItem(ConversationItem item) {
        // An attachment takes priority over the text. A null last message falls back to the "no
        // message" string.
        String message = item.getAttachment() != null ?
                getContext().getString(R.string.attachment) :
                item.getLastMessage() != null ? item.getLastMessage() :
                        getContext().getString(R.string.no_message);
        participantName.setText(item.getParticipantName());
        tvLastMessage.setText(message);
        profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
        profileImage.setImageDrawable(null);
        participantInitials.setText(StringUtils.getInitials(item.getParticipantName()));
        tvDate.setText(DateUtils.formatDate(new Date(item.getTimestamp())));
        // Both the typeface and the colour are set in each branch so that a recycled row never
        // keeps the bold style.
        if (item.getUnreadCount() > 0) {
            tvLastMessage.setTypeface(null, Typeface.BOLD);
            tvLastMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
        } else {
            tvLastMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            tvLastMessage.setTypeface(null, Typeface.NORMAL);
        }
        if (TextUtils.isEmpty(item.getImageUrl())) {
            participantInitials.setVisibility(VISIBLE);
        } else {
            // This is a substring check, so ".svg" anywhere in the URL, including a query string,
            // picks the SVG path.
            if (item.getImageUrl().contains(".svg")) {
                loadSvgImage(item.getImageUrl());
            } else {
                loadImage(item.getImageUrl());
            }
        }
    }
}
