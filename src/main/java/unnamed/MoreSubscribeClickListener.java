package unnamed;

public class MoreSubscribeClickListener {
}
