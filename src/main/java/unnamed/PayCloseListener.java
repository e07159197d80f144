package unnamed;

public class PayCloseListener {
}
