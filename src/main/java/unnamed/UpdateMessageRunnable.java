package unnamed;

public class UpdateMessageRunnable {
}
