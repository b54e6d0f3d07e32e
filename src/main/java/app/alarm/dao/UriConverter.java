/*
 * Converts between String and Uri. Null or empty text gives a null Uri, and a null Uri gives null.
 */
package app.alarm.dao;

import android.net.Uri;

public final class UriConverter {

    public final Uri parseUri(String value) {
        return (value == null || value.length() == 0)
                ? null
                : Uri.parse(value);
    }

    public final String formatUri(Uri value) {
        return (value != null) ? value.toString() : null;
    }
}
