package unnamed;

public class DetailPostRunnable {
}
