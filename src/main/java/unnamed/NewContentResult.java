package unnamed;

public class NewContentResult {
}
