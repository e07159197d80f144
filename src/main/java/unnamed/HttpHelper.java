package unnamed;

public class HttpHelper {
}
