/*
 * Precomputes viewing-condition factors for a colour appearance model from a white point, adapting
 * luminance, background lightness and surround. create turns the white point into cone responses
 * and derives the degree of adaptation and the luminance adaptation factor. From these it computes
 * the background factors and the white's achromatic response, and the constructor only stores the
 * ten results. DEFAULT holds the values for a mid-grey background and average surround, and the
 * getters expose each field.
 */
package ui.color;

public final class ColorAppearance {

    public final float achromaticResponse;
    public final float backgroundRatio;
    public final float fl;
    public final float flRoot;
    public final float impact;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    public ColorAppearance(float backgroundRatio, float achromaticResponse,
            float nbb, float ncb, float impact, float nc, float[] rgbD, float fl, float flRoot,
            float z) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.impact = impact;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    // Default conditions: mid-grey (L* 50) background, average surround
    public static final ColorAppearance DEFAULT =
            ColorAppearance.create(ColorMath.WHITE_POINT,
                    (float) (ColorMath.yFromLstar(50.0f) * 63.66197723675813 / 100.0),
                    50.0f, 2.0f, false);


    /**
     * Needs a three-element white point with a non-zero Y, since n divides by whitePoint[1];
     * surround 0 to 2 maps f from 0.8 to 1.0.
     */
    public static ColorAppearance create(float[] whitePoint, float adaptingLuminance,
            float backgroundLstar, float surround, boolean discountingIlluminant) {

        // Transform white point XYZ to 'cone'/'rgb' responses
        final float[][] matrix = ColorMath.CONE_MATRIX;
        final float[] xyz = whitePoint;
        final float rW = xyz[0] * matrix[0][0] + xyz[1] * matrix[0][1] + xyz[2] * matrix[0][2];
        final float gW = xyz[0] * matrix[1][0] + xyz[1] * matrix[1][1] + xyz[2] * matrix[1][2];
        final float bW = xyz[0] * matrix[2][0] + xyz[1] * matrix[2][1] + xyz[2] * matrix[2][2];
        // Example: with surround 0, f = 0.8, so the first test fails and c = lerp(0.525, 0.59, 0);
        // with surround 2, c = lerp(0.59, 0.69, 1.0).
        final float f = 0.8f + (surround / 10.0f);
        final float c =
                f >= 0.9 ? ColorMath.lerp(0.59f, 0.69f, ((f - 0.9f) * 10.0f)) :
                        ColorMath.lerp(0.525f, 0.59f, ((f - 0.8f) * 10.0f));

        // Degree of adaptation is 1 when the illuminant is discounted, otherwise f*(1 -
        // exp(-(L+42)/92)/3.6), and the next line clamps it to 0..1.
        float d =
                discountingIlluminant ? 1.0f
                        : f * (1.0f - ((1.0f / 3.6f) * (float) Math
                                .exp((-adaptingLuminance - 42.0f) / 92.0f)));
        d = d > 1.0 ? 1.0f : d < 0.0 ? 0.0f : d;

        final float nc = f;
        // Per-channel gains blend full adaptation to the white (100/rW) with none (1) by d; with d
        // = 0 every gain is exactly 1.
        final float[] rgbD =
                {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d,
                        d * (100.0f / bW) + 1.0f - d};

        // k feeds the luminance adaptation factor fl; with adaptingLuminance 0, k = 1, k4F = 0 and
        // so fl = 0 and flRoot = 0.
        final float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k4 = k * k * k * k;
        final float k4F = 1.0f - k4;
        final float fl =
                k4 * adaptingLuminance
                        + 0.1f * k4F * k4F * (float) Math.cbrt((adaptingLuminance * 5.0));

        // n is the background luminance relative to the white's Y; if n is 0, pow gives 0 and nbb
        // becomes infinite in float arithmetic.
        final float n = (ColorMath.yFromLstar(backgroundLstar) / whitePoint[1]);
        final float z = 1.48f + (float) Math.sqrt(n);
        final float nbb = 0.725f / (float) Math.pow(n, 0.2);
        final float ncb = nbb;

        // The adapted white responses are compressed with exponent 0.42 and then squashed toward a
        // limit of 400, before being weighted 2, 1 and 0.05 into the achromatic response.
        final float[] rgbAFactors =
                {
                        (float) Math.pow((fl * rgbD[0] * rW) / 100.0, 0.42),
                        (float) Math.pow((fl * rgbD[1] * gW) / 100.0, 0.42),
                        (float) Math.pow((fl * rgbD[2] * bW) / 100.0, 0.42)
                };

        final float[] rgbA =
                { (400.0f * (rgbAFactors[0])) / (rgbAFactors[0] + 27.13f),
                        (400.0f * (rgbAFactors[1])) / (rgbAFactors[1] + 27.13f),
                        (400.0f * (rgbAFactors[2])) / (rgbAFactors[2] + 27.13f) };

        final float achromaticResponse = ((2.0f * rgbA[0]) + rgbA[1] + (0.05f * rgbA[2])) * nbb;
        // Argument order differs from the field list: n is stored as backgroundRatio, c as impact,
        // and flRoot is the fourth root of fl.
        return new ColorAppearance(n, achromaticResponse, nbb, ncb, c, nc, rgbD,
                fl,
                (float) Math.pow(fl, 0.25), z);
    }

    public float getAchromaticResponse() {
        return achromaticResponse;
    }

    public float getImpact() {
        return impact;
    }

    public float getFl() {
        return fl;
    }

    public float getFlRoot() {
        return flRoot;
    }

    public float getBackgroundRatio() {
        return backgroundRatio;
    }

    public float getNbb() {
        return nbb;
    }

    public float getNc() {
        return nc;
    }

    public float getNcb() {
        return ncb;
    }

    public float[] getRgbD() {
        return rgbD;
    }

    public float getZ() {
        return z;
    }
}
