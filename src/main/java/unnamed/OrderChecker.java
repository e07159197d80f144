package unnamed;

public class OrderChecker {
}
