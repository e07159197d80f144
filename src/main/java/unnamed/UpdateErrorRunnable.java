package unnamed;

public class UpdateErrorRunnable {
}
