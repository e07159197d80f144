package unnamed;

public class ErrorMessageRunnable {
}
