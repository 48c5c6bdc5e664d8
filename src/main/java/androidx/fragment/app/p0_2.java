package androidx.fragment.app;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

/** Outlined by the compiler: the common start of a custom dialog. */
public final class p0_2 {

    public static View d(Window window, Drawable background, AlertDialog dialog, View layout, int id) {
        window.setBackgroundDrawable(background);
        dialog.setView(layout);
        return layout.findViewById(id);
    }
}
