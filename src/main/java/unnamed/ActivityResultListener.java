package unnamed;

public class ActivityResultListener {
}
