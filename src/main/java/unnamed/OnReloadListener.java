/*
 * A single-method callback invoked when the content page's reload button is pressed.
 */
package unnamed;

/** The content page's reload button. */
public interface OnReloadListener {
    void onReload();
}
