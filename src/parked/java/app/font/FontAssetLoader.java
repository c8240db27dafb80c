/*
 * Resolves Typeface objects for a FontSpec from app assets under "fonts/" and caches them at two
 * levels: familyTypefaces holds the base typeface per a() string, and typefaceCache holds the
 * styled result per FontKey. getTypeface is the entry point. It checks the styled cache, then
 * falls back to loadTypeface for the base face and to applyStyle for the c() style string. The
 * constructor takes the AssetManager from the callback's View context. When the callback is not a
 * View, assets stays null and loads that reach the asset step return Typeface.DEFAULT.
 */
package app.font;

import model.FontKey;
import model.FontSpec;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import util.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {
    public String extension = ".ttf";
    // Reused as the lookup key for typefaceCache
    public final FontKey key = new FontKey();
    public final Map<FontKey, Typeface> typefaceCache = new HashMap<>();
    public final Map<String, Typeface> familyTypefaces = new HashMap<>();

    public final AssetManager assets;

    /**
     * Without a View there is no Context to get assets from, so the loader logs and keeps assets
     * null instead of failing.
     */
    public FontAssetLoader(Drawable.Callback callback, com.airbnb.lottie.b_2 drawable) {
        if (!(callback instanceof View)) {
            Logger.c("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    public void setDrawable(com.airbnb.lottie.b_2 drawable) {
    }

    public final Typeface loadTypeface(FontSpec fontSpec) {
        String family = fontSpec.a();
        Typeface typeface = familyTypefaces.get(family);
        if (typeface != null) {
            return typeface;
        }

        fontSpec.c();

        fontSpec.b();

        // A non-null d() is returned directly and never stored in familyTypefaces, so it is
        // checked again on each call.
        if (fontSpec.d() != null) {
            return fontSpec.d();
        }

        // For example, an a() value of "Roboto" with the default extension gives
        // "fonts/Roboto.ttf". setExtension only affects families not yet cached.
        String fontAssetPath = "fonts/" + family + extension;
        // The DEFAULT fallback is not put in familyTypefaces, but getTypeface still stores its
        // styled result in typefaceCache.
        if (assets == null) {
            return Typeface.DEFAULT;
        }
        typeface = Typeface.createFromAsset(assets, fontAssetPath);
        // Cache the loaded Typeface
        familyTypefaces.put(family, typeface);

        return typeface;
    }

    public Typeface getTypeface(FontSpec fontSpec) {
        key.b(fontSpec.a(), fontSpec.c());
        final Typeface cachedTypeface = typefaceCache.get(key);
        if (cachedTypeface != null) {
            return cachedTypeface;
        }

        Typeface typeface = loadTypeface(fontSpec);
        typeface = applyStyle(typeface, fontSpec.c());
        // Cache the loaded or created typeface
        typefaceCache.put(key, typeface);
        return typeface;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public final Typeface applyStyle(Typeface typeface, String style) {
        // Matching is case-sensitive substring search: "Bold Italic" gives BOLD_ITALIC, "SemiBold"
        // counts as bold, and "bold" gives NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleInt;
        if (italic && bold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleInt = Typeface.ITALIC;
        } else if (bold) {
            styleInt = Typeface.BOLD;
        } else {
            styleInt = Typeface.NORMAL;
        }
        // Typeface.create is skipped when the base already carries the wanted style, so an
        // unstyled face with NORMAL comes back as the same object.
        return typeface.getStyle() == styleInt ? typeface : Typeface.create(typeface, styleInt);
    }
}
