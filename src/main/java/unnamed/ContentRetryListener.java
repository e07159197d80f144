package unnamed;

public class ContentRetryListener {
}
