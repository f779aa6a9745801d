/*
 * Parses the string with Html.fromHtml and sets the styled result as the view's text.
 */
package com.lorrorix.travel.util;

import android.text.Html;
import android.widget.TextView;

/** Shows simple HTML (such as a coloured font) in a TextView. */
public class HtmlUtils {

    public static void setHtml(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
