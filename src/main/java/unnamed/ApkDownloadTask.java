package unnamed;

public class ApkDownloadTask {
}
