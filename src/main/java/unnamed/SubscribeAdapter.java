package unnamed;

public class SubscribeAdapter {
}
