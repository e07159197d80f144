package unnamed;

public class UrlResult {
}
