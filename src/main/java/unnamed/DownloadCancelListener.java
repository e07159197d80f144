package unnamed;

public class DownloadCancelListener {
}
