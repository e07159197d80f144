package unnamed;

public class OptionFiveClickListener {
}
