package unnamed;

public class UpdateInfoRunnable {
}
