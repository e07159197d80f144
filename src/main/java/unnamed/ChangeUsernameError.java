package unnamed;

public class ChangeUsernameError {
}
