package unnamed;

/** A result to show: its status, read as header (message and actions) and status (success). */
public final class ResultData {
	public final ActionMenu header;
	public final ActionMenu status;

	public ResultData(ShareResult result) {
		header = result.menu;
		status = result.menu;
	}
}
