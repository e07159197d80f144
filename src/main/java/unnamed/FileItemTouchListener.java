package unnamed;

public class FileItemTouchListener {
}
