package unnamed;

/** A result to show: its status, as header (message, actions) and status (success). */
public final class ResultData {
	public final ActionMenu header, status;

	public ResultData(ShareResult result) {
		header = status = result.menu;
	}
}
