package unnamed;

public class ContentCloseListener {
}
