/*
 * A single no-argument method; implementers hold whatever state the action needs.
 */
package unnamed;

/** Runs a form's click action. */
public interface ActionCallback {
    void onAction();
}
