package unnamed;

public class FileCancelListener {
}
