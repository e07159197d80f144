package unnamed;

public class LoadFailedHandler {
}
