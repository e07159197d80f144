package unnamed;

public class ChangePasswordError {
}
