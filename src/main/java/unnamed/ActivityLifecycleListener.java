package unnamed;

public class ActivityLifecycleListener {
}
