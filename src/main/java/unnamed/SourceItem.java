package unnamed;

public class SourceItem {
}
