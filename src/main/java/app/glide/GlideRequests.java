/*
 * RequestManager subclass whose as(Class) creates each typed builder as a GlideRequest. The
 * asBitmap, asGif, asDrawable, asFile, download and load methods narrow their results with casts
 * that depend on that. setRequestOptions makes sure the stored options are a GlideOptions, copying
 * any other RequestOptions into one. GlideApp.with casts what Glide.with returns to this class, so
 * Glide has to be set up to create its request managers as GlideRequests.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that hands out {@link GlideRequest}s and keeps its default options as
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    /**
     * @see com.bumptech.glide.RequestManager#RequestManager(Glide,
     * com.bumptech.glide.manager.Lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode, Context)
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The lifecycle decides when this manager's requests are started, stopped and cleared.
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * @see RequestManager#applyDefaultRequestOptions(RequestOptions)
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * @see RequestManager#setDefaultRequestOptions(RequestOptions)
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * @see RequestManager#addDefaultRequestListener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(@NonNull RequestListener<Object> requestListener) {
        // The listener is added to the defaults of this manager, so requests built from it
        // afterwards also receive it.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Stores the options as {@link GlideOptions}, copying them when they are of another type.
     *
     * @see RequestManager#setRequestOptions(RequestOptions)
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Passes a GlideOptions through as is. Any other RequestOptions is copied into a fresh
        // GlideOptions with apply. For example, a plain RequestOptions with centerCrop becomes a
        // GlideOptions with centerCrop, and the argument itself is not changed.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * @see RequestManager#as(Class)
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the GlideRequest directly instead of calling the superclass. The casts in the as
        // methods, download, downloadOnly and load hold only while their superclass versions
        // create builders through this method.
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * @see RequestManager#asBitmap()
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // Bitmap, GifDrawable and File builders all reach this class through as, so each comes
        // back as a GlideRequest of the matching type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * @see RequestManager#asGif()
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * @see RequestManager#asDrawable()
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * @see RequestManager#asFile()
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * @see RequestManager#download(Object)
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        // Returns a File builder that already holds the given model.
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * @see RequestManager#downloadOnly()
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * @see RequestManager#load(Bitmap)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap arg0) {
        // Every load overload here returns a builder typed Drawable that already holds the given
        // model.
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(String)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(Uri)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(File)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(Integer)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(URL)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(byte[])
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    /**
     * @see RequestManager#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }
}
