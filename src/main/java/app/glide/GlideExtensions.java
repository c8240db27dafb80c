package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.zenvolix.xintai.R;

/**
 * The app's request options, which GlideRequest exposes as methods.
 */
public final class GlideExtensions {
    private GlideExtensions() {
    }

    /** A copy of the options, so the caller's own instance is left unchanged. */
    @NonNull
    public static BaseRequestOptions<?> withSafeClone(@NonNull BaseRequestOptions<?> options) {
        return options.clone();
    }

    @NonNull
    public static BaseRequestOptions<?> withDefaults(@NonNull BaseRequestOptions<?> options) {
        return placeHolder(options);
    }

    /** The app's placeholder while loading and when loading fails. */
    @NonNull
    public static BaseRequestOptions<?> placeHolder(@NonNull BaseRequestOptions<?> options) {
        return options.placeholder(R.drawable.ic_glide_placeholder).error(R.drawable.ic_glide_placeholder);
    }

    /** Round avatar with the placeholder. */
    @NonNull
    public static BaseRequestOptions<?> avatar(@NonNull BaseRequestOptions<?> options) {
        return placeHolder(options).circleCrop();
    }
}
