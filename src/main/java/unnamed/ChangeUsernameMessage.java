package unnamed;

public class ChangeUsernameMessage {
}
