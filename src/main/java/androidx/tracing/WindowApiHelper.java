package androidx.tracing;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;

/** Helper class wrapping calls to newer platform APIs. */
public final class WindowApiHelper {
  /**
   * Sets the MIME types the editor can accept as content.
   *
   * @param editorInfo EditorInfo to which the mime types are set
   * @param mimeTypes an array of MIME types the receiving editor can handle
   */
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
    // The array is stored by reference, not copied, so later changes to mimeTypes are seen by the
    // editor.
    editorInfo.contentMimeTypes = mimeTypes;
  }

  /**
   * Sets the listener that handles window insets applied to the given DrawerLayout.
   *
   * @param drawerLayout the DrawerLayout which will have its OnApplyWindowInsetsListener set.
   * @param listener the listener to be set on the DrawerLayout object
   */
  public static void setDrawerWindowInsetsListener(
      DrawerLayout drawerLayout, View.OnApplyWindowInsetsListener listener) {
    // This replaces any earlier listener; passing null restores the view's own inset handling.
    drawerLayout.setOnApplyWindowInsetsListener(listener);
  }
}
