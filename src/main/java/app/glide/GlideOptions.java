/*
 * Overrides each chainable RequestOptions setter so that a chain started on a GlideOptions keeps
 * the GlideOptions static type through to its end. Every method passes its arguments unchanged to
 * the RequestOptions implementation and narrows the returned object with a cast. No state lives in
 * this class beyond what the superclass holds. GlideRequests.setRequestOptions turns any options
 * it is given into this type. Each cast holds only while the superclass call returns this object
 * or a clone of it, since a clone keeps the runtime class GlideOptions.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Merges the settings of other into this object. Values that other sets win over the ones
     * already here. Settings other leaves untouched stay as they were.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (GlideOptions) super.apply(other);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast cannot
     * fail. Use the returned copy, not this object, for further changes.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * The type parameter ties the value to the Option, so a mismatched value type is rejected at
     * compile time rather than at load time.
     */
    @Override
    @NonNull
    @SuppressWarnings("CheckResult")
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    /**
     * Once auto-clone is on, later setters leave this object as it is and hand back a modified
     * copy. That is why callers must always use the returned value rather than keep using this
     * reference.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * The four non-optional crop and fit calls make the transformation required. The optional
     * variants further down let a load go on untransformed when the decoded resource type has no
     * matching transformation.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Clears transformations chosen earlier in the chain, so order matters:
     * centerCrop().dontTransform() ends with no transformation, while dontTransform().centerCrop()
     * ends with a center crop.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int id) {
        return (GlideOptions) super.placeholder(id);
    }

    /**
     * The fallback is shown when the model passed to load is null. The error drawable set below is
     * shown when a load fails.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fallback(@DrawableRes int id) {
        return (GlideOptions) super.fallback(id);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@DrawableRes int id) {
        return (GlideOptions) super.error(id);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * Uses the same value for both sides. For example, override(200) has the same effect as
     * override(200, 200).
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * The timeout is in milliseconds and applies to fetching the source data.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions timeout(int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @NonNull
    @Override
    @SuppressWarnings("CheckResult")
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transforms) {
        return (GlideOptions) super.optionalTransform(transforms);
    }

    @NonNull
    @Override
    @SuppressWarnings("CheckResult")
    public <T> GlideOptions optionalTransform(
            @NonNull Class<T> resourceClass, @NonNull Transformation<T> transform) {
        return (GlideOptions) super.optionalTransform(resourceClass, transform);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transforms) {
        return (GlideOptions) super.transform(transforms);
    }

    @NonNull
    @Override
    @SuppressWarnings("CheckResult")
    public <T> GlideOptions transform(
            @NonNull Class<T> resourceClass, @NonNull Transformation<T> transform) {
        return (GlideOptions) super.transform(resourceClass, transform);
    }

    /**
     * Applies the given Bitmap transformations one after another, in argument order. For example,
     * transform(a, b) runs a on the decoded bitmap and then runs b on a's output.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transforms) {
        return (GlideOptions) super.transform(transforms);
    }

    /**
     * Takes the same arguments as the varargs transform above and forwards them to the
     * superclass's transforms.
     */
    @Override
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transforms) {
        return (GlideOptions) super.transforms(transforms);
    }

    /**
     * With true, a load that finds nothing in the memory or disk caches fails instead of fetching
     * from the source.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions encodeQuality(int value) {
        return (GlideOptions) super.encodeQuality(value);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions frame(long value) {
        return (GlideOptions) super.frame(value);
    }

    /**
     * Scales the target size by the factor before decoding. For example, 0.5 on a 400x300 target
     * loads the image at 200x300 scaled to 200x150.
     */
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * After lock, any further setter call on this object throws an IllegalStateException. To
     * change a locked object, call clone() first and change the copy.
     */
    @Override
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }
}
