package unnamed;

public class PayRetryListener {
}
