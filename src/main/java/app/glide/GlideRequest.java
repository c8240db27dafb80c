/*
 * Subclass of RequestBuilder whose overrides pass each call to RequestBuilder and cast the result
 * back. This keeps the GlideRequest type and its TranscodeType through chained option setters,
 * thumbnail and error requests, and load calls. GlideRequests creates instances in as(Class). The
 * copy constructor retypes an existing builder, as getDownloadOnlyRequest does for File. Four
 * methods pass the builder to static methods of GlideExtensions and cast what comes back. Every
 * cast holds only while the delegated call returns this builder or a clone of it.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 *
 * @see GlideRequests
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * @see RequestBuilder
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Copy constructor. It takes over the settings of other and retypes the result to
        // transcodeClass. getDownloadOnlyRequest uses it to turn a builder of any type into one
        // that produces File.
        super(transcodeClass, other);
    }

    /**
     * @see RequestBuilder
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Builds a fresh builder bound to glide and requestManager. In this code its caller is
        // GlideRequests.as, which passes its own glide and context.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @Override
    @Nullable
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        // Replaces every listener set earlier on this builder. addListener below appends instead.
        // Because of this, calling listener after addListener keeps only the listener passed last.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * @see RequestBuilder#error(Object)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Object arg0) {
        // Builds an error request for the given model, which is loaded when the main request
        // fails. The int and Drawable overloads below set only an error drawable. The
        // RequestBuilder overload takes an already configured builder.
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    /**
     * @see RequestBuilder#error(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    /**
     * @see RequestBuilder#error(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    /**
     * @see RequestBuilder#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.transition(arg0);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * @see RequestBuilder#thumbnail(List)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@FloatRange(from = 0.0, to = 1.0) float arg0) {
        // Loads the same model a second time at a fraction of the target size. For example, 0.25
        // on a 400x400 target gives a 100x100 thumbnail. The annotation limits the value to the
        // range 0 to 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * @see RequestBuilder#clone()
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideRequest. Use the copy
        // to branch a shared builder before changing it.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * @see RequestBuilder#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float arg0) {
        // Scales the target size before decoding. For example, 0.5 on a 300x300 target decodes at
        // 150x150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(arg0);
    }

    /**
     * @see RequestBuilder#timeout(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int arg0) {
        return (GlideRequest<TranscodeType>) super.timeout(arg0);
    }

    /**
     * @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(arg0);
    }

    /**
     * @see RequestBuilder#useAnimationPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(arg0);
    }

    /**
     * @see RequestBuilder#onlyRetrieveFromCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean arg0) {
        // With true, the request fails rather than fetching from the source when neither cache
        // holds the resource.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(arg0);
    }

    /**
     * @see RequestBuilder#dontAnimate()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see RequestBuilder#apply(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> arg0) {
        // Merges the given options into this builder. Values they set override earlier ones on
        // this builder. A GlideOptions or a plain RequestOptions both work here.
        return (GlideRequest<TranscodeType>) super.apply(arg0);
    }

    /**
     * @see RequestBuilder#centerCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // The crop and fit methods from here down to circleCrop make the transformation required.
        // Their optional counterparts skip it for resource types that cannot take it.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see RequestBuilder#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see RequestBuilder#fitCenter()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see RequestBuilder#optionalFitCenter()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see RequestBuilder#centerInside()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see RequestBuilder#optionalCenterInside()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see RequestBuilder#optionalCircleCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see RequestBuilder#circleCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see RequestBuilder#transform(Transformation)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    /**
     * @see RequestBuilder#optionalTransform(Transformation)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0);
    }

    /**
     * @see RequestBuilder#transform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> arg0,
                                                     @NonNull Transformation<T> arg1) {
        return (GlideRequest<TranscodeType>) super.transform(arg0, arg1);
    }

    /**
     * @see RequestBuilder#optionalTransform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> arg0,
                                                             @NonNull Transformation<T> arg1) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0, arg1);
    }

    /**
     * @see RequestBuilder#transform(Transformation[])
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... arg0) {
        // Runs the given Bitmap transformations in argument order, each on the output of the one
        // before.
        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    /**
     * @see RequestBuilder#transforms(Transformation[])
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... arg0) {
        return (GlideRequest<TranscodeType>) super.transforms(arg0);
    }

    /**
     * @see RequestBuilder#dontTransform()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes transformations added earlier in the chain, so it must come after any crop or
        // fit call it is meant to cancel.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see RequestBuilder#override(int, int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int arg0, int arg1) {
        // The width and height are in pixels and replace the size taken from the target.
        // override(arg0) below uses one value for both sides.
        return (GlideRequest<TranscodeType>) super.override(arg0, arg1);
    }

    /**
     * @see RequestBuilder#override(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int arg0) {
        return (GlideRequest<TranscodeType>) super.override(arg0);
    }

    /**
     * @see RequestBuilder#signature(Key)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key arg0) {
        return (GlideRequest<TranscodeType>) super.signature(arg0);
    }

    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> arg0) {
        // Appends to the listeners already set. listener above replaces them all instead.
        return (GlideRequest<TranscodeType>) super.addListener(arg0);
    }

    /**
     * @see RequestBuilder#set(Option, Object)
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> arg0, @NonNull T arg1) {
        return (GlideRequest<TranscodeType>) super.set(arg0, arg1);
    }

    /**
     * @see RequestBuilder#decode(Class)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> arg0) {
        return (GlideRequest<TranscodeType>) super.decode(arg0);
    }

    /**
     * @see RequestBuilder#encodeFormat(Bitmap.CompressFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat arg0) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(arg0);
    }

    /**
     * @see RequestBuilder#encodeQuality(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int arg0) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(arg0);
    }

    /**
     * @see RequestBuilder#frame(long)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long arg0) {
        // For video models, selects the frame at this time in microseconds. The annotation rejects
        // negative values.
        return (GlideRequest<TranscodeType>) super.frame(arg0);
    }

    /**
     * @see RequestBuilder#format(DecodeFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat arg0) {
        return (GlideRequest<TranscodeType>) super.format(arg0);
    }

    /**
     * @see RequestBuilder#disallowHardwareConfig()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see RequestBuilder#downsample(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.downsample(arg0);
    }

    /**
     * @see RequestBuilder#placeholder(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    /**
     * @see RequestBuilder#placeholder(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    /**
     * @see RequestBuilder#fallback(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    /**
     * @see RequestBuilder#fallback(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    /**
     * @see RequestBuilder#priority(Priority)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority arg0) {
        return (GlideRequest<TranscodeType>) super.priority(arg0);
    }

    /**
     * @see RequestBuilder#theme(Resources.Theme)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme arg0) {
        return (GlideRequest<TranscodeType>) super.theme(arg0);
    }

    /**
     * @see RequestBuilder#autoClone()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> autoClone() {
        // After this call, each later setter returns a modified copy and leaves this builder as it
        // is, so always keep the returned value.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * @see RequestBuilder#lock()
     */
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        // Later setter calls on a locked builder throw, so clone it before changing it.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * @see RequestBuilder#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(arg0);
    }

    /**
     * @see RequestBuilder#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(arg0);
    }

    /**
     * Applies the app's {@code withSafeClone} extension to this request.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> withSafeClone() {
        // The cast requires GlideExtensions.withSafeClone to return a GlideRequest. Any other
        // RequestBuilder subclass here would raise a ClassCastException.
        return (GlideRequest<TranscodeType>) GlideExtensions.withSafeClone(this);
    }

    /**
     * Applies the app's {@code withDefaults} extension to this request.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> withDefaults() {
        // As with withSafeClone, the cast requires that GlideExtensions.withDefaults return a
        // GlideRequest.
        return (GlideRequest<TranscodeType>) GlideExtensions.withDefaults(this);
    }

    /**
     * Passes this builder to GlideExtensions.placeHolder and casts the result, so that method must
     * return a GlideRequest.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeHolder() {
        return (GlideRequest<TranscodeType>) GlideExtensions.placeHolder(this);
    }

    /**
     * Passes this builder to GlideExtensions.avatar and casts the result, so that method must
     * return a GlideRequest.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> avatar() {
        return (GlideRequest<TranscodeType>) GlideExtensions.avatar(this);
    }

    /**
     * @see RequestBuilder#getDownloadOnlyRequest()
     */
    @Override
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        // Copies this builder into a new builder typed File, then applies DOWNLOAD_ONLY_OPTIONS to
        // that copy. No cast is needed because the apply override in this class already returns
        // GlideRequest.
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see RequestBuilder#load(Bitmap)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap arg0) {
        // Each load overload only records the model. Nothing is fetched until the builder is
        // passed to into or submit.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(Uri)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(File)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(Integer)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer arg0) {
        // The id may name either a raw or a drawable resource, as the two annotations allow.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object arg0) {
        // Accepts any model type for which a loader is registered with Glide. The typed overloads
        // around it cover the common cases.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(String)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(URL)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * @see RequestBuilder#load(byte[])
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }
}
