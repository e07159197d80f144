package unnamed;

public class OpenUpdateListener {
}
