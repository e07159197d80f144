/*
 * A single-method callback the content page calls when its action button is pressed.
 */
package unnamed;

/** The content page's action button. */
public interface OnActionListener {
    void onAction();
}
