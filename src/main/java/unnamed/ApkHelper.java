package unnamed;

public class ApkHelper {
}
