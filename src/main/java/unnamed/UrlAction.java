package unnamed;

public class UrlAction {
}
