package unnamed;

public class OptionTouchListener {
}
