package unnamed;

public class OptionOneClickListener {
}
