/*
 * Reads attributes from a TypedArray only when the XML element itself declares them in the Android
 * namespace, returning the caller's default otherwise. Each typed getter first calls hasAttribute
 * on the parser, then uses the matching TypedArray getter. The colour getters also accept resource
 * references, loading them through ColorStateListLoader or ColorSpec.load. obtainAttributes
 * chooses theme-aware or plain attribute resolution.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public abstract class TypedArrayUtils {
    /**
     * Attributes are looked up by name only in the standard Android namespace, so attributes in
     * any other namespace count as absent.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * defaultValue is returned both when the XML lacks the attribute and when the TypedArray has
     * no value at resId.
     */
    public static boolean getBooleanAttr(
            TypedArray array,
            XmlPullParser parser,
            String attrName,
            int resId,
            boolean defaultValue) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        return !hasAttr ? defaultValue : array.getBoolean(resId, defaultValue);
    }

    public static int getColorAttr(
            TypedArray array,
            XmlPullParser parser,
            String attrName,
            int resId,
            int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        return !hasAttr ? defaultValue : array.getColor(resId, defaultValue);
    }

    /**
     * Returns null, not a default, when the attribute is absent from the XML.
     */
    public static ColorStateList getColorStateListAttr(
            TypedArray array,
            XmlPullParser parser, Theme theme,
            String attrName,
            int resId) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        if (!hasAttr) {
            return null;
        }
        final TypedValue value = new TypedValue();
        array.getValue(resId, value);
        final int type = value.type;
        // An unresolved theme attribute reference cannot become a colour here, so it throws
        // UnsupportedOperationException naming the index and value.
        if (type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException(
                    "Failed to resolve attribute at index " + resId + ": " + value);
        }
        // Literal colour values of any TypedValue colour type become a single-colour list;
        // anything else is treated as a resource reference and loaded with the theme.
        if (type >= TypedValue.TYPE_FIRST_COLOR_INT
                && type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return toColorStateList(value);
        }
        return ColorStateListLoader.load(array.getResources(), array.getResourceId(resId, 0), theme);
    }

    public static ColorStateList toColorStateList(TypedValue value) {
        return ColorStateList.valueOf(value.data);
    }

    /**
     * Unlike getColorStateListAttr, this never returns null and has no theme-attribute check; it
     * falls back to defaultColor when the attribute is absent or ColorSpec.load returns null.
     */
    public static ColorSpec getColorSpecAttr(
            TypedArray array,
            XmlPullParser parser, Theme theme,
            String attrName,
            int resId,
            int defaultColor) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        if (!hasAttr) {
            return ColorSpec.of(defaultColor);
        }
        final TypedValue value = new TypedValue();
        array.getValue(resId, value);
        final int type = value.type;
        if (type >= TypedValue.TYPE_FIRST_COLOR_INT
                && type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorSpec.of(value.data);
        }
        final ColorSpec spec = ColorSpec
                .load(array.getResources(), array.getResourceId(resId, 0), theme);
        return spec != null ? spec : ColorSpec.of(defaultColor);
    }

    public static float getFloatAttr(
            TypedArray array,
            XmlPullParser parser,
            String attrName,
            int resId,
            float defaultValue) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        return !hasAttr ? defaultValue : array.getFloat(resId, defaultValue);
    }

    public static int getIntAttr(
            TypedArray array,
            XmlPullParser parser,
            String attrName,
            int resId,
            int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, attrName);
        return !hasAttr ? defaultValue : array.getInt(resId, defaultValue);
    }

    /**
     * Presence is decided from the raw XML rather than the TypedArray, so an attribute supplied
     * only by a style or theme is treated as absent by every getter here.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue(NAMESPACE, attrName) != null;
    }

    public static TypedArray obtainAttributes(
            Resources resources,
            Theme theme,
            AttributeSet attrs,
            int[] attrRes) {
        // With a theme, styled resolution runs with no default style attribute or resource (both
        // 0); without one, attributes resolve against the resources alone.
        return theme == null
                ? resources.obtainAttributes(attrs, attrRes)
                : theme.obtainStyledAttributes(attrs, attrRes, 0, 0);
    }
}
