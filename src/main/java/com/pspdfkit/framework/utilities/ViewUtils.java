/*
 * Static helpers for Android views: density conversion, drawable creation and tinting, one-shot
 * view-tree listeners, touch routing and hit tests, and finding the Activity or FragmentManager
 * behind a Context. The methods keep no state. getFragmentManager builds on getActivity, and
 * getTintedDrawable builds on tintDrawable.
 */
package com.pspdfkit.framework.utilities;

import com.pspdfkit.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


public class ViewUtils {
    // The wrapping listener removes itself before forwarding the first pre-draw call.
    public static void addOnPreDrawListenerOnce(final View view, final ViewTreeObserver.OnPreDrawListener onPreDrawListener) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // The wrapped listener's result is forwarded, so it can still cancel that first
                // draw by returning false.
                return onPreDrawListener.onPreDraw();
            }
        });
    }

    public static boolean dispatchTouchEventToChild(View view, MotionEvent motionEvent) {
        // A detached view gets no event, and the event is reported as unhandled.
        if (view.getParent() == null) {
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On the first touch of a gesture, ask the parent chain not to intercept the rest of
            // it.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        float offsetX = -view.getLeft();
        float offsetY = -view.getTop();
        // Shift the event from the parent's coordinates into the view's own. A touch at (150, 80)
        // on a view whose left is 100 and top is 50 arrives at (50, 30).
        motionEvent.offsetLocation(offsetX, offsetY);
        boolean dispatchTouchEvent = view.dispatchTouchEvent(motionEvent);
        // Undo the shift so the caller's event keeps its original coordinates after dispatch.
        motionEvent.offsetLocation(-offsetX, -offsetY);
        return dispatchTouchEvent;
    }

    public static void setRoundedBackground(final View view, int color, float[] cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColor(color);
        androidx.core.view.ViewCompat.setBackground(view, gradientDrawable);
    }

    public static void tintBackground(final View view, int color) {
        // Wrapping may return a different object from the old background, so the result is set
        // back on the view.
        androidx.core.view.ViewCompat.setBackground(view, tintDrawable(view.getBackground(), color));
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    @KeepAllowObfuscation
    public static int dpToPx(Context context, int dp) {
        // The cast truncates: at density 1.5, 3dp is 4.5px and becomes 4, while dpToPxFloat keeps
        // the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setLayoutDirectionLtr(View view) {
        // 0 is View.LAYOUT_DIRECTION_LTR.
        view.setLayoutDirection(0);
    }

    public static boolean isRtl(Context context) {
        // A null context counts as left-to-right; 1 is the right-to-left layout direction.
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    public static boolean isEventInsideView(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The event's x and y must be in the same coordinates as the view's bounds, which are the
        // parent's. The left and top edges count as inside; the right and bottom edges do not.
        return y >= ((float) view.getTop()) && x >= ((float) view.getLeft()) && y < ((float) view.getBottom()) && x < ((float) view.getRight());
    }

    public static Activity getActivity(Context context) {
        // Walk down through wrapper contexts until an Activity is found; a context that is not a
        // wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Unlike getActivity, this method treats a view with no Activity behind its context as an
        // error.
        throw new IllegalStateException("Can't retrieve activity from view context.");
    }

    public static Drawable getWrappedDrawable(Context context, int drawableRes) {
        // Resource id 0 means no drawable, and it yields null without a lookup.
        if (drawableRes == 0) {
            return null;
        }
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so tinting the wrapped result does not change
        // other drawables loaded from the same resource.
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        if (drawableRes == 0) {
            return null;
        }
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        return tintDrawable(drawable.mutate(), color);
    }

    // The wrapping listener removes itself before forwarding the first layout call.
    public static void addOnGlobalLayoutListenerOnce(final View view, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onGlobalLayoutListener.onGlobalLayout();
            }
        });
    }

    public static FragmentManager getFragmentManager(Context context) {
        Activity activity = getActivity(context);
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        // Returns null when no FragmentActivity is found, including when getActivity returns null.
        return null;
    }

    public static void crossfadeBackground(View view, Drawable drawable, int duration) {
        Drawable background = view.getBackground();
        if (background == null) {
            // With no background, a transparent color layer starts the fade, so TransitionDrawable
            // always gets two layers.
            background = new ColorDrawable(0);
        }
        Drawable[] layers = {background, drawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        // The fade from the old background to the new drawable takes duration milliseconds.
        transitionDrawable.startTransition(duration);
        androidx.core.view.ViewCompat.setBackground(view, transitionDrawable);
    }

    public static GradientDrawable createShadowDrawable(GradientDrawable.Orientation orientation) {
        // Fades from a translucent gray (alpha 70 of 255) to fully transparent along the given
        // orientation.
        return new GradientDrawable(orientation, new int[]{Color.argb(70, 80, 80, 80), 0});
    }

    public static void setDialogBackground(Dialog dialog, int color, float cornerRadius) {
        // Without a window there is nothing to style, so the call does nothing.
        if (dialog.getWindow() == null) {
            return;
        }
        int dimensionPixelOffset = dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.pspdf__alert_dialog_inset);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(cornerRadius);
        // The rounded shape is inset by the same dimension on all four sides, so the visible
        // background sits that many pixels inside the window's edges.
        dialog.getWindow().setBackgroundDrawable(new InsetDrawable(gradientDrawable, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset));
    }

    public static boolean isMovedBeyondSlop(Context context, int x1, int y1, int x2, int y2) {
        // Compares the straight-line distance between the two points with the scaled touch slop.
        // From (0, 0) to (3, 4) the distance is 5, which counts as beyond the slop only if the
        // slop is under 5.
        return Math.sqrt(Math.pow((double) (y2 - y1), 2.0d) + Math.pow((double) (x2 - x1), 2.0d)) > ((double) ViewConfiguration.get(context).getScaledTouchSlop());
    }
}
