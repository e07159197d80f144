package unnamed;

public class ActionUrl {
}
