package unnamed;

public class FullListAdapter {
}
