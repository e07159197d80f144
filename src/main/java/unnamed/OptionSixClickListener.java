package unnamed;

public class OptionSixClickListener {
}
