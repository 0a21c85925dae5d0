// Stand-in for htmlspanner (net.nightwhistler.htmlspanner), which no registry serves: HTML to styled text.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {

    /** Parses the HTML into styled text (bold, italic, links, colours...) with Android's own HTML reader. */
    public Spannable fromHtml(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        // Block elements end in line breaks that would show as empty lines under a title.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }
}
