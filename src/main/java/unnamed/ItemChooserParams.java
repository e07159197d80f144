package unnamed;

public class ItemChooserParams {
}
