package unnamed;

public class DetailResult {
}
