/*
 * wrap copies the given context's configuration, sets the locale for the given language on the
 * copy, and wraps the configuration context built from it. The result resolves resources in that
 * language while leaving the passed context unchanged.
 */
package app.quamedex.com.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose configuration uses the given language.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, which affects formatting everywhere in the
        // process, not only in this context.
        Locale.setDefault(locale);
        // Copied, so the original context's configuration object is left as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }
}
