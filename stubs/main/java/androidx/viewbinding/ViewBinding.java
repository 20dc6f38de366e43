// Stand-in for androidx.viewbinding (not served on Maven Central): only what the binding classes use.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout, reached from its root view. */
public interface ViewBinding {
    View getRoot();
}
