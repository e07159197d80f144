package unnamed;

public class ActionMenuListener {
}
