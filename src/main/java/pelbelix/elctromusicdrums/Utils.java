/*
 * Wraps a context in the newest built-in dialog theme the device's API level offers, for use with
 * AlertDialog.Builder.
 */
package pelbelix.elctromusicdrums;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class Utils {

    /**
     * Gets a dialog theme suited to the running API version
     *
     * @return context wrapped with the dialog theme for the API version
     */
    public static ContextThemeWrapper getDialogTheme(Context _context) {
        int currentapiVersion = Build.VERSION.SDK_INT;

        // The checks run from newest to oldest. API 21 and up get Material Light, 14 to 20 get
        // Holo Light, 11 to 13 get dark Holo, and older levels get the base dialog theme. Example:
        // SDK 19 fails this test and passes the next, so it gets Holo Light.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            return new ContextThemeWrapper(_context,
                    android.R.style.Theme_Material_Light_Dialog);
        } else {

            if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return new ContextThemeWrapper(_context,
                        android.R.style.Theme_Holo_Light_Dialog);

            } else if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
                return new ContextThemeWrapper(_context,
                        android.R.style.Theme_Holo_Dialog);
            } else {
                return new ContextThemeWrapper(_context,
                        android.R.style.Theme_Dialog);
            }
        }
    }
}
