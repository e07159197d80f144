package unnamed;

public class LinkParser {
}
