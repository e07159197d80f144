/*
 * The kinds of request a link can map to; UrlResult.action defaults to NONE.
 */
package unnamed;

/**
 * What a link in a page asks for: nothing special, one of the page's actions, or an action group.
 */
public enum UrlAction {
    NONE, ACTION, ACTIONGROUP
}
