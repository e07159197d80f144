package unnamed;

public class HttpRequester {
}
