/*
 * Takes a result's menu as both header and status. The actions copy below changes that same menu
 * object, so result.menu sees the actions too.
 */
package unnamed;

/** A result to show: its status, as header (message, actions) and status (success). */
public final class ResultData {
	public final ActionMenu header, status;

	public ResultData(ActionResult result) {
		header = status = result.menu;
		// A loaded page's status offers no actions of its own: its actions are the page's.
		if (header.actions.isEmpty() && result.actions != null)
			header.actions = result.actions;
	}
}
