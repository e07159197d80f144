package unnamed;

public class FilePickListener {
}
