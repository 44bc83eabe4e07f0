/*
 * Static string and arithmetic helpers with no shared state. The builder-taking methods append to
 * the caller's StringBuilder, which keeps the added text, and return its full contents, so earlier
 * text stays at the front.
 */
package app.util.text;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringBuilders {
    /**
     * Shifts by inMin, multiplies by scale, then adds outMin: value 5, inMin 2, scale 3, outMin 1
     * gives 10.
     */
    public static float mapRange(float value, float inMin, float scale, float outMin) {
        return ((value - inMin) * scale) + outMin;
    }

    /**
     * Multiplies before dividing, so precision survives but the product can overflow int; division
     * truncates toward zero: 7, 3, 2, 1 gives 21/2 = 10, plus 1 = 11.
     */
    public static int mapRangeInt(int value, int scale, int divisor, int outMin) {
        return ((value * scale) / divisor) + outMin;
    }

    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String second) {
        builder.append(parser.getPositionDescription());
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns a fresh mutable builder, so callers can chain further appends before calling
     * toString.
     */
    public static StringBuilder newStringBuilder(String text) {

        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    public static StringBuilder newStringBuilderPair(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first).append(second);
        return builder;
    }

    public static StringBuilder newStringBuilderTriple(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first).append(second).append(third);
        return builder;
    }

    public static void reportError(Throwable e, Context context) {
        new com.startapp.sdk.adsbase.f.a_2(e).a(context);
    }

    /**
     * capacity only presizes the builder; longer output still grows it. Arguments "Size ", 3, "x",
     * 4 give "Size 3x4".
     */
    public static String buildString(int capacity, String prefix, int first, String separator, int second) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    public static String appendViewDescription(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    /**
     * No separator is inserted: "Level" and 2 give "Level2".
     */
    public static String concatInt(String base, int value) {
        return base + value;
    }

    /**
     * The fragment joins through string concatenation, so a null fragment yields the text null.
     */
    public static String concatFragment(String start, Fragment fragment, String separator) {
        return start + fragment + separator;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }
    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

}
