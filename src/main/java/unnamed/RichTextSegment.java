package unnamed;

public class RichTextSegment {
}
