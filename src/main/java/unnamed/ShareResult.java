package unnamed;

public class ShareResult {
}
