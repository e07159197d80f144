package unnamed;

public class HttpRequestTask {
}
