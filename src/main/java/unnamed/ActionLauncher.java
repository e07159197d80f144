package unnamed;

public class ActionLauncher {
}
