package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points that return the app's {@link GlideRequests} instead of a plain
 * {@link com.bumptech.glide.RequestManager}.
 */
public abstract class GlideApp {
    /**
     * See {@link Glide#get(Context)}.
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        // Passes straight through, so callers get the same Glide singleton as Glide.get would give
        // them.
        return Glide.get(context);
    }

    /**
     * See {@link Glide#with(Context)}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast throws ClassCastException if Glide's manager for this context is not a
        // GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * See {@link Glide#with(Fragment)}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Same cast rule as the Context overload; the manager is tied to the fragment.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * See {@link Glide#with(FragmentActivity)}.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Same cast rule; the manager is tied to the activity.
        return (GlideRequests) Glide.with(activity);
    }
}
