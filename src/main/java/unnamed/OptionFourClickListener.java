package unnamed;

public class OptionFourClickListener {
}
